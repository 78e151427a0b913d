/*
 * Loads the game's native library when the class loads, installs MultiDex before anything else
 * runs, and starts AdjustManager with an app token chosen by channel id. It also lazily builds one
 * shared analytics tracker.
 */
package com.alranix.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.alranix.common.CommonConfig;
import com.alranix.AdjustManager;
import com.alranix.util.AppInfoUtil;

public class BaseApplication extends Application {

    private Tracker mTracker;

    static {
        // A load failure is logged and swallowed, so the app still starts.
        try {
            System.loadLibrary("LudoMaster");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("JNI", "WARNING: Could not load LudoMaster.so");
        }

    }

    public void onCreate()
    {
        super.onCreate();
        // Must come first, because the next line reads AppInfoUtil.m_channelId.
        AppInfoUtil.setMyApplicationInfo(this);

        AdjustManager.getInstance().initWithApplication(this,CommonConfig.AdAppToken.get(AppInfoUtil.m_channelId));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * synchronized so that concurrent first calls create just one tracker; it has exception
     * reporting on and automatic activity tracking off.
     */
    synchronized public Tracker getDefaultTracker() {
        //设置AnalyticsTrackers属性

        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-XXXXXXXXX-X");
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(false);
        }
        return mTracker;
    }

}
