/*
 * Loads and shows Unity Ads interstitials through one shared instance, whose first getInstance
 * call fixes the game ID used for UnityAds.initialize. init starts the SDK only when the context
 * is an Activity. onLoad registers the placement with UnityAdListener, then either reports ready
 * at once or arms a timeout. A fired timeout reports load_timeout and marks that the next unready
 * onLoad should re-initialize the SDK. A later ready callback in the listener cancels the timeout.
 */
package com.dralelix.ads.platform.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.debug.Console;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.webview.WebViewApp;

import java.util.HashMap;
import java.util.Map;

public class UnityInterstitial extends AbsBaseAdRealize {

    private static String mAppID;
    /**
     * Posts timeoutRunnable on the main thread. UnityAdListener also uses it to cancel that
     * runnable when the placement becomes ready.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint("StaticFieldLeak")
    private static UnityInterstitial sUnityInterstitial;
    /**
     * Holds the placement from the most recent onLoad; onAttachToScreen and checkAdsIsReady both
     * act on it.
     */
    private static String mID;
    private static String TAG = "hippo_sdk";
    /**
     * Set by the timeout and cleared by the next onLoad that finds the placement unready. Each
     * timeout therefore triggers at most one re-initialization.
     */
    private static boolean sTimeOutRetryLoad = false;

    /**
     * Reports through sUnityInterstitial, which exists by then because the runnable is only posted
     * from the instance's onLoad.
     */
    public static Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            sTimeOutRetryLoad = true;
            Console.logD(Console.TAG, "UnityAds InterstitialAd retry load");
            Console.logE("UnityAds Interstitial FailedToLoad: load timeout");
            sUnityInterstitial.onAdErrorEvent(0, "load_timeout");
        }
    };

    @Override
    public void init(Context context, String id) {
        super.init(context, id);
        if (mContext instanceof Activity) {
            initUnityAdsSDK();
        } else {
            Console.logE(TAG, "UnityInterstitial Unity init failed:" + mContext + "is not Acitivty");
        }
    }

    private void initUnityAdsSDK() {
        UnityAds.initialize((Activity) mContext, mAppID, UnityAdListener.getInstance(this));
    }

    private UnityInterstitial(String adShowType, String buildType) {
        super(adShowType, buildType);
    }

    /**
     * Later calls return the existing instance and ignore all three arguments, so the game ID and
     * show/build types come from the first call only.
     */
    static UnityInterstitial getInstance(String adShowType, String buildType, String id) {
        if (sUnityInterstitial == null) {
            mAppID = id;
            sUnityInterstitial = new UnityInterstitial(adShowType, buildType);
        }
        return sUnityInterstitial;
    }

    @Override
    public void onLoad(String id, int loadMode) {
        Console.logI(Console.TAG, "|UT|开始加载:" + getAdShowType() + "|" + id);
        UnityAdListener.sUnityInterstitialAdIds.add(id);
        mID = id;

        // Removing before any new post keeps repeated onLoad calls from stacking several timeouts.
        // An immediately ready placement leaves none pending.
        mainHandler.removeCallbacks(timeoutRunnable);
        if (UnityAds.isReady(id)) {
            Console.logD("UnityAds ADs 加载成功，adsType is Interstitial, placementId is " + id);
            onAdLoadFinishEvent(id);
        } else {
            Console.logI(Console.TAG, "UnityAds interstitial load timeout id=" + id);
            if (sTimeOutRetryLoad) {
                sTimeOutRetryLoad = false;
                // Re-initializing requires an Activity and a game ID because initUnityAdsSDK casts
                // mContext to Activity.
                if (mContext != null && mContext instanceof Activity && mAppID != null) {
                    Console.logD(TAG, "UnityInterstitial retry init");
                    Map<String, String> map = new HashMap<>();
                    map.put("ad_type", "inters");
                    ReportManager.reportByGoogleAdId(3, "event_hp_sdk_ad_unityads_retryinit", map);

                    initUnityAdsSDK();
                } else {
                    Console.logE(TAG, "UnityInterstitial Unity retry init failed:" + mContext + "is not Acitivty");
                }
            }
            // postDelayed takes milliseconds, so LOAD_TIME_OUT from the base class is read in
            // milliseconds.
            mainHandler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        }
    }

    @Override
    public void onAttachToScreen(Context context) {
        Console.logI("UnityAds onAttachToScreen id: " + mID);
        // When the placement is not ready or the context is not an Activity, nothing is shown and
        // no event is raised. The flag is cleared before show so the listener routes start, click
        // and finish here.
        if (UnityAds.isReady(mID) && context instanceof Activity) {
            UnityAdListener.isRewardedVideoAd = false;
            UnityAds.show((Activity) context, mID);
        }
    }

    @Override
    public boolean checkAdsIsReady() {
        Console.logD("check UnityAds Interstitial is ready:" + (mID != null ? UnityAds.isReady(mID) : false));
        // The SDK reports ready but its web view app is gone, so initialize again
        if (mID != null && UnityAds.isReady(mID) && WebViewApp.getCurrentApp() == null) {
            if (mContext != null && mContext instanceof Activity && mAppID != null) {
                Console.logD(TAG, "UnityRewardedVideo retry init because WebViewApp.getCurrentApp() is null");
                Map<String, String> map = new HashMap<>();
                map.put("ad_type", "inters");
                ReportManager.reportByGoogleAdId(3, "event_hp_sdk_ad_unityads_check", map);

                initUnityAdsSDK();
            } else {
                Console.logE(TAG, "UnityRewardedVideo Unity retry init failed:" + mContext + "is not Acitivty");
            }
        }
        // Returns the SDK's readiness even when the check above has just started a
        // re-initialization.
        return mID == null ? false : UnityAds.isReady(mID);
    }

    /**
     * No-op; this adapter ignores data notifications.
     */
    @Override
    public void notifyToData(Object value) {

    }

    /**
     * No-op; nothing is released on detach.
     */
    @Override
    public void detachAd() {

    }

}
