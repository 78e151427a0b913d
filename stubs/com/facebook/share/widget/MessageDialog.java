package com.facebook.share.widget;

import android.app.Activity;

/**
 * Facebook SDK stand-in: Messenger's share dialog, request code 64208.
 */
public class MessageDialog extends LinkDialog {

    public MessageDialog(Activity activity) {
        super(activity, 64208, "com.facebook.MESSAGE");
    }

    /**
     * Always true here, even with no Messenger app, which the SDK's check requires.
     */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }
}
