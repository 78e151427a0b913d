/*
 * Checks the ad paths end to end through the recorded SDK calls. The first test drives
 * JniService.showAD and closeAD and expects the banner, interstitial and rewarded video to reach
 * the ad SDK with their placement and scene. The second moves the process between background and
 * foreground and expects exactly one playAds callback to the native game.
 */
package com.hippogames.ludosaga;

import android.app.ActivityManager;
import android.content.Context;

import com.alranix.service.JniService;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    @Test
    public void adsReachTheAdSdkWithTheirPlacementsAndScenes() {
        launch();
        // Drains the records left by launch, so only the calls below are compared.
        records();
        JniService.showAD(1, "lobby");
        JniService.showAD(3, "win");
        JniService.showAD(4, "shop");
        JniService.closeAD(1);
        // Type 5 and closing type 3 leave no record, so the expected list ends with the banner
        // hide.
        JniService.showAD(5, "none");
        JniService.closeAD(3);
        // The cooldown of 300 is the remote config default, and it is set before the interstitial
        // is shown.
        assertEquals(Arrays.asList(
                "HippoAdManager.show(banner, top, YOUR_HIPPO_TOKEN_1A, lobby)",
                "HippoAdManager.setInterstitialCd(300)",
                "HippoAdManager.show(interstitial, cooldown 300, YOUR_HIPPO_TOKEN_1B, win)",
                "HippoAdManager.show(rewarded video, reward, YOUR_HIPPO_TOKEN_1C, shop)",
                "HippoAdManager.hide(banner, top, YOUR_HIPPO_TOKEN_1A)"), records());
    }

    @Test
    public void anAdPlaysOnceWhenTheAppComesBackFromTheBackground() {
        launch();
        idleFor(1000);
        // A normal launch with no trip to the background plays no ad.
        assertEquals(0, playAds());

        // The process is reported as cached before stop and as foreground again before restart,
        // like a return from another app.
        setForeground(false);
        controller.pause().stop();
        setForeground(true);
        controller.restart().start().resume();
        // No ad has played at 400 ms and exactly one has by 600 ms, so playAds is delayed to a
        // point between those times after resume.
        idleFor(400);
        assertEquals(0, playAds());
        idleFor(200);
        assertEquals(1, playAds());

        // A pause and resume that never leaves the foreground plays no further ad.
        controller.pause().resume();
        idleFor(1000);
        assertEquals(0, playAds());
    }

    private static long playAds() {
        // records() drains, so each count only sees the calls made since the previous drain.
        return records().stream().filter("PushJniService.playAds(1)"::equals).count();
    }

    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getPackageName();
        // Cached importance marks the process as in the background; foreground importance marks it
        // as visible.
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }
}
