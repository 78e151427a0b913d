/*
 * Routes Unity Ads SDK callbacks to the interstitial or rewarded-video adapter. One listener
 * object is created lazily and shared by both adapters. Each getInstance call also stores the
 * adapter it was given, by concrete type. An adapter therefore only receives callbacks after its
 * SDK initialization has passed it here. Ready callbacks pick the adapter by which pending-ID list
 * holds the placement. Start, finish and click callbacks pick by isRewardedVideoAd, and errors go
 * to every adapter stored so far.
 */
package com.dralelix.ads.platform.unity;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.List;

public class UnityAdListener implements IUnityAdsListener, IUnityAdsExtendedListener {

    /**
     * Placement IDs are added by each adapter's onLoad and matched in onUnityAdsReady. A rewarded
     * ID is removed once its ready callback has matched.
     */
    public static final List<String> sUnityInterstitialAdIds = new ArrayList<>();
    public static final List<String> sUnityRewardVideoAdIds = new ArrayList<>();
    /**
     * Set by the adapters' onAttachToScreen just before UnityAds.show: true for rewarded, false
     * for interstitial. It reflects only the most recent show.
     */
    public static boolean isRewardedVideoAd = false;

    private static UnityAdListener sUnityAdListener;

    private static UnityInterstitial mUnityInterstitial;
    private static UnityRewardedVideo mUnityRewardedVideo;

    /**
     * The instanceof checks fill only the matching static field. A later call from the other
     * adapter therefore leaves the first one in place, and both adapters get the same listener
     * object.
     */
    static UnityAdListener getInstance(AbsBaseAdRealize unityAdRealize) {

        if (unityAdRealize instanceof UnityInterstitial) {
            mUnityInterstitial = (UnityInterstitial) unityAdRealize;
        }
        if (unityAdRealize instanceof UnityRewardedVideo) {
            mUnityRewardedVideo = (UnityRewardedVideo) unityAdRealize;
        }

        if (sUnityAdListener == null) {
            sUnityAdListener = new UnityAdListener();
        }
        return sUnityAdListener;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Console.logI(Console.TAG, "UnityAdListener onUnityAdsReady hippoPlacementId=" + placementId);
        // The rewarded list is checked first, so a placement ID found in both lists is treated as
        // rewarded. Removing the adapter's pending timeout here stops a load_timeout error from
        // following a successful load.
        if (sUnityRewardVideoAdIds != null && sUnityRewardVideoAdIds.contains(placementId)) {
            Console.logD("UnityAds ADs 加载成功，adsType is RewardVideo, placementId is " + placementId);
            sUnityRewardVideoAdIds.remove(placementId);
            mUnityRewardedVideo.onAdLoadFinishEvent(placementId);
            UnityRewardedVideo.mainHandler.removeCallbacks(UnityRewardedVideo.timeoutRunnable);
        } else if (sUnityInterstitialAdIds != null && sUnityInterstitialAdIds.contains(placementId)) {
            Console.logD("UnityAds ADs 加载成功，adsType is Interstitial, placementId is " + placementId);
            mUnityInterstitial.onAdLoadFinishEvent(placementId);
            UnityInterstitial.mainHandler.removeCallbacks(UnityInterstitial.timeoutRunnable);
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Console.logI(Console.TAG, "视频开始：" + placementId);
        // No placement lookup is done here. With both adapters loaded, the flag set by the last
        // show decides which one hears about the start.
        if (isRewardedVideoAd) {
            mUnityRewardedVideo.onAdShowedEvent(placementId);
            mUnityRewardedVideo.onVideoPlayStart(placementId);
        } else {
            mUnityInterstitial.onAdShowedEvent(placementId);
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        //这里表示视频结束，包括跳过、播放完、播放出错三种状态
        Console.logI(Console.TAG, "视频结束：" + placementId);
        // Only a COMPLETED rewarded finish reports onVideoPlayEnd before closing, so skipped or
        // errored plays get a close without a play-end. Interstitials close on any finish state.
        if (isRewardedVideoAd) {
            if (finishState == UnityAds.FinishState.COMPLETED) {
                if (mUnityRewardedVideo != null) {
                    Console.logI(Console.TAG, "UnityAdListener UnityAds视频奖励 关闭 ");
                    mUnityRewardedVideo.onVideoPlayEnd(placementId);
                    mUnityRewardedVideo.onAdClosedEvent(placementId);
                } else {
                    Console.logI(Console.TAG, "UnityAdListener UnityAds视频奖励广告完成没回调 ");
                }
            } else {
                Console.logI(Console.TAG, "UnityAdListener UnityAds视频关闭 ");
                mUnityRewardedVideo.onAdClosedEvent(placementId);
            }
        } else {
            mUnityInterstitial.onAdClosedEvent(placementId);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        Console.logD("UnityAds onUnityAdsError , ordinal:" + unityAdsError.ordinal() + ",unityAdsError:" + unityAdsError.name());
        // The code passed on is the error value's ordinal, or 0 when the value is null.
        int error = 0;
        if (unityAdsError != null) {
            error = unityAdsError.ordinal();
        }
        // Both checks run independently. With both adapters registered, each one receives the same
        // error code and message, whichever placement failed.
        if (mUnityRewardedVideo != null) {
            Console.logE(Console.TAG, "UnityAdListener UnityAds RewardVideo error:" + unityAdsError.name() + ", " + placementId);
            mUnityRewardedVideo.onAdErrorEvent(error, unityAdsError.name() + ", " + placementId);
        }
        if (mUnityInterstitial != null) {
            Console.logE(Console.TAG, "UnityAdListener UnityAds Interstitial error:" + unityAdsError.name() + ", " + placementId);
            mUnityInterstitial.onAdErrorEvent(error, unityAdsError.name() + ", " + placementId);
        }

    }

    @Override
    public void onUnityAdsClick(String placementId) {
        Console.logI(Console.TAG, "UnityAdListener 点击广告：" + placementId);
        if (isRewardedVideoAd) {
            Console.logI(Console.TAG, "UnityAdListener 点击了UnityRewardedVideo广告");
            mUnityRewardedVideo.onAdClickedEvent(placementId);
        } else {
            Console.logI(Console.TAG, "UnityAdListener 点击了UnityInterstitial广告");
            mUnityInterstitial.onAdClickedEvent(placementId);
        }
    }

    /**
     * Placement state changes are not used; readiness comes from onUnityAdsReady and
     * UnityAds.isReady instead.
     */
    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

    }

}
