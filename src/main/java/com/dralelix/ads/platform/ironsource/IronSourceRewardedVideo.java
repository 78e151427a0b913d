/*
 * Wraps the IronSource rewarded video as one shared ad object. init starts the SDK's
 * rewarded-video unit once per process from an Activity and registers the listener at that moment,
 * so availability changes reach the listener from then on. onLoad sends no load request: it
 * reports success when a video is already available and otherwise arms a static timeout, which the
 * listener cancels when availability changes. onAttachToScreen shows the video only when one is
 * available.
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

public class IronSourceRewardedVideo extends AbsBaseAdRealize {
    private static IronSourceRewardedVideo sIronSourceRewardedVideo;

    private final IronSourceRewardedVideoListener mIronSourceRewardedVideoListener;
    /**
     * Set only by the getInstance call that creates the instance.
     */
    private static String mAppID = "";
    private static boolean isInit;

    private static boolean isLOG = Console.LOG_FLAG;
    private static String TAG = "hippo_sdk";
    public IronSourceRewardedVideo(String adsType, String platformName) {
        super(adsType, platformName);
        mIronSourceRewardedVideoListener = new IronSourceRewardedVideoListener(this);
    }

    @Override
    public void init(Context context, String placementId) {
        super.init(context, placementId);
        if(isInit==false) {
            if(mContext instanceof Activity) {
                Console.logI(Console.TAG, "IronSourceRewardedVideo init() placementId= " + placementId + ", mAppID=" + mAppID);
                IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.REWARDED_VIDEO);
                // Registered only on the first successful init, just before isInit is set, so
                // later init calls do not register it again.
                IronSource.setRewardedVideoListener(mIronSourceRewardedVideoListener);
                isInit=true;
            } else {
                if(isLOG) Log.e(TAG, "IronSourceRewardedVideo init failed: mContext is not Acitivty");
            }
        }
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Console.logD(Console.TAG, "IronSource RewardVideoAd retry load");
            Console.logE("IronSource RewardVideo FailedToLoad: load timeout" );
            // Reports through the shared instance with code 0 and message load_timeout.
            sIronSourceRewardedVideo.onAdErrorEvent(0, "load_timeout");

        }
    };


    @Override
    public void onLoad(String placementId, int loadMode) {

        // Drops any timeout from an earlier call, so at most one is pending.
        mainHandler.removeCallbacks(timeoutRunnable);

        Console.logI(Console.TAG, "|IronSource|开始加载:"+getAdShowType()+"|"+placementId);

        // The result comes from the SDK's current availability here, or later from the listener's
        // availability callback.
        if(IronSource.isRewardedVideoAvailable()) {
            Console.logD("IronSource ADs 加载成功，adsType is RewardedVideo, placementId is " + placementId);
            onAdLoadFinishEvent(placementId);
        } else {
            // report a load failure if no video becomes available within 8 seconds
            mainHandler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        }

    }

    @Override
    public void onAttachToScreen(Context context) {
        Console.logI(Console.TAG, "IronSource RewardedVideo onAttachToScreen（）");
        // When no video is available, nothing is shown and no event is sent.
        if(IronSource.isRewardedVideoAvailable()) {
            Console.logI(Console.TAG, "IronSource RewardedVideo Show（）");
            IronSource.showRewardedVideo();
        }
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public boolean checkAdsIsReady() {
        Console.logD("check Ironsource RewardVideo is ready:" + IronSource.isRewardedVideoAvailable());
        // Read from the SDK on every call rather than cached.
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Returns the shared instance; appId, adsType and platformName only take effect on the first
     * call.
     */
    static IronSourceRewardedVideo getInstance(String adsType, String platformName, String appId) {
        if(sIronSourceRewardedVideo==null) {
            mAppID = appId;
            sIronSourceRewardedVideo = new IronSourceRewardedVideo(adsType,platformName);
        }
        return sIronSourceRewardedVideo;
    }
}
