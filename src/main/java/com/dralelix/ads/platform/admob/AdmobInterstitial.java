/*
 * Drives an AdMob InterstitialAd for the base ad class. onLoad() creates and loads it unless one
 * is already loaded or loading, and the shared AdmobAdListener reports progress.
 * onAttachToScreen() shows the ad only once it has loaded.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class AdmobInterstitial extends AbsBaseAdRealize {
    private static String TAG = AdmobHelp.TAG;
    private InterstitialAd mInterstitialAd;
    private AdmobAdListener mListener;
    private boolean mLogFlag = AdmobHelp.isLOG;

    AdmobInterstitial(String type, String id) {
        super(type, id);

        mListener = new AdmobAdListener(this);
    }

    @Override
    public void notifyToData(Object downloadInfo) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // Before the ad has loaded this does nothing, and no event is reported.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean checkAdsIsReady() {

        // Readiness here is read from the base class's load state, not from the InterstitialAd
        // itself; only state 4 counts as ready.
        Console.logD("check Admob Interstitial is ready:"+(getAdLoadstate() == 4));

        return getAdLoadstate() == 4;
    }

    @Override
    public void onLoad(String placementId, int loadMode) {
        // 已存在的广告，不重新加载: a loaded one is reported at once, a loading one reports itself.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            onAdLoadFinishEvent(getAdID());
            return;
        }
        if (mInterstitialAd != null && mInterstitialAd.isLoading()) {
            return;
        }
        // Otherwise a new InterstitialAd replaces the previous one.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(placementId);
        mInterstitialAd.setAdListener(mListener);
        Console.logI(Console.TAG, "|GP|开始加载:"+getAdShowType()+"|"+getAdID());
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void detachAd() {
        // Dropping the reference makes the next onLoad() build a fresh InterstitialAd.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        super.detachAd();
    }
}
