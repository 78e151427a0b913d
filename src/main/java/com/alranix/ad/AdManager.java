/*
 * Routes the app's ad requests to HippoAdManager through one shared instance that registers itself
 * as its own delegate. initActivity must run first: it stores the activity, looks up the current
 * channel's Hippo key list and, if there is one, starts Hippo and sets the interstitial cooldown
 * from a Firebase remote value. Banner, interstitial and rewarded-video calls then go straight to
 * HippoAdManager. Whether ads show at all comes from a static flag that starts false.
 */
package com.alranix.ad;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.firebase.library.FirebaseManager;
import com.hippoAd.HippoAdManager;
import com.alranix.base.BaseAppActivity;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.common.CommonConfig;
import com.alranix.util.AppInfoUtil;

import java.util.List;

public class AdManager extends MyAdInterface {

    private static AdManager instance = null;
    private BaseAppActivity m_activity;

    /**
     * The instance is created on the first call and set as its own delegate, so callbacks from the
     * base class come back to this same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            instance.setDelegate(instance);
        }
        return instance;
    }

    /**
     * isShowAds() reads this flag; nothing in this class sets it, so it stays false unless code
     * outside changes it.
     */
    public static boolean isShowAds = false;

    /**
     * True only when the channel id ends with one of the two suffixes.
     */
    private boolean isAdmob_FB_Unity_Ad() {
        return AppInfoUtil.m_channelId.endsWith("GooglePlay") || AppInfoUtil.m_channelId.endsWith("IRONSOURCE");
    }


    @Override
    public boolean isShowAds() {

        return isShowAds;
    }

    //初始化广告，最早调用，Application层
    @Override
    public void initAtApplication(Application application) {
        isHippoAd();
    }

    private void initAdConfig() {
    }

    private boolean isHippoAd() {
        return false;
    }

    private boolean isPlayAdmobAdBanner() {
        return false;
    }

    @Override
    public void initActivity(BaseAppActivity activity) {
        m_activity = activity;
        // The channel id picks the Hippo key list, and a channel with no entry gets no Hippo
        // setup. The list needs at least five entries, which are passed in order.
        List<String> list = CommonConfig.HippoAppKey.get(AppInfoUtil.m_channelId);
        if (list != null) {
            HippoAdManager.getInstance().initActivity(m_activity, list.get(0), list.get(1), list.get(2), list.get(3), list.get(4));
            // The cooldown is read here and read again before each interstitial, so a newer remote
            // value takes effect on the next show.
            HippoAdManager.getInstance().setInterstitialCd(FirebaseManager.getInstance().getMyValue("InterstitialCd"));
        }
    }


    @Override
    public void initFacebookAd(BaseAppActivity activity) {
    }

    @Override
    public void initAd(BaseAppActivity activity) {
        m_activity = activity;
    }

    //activity的onPause时调用
    @Override
    public void onPause() {
    }

    //activity的onResume时调用
    @Override
    public void onResume() {
    }

    //activity的onDestroy时调用
    @Override
    public void onDestroy() {
    }


    /**
     * isDestroyed() exists only from API 17, so older devices check only for a null or finishing
     * activity.
     */
    private boolean cannotPlay() {
        if (Build.VERSION.SDK_INT >= 17) {
            return m_activity == null || m_activity.isDestroyed() || m_activity.isFinishing();
        } else {
            return m_activity == null || m_activity.isFinishing();
        }
    }

    @Override
    public void playBanner(String placeId, int type) {
        HippoAdManager.getInstance().showBannerAd(placeId, type);
    }

    @Override
    public void removeBannerAtADType(int type) {
        HippoAdManager.getInstance().hideBannerAd(type);
    }


    private int getPlayInterstitialType() {
        return 1;
    }

    @Override
    public boolean isInterstitial(){
        return false;
    }


    @Override
    public void playInterstitialAd(String location) {
        Log.e("ADS===", location);
        HippoAdManager.getInstance().setInterstitialCd(FirebaseManager.getInstance().getMyValue("InterstitialCd"));
        HippoAdManager.getInstance().showInterstitialAd(location);
    }

    //激励视频的type目前只有1
    private int getPlayVideoType() {
        return 1;
    }

    //播放Video
    @Override
    public void playVideo(String location) {
        // The location is passed on; getPlayVideoType() does not take part.
        HippoAdManager.getInstance().showRewardVideo(location);
    }
}
