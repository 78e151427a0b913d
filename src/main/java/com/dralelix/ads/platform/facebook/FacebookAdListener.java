/*
 * Bridges Facebook Audience Network callbacks to the base ad events of the one AbsBaseAdRealize
 * passed in at construction. The shown, clicked, dismissed and loaded callbacks forward that ad's
 * current ID, and errors forward the SDK code and message after logging. FacebookBanner,
 * FacebookInterstitial and FacebookNative each hold one instance wired to themselves.
 */
package com.dralelix.ads.platform.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookAdListener implements InterstitialAdListener {

    /**
     * mLogFlag is read from FacebookHelp when each listener is constructed and TAG when the class
     * loads, so later changes there are not seen.
     */
    private boolean mLogFlag = FacebookHelp.isLOG;
    private static String TAG = FacebookHelp.TAG;
    private AbsBaseAdRealize absBaseAdRealize;

    FacebookAdListener(AbsBaseAdRealize baseAdRealize) {
        absBaseAdRealize = baseAdRealize;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // The show event fires before the optional log, so it does not depend on mLogFlag.
        absBaseAdRealize.onAdShowedEvent(absBaseAdRealize.getAdID());
        if (mLogFlag) {
            Log.i(TAG, "|FB|显示广告:" + absBaseAdRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        absBaseAdRealize.onAdClickedEvent(absBaseAdRealize.getAdID());
        if (mLogFlag) {
            Log.i(TAG, "|FB|点击广告:" + absBaseAdRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        absBaseAdRealize.onAdClosedEvent(absBaseAdRealize.getAdID());
        if (mLogFlag) {
            Log.i(TAG, "|FB|关闭广告:" + absBaseAdRealize.getAdShowType() + "|" + ad.getPlacementId());
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        int errorCode = error.getErrorCode();
        // These branches only pick the log text for the four codes the messages name; every code,
        // including unlisted ones, still reaches onAdErrorEvent below.
        if (errorCode == 1001) {
            Console.logE("Facebook " + absBaseAdRealize.getAdShowType() + "  FailedToLoad: no fill");
        } else if (errorCode == 1000) {
            Console.logE("Facebook " + absBaseAdRealize.getAdShowType() + " FailedToLoad: no network");
        } else if (errorCode == 1002) {
            Console.logE("Facebook " + absBaseAdRealize.getAdShowType() + " FailedToLoad: ad load too frequently");
        } else if (errorCode == 2001) {
            Console.logE("Facebook " + absBaseAdRealize.getAdShowType() + " FailedToLoad: internal error");
        } else {
            Console.logE("Facebook " + absBaseAdRealize.getAdShowType() + " FailedToLoad: unknown，errorCode:" + errorCode + ", errorMessage:" + error.getErrorMessage());
        }

        absBaseAdRealize.onAdErrorEvent(error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This load message goes through Console unconditionally, unlike the mLogFlag-gated
        // callbacks above.
        Console.logD("FB ADs 加载成功，adsType is " + absBaseAdRealize.getAdShowType() + ", placementId is " + ad.getPlacementId());
        absBaseAdRealize.onAdLoadFinishEvent(absBaseAdRealize.getAdID());
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
