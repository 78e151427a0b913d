/*
 * Implements the ad backend on the Google Mobile Ads SDK. initAd starts the SDK; setAdId then
 * creates whichever of the top banner, bottom banner, interstitial and rewarded video have
 * non-empty unit ids, and starts loading them. Banners are added to the activity hidden and are
 * toggled by playBanner and removeBannerAtADType. Listeners report shows and clicks to AdConfig
 * with codes 1 top banner, 2 bottom banner, 3 interstitial and 4 video, and send results to the
 * game through PushJniService on the GL thread. Failed loads are retried after 35 seconds under
 * each listener's own condition, and a closed interstitial or video reloads at once.
 */
package com.alranix.ad;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.alranix.common.Common;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobAd implements AdInterface, RewardedVideoAdListener {
    /**
     * Static placement ids hold the last placeId passed to each play method, so listener callbacks
     * that arrive later report against that placement.
     */
    private static String videoPlaceId = "";
    private static String interstitialPlaceId = "";
    private static String bannerPlaceId = "";
    /**
     * Static; each becomes true once its banner has loaded at least once, and while it is false
     * every failed load of that banner schedules another attempt.
     */
    public static boolean mHadBBLoaded = false;
    public static boolean mHadBTLoaded = false;

    /**
     * 1 selects the top banner and 2 the bottom one, as read in playBanner.
     */
    private static int bannerType = 1;

    /**
     * isInterstitial is set when an interstitial is requested and cleared on the GL thread when it
     * closes; isShowVideo works the same way for videos.
     */
    public boolean isInterstitial = false;
    public boolean isShowVideo = false;

    /**
     * Set on each successful banner load; playBanner needs them to be true before it sends the
     * first show event.
     */
    public boolean mIsBannerBottomLoaded = false;
    public boolean mIsBannerTopLoaded = false;
    private AdmobAd m_admobAd;
    /**
     * Record that the one show event on first display has been sent, so later playBanner calls
     * don't repeat it; onAdClosed sends its own show events.
     */
    public boolean mBannerBottomFirstShow = false;
    public boolean mBannerTopFirstShow = false;

    private Cocos2dxActivity appActivity;

    private AdView adViewTop = null;
    private AdView adViewBottom = null;

    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mAd;
    /**
     * Set when a reward is granted and read on close to tell a finished video from an early exit;
     * reset after every close.
     */
    private boolean mIsRewardedVideoComplete = false;
    /**
     * Kept so the reloads after a close or a failure reuse the rewarded unit id given to setAdId.
     */
    private String m_rewardedId = "";

    @Override
    public void initActivity(Cocos2dxActivity activity) {
        appActivity = activity;
    }

    @Override
    public void initAd(Cocos2dxActivity activity, String token) {
        m_admobAd = this;
        appActivity = activity;
        if(token.isEmpty()) {
            return;
        }
        try {
            MobileAds.initialize(this.appActivity, token);
        }catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Call after initAd, because each ad is built against appActivity. An empty id skips that ad,
     * and videoId is never read. requestNewInterstitial does nothing when no interstitial id was
     * given.
     */
    public void setAdId(String topId, String bottomId, String interstitialId, String rewardId, String videoId)
    {
        if(!topId.isEmpty()) {
            initBannerTop(topId);
        }
        if(!bottomId.isEmpty()) {
            initBannerBottom(bottomId);
        }
        if(!interstitialId.isEmpty()) {
            initInterstitialAd(interstitialId);
        }
        if(!rewardId.isEmpty()) {
            m_rewardedId = rewardId;
            initRewardedVideoAd(rewardId);
        }
        requestNewInterstitial();
    }

    /**
     * Starts loading first, then adds the view hidden at top centre; it becomes visible only
     * through playBanner.
     */
    private void initBannerTop(String token) {
        adViewTop = new AdView(appActivity);  // 实例化Banner
        adViewTop.setAdSize(AdSize.BANNER);
        adViewTop.setAdUnitId(token); // Banner广告位ID
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewTop.loadAd(adRequest);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        appActivity.addContentView(adViewTop, params);
        adViewTop.setVisibility(View.GONE);

        adViewTop.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mIsBannerTopLoaded = true;
                if(!mHadBTLoaded) {
                    mHadBTLoaded = true;
                }
            }
            @Override
            public void onAdFailedToLoad(int err) {
                Log.e("Banner","onAdFailedToLoad: " + err);
                // Retries only until the first success; once mHadBTLoaded is true, later failures
                // are just logged. The next attempt comes 35000 ms, or 35 seconds, after the
                // failure.
                if(!mHadBTLoaded) {
                    //一定时间后从调
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable(){
                        @Override
                        public void run() {
                            // 请求广告
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adViewTop.loadAd(adRequest);
                        }
                    };
                    handler.postDelayed(runnable, 35000);
                }
            }

            @Override
            public void onAdOpened() {
                // Opening the banner counts as a click. AdConfig records it with code 1, and the
                // game receives onVideoAdReward(1, 1, placeId) on the GL thread.
                if(bannerPlaceId != null) {
                    AdConfig.onAdClick(appActivity, 1, bannerPlaceId);

                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.onVideoAdReward(1,1,bannerPlaceId); // banner广告被点击的打点
                        }
                    });
                }
            }

            @Override
            public void onAdClosed(){
                // Each close after an open sends a show event with code 1.
                AdConfig.onAdShow(1);
             }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    /**
     * Same as initBannerTop, but anchored at the bottom, reporting with code 2 and using
     * mHadBBLoaded for the retry check.
     */
    private void initBannerBottom(String token) {
        adViewBottom = new AdView(appActivity);  // 实例化Banner
        adViewBottom.setAdSize(AdSize.BANNER);
        adViewBottom.setAdUnitId(token); // Banner广告位ID

        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBottom.loadAd(adRequest);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        appActivity.addContentView(adViewBottom, params);
        adViewBottom.setVisibility(View.GONE);

        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("Banner","onAdLoaded: ");
                mIsBannerBottomLoaded = true;
                if(!mHadBBLoaded) {
                    mHadBBLoaded = true;
                }
            }

            @Override
            public void onAdFailedToLoad(int err) {
                Log.e("Banner","onAdFailedToLoad: " + err);
                if(!mHadBBLoaded) {
                    //一定时间后从调
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable(){
                        @Override
                        public void run() {
                            // 请求广告
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adViewBottom.loadAd(adRequest);
                        }
                    };
                    handler.postDelayed(runnable, 35000);
                }
            }

            @Override
            public void onAdOpened() {
                if(bannerPlaceId != null) {
                    AdConfig.onAdClick(appActivity, 2, bannerPlaceId);

                    appActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            PushJniService.onVideoAdReward(1,2,bannerPlaceId); // banner广告被点击的打点
                        }
                    });
                }
            }

            @Override
            public void onAdClosed(){
                AdConfig.onAdShow(2);
            }

            @Override
            public void onAdLeftApplication() {
            }
        };

        adViewBottom.setAdListener(listener);
    }

    /**
     * Shows the top banner for type 1 or the bottom one for type 2, if that banner was created.
     * Any other type, or a missing view, only updates the stored placement and type. The show
     * event goes out once per banner, and only if that banner had already loaded.
     */
    @Override
    public void playBanner(String placeId,int type) {
        bannerPlaceId = placeId;
        bannerType = type;
        if(bannerType == 1 && adViewTop != null) {
            adViewTop.setVisibility(View.VISIBLE);
            if(mIsBannerTopLoaded && !mBannerTopFirstShow) {
                mBannerTopFirstShow = true;
                AdConfig.onAdShow(1);
            }
        } else if(bannerType == 2 && adViewBottom != null) {
            adViewBottom.setVisibility(View.VISIBLE);
            if(mIsBannerBottomLoaded && !mBannerBottomFirstShow) {
                mBannerBottomFirstShow = true;
                AdConfig.onAdShow(2);
            }
        }
    }

    /**
     * Hides the banner without destroying it, so the next playBanner reuses the same view and its
     * loaded ad.
     */
    public void removeBannerAtADType(int type) {
        if(type == 1 && adViewTop != null) {
            adViewTop.setVisibility(View.GONE);
        } else if(type == 2 && adViewBottom != null) {
            adViewBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the interstitial without loading it; setAdId calls requestNewInterstitial
     * afterwards.
     */
    private void initInterstitialAd(String token) {
        mInterstitialAd = new InterstitialAd(appActivity);
        mInterstitialAd.setAdUnitId(token);

        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(int err) {
                // Every failed load is reported to the game as onVideoAdReward(2, 3, placeId),
                // even when no show was asked for.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PushJniService.onVideoAdReward(2,3,interstitialPlaceId); // 直接返回
                    }
                });

                // Retries in 35 seconds only while the network is connected; a failure while
                // offline is not retried from here.
                if(Common.getInstance().isNetworkConnected())
                {
                    //一定时间后从调
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable(){
                        @Override
                        public void run() {
                            requestNewInterstitial();
                        }
                    };
                    handler.postDelayed(runnable, 35000);
                }
            }

            @Override
            public void onAdOpened() {
                // Opening counts as a show with code 3, and the game is told with
                // onVideoAdReward(1, 3, placeId).
                AdConfig.onAdShow(3);
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                            PushJniService.onVideoAdReward(1,3,interstitialPlaceId); // 播放插屏
                    }
                });
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app from the interstitial counts as its click.
                AdConfig.onAdClick(appActivity, 3, interstitialPlaceId);
            }

            @Override
            public void onAdClosed() {
                // Clears isInterstitial on the GL thread together with the close report, then
                // loads the next interstitial so one is ready for the following call.
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitial = false;
                        PushJniService.onVideoAdReward(4,3,interstitialPlaceId); // 非正常关闭
                    }
                });

                requestNewInterstitial();
            }
        };
        mInterstitialAd.setAdListener(listener);
    }

    private void requestNewInterstitial() {
        if(mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void playInterstitialAd(String placeId) {
        isInterstitial = true;
        interstitialPlaceId = placeId;
        if(mInterstitialAd != null) {
            mInterstitialAd.show();
        }
    }

    public boolean canPlayInterstitialAd() {
        boolean bReady = false;
        if(mInterstitialAd != null) {
            bReady = mInterstitialAd.isLoaded();
        }
        return bReady;
    }

    /**
     * This object becomes the rewarded ad's listener, so the onRewarded overrides below receive
     * its events.
     */
    private void initRewardedVideoAd(String token) {
        mAd = MobileAds.getRewardedVideoAdInstance(appActivity);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd(token);
    }

    /**
     * Adds an empty extras bundle for the AdMob adapter; mAd must already exist, which
     * initRewardedVideoAd ensures.
     */
    private void loadRewardedVideoAd(String token) {
        Bundle extras = new Bundle();
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mAd.loadAd(token, request);
    }

    @Override
    public void playVideo(String placeId) {
        videoPlaceId = placeId;
        mAd.show();
        isShowVideo = true;
    }

    public boolean canPlayVideo() {
        if(mAd != null) {
            return mAd.isLoaded();
        }
        return false;
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        Log.e("AdmobAd","onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        // Opening a rewarded video counts as a show with code 4.
        AdConfig.onAdShow(4);
        Log.e("AdmobAd","onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted()
    {
        Log.e("AdmobAd","onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        Log.e("AdmobAd","onRewardedVideoAdClosed");
        // Starts loading the next video right away so one is ready for the next call.
        loadRewardedVideoAd(m_rewardedId);
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // If no onRewarded came during this showing, the close is reported as
                // onVideoAdReward(4, 4, placeId). The flag is only set and read inside runnables
                // posted to the GL thread, so a reward posted before the close is applied first.
                if(!mIsRewardedVideoComplete) {
                    PushJniService.onVideoAdReward(4, 4, videoPlaceId); // 非正常关闭
                }
                mIsRewardedVideoComplete = false;
                isShowVideo = false;
            }
        });
    }

    @Override
    public void onRewarded(RewardItem item)
    {
        Log.e("AdmobAd","onRewarded");
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Marks the showing as rewarded before telling the game with onVideoAdReward(1, 4,
                // placeId).
                mIsRewardedVideoComplete = true;
                PushJniService.onVideoAdReward(1,4,videoPlaceId); // 视频播放完成，发放奖励
            }
        });
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        // Leaving the app from the video counts as its click, with code 4.
        AdConfig.onAdClick(appActivity,4,videoPlaceId);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        restLoadingRewardedVideo();
    }

    /**
     * While the network is connected, retries the rewarded load after 35 seconds, and keeps
     * retrying through onRewardedVideoAdFailedToLoad on each further failure; a failure while
     * offline is not retried.
     */
    private void restLoadingRewardedVideo() {

        if(Common.getInstance().isNetworkConnected())
        {
            //一定时间后从调
            Handler handler = new Handler();
            Runnable runnable = new Runnable(){
                @Override
                public void run() {
                    loadRewardedVideoAd(m_rewardedId);
                }
            };
            handler.postDelayed(runnable, 35000);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Passes the lifecycle call to the banners only; the interstitial and the rewarded video get
     * none here.
     */
    @Override
    public void onResume()
    {
        if(adViewTop != null) {
            adViewTop.resume();
        }
        if(adViewBottom != null) {
            adViewBottom.resume();
        }
    }

    @Override
    public void onPause()
    {
        if(adViewTop != null) {
            adViewTop.pause();
        }
        if(adViewBottom != null) {
            adViewBottom.pause();
        }
    }

    @Override
    public void onDestroy()
    {
        if(adViewTop != null) {
            adViewTop.destroy();
        }
        if(adViewBottom != null) {
            adViewBottom.destroy();
        }
    }
}
