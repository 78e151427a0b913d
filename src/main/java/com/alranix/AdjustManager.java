/*
 * Wraps the Adjust attribution SDK in a lazily created singleton. initWithApplication builds a
 * production config, starts the SDK and registers lifecycle callbacks that pass every activity's
 * resume and pause to it. initWithActivity must run afterwards, because it stores the game
 * activity in the static field that installerChannel reads. On a launch where the install and
 * update times match, a one-time event is sent for a Play Store install, guarded by a saved
 * setting note. onEvent is the general path other classes use to track an event by token.
 */
package com.alranix;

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
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdjustManager {
    /**
     * Static, so the singleton and its anonymous listeners share it; it stays null until
     * initWithActivity runs.
     */
    private static Cocos2dxActivity m_activity;

    // Declare the singleton instance
    private static AdjustManager instance;

    /**
     * Builds the instance on the first call and returns that same object afterwards; the null
     * check is not synchronized.
     */
    public static AdjustManager getInstance() {
        if (instance == null) {
            instance = new AdjustManager();
        }
        return instance;
    }

    public void initWithApplication(Application context, String adjustID) {
        final AdjustConfig config = new AdjustConfig(context, adjustID, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // From here on, every activity in the app reports resume and pause to Adjust, not only the
        // game activity.
        context.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                if(m_activity != null) {
                    Map<String, String> events = new HashMap<String, String>();
                    events.put("Attribution",attribution.campaign);
                }
            }
        });
        // Starts the SDK with this config, so the attribution listener has to be attached to the
        // config before this call.
        Adjust.onCreate(config);
    }

    /**
     * Needs initWithApplication to have run first; token is the Adjust event token for the
     * one-time install event.
     */
    public void initWithActivity(Cocos2dxActivity context, String token) {
        m_activity = context;
        installerChannel(token);
    }

    public void onResume() {
        Adjust.onResume();
    }

    public void onPause() {
        Adjust.onPause();
    }

    /**
     * Tracks the event only when the installer name ends with com.android.vending and the token is
     * non-empty; any other installer or an empty token sends nothing. strInstaller must not be
     * null, which installerChannel checks before calling.
     */
    public void setChannelEvent(final String strInstaller, String eventToken) {
        // 一次性事件
        if(strInstaller.endsWith("com.android.vending")) {
            if(eventToken.isEmpty()) {
                return;
            }
            AdjustEvent event = new AdjustEvent(eventToken);
            Adjust.trackEvent(event);
        }
    }

    // 获取渠道并上传adjust
    private void installerChannel(final String eventToken) {
        // The channel check runs only when both times are equal and non-zero. For example, 1000
        // and 1000 passes, while 1000 and 2000, or 0 and 0, do not.
        long firstInstallTime = AppInfoUtil.getFirstInstallTime(m_activity);
        long lastUpdateTime = AppInfoUtil.getLastUpdateTime(m_activity);

        if(firstInstallTime == lastUpdateTime && firstInstallTime != 0) {

            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Once the event has been handled the ChannelStatus note holds "1", so a later
                    // launch skips the event even though the install times still match.
                    String contents = FilesUtil.getSettingNote(m_activity, "ChannelStatus");
                    String strInstaller = AppInfoUtil.getInstallerChannel(m_activity, AppInfoUtil.m_packageName);

                    if (strInstaller != null && !strInstaller.isEmpty() && !contents.endsWith("1")) {
                        setChannelEvent(strInstaller,eventToken);
                        // Saved after setChannelEvent whatever the installer was, so the check
                        // runs at most once as long as the note keeps its value.
                        FilesUtil.saveSettingNote(m_activity, "ChannelStatus", "1");
                    }
                }
            });
        }
    }

    /**
     * token must be non-null; an empty token is ignored.
     */
    public void onEvent(String token) {
        if(token.isEmpty()) {
            return;
        }

        AdjustEvent event = new AdjustEvent(token);
        Adjust.trackEvent(event);
    }

    /**
     * Passes only resume and pause of each activity to Adjust; the other lifecycle events are left
     * empty.
     */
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
        public void onActivityStopped(Activity activity) {}
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}
        @Override
        public void onActivityStarted(Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
