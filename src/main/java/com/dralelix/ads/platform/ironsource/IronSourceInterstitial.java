/*
 * Wraps the IronSource interstitial as one shared ad object. getInstance creates it and fixes the
 * app id, and init starts the SDK's interstitial unit once per process from an Activity. onLoad
 * requests an ad and either reports it ready at once or arms a timeout, and onAttachToScreen shows
 * the ad if one is ready. The listener cancels the timeout when the SDK reports ready or failed;
 * if neither arrives in time, the runnable reports a load_timeout error. The handler and runnable
 * are static, so all loads share one pending timeout.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class IronSourceInterstitial extends AbsBaseAdRealize {
    private static IronSourceInterstitial sIronSourceInterstitial;

    /**
     * Set only by the getInstance call that creates the instance.
     */
    private static String mAppID = "";
    private final IronSourceInterstitialListener mIronSourceInterstitialListener;

    private static boolean isInit;
    private static boolean isLOG = Console.LOG_FLAG;
    private static String TAG = "hippo_sdk";
    public IronSourceInterstitial(String adsType, String platformName) {
        super(adsType, platformName);
        mIronSourceInterstitialListener = new IronSourceInterstitialListener(this);
    }

    @Override
    public void init(Context context, String placementId) {
        super.init(context, placementId);
        Console.logI(Console.TAG, "IronSourceInterstitial-init:placementId="+placementId+", Activity="+(mContext instanceof Activity));
        if (!isInit) {
            if (mContext instanceof Activity) {
                Console.logI(Console.TAG, "IronSourceInterstitial init() placementId= " + placementId + ", mAppID=" + mAppID);
                IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.INTERSTITIAL);
                isInit = true;
            } else {
                if (isLOG) Log.e(TAG, "IronSourceInterstitial init failed： mContext is not Acitivty");
            }
        }

    }

    @Override
    public void onLoad(String placementId, int loadMode) {
        Console.logI(Console.TAG, "|IronSource|开始加载:"+getAdShowType()+"|"+placementId);
        // Drops any timeout left by an earlier load, so at most one is pending.
        mainHandler.removeCallbacks(timeoutRunnable);

        // Registered on every load, before loadInterstitial, so the listener is in place for
        // whatever the SDK reports back.
        IronSource.setInterstitialListener(mIronSourceInterstitialListener);
        IronSource.loadInterstitial();

        // When an ad is already ready, success is reported right away and no timeout is armed.
        if(IronSource.isInterstitialReady()) {
            Console.logD("IronSource ADs 加载成功，adsType is Interstitial, placementId is " + placementId);
            onAdLoadFinishEvent(placementId);
        } else {
            // report a load failure if the ad is not ready within 8 seconds
            mainHandler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        }

    }

    @Override
    public void onAttachToScreen(Context context) {
        Console.logI(Console.TAG, "IronSourceInterstitial:show---isReady:" + IronSource.isInterstitialReady());
        // When no ad is ready, showing is skipped without sending any event.
        if(IronSource.isInterstitialReady())
            IronSource.showInterstitial();
    }

    /**
     * Bound to the main looper, so the timeout runs on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Console.logD(Console.TAG, "IronSource InterstitialAd retry load");
            Console.logE("IronSource Interstitial FailedToLoad: load timeout" );
            // Reports through the shared instance with code 0 and message load_timeout.
            sIronSourceInterstitial.onAdErrorEvent(0, "load_timeout");

        }
    };

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public boolean checkAdsIsReady() {
        Console.logD("check Ironsource Interstitial is ready:" + IronSource.isInterstitialReady());
        return IronSource.isInterstitialReady();
    }

    /**
     * Returns the shared instance; appId, adsType and platformName only take effect on the first
     * call.
     */
    static IronSourceInterstitial getInstance(String adsType, String platformName, String appId) {
        if(sIronSourceInterstitial==null) {
            mAppID = appId;
            sIronSourceInterstitial = new IronSourceInterstitial(adsType, platformName);
        }
        return sIronSourceInterstitial;
    }
}
