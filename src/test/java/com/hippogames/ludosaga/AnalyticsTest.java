/*
 * Checks how JniService's analytics calls split their arguments and which SDKs receive them,
 * through the recorded calls. Events arrive as a comma-separated key list and a matching value
 * list. The tests cover empty keys dropping their value, missing trailing values becoming empty,
 * and page starts reaching both Umeng and Firebase. They also cover level state codes, nameless
 * events being dropped, remote config defaults and the once-only Adjust install event.
 */
package com.hippogames.ludosaga;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alranix.service.JniService;
import com.alranix.util.FilesUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnalyticsTest extends AppTest {

    @Test
    public void aCountedEventReachesUmengAndTheFacebookLogger() {
        launch();
        records();
        // Keys "item,,count" and values "sword,x,2" pair by position. The empty middle key drops
        // "x", leaving {item=sword, count=2}.
        JniService.onEventCount("buy", "item,,count", "sword,x,2");
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("item", "sword");
        event.put("count", "2");
        Bundle parameters = new Bundle();
        parameters.putString("item", "sword");
        parameters.putString("count", "2");
        // Umeng and the Facebook logger receive the same pairs in that order, as a map and as a
        // Bundle.
        assertEquals(Arrays.asList("UMGameAgent.onEvent(buy, " + event + ")",
                "AppEventsLogger.logEvent(buy, " + parameters + ")"), records());
    }

    @Test
    public void aValueMissingFromTheEndOfTheListIsEmpty() {
        launch();
        records();
        // "ranked," gives one value for two keys, so bet receives "" instead of being left out.
        JniService.onEventCount("win", "mode,bet", "ranked,");
        JniService.onEventCalculation("spend", "mode,bet", "ranked,", 5);
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("mode", "ranked");
        event.put("bet", "");
        List<String> records = records();
        assertTrue(records.toString(), records.contains("UMGameAgent.onEvent(win, " + event + ")"));
        // The calculation variant sends the same map to MobclickAgent.onEventValue with totalCount
        // 5.
        assertTrue(records.toString(), records.contains("MobclickAgent.onEventValue(spend, " + event + ", 5)"));
    }

    @Test
    public void aPageStartAlsoReachesFirebaseAndExitEndsTheSession() {
        launch();
        records();
        JniService.onPageStart("shop");
        Bundle item = new Bundle();
        item.putString("item_name", "shop");
        // One page start gives three records: Umeng's page, Firebase's current screen, and a
        // view_item event whose item_name is the page.
        assertEquals(Arrays.asList("MobclickAgent.onPageStart(shop)", "FirebaseAnalytics.setCurrentScreen(shop)",
                "FirebaseAnalytics.logEvent(view_item, " + item + ")"), records());
        // exitGame both ends the Umeng session and finishes the activity.
        JniService.exitGame();
        assertTrue(records().contains("MobclickAgent.onKillProcess()"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void levelStatesStartFinishAndFailLevels() {
        launch();
        records();
        // 100 starts a level, 0 finishes it and 2 fails it. 5 matches none of these and records
        // nothing.
        JniService.onEventLevel(100, "L1");
        JniService.onEventLevel(0, "L1");
        JniService.onEventLevel(2, "L2");
        JniService.onEventLevel(5, "L3");
        assertEquals(Arrays.asList("UMGameAgent.startLevel(L1)", "UMGameAgent.finishLevel(L1)",
                "UMGameAgent.failLevel(L2)"), records());
    }

    @Test
    public void anEventWithoutANameIsDropped() {
        launch();
        records();
        // An empty desc sends nothing at all.
        JniService.onEvent(1.5f, "", 1);
        assertEquals(Collections.emptyList(), records());
        JniService.onEvent(2.5f, "bonus", 3);
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("value", "2.5");
        event.put("type", "3");
        assertEquals(Collections.singletonList("UMGameAgent.onEvent(bonus, " + event + ")"), records());
    }

    @Test
    public void remoteConfigDefaultsAndThePushTokenAnswerTheGame() {
        launch();
        // With no fetched values the defaults answer: 300 for InterstitialCd, 1 for BackToMainAd
        // and 0 for an unknown key.
        assertEquals(300, JniService.getFirebaseRemoteConfig("InterstitialCd"));
        assertEquals(1, JniService.getFirebaseRemoteConfig("BackToMainAd"));
        assertEquals(0, JniService.getFirebaseRemoteConfig("Unknown"));
        // The token JniService reports is the one FCMManager copied at launch.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), JniService.queryDeviceToken());
    }

    @Test
    public void aFreshGooglePlayInstallIsReportedToAdjustOnce() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = shadowOf(packageManager).getInternalMutablePackageInfo("com.hippogames.ludosaga");
        // Equal install and update times, with the Play Store as installer, set up the fresh
        // Google Play install the test expects to be tracked.
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 1000;
        packageManager.setInstallerPackageName("com.hippogames.ludosaga", "com.android.vending");
        launch();
        JniService.initAndroidData();
        idle();
        // The second initAndroidData finds the install already handled and tracks nothing more, so
        // the count stays at 1.
        JniService.initAndroidData();
        idle();
        assertEquals(1, trackedInstalls(records()));

        // Clearing the ChannelStatus note lets the check run again. With another store as
        // installer nothing is tracked, yet the note is still set to "1".
        FilesUtil.saveSettingNote(activity, "ChannelStatus", "");
        packageManager.setInstallerPackageName("com.hippogames.ludosaga", "com.other.store");
        JniService.initAndroidData();
        idle();
        assertEquals(0, trackedInstalls(records()));
        assertEquals("1", FilesUtil.getSettingNote(activity, "ChannelStatus"));
    }

    private static long trackedInstalls(List<String> records) {
        // Counts exact matches of the Adjust event record within one drained list.
        return records.stream().filter("Adjust.trackEvent(YOUR_ADJUST_EVENT_TOKEN)"::equals).count();
    }
}
