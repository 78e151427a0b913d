/*
 * Forwards IronSource interstitial callbacks to the shared interstitial object. Ready and
 * load-failed both cancel its pending load timeout before reporting, so no load_timeout error
 * follows either outcome. Opened, closed and clicked map to the base class's showed, closed and
 * clicked events, while show succeeded and show failed are only logged.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceInterstitialListener implements InterstitialListener {
    /**
     * Stays null when the constructor gets any other ad type; ready, load-failed, opened, closed
     * and clicked all dereference it.
     */
    private IronSourceInterstitial mIronSourceInterstitial;
    public IronSourceInterstitialListener(AbsBaseAdRealize absBaseAdRealize){
        if(absBaseAdRealize instanceof IronSourceInterstitial)
            mIronSourceInterstitial = (IronSourceInterstitial)absBaseAdRealize;
    }

    @Override
    public void onInterstitialAdReady() {
        Console.logD("IronSource ADs 加载成功，adsType is Interstitial, placementId is " + mIronSourceInterstitial.getAdID());
        // Cancelling before reporting keeps an armed timeout from adding a load_timeout error
        // after this success.
        IronSourceInterstitial.mainHandler.removeCallbacks(IronSourceInterstitial.timeoutRunnable);
        mIronSourceInterstitial.onAdLoadFinishEvent(mIronSourceInterstitial.getAdID());
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // 509 / 606: no fill, 520: no network
        if (ironSourceError.getErrorCode() == 509 || ironSourceError.getErrorCode() == 606) {
            Console.logE("IronSource Interstitial FailedToLoad: no fill");
        } else if (ironSourceError.getErrorCode() == 520) {
            Console.logE("IronSource Interstitial FailedToLoad: no network");
        } else {
            Console.logE("IronSource Interstitial FailedToLoad: unknown，errorCode:" + ironSourceError.getErrorCode() + " errorMessage:" + ironSourceError.getErrorMessage());
        }

        // The branches above only choose log text. The error event carries the SDK's code but a
        // fixed message instead of getErrorMessage(). The pending timeout is cancelled first, so
        // the failure is not followed by a load_timeout error.
        IronSourceInterstitial.mainHandler.removeCallbacks(IronSourceInterstitial.timeoutRunnable);
        mIronSourceInterstitial.onAdErrorEvent(ironSourceError.getErrorCode(), "IronSourceInterstitialListener onInterstitialAdLoadFailed");
    }

    @Override
    public void onInterstitialAdOpened() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdOpened");
        // Opening the ad is what reaches the base class as the showed event.
        mIronSourceInterstitial.onAdShowedEvent(mIronSourceInterstitial.getAdID());
    }

    @Override
    public void onInterstitialAdClosed() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdClosed");
        mIronSourceInterstitial.onAdClosedEvent(mIronSourceInterstitial.getAdID());
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // Only logged; the showed event was already sent from onInterstitialAdOpened.
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdShowSucceeded");

    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // Only logged, so a show failure sends no error event to the base class.
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdShowFailed");
    }

    @Override
    public void onInterstitialAdClicked() {
        Console.logI(Console.TAG, "IronSourceInterstitialListener onInterstitialAdClicked");
        mIronSourceInterstitial.onAdClickedEvent(mIronSourceInterstitial.getAdID());
    }
}
