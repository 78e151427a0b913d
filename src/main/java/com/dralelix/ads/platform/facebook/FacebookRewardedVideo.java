/*
 * Loads and shows a Facebook rewarded video, reporting its lifecycle through the base ad events. A
 * single RewardedVideoAd is kept between loads and wired to an inline listener that reports load,
 * error, completion, click and close. showVideo reports the show itself just before playing.
 * Closing the video destroys the ad object, so the next onLoad creates a fresh one.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookRewardedVideo extends AbsBaseAdRealize {

    private final String TAG = FacebookHelp.TAG;
    private boolean mLogFlag = FacebookHelp.isLOG;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The listener is held in a field so every RewardedVideoAd created by onLoad shares the same
     * callbacks, each reading getAdID() at callback time.
     */
    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {

        @Override
        public void onAdLoaded(Ad ad) {

            onAdLoadFinishEvent(getAdID());
            Console.logD("FB ADs 加载成功，adsType is " + getAdShowType() + ", placementId is " + ad.getPlacementId());
        }

        @Override
        public void onError(Ad ad, AdError error) {
            int errorCode = error.getErrorCode();
            // The codes only choose the log text; every error, listed or not, is forwarded with
            // its code and message.
            if (errorCode == 1001) {
                Console.logE("Facebook RewardVideo FailedToLoad: no fill");
            } else if (errorCode == 1000) {
                Console.logE("Facebook RewardVideo FailedToLoad: no network");
            } else if (errorCode == 1002) {
                Console.logE("Facebook RewardVideo FailedToLoad: ad load too frequently");
            } else if (errorCode == 2001) {
                Console.logE("Facebook RewardVideo FailedToLoad: internal error");
            } else {
                Console.logE("Facebook RewardVideo  FailedToLoad: unknown，errorCode:" + errorCode + " errorMessage:" + error.getErrorMessage());
            }

            onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public void onRewardedVideoCompleted() {
            // The play-end payload joins ID and show type with a bar, for example "abc|reward" for
            // ID abc and type reward.
            onVideoPlayEnd(getAdID() + "|" + getAdShowType());
            if (mLogFlag) {
                Log.e(TAG, "|FB|播放完成:" + getAdShowType() + "|" + getAdID());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            onAdClickedEvent(getAdID());
            if (mLogFlag) {
                Log.e(TAG, "|FB|点击广告:" + getAdShowType() + "|" + ad.getPlacementId());
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            onAdClosedEvent(getAdID());
            // Destroying on close forces onLoad to build a new RewardedVideoAd, because a null
            // field is the only case in which it creates one.
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy();
                mRewardedVideoAd = null;
            }
            if (mLogFlag) {
                Log.e(TAG, "|FB|关闭广告:" + getAdShowType() + "|" + getAdID());
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Console.logI("FacebookRewardedVideo--------------onLoggingImpression--------");
        }
    };


    @Override
    public void notifyToData(Object extra) {

    }

    @Override
    public void onLoad(String adID, int loadMode) {
        Console.logI(Console.TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        // The ad object is reused while it exists, so adID only takes effect when the field is
        // null: after construction, after a close, or after detachAd.
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = new RewardedVideoAd(mContext, adID);
            mRewardedVideoAd.setAdListener(listener);
        }

        mRewardedVideoAd.loadAd();
    }

    @Override
    public void onAttachToScreen(Context activity) {
        showVideo();
    }

    @Override
    public boolean checkAdsIsReady() {
        Console.logD("check Facebook RewardVideo is ready:" + (mRewardedVideoAd != null ? mRewardedVideoAd.isAdLoaded() : false));
        return mRewardedVideoAd != null ? mRewardedVideoAd.isAdLoaded() : false;
    }

    private void showVideo() {
        if (mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded()) {
            // The show event fires before show() is called and only when the ad is loaded; an
            // unloaded ad makes this a silent no-op.
            onAdShowedEvent(mCurrentAdID);
            mRewardedVideoAd.show();
        }
    }


    @Override
    public void detachAd() {
        // Unlike the other Facebook classes, super.detachAd runs before the ad is destroyed.
        super.detachAd();
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
    }

    FacebookRewardedVideo(String showType, String platName) {
        super(showType, platName);
    }
}
