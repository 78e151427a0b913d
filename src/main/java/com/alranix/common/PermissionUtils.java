/*
 * Reports a granted permission request back to the native game on the GL thread.
 */
package com.alranix.common;

import com.alranix.base.BaseAppActivity;
import com.alranix.service.PushJniService;

public class PermissionUtils {

    /**
     * A granted permission is reported to the native side with the request code it was asked
     * with; a refusal is not reported.
     */
    public static void onRequestPermissionsResult(BaseAppActivity activity, boolean isGranted, final int requestCode) {
        if (isGranted) {
            // The native callback runs on the GL thread rather than the caller's thread.
            // requestCode is final so the Runnable can still read it after this method returns.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PushJniService.requestPermissionsResult(requestCode);
                }
            });
        }
    }
}
