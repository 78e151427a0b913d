/*
 * Sets up the Adjust SDK in production mode and reports a one-time install-channel event.
 * initWithApplication builds the config, registers lifecycle callbacks that forward resume and
 * pause to Adjust, and starts the SDK. initWithActivity then stores the game activity in a static
 * field and runs the channel check, which needs that field set first. The check posts to the UI
 * thread, reads the installer, sends the event only for a com.android.vending install, and saves a
 * "1" note so later launches skip it.
 */
package com.alranix.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.alranix.util.AppInfoUtil;
import com.alranix.util.FilesUtil;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdjustManager {
    /**
     * Static, so every caller of the singleton shares it; only initWithActivity sets it, and
     * installerChannel and its posted runnable read it.
     */
    private static Cocos2dxActivity m_activity;
    public AdjustManager() {}
    private static AdjustManager instance;
    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static AdjustManager getInstance(){
        if (instance == null){
            instance = new AdjustManager();
        }

        return instance;
    }

    public void initWithApplication(Application application, String appToken) {
        AdjustConfig config = new AdjustConfig(application, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Each activity of the app then forwards its resume and pause to Adjust through these
        // callbacks, in addition to the explicit onResume and onPause methods.
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution){
            }
        });

        Adjust.onCreate(config);
    }
    public void initWithActivity(Cocos2dxActivity activity,final String eventToken){
    m_activity = activity;
        installerChannel(eventToken);
}
    public void onResume() {
        Adjust.onResume();
    }
    public void onPause() {
        Adjust.onPause();
    }
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity,  Bundle bundle) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    }
    private void setChannelEvent(String installer, String eventToken){

        // The event is sent only when the installer package name ends with com.android.vending;
        // for other installers the caller still saves the note, so nothing is sent for them later
        // either.
        if(installer.endsWith("com.android.vending")) {
            AdjustEvent event = new AdjustEvent(eventToken);
            Adjust.trackEvent(event);
        }
    }
    private void installerChannel(final String eventToken) {

        // Equal install and update times mean the app has not been updated since it was installed;
        // a first-install time of zero is excluded.
        long firstInstallTime = AppInfoUtil.getFirstInstallTime(m_activity);
        long lastUpdateTime = AppInfoUtil.getLastUpdateTime(m_activity);

        // Only on a fresh install (never updated), report the installer channel once
        if (firstInstallTime == lastUpdateTime && firstInstallTime != 0){
            m_activity.runOnUiThread(new Runnable() {
                @Override

                public void run() {
                    String channelStatus = FilesUtil.getSettingNote(m_activity, "ChannelStatus");
                    String installer= AppInfoUtil.getInstallerChannel(m_activity, AppInfoUtil.m_packageName);
                    // A saved note ending in "1" marks the channel as already reported, so an
                    // install reports at most once, even across restarts.
                    if (installer != null && !installer.isEmpty() && !channelStatus.endsWith("1")){
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        data.put("Channel", installer);
                        setChannelEvent(installer, eventToken);
                        FilesUtil.saveSettingNote(m_activity, "ChannelStatus", "1");
                    }
                }
            });
        }

    }


}
