package com.facebook.share.widget;

import android.app.Activity;

/**
 * Facebook SDK stand-in: the share dialog, request code 64207.
 */
public class ShareDialog extends LinkDialog {

    public ShareDialog(Activity activity) {
        super(activity, 64207, "com.facebook.SHARE");
    }

    /**
     * Always true here for any content type, with no check of the device.
     */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }
}
