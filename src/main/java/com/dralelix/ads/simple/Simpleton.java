/*
 * Static facade over the ad SDK that starts the SDK, creates one ad object per placement id for
 * banner, interstitial, rewarded video, native and float-video ads, and shows or hides them on
 * request. Each init method attaches a listener that forwards events to the single
 * SimpletonListener and sends analytics and report events. For every type except native, a failed
 * load schedules a delayed retry after reLoadInterval seconds. Closing an interstitial, rewarded
 * video or float video reloads that same object. Ad objects live in static maps keyed by placement
 * id that are created on first use, so the matching init method must run before show, hide or
 * isLoaded can reach an ad. Every show method overwrites the shared ReportManager.HIPPO_ADSCENE,
 * and later reports read that value when they are sent.
 */
package com.dralelix.ads.simple;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.dralelix.ads.BannerAdListener;
import com.dralelix.ads.FloatVideoAdListener;
import com.dralelix.ads.HippoBannerAd;
import com.dralelix.ads.HippoFloatVideoAd;
import com.dralelix.ads.HippoInterstitialAd;
import com.dralelix.ads.HippoNativeAd;
import com.dralelix.ads.HippoRewardedVideoAd;
import com.dralelix.ads.HippoSDKInitListener;
import com.dralelix.ads.HippoSdk;
import com.dralelix.ads.InterstitialAdListener;
import com.dralelix.ads.NativeAdListener;
import com.dralelix.ads.RewardedVideoAdListener;
import com.dralelix.ads.SdkListener;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.analytics.UmengAnalticsImpl;
import com.dralelix.debug.Console;
import com.dralelix.thread.CoreThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Simpleton {
    /**
     * The one receiver for events of every ad type. Each call to setSimpletonListener replaces it,
     * so only the last listener set is notified. While it is null, events still go to analytics
     * and reports but reach no caller.
     */
    private static SimpletonListener mListener;
    /**
     * Each map stays null until its init method first runs, which is why every lookup checks for
     * null first. Being ConcurrentHashMaps, they reject a null placement id in put, get and
     * containsKey with a NullPointerException. Calling init again with the same id replaces the
     * stored object, so lookups reach only the newer one.
     */
    private static Map<String, HippoBannerAd> banners;
    private static Map<String, HippoInterstitialAd> inters;
    private static Map<String, HippoRewardedVideoAd> videos;
    private static Map<String, HippoNativeAd> natives;
    private static Map<String, HippoFloatVideoAd> floatVideos;
    /**
     * Holds ids hidden through hideBannerAd. Each hide adds the id once more, and each
     * showBannerAd removes one occurrence.
     */
    private static List<String> bannerReShows = new ArrayList<>(3);
    /**
     * Ids the caller has asked to show. The banner onAdLoaded callback reads it to decide whether
     * a new banner stays visible. showBannerAd adds an id on every call and hideBannerAd removes
     * only the first match, so two shows followed by one hide still leave the id in the list.
     */
    public static List<String> currentShowBanner = new ArrayList<>(3);
    /**
     * Set only through setUnity3DProject and never cleared here. It changes only the banner load
     * callback.
     */
    public static boolean isUnity3DProject = false;

    /**
     * Failure counters add up over the whole process across all placements of a type. They are
     * incremented before reporting, so the first failure is sent as fail_count "1". Float video
     * has no counter.
     */
    public static int sBannerFailCount = 0;
    public static int sInterstitialFailCount = 0;
    public static int sRewardvideoFailCount = 0;


    public static void setSimpletonListener(SimpletonListener listener) {
        mListener = listener;
    }

    /**
     * Turns on Console logging globally. No method here turns it off.
     */
    public static void logMode() {
        Console.LOG_FLAG = true;
    }

    /**
     * The SDK listener is registered before the three-argument init starts the SDK, so the init
     * result passes through it. hippoSDKInitListener may be null; the analytics event is sent
     * either way.
     */
    public static void init(Context mActivity, String appID, String appKey, final HippoSDKInitListener hippoSDKInitListener) {
        HippoSdk.setSdkListener(new SdkListener() {
            @Override
            public void onLoadSuccess() {
                if (hippoSDKInitListener != null) {
                    hippoSDKInitListener.onInitSuccess();
                }
                
                Map<String, String> params = new HashMap<>();
                params.put("status", "success");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_INIT, params);
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                if (hippoSDKInitListener != null) {
                    hippoSDKInitListener.onInitFailed(errorMsg);
                }

                // The failure event carries the SDK's error message next to the status, so
                // analytics can tell failure causes apart.
                Map<String, String> params = new HashMap<>();
                params.put("status", "failed");
                params.put("message", errorMsg);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_INIT, params);

                Log.e("hippo_sdk", "hippoSDK init failed：" + errorMsg);

            }
        });
        init(mActivity, appID, appKey);
    }


    /**
     * Passes the fixed channel "gp" to the SDK and sets no SDK listener of its own.
     */
    public static void init(Context context, String appID, String appKey) {
        HippoSdk.init(context, appID, appKey, "gp");
    }

    /**
     * Checks the maps in a fixed order: banner, interstitial, rewarded, float video. The first map
     * that holds the id answers with that object's isload(). For example, an id stored only in
     * inters misses banners, then hits inters and is reported with adType "interest". Native ads
     * are not checked, so a native id falls through to false. Each call sends exactly one check
     * event.
     */
    public static boolean isLoaded(String hippoPlacementId) {

        Console.logD("Simpleton isLoaded hippoPlacementId:" + hippoPlacementId);
        boolean load = false;
        Map<String, String> params = new HashMap<>();
        if (banners != null && banners.containsKey(hippoPlacementId)) {
            load = banners.get(hippoPlacementId).isload();

            params.put("adType", "banner");
            params.put("isLoaded", load?"true":"false");
            AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CHECK, params);

            return load;
        }
        if (inters != null && inters.containsKey(hippoPlacementId)) {
            load = inters.get(hippoPlacementId).isload();

            params.put("adType", "interest");
            params.put("isLoaded", load?"true":"false");
            AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CHECK, params);

            return load;
        }
        if (videos != null && videos.containsKey(hippoPlacementId)) {
            load = videos.get(hippoPlacementId).isload();

            params.put("adType", "reward");
            params.put("isLoaded", load?"true":"false");
            AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CHECK, params);
            return load;
        }

        if (floatVideos != null && floatVideos.containsKey(hippoPlacementId)) {
            load = floatVideos.get(hippoPlacementId).isload();

            params.put("adType", "native-float-video");
            params.put("isLoaded", load?"true":"false");
            AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CHECK, params);
            return load;
        }
        // Reached when no created map holds the id, including before any init. It reports adType
        // "all" and returns false.
        params.put("adType", "all");
        params.put("isLoaded", "false");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CHECK, params);
        return load;
    }

    /**
     * The listener here does nothing, so a native ad is loaded once: errors are neither retried
     * nor forwarded, and no analytics are sent.
     */
    public static void initNativeAd(final String hippoPlacementId) {
        final HippoNativeAd nativeAd = new HippoNativeAd(hippoPlacementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdError(int errCode, String errMsg) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClick() {
            }
        });
        nativeAd.load();

        // 保存引用
        if (natives == null) {
            // The map is created on the first call only; later calls add to the same map.
            natives = new ConcurrentHashMap<>(3);
        }
        natives.put(hippoPlacementId, nativeAd);
    }

    /**
     * Uses the BOTTOM position when the caller gives none.
     */
    public static void initBannerAd(final String hippoPlacementId) {
        initBannerAd(hippoPlacementId, AbsBaseAdViewRealize.BannerPosition.BOTTOM);
    }

    public static void initBannerAd(final String hippoPlacementId, AbsBaseAdViewRealize.BannerPosition bannerPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("adType", "banner");
        // The TOLOAD event is sent before the ad object exists, so it is counted even if
        // construction fails.
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);

        final HippoBannerAd bannerAd = new HippoBannerAd(hippoPlacementId, bannerPosition);
        bannerAd.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(Console.TAG, "HippoAds Banner is loaded, hippoPlacementId: " + hippoPlacementId);

                Console.logD("Simpleton isUnity3DProject is " + isUnity3DProject);
                // Outside Unity, a freshly loaded banner that is not meant to be shown is hidden at
                // once, so it stays invisible until showBannerAd calls reShow(). setUnity3DProject()
                // has to run before the first load completes, or the banner will already have been
                // hidden.
                if (!isUnity3DProject && !currentShowBanner.contains(hippoPlacementId)) {
                    // The banner is hidden here; showBannerAd later reveals it through reShow().
                    bannerAd.hideBanner();
                }

                if (mListener != null) {
                    mListener.onAdLoadSucceed("banner", hippoPlacementId);
                }

                Map<String, String> params = new HashMap<>();
                params.put("adType", "banner");
                params.put("status", "success");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);

                // The report passes null for the extras map, unlike the failure report, which
                // carries fail_count.
                ReportManager.report(1, "hippo", "banner", null, hippoPlacementId, "hippo_loaded", ReportManager.HIPPO_ADSCENE, null);

            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("banner", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("banner", hippoPlacementId);
                }
            }

            // The listener's error callback gets the error message in the position where other
            // callbacks pass the placement id, so it cannot tell which banner failed. If the
            // retried load fails and the SDK again calls onAdError, another retry is scheduled, so
            // failures repeat at that interval until a load succeeds.
            @Override
            public void onAdError(int errCode, String errMsg) {
                if (mListener != null) {
                    mListener.onAdLoadError("banner", errMsg);
                }

                Map<String, String> params = new HashMap<>();
                params.put("adType", "banner");
                params.put("status", "failed");
                params.put("message", errMsg);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);

                Map<String, String> map = new HashMap<>();
                sBannerFailCount++;
                map.put("fail_count", String.valueOf(sBannerFailCount));
                ReportManager.report(1, "hippo", "banner", null, hippoPlacementId, "hippo_loaded_fail", ReportManager.HIPPO_ADSCENE, map);

                Console.logI("hippo_sdk", "Simpleton add a delayed task to reload banner, id=" + hippoPlacementId);
                // The delay is reLoadInterval seconds converted to milliseconds. A value of 30
                // gives 30 * 1000L = 30000 ms. The long literal makes the multiplication happen in
                // long arithmetic.
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {

                        // The same captured bannerAd object is reloaded, so the map entry stays
                        // valid and needs no update.
                        bannerAd.load();

                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "banner");
                        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_RETRY_TOLOAD, params);
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }
        });
        // Loading starts before the object is put in the map. The map entry is what reLoadBanner,
        // showBannerAd and isLoaded find.
        bannerAd.load();
        // 保存引用
        if (banners == null) {
            banners = new ConcurrentHashMap<>(3);
        }
        banners.put(hippoPlacementId, bannerAd);
    }

    /**
     * A manual reload works only for a banner already stored by initBannerAd. An unknown id just
     * logs an error, and nothing else happens.
     */
    public static void reLoadBanner(String hippoPlacementId) {
        if (banners != null && banners.containsKey(hippoPlacementId)) {
            Console.logD("Banner reLoad hippoPlacementId:" + hippoPlacementId);
            banners.get(hippoPlacementId).load();
        } else {
            Console.logE("Banner reLoad: Banner no find!");
        }
    }

    /**
     * Follows the banner flow without position or hiding logic. After a close, the object reloads
     * itself, so the stored entry can be shown again later.
     */
    public static void initInterstitialAd(final String hippoPlacementId) {
        Map<String, String> params = new HashMap<>();
        params.put("adType", "interest");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);

        final HippoInterstitialAd interstitialAd = new HippoInterstitialAd(hippoPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "interest");
                params.put("status", "success");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);
                ReportManager.report(1, "hippo", "interest", null, hippoPlacementId, "hippo_loaded", ReportManager.HIPPO_ADSCENE, null);
                Log.d(Console.TAG, "HippoAds InterstitialAd is Loaded hippoPlacementId：" + hippoPlacementId);
                if (mListener != null) {
                    mListener.onAdLoadSucceed("interest", hippoPlacementId);
                }

            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("interest", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("interest", hippoPlacementId);
                }
            }

            // A TOLOAD event is sent on close because a new load of the same object starts below.
            // The listener is told about the close before that reload begins.
            @Override
            public void onAdClose() {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "interest");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);

                Console.logI(Console.TAG, "Simpleton InterstitialAd onAdClose " );
                if (mListener != null) {
                    mListener.onAdClosed("interest", hippoPlacementId);
                }
                interstitialAd.load();
            }

            // The failure is counted and reported before the listener is notified. The retry then
            // follows the same delayed pattern as banners, reloading the captured object.
            @Override
            public void onAdError(int errCode, String errMsg) {

                Map<String, String> params = new HashMap<>();
                params.put("adType", "interest");
                params.put("status", "failed");
                params.put("message", errMsg);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);

                Map<String, String> map = new HashMap<>();
                sInterstitialFailCount++;
                map.put("fail_count", String.valueOf(sInterstitialFailCount));
                ReportManager.report(1, "hippo", "interest", null, hippoPlacementId, "hippo_loaded_fail", ReportManager.HIPPO_ADSCENE, map);

                if (mListener != null) {
                    mListener.onAdLoadError("interest", errMsg);
                }
                Console.logI("hippo_sdk", "Simpleton add a delayed task to reload interstitial, id=" + hippoPlacementId);
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "interest");
                        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_RETRY_TOLOAD, params);
                        Console.logI("hippo_sdk", "Simpleton ready to do task about reload interstitial, id=" + hippoPlacementId);
                        interstitialAd.load();
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }
        });

        interstitialAd.load();
        // 保存引用
        if (inters == null) {
            inters = new ConcurrentHashMap<>(3);
        }
        inters.put(hippoPlacementId, interstitialAd);

    }

    public static void initRewardedVideoAd(final String hippoPlacementId) {

        Map<String, String> params = new HashMap<>();
        params.put("adType", "reward");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);


        // Unlike the other types, the object comes from HippoRewardedVideoAd.getInstance instead
        // of a constructor. The listener set below is attached to whatever that call returns.
        final HippoRewardedVideoAd videoAd = HippoRewardedVideoAd.getInstance(hippoPlacementId);
        videoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("reward", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("reward", hippoPlacementId);
                }
            }

            // The reload after close means a rewarded video must finish loading again before the
            // next show succeeds. isLoaded reports false until it has.
            @Override
            public void onAdClose() {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "reward");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);

                if (mListener != null) {
                    mListener.onAdClosed("reward", hippoPlacementId);
                }
                videoAd.load();
            }

            @Override
            public void onAdError(int errCode, String errMsg) {

                Console.logD("hippo_sdk", "hippo-sdk-load-failed");
                Map<String, String> params = new HashMap<>();
                params.put("adType", "reward");
                params.put("status", "failed");
                params.put("message", errMsg);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);

                Map<String, String> map = new HashMap<>();
                sRewardvideoFailCount++;
                map.put("fail_count", String.valueOf(sRewardvideoFailCount));
                ReportManager.report(1, "hippo", "reward", null, hippoPlacementId, "hippo_loaded_fail", ReportManager.HIPPO_ADSCENE, map);

                if (mListener != null) {
                    mListener.onAdLoadError("reward", errMsg);
                }
                Console.logI("hippo_sdk", "Simpleton add a delayed task to reload reward video, id=" + hippoPlacementId);
                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {

                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "reward");
                        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_RETRY_TOLOAD, params);
                        videoAd.load();
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }

            @Override
            public void onAdLoaded() {
                Console.logD("hippo_sdk", "hippo-sdk-load-success");

                Map<String, String> params = new HashMap<>();
                params.put("adType", "reward");
                params.put("status", "success");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);
                ReportManager.report(1, "hippo", "reward", null, hippoPlacementId, "hippo_loaded", ReportManager.HIPPO_ADSCENE, null);

                Log.d(Console.TAG, "HippoAds RewardedVideoAd is Loaded hippoPlacementId：" + hippoPlacementId);
                if (mListener != null) {
                    mListener.onAdLoadSucceed("reward", hippoPlacementId);
                }
            }

            // Play start is not forwarded to the listener or to analytics.
            @Override
            public void onVideoPlayStart() {

            }

            // The reward notice is separate from onAdClose and carries only the placement id. The
            // listener gets it through onVideoCompleteRewarded, not the shared event methods.
            @Override
            public void onVideoReward() {
                if (mListener != null) {
                    mListener.onVideoCompleteRewarded(hippoPlacementId);
                }
            }
        });
        videoAd.load();
        // 保存引用
        if (videos == null) {
            videos = new ConcurrentHashMap<>(3);
        }
        videos.put(hippoPlacementId, videoAd);

    }

    /**
     * Mirrors the interstitial flow with reload on close and delayed retry on error. However, it
     * sends no ReportManager reports on load or failure, and it keeps no failure counter.
     */
    public static void initFloatVideoAd(final String hippoPlacementId) {

        Map<String, String> params = new HashMap<>();
        params.put("adType", "native-float-video");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);

        // Float video uses setListener, whereas the other types call setAdListener.
        final HippoFloatVideoAd hippoFloatVideoAd = new HippoFloatVideoAd(hippoPlacementId);
        hippoFloatVideoAd.setListener(new FloatVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(Console.TAG, "HippoAds FloatVideo is loaded, hippoPlacementId: " + hippoPlacementId);

                Map<String, String> params = new HashMap<>();
                params.put("adType", "native-float-video");
                params.put("status", "success");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);

                if (mListener != null) {
                    mListener.onAdLoadSucceed("native-float-video", hippoPlacementId);
                }
            }

            @Override
            public void onAdClick() {
                if (mListener != null) {
                    mListener.onAdClicked("native-float-video", hippoPlacementId);
                }
            }

            @Override
            public void onAdShow() {
                if (mListener != null) {
                    mListener.onAdShown("native-float-video", hippoPlacementId);
                }
            }

            @Override
            public void onAdClose() {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "native-float-video");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOLOAD, params);

                Console.logI(Console.TAG, "Simpleton initFloatVideoAd onAdClose ");
                if (mListener != null) {
                    mListener.onAdClosed("native-float-video", hippoPlacementId);
                }
                hippoFloatVideoAd.load();
            }

            @Override
            public void onAdError(int errCode, String errMsg) {
                Map<String, String> params = new HashMap<>();
                params.put("adType", "native-float-video");
                params.put("status", "failed");
                params.put("message", errMsg);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_LOAD, params);

                if (mListener != null) {
                    mListener.onAdLoadError("native-float-video", errMsg);
                }

                CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                    @Override
                    public void run() {

                        Map<String, String> params = new HashMap<>();
                        params.put("adType", "native-float-video");
                        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_RETRY_TOLOAD, params);

                        hippoFloatVideoAd.load();
                    }
                }, AdsExtraConfig.getInstance().reLoadInterval * 1000L);
            }
        });
        hippoFloatVideoAd.load();
        // 保存引用
        if (floatVideos == null) {
            floatVideos = new ConcurrentHashMap<>(3);
        }
        Console.logI("Simpleton initFloatVideoAd hippoFloatVideoAd : " + hippoFloatVideoAd.toString());
        // Stored after load() has already started, like the other types.
        floatVideos.put(hippoPlacementId, hippoFloatVideoAd);

    }

    /**
     * Keeps whatever scene the last show call set, because it passes the current HIPPO_ADSCENE
     * back into the two-argument overload.
     */
    @Deprecated
    public static void showBannerAd(String hippoAdId) {
        showBannerAd(hippoAdId, ReportManager.HIPPO_ADSCENE);
    }

    public static void showBannerAd(String hippoAdId, String adScene) {

        // The shared scene is overwritten here. Reports sent later by any ad type's callbacks
        // carry this scene until another show call changes it.
        ReportManager.HIPPO_ADSCENE = adScene;

        Map<String, String> params = new HashMap<>();
        params.put("adType", "banner");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOSHOW, params);

        // The id is recorded even if this banner has not been initialized yet. A banner that loads
        // later outside Unity then stays visible instead of being hidden in onAdLoaded.
        currentShowBanner.add(hippoAdId);
        Console.logI(Console.TAG, "upload toShowBanner hippoAdId" + hippoAdId);

        ReportManager.report(1, "hippo", "banner", hippoAdId, hippoAdId, "toShow", ReportManager.HIPPO_ADSCENE);
        // If no banner is stored for the id, only the bookkeeping, analytics and report above
        // happen; nothing is shown.
        if (banners != null && banners.get(hippoAdId) != null) {
            bannerReShows.remove(hippoAdId);
            banners.get(hippoAdId).reShow();
        }
    }

    /**
     * The id leaves currentShowBanner first, so a later load of this banner outside Unity hides it
     * right away. The stored banner, if present, is hidden at once as well.
     */
    public static void hideBannerAd(String hippoAdId) {


        currentShowBanner.remove(hippoAdId);
        if (banners != null && banners.get(hippoAdId) != null) {
            bannerReShows.add(hippoAdId);
            banners.get(hippoAdId).hideBanner();
        }
    }

    /**
     * Does nothing when the float video has not been initialized; only the log line is written.
     */
    public static void setFloatVideoStyle(String hippoPlacementId,float width, float height){
        Console.logI(Console.TAG,"Simpleton setFloatVideoStyle hippoPlacementId:" + hippoPlacementId +
                ", inters != null ?:" + (floatVideos != null) + ", floatVideos.get(hippoPlacementId) != null ?:"
                + (floatVideos != null && floatVideos.get(hippoPlacementId) != null));

        if(floatVideos != null && floatVideos.get(hippoPlacementId) != null){
            floatVideos.get(hippoPlacementId).setFloatVideoStyle(width, height);
        }
    }
    
    /**
     * Margins and size are in pixels and passed to the float video unchanged. As with the style
     * setter, an unknown id has no effect.
     */
    public static void setFloatVideoRect(String hippoPlacementId,
                                         int leftMarginInPixel,
                                         int topMarginInPixel,
                                         int widthInPixel,
                                         int heightInPixel){
        Console.logI(Console.TAG,"Simpleton setFloatVideoRect hippoPlacementId:" + hippoPlacementId +
                ", inters != null ?:" + (floatVideos != null) + ", floatVideos.get(hippoPlacementId) != null ?:"
                + (floatVideos != null && floatVideos.get(hippoPlacementId) != null));

        if(floatVideos != null && floatVideos.get(hippoPlacementId) != null){
            floatVideos.get(hippoPlacementId).setFloatVideoRect(
                    leftMarginInPixel,
                    topMarginInPixel,
                    widthInPixel,
                    heightInPixel);
        }
    }

    /**
     * Logs whether the calling thread is the main looper's thread. show() then runs on the calling
     * thread, since no thread switch happens here.
     */
    public static void showFloatVideoAd(String hippoPlacementId, String adScene) {

        ReportManager.HIPPO_ADSCENE = adScene;

        Map<String, String> params = new HashMap<>();
        params.put("adType", "native-float-video");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOSHOW, params);

        Console.logI(Console.TAG, "Simpleton showFloatVideoAd hippoPlacementId:" + hippoPlacementId +
                ", inters != null ?:" + (floatVideos != null) + ", floatVideos.get(hippoPlacementId) != null ?:"
                + (floatVideos != null && floatVideos.get(hippoPlacementId) != null));

        ReportManager.report(1, "hippo",
                "native-float-video", hippoPlacementId, hippoPlacementId, "toShow", ReportManager.HIPPO_ADSCENE);

        if (floatVideos != null && floatVideos.get(hippoPlacementId) != null){
            Console.logI(Console.TAG,
                    "CurrentThread:" + Thread.currentThread() + ",is MainThread:" +
                            (Looper.getMainLooper().getThread() == Thread.currentThread()));
            floatVideos.get(hippoPlacementId).show();
        }
    }

    /**
     * Hides only a float video already stored by initFloatVideoAd; an unknown id is ignored.
     */
    public static void hideFloatVideoAd(String hippoPlacementId) {
        if (floatVideos != null && floatVideos.get(hippoPlacementId) != null)
            floatVideos.get(hippoPlacementId).hide();
    }

    @Deprecated
    public static void showInterstitialAd(String hippoAdId) {
        showInterstitialAd(hippoAdId, ReportManager.HIPPO_ADSCENE);
    }

    /**
     * When no interstitial is stored for the id, the analytics event and the toShow report are
     * still sent, but nothing is shown and the listener gets no callback.
     */
    public static void showInterstitialAd(String hippoAdId, String adScene) {

        ReportManager.HIPPO_ADSCENE = adScene;

        Map<String, String> params = new HashMap<>();
        params.put("adType", "interest");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOSHOW, params);

        Console.logI(Console.TAG, "upload toShowInterstitial hippoAdId" + hippoAdId);
        Console.logI(Console.TAG, "Simpleton showInterstitialAd hippoPlacementId=" + hippoAdId +
                ", " + (inters != null) + ", " + (inters != null && inters.get(hippoAdId) != null));
        ReportManager.report(1, "hippo",
                "interest", hippoAdId, hippoAdId, "toShow", ReportManager.HIPPO_ADSCENE);

        if (inters != null && inters.get(hippoAdId) != null){
            inters.get(hippoAdId).show();
        }

    }

    @Deprecated
    public static void showVideoAd(String hippoAdId) {
        showVideoAd(hippoAdId, ReportManager.HIPPO_ADSCENE);
    }

    /**
     * Same flow as showInterstitialAd for rewarded video. show() is called whether or not the
     * video has finished loading; isLoaded can be checked beforehand.
     */
    public static void showVideoAd(String hippoAdId, String adScene) {
        ReportManager.HIPPO_ADSCENE = adScene;

        Map<String, String> params = new HashMap<>();
        params.put("adType", "reward");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_TOSHOW, params);

        Console.logI(Console.TAG, "Simpleton showVideoAd hippoPlacementId:" + hippoAdId +
                ", " + (videos != null) + ", " + (videos != null && videos.get(hippoAdId) != null));

        Console.logI(Console.TAG, "Simpleton upload toShowVideo hippoAdId" + hippoAdId);

        ReportManager.report(1, "hippo",
                "reward", hippoAdId, hippoAdId, "toShow", ReportManager.HIPPO_ADSCENE);
        if (videos != null && videos.get(hippoAdId) != null)
            videos.get(hippoAdId).show();


    }

    // 打印log
    public static void hippoSDKELog(String logs) {
        // Passes the message straight to Console at info level under the shared tag.
        Console.logI(Console.TAG, logs);
    }

    /**
     * Forwards the context unchanged to UmengAnalticsImpl and adds nothing around the call;
     * onUmengPause does the same.
     */
    public static void onUmengResume(Context context) {
        UmengAnalticsImpl.onUmengResume(context);
    }

    public static void onUmengPause(Context context) {
        UmengAnalticsImpl.onUmengPause(context);
    }

    /**
     * The flag is set once and cannot be cleared. It only stops newly loaded banners from being
     * hidden, and banners already hidden stay hidden until showBannerAd.
     */
    public static void setUnity3DProject(){
        isUnity3DProject = true;
    }
}
