package com.hippoAd;

import android.app.Activity;

import standin.Recorder;

/**
 * Stand-in for the Hippo ad SDK. There is no ad network here: it keeps the ids it was set up
 * with and the interstitial cooldown, and records each show and hide with the kind of ad, its
 * placement id and the game's scene. It shows no ad and reports no ad event.
 */
public class HippoAdManager {
    private static HippoAdManager instance;
    private String bannerId;
    private String interstitialId;
    private String rewardVideoId;
    private long interstitialCd;

    public static HippoAdManager getInstance() {
        if (instance == null) {
            instance = new HippoAdManager();
        }
        return instance;
    }

    public void initActivity(Activity activity, String appId, String appKey, String bannerId,
                             String interstitialId, String rewardVideoId) {
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.rewardVideoId = rewardVideoId;
        Recorder.record("HippoAdManager.initActivity", appId, appKey, bannerId, interstitialId, rewardVideoId);
    }

    public void setInterstitialCd(long seconds) {
        interstitialCd = seconds;
        Recorder.record("HippoAdManager.setInterstitialCd", seconds);
    }

    /**
     * Type 1 is the top banner, 2 the bottom one.
     */
    public void showBannerAd(String scene, int type) {
        Recorder.record("HippoAdManager.show", "banner", type == 1 ? "top" : "bottom", bannerId, scene);
    }

    public void hideBannerAd(int type) {
        Recorder.record("HippoAdManager.hide", "banner", type == 1 ? "top" : "bottom", bannerId);
    }

    public void showInterstitialAd(String scene) {
        Recorder.record("HippoAdManager.show", "interstitial", "cooldown " + interstitialCd, interstitialId, scene);
    }

    public void showRewardVideo(String scene) {
        Recorder.record("HippoAdManager.show", "rewarded video", "reward", rewardVideoId, scene);
    }
}
