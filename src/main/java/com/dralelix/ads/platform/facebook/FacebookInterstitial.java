/*
 * Loads a Facebook interstitial and shows it on request. onLoad creates a new InterstitialAd wired
 * to a FacebookAdListener, which reports load, show, click, close and error events. Both
 * checkAdsIsReady and onAttachToScreen depend on the SDK's loaded flag.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class FacebookInterstitial extends AbsBaseAdRealize {
    private static String TAG = FacebookHelp.TAG;

    private InterstitialAd mInterstitialAd;
    private FacebookAdListener fbAdListener = new FacebookAdListener(this);

    @Override
    public void notifyToData(Object extra) {

    }

    @Override
    public boolean checkAdsIsReady() {
        Console.logD("check Facebook Interstitial is ready:" + (mInterstitialAd != null ? mInterstitialAd.isAdLoaded() : false));
        return mInterstitialAd != null ? mInterstitialAd.isAdLoaded() : false;
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        Console.logI(Console.TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        mInterstitialAd = new InterstitialAd(mContext, adID);
        mInterstitialAd.setAdListener(fbAdListener);

        mInterstitialAd.loadAd();
    }

    @Override
    public void onAttachToScreen(Context activity) {
        showInterstitial();
    }

    @Override
    public void detachAd() {
        if(mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        super.detachAd();
    }

    private void showInterstitial() {
        // If no ad is loaded, showing silently does nothing and no event is raised; the show event
        // comes only from the listener once the SDK displays the ad.
        if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
    }

    FacebookInterstitial(String showType, String platName){
        super(showType, platName);
    }
}
