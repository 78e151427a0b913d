/*
 * Forwards IronSource banner callbacks to the ad object given at construction. A load reports
 * load-finished, and a failure reports its code and message. A click and leaving the application
 * both report a click, while screen presented and dismissed are only logged.
 */
package com.dralelix.ads.platform.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceBannerListener implements BannerListener {
    /**
     * Receives every forwarded event; its getAdID() supplies the id sent with load and click
     * events.
     */
    private AbsBaseAdRealize mAbsBaseAdRealize;
    public IronSourceBannerListener(AbsBaseAdRealize absBaseAdRealize){
        mAbsBaseAdRealize = absBaseAdRealize;
    }

    @Override
    public void onBannerAdLoaded() {
        mAbsBaseAdRealize.onAdLoadFinishEvent(mAbsBaseAdRealize.getAdID());
        Console.logD("IronSource ADs 加载成功，adsType is banner, placementId is " + mAbsBaseAdRealize.getAdID());
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // 509 / 606: no fill, 520: no network
        if (ironSourceError.getErrorCode() == 509 || ironSourceError.getErrorCode() == 606) {
            Console.logI("IronSource Banner FailedToLoad: no fill");
        } else if (ironSourceError.getErrorCode() == 520) {
            Console.logI("IronSource Banner FailedToLoad: no network");
        } else {
            Console.logE("IronSource Banner FailedToLoad: errorCode:" + ironSourceError.getErrorCode() + " errorMessage:" + ironSourceError.getErrorMessage());
        }
        // Every failure reaches onAdErrorEvent with the SDK's own code and message, whatever the
        // code; the branches above only choose the log line and its level.
        mAbsBaseAdRealize.onAdErrorEvent(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
    }

    @Override
    public void onBannerAdClicked() {
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdClicked：");
    }

    @Override
    public void onBannerAdScreenPresented() {
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdScreenPresented：");
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdScreenDismissed：");
    }

    @Override
    public void onBannerAdLeftApplication() {
        Console.logI(Console.TAG, "IronSourceBannerListener onBannerAdLeftApplication：");
        // Reports a click just as onBannerAdClicked does, so the base class gets one click event
        // for each of these callbacks.
        mAbsBaseAdRealize.onAdClickedEvent(mAbsBaseAdRealize.getAdID());
    }
}
