/*
 * Shows a floating ad view, but only when the channel check for "9app" passes. The SDK starts at
 * application level, and initActivity stores the activity that every later show uses. The first
 * show builds the view and later shows restart it. Hiding tears down the view but keeps the
 * reference, and onDestroy drops both the view and the activity.
 */
package com.ui.library;

import android.app.Activity;
import android.app.Application;

import com.inter.firesdklib.AdSdk;
import com.inter.firesdklib.floatlib.floatball.FloatBallCfg;
import com.inter.firesdklib.widget.ADView;
import com.alranix.util.AppInfoUtil;

public class UCAppWallManager {

    private static UCAppWallManager instance = null;
    public ADView adView;
    private Activity m_activity;

    public static UCAppWallManager getInstance() {
        if (instance == null) {
            instance = new UCAppWallManager();
        }
        return instance;
    }

    public void initApplication(Application application) {
        if (AppInfoUtil.isCheckChannel("9app")){
            AdSdk.init(application);
        }
    }

    public void initActivity(Activity activity) {
        m_activity = activity;
        AppInfoUtil.isCheckChannel("9app");
    }

    public void showAdView() {
        if (AppInfoUtil.isCheckChannel("9app")) {
            if (null == adView) {
                // This uses the activity stored by initActivity, so that must run before the first
                // show.
                adView = AdSdk.initAd(m_activity).start(m_activity, FloatBallCfg.Gravity.LEFT_CENTER, true);
            } else {
                adView.start(m_activity, FloatBallCfg.Gravity.LEFT_CENTER, true);
            }
        }
    }

    public void hideAdView() {
        if (AppInfoUtil.isCheckChannel("9app")) {
            if (adView != null) {
                // The reference is kept, so the next showAdView restarts this same object and does
                // not build a new one.
                adView.destory();
            }
        }
    }

    /**
     * Lets go of the activity and its view; the next activity's first show builds a new view.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destory();
        }
        adView = null;
        m_activity = null;
    }
}
