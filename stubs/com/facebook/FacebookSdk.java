package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here). Each class in
 * com.facebook and bolts holds only what this app calls; dialogs record what they are asked to
 * show and answer through the activity's results.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Does nothing, while Facebook's sdkInitialize sets up the SDK.
     */
    public static void sdkInitialize(Context context) {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }
}
