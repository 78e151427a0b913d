package com.inter.firesdklib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.inter.firesdklib.widget.ADView;

import standin.Recorder;

/**
 * Stand-in for the 9app app-wall SDK (an ad service, not rebuilt here). Each class under
 * com.inter.firesdklib outside ui/ holds only what the app wall's screen and UCAppWallManager
 * call. There is no app-wall server: the list comes from the preset file in assets, requests
 * fail, and downloads are recorded and marked as running.
 */
public final class AdSdk {
    private static Context sContext;

    private AdSdk() {
    }

    public static void init(Application application) {
        sContext = application;
        Recorder.record("AdSdk.init");
    }

    /**
     * The application given to init.
     */
    public static Context getContext() {
        return sContext;
    }

    public static ADView initAd(Activity activity) {
        return new ADView(activity);
    }
}
