/*
 * Forwards IronSource rewarded-video callbacks to the shared rewarded-video object. Availability
 * changes stand in for load results: available cancels the pending timeout and reports
 * load-finished, and unavailable cancels it and reports error 110. Opened, closed, started and
 * clicked map to showed, closed, play-start and clicked events. A granted reward maps to play-end,
 * a show failure becomes an error event with the SDK's code and message, and ended is only logged.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceRewardedVideoListener implements RewardedVideoListener{
    /**
     * Stays null when the constructor gets another ad type; every callback except
     * onRewardedVideoAdEnded dereferences it.
     */
    private IronSourceRewardedVideo mAbsBaseAdRealize;
    public IronSourceRewardedVideoListener(AbsBaseAdRealize absBaseAdRealize){
        if(absBaseAdRealize instanceof IronSourceRewardedVideo)
            mAbsBaseAdRealize = (IronSourceRewardedVideo)absBaseAdRealize;
    }
    @Override
    public void onRewardedVideoAdOpened() {
        mAbsBaseAdRealize.onAdShowedEvent(mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onRewardedVideoAdClosed() {

        Console.logI(Console.TAG, "IronSourceRewardedVideoListener onRewardedVideoAdClosed");
        mAbsBaseAdRealize.onAdClosedEvent(mAbsBaseAdRealize.getAdID());
    }

    //This event will notify the developer upon change in the availability of the rewarded video
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Console.logI(Console.TAG, "IronSourceRewardedVideoListener onRewardedVideoAvailabilityChanged="+available+", IronSource.isRewardedVideoAvailable()="+IronSource.isRewardedVideoAvailable());
        // Decides from IronSource.isRewardedVideoAvailable() rather than the available argument;
        // the line above logs both.
        if(IronSource.isRewardedVideoAvailable()) {
            Console.logD("IronSource ADs 加载成功，adsType is RewardedVideo, placementId is " + mAbsBaseAdRealize.getAdID());
            Console.logI(Console.TAG, "IronSource RewardedVideo isRewardedVideoAvailable===true");
            // Cancelling first keeps an armed timeout from adding a load_timeout error after this
            // success.
            IronSourceRewardedVideo.mainHandler.removeCallbacks(IronSourceRewardedVideo.timeoutRunnable);
            mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
        } else {
            Console.logE(Console.TAG, "IronSource RewardedVideo FailedToLoad:isRewardedVideoAvailable is false");
            // Any change to unavailable is reported as load error 110, even when no onLoad is in
            // progress. A pending timeout is cancelled, so no load_timeout error follows.
            IronSourceRewardedVideo.mainHandler.removeCallbacks(IronSourceRewardedVideo.timeoutRunnable);
            mAbsBaseAdRealize.onAdErrorEvent(110, "IronSource RewardedVideo load failed");
        }

    }

    @Override
    public void onRewardedVideoAdStarted() {
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdStarted");
        // Passes the fixed text onVideoPlayStart instead of the ad id.
        mAbsBaseAdRealize.onVideoPlayStart("onVideoPlayStart");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        // Only logged; the end of play reaches the base class from the reward callback below.
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdRewarded");
        // Granting the reward is what reports play-end, passing the ad id.
        mAbsBaseAdRealize.onVideoPlayEnd(mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

        // 509 / 606: no fill, 520: no network
        if (ironSourceError.getErrorCode() == 509 || ironSourceError.getErrorCode() == 606) {
            Console.logE("IronSource RewardedVideo FailedToLoad: no fill");
        } else if (ironSourceError.getErrorCode() == 520) {
            Console.logE("IronSource RewardedVideo FailedToLoad: no network");
        } else {
            Console.logE("IronSource RewardedVideo FailedToLoad: unknown，errorCode:" + ironSourceError.getErrorCode() + " errorMessage:" + ironSourceError.getErrorMessage());
        }

        // Show failures reach onAdErrorEvent with the SDK's code and message, and any pending load
        // timeout is left in place.
        mAbsBaseAdRealize.onAdErrorEvent(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Console.logI(Console.TAG, "IronSource onRewardedVideoAdClicked");
        // Reports the click with the ad id; the Placement argument is not used.
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    }
}
