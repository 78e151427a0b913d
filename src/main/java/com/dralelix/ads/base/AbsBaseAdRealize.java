/*
 * Drives one ad network's ad through load, show, click, close and expiry, keeping a single state
 * code and passing callbacks to listeners keyed by placement id. A caller registers listeners,
 * calls init, then preLoad, which arms a load timeout and calls the subclass's onLoad. The
 * subclass answers through onAdLoadFinishEvent or onAdErrorEvent, and later through the show,
 * click, close and video events. Each of those updates mLoadingState, sends analytics, posts
 * reports through ReportManager and notifies listeners. A main-thread handler shared by all
 * instances runs the per-instance timeout and expiry tasks, which also write the state and notify
 * listeners.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsBaseAdRealize {
    
    public static final int LOAD_MODE_NATIVE_INFO = 0x01;//加载native
    public static final int LOAD_MODE_DEFAULT = 0x00;//加载默认
     /*广告加载当前的状态*/
    public static final int AD_LOADSTATE_NONE = 1;/*none*/
    public static final int AD_LOADSTATE_LOADING = 2;/*loading*/
    public static final int AD_LOADSTATE_ERROR = 3;/*error*/
    public static final int AD_LOADSTATE_LOADED = 4;/*loaded*/
    /**
     * Set by detachAd, so it marks an ad that was attached and then taken off screen.
     */
    public static final int AD_LOADSTATE_READYCLOSE = 5;/*ready-close*/
    public static final int AD_LOADSTATE_SHOW = 6;/*show*/
    public static final int AD_LOADSTATE_CLOSED = 7;/*closed*/
    
    public static final String AD_EVENT_HIPPO_LOADED = "hippo_loaded";
    public static final String AD_EVENT_HIPPO_FAIL = "hippo_loaded_fail";
    private static final String AD_EVENT_LOAD = "loaded";
    private static final String AD_EVENT_FAIL = "load_fail";
    private static final String AD_EVENT_SHOW = "show";
    private static final String AD_EVENT_CLICK = "click";
    private static final String AD_EVENT_CLICK_TWO = "click2";
    private static final String AD_EVENT_CLOSE = "closed";
    public static final String AD_EVENT_TOSHOW = "toShow";
    
    protected static final int LOAD_TIME_OUT = 1000 * 8;
    
    protected String mPlatformType;
    protected String mCurrentAdID = "";
    protected String mAdType;
    /**
     * Starts at NONE and is changed by init, preLoad, the load, error, show and close events,
     * detachAd, and the timeout and expiry tasks.
     */
    protected int mLoadingState = AD_LOADSTATE_NONE;
    protected Context mContext;
    /**
     * Shared by every instance, but each instance owns its own timeOutRun and expriedRun objects,
     * so removeCallbacks here only cancels this instance's tasks.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first setAdEventListener, which is why every event method checks it before
     * use.
     */
    protected Map<String, InsideAdEventListener> mEventListeners;
    public AbsBaseAdViewRealize.BannerPosition mBannerPosition = AbsBaseAdViewRealize.BannerPosition.BOTTOM;
    /**
     * Set by a show and cleared by the first click after it, so the "click" report goes out at
     * most once per show.
     */
    private boolean isShowed = false;
    /**
     * Static, so it holds the placement id of the most recent show by any instance; click and
     * close reports use it.
     */
    private static String currentClickedHippoAdId;
    private static String staticCurrentShowHippoPlacementId;
    private String currentShowHippoPlacementId;
    /**
     * Placement ids that asked for the load in progress; it may hold duplicates and is emptied
     * once the load finishes, fails or times out.
     */
    private List<String> currentLoadHippoPlacementIds;
    private int loadMode;

    private long loadTimeOut;
    private boolean expried;
    private long expriedTime;
    /**
     * Set by used() and reset to false by each preLoad.
     */
    public boolean hasUsed;

    public abstract void onAttachToScreen(Context context);

    public abstract void onLoad(String adId, int loadMode);

    public abstract void notifyToData(Object adInstance);


    public abstract boolean checkAdsIsReady();

    public AbsBaseAdRealize(String adType, String platformType) {
        mAdType = adType;
        mPlatformType = platformType;
       // The config value is in seconds, for example 8 gives 8000 ms; a value of 0 or less arms no
       // timeout in preLoad.
       loadTimeOut= AdsExtraConfig.getInstance().timeout * 1000L;
       // For example 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms; a value of 0 or less arms no
       // expiry after a load.
       expriedTime = AdsExtraConfig.getInstance().expired     //单位minute
               * 60L * 1000;
    }

    /**
     * 使用完调用
     */
    public void used() {
        hasUsed = true;
        // Cancels the pending expiry, so listeners of an ad that has been consumed get no
        // "expired" notice from expriedRun.
        mainHandler.removeCallbacks(expriedRun);
    }

    public int getAdLoadstate() {
        return mLoadingState;
    }

    /**
     * 设置内部的事件监听
     */
    public void setAdEventListener(String hippoAdId, InsideAdEventListener listener) {
        if (mEventListeners == null) {
            mEventListeners = new ConcurrentHashMap<>(5);
        }
        // ConcurrentHashMap throws NullPointerException on a null id or listener, and a second
        // listener for the same id replaces the first.
        mEventListeners.put(hippoAdId, listener);
        
    }
    
    public void init(Context context, String platformId) {
        // Resets the state and ad id but does not cancel a timeout or expiry task that is already
        // posted.
        mLoadingState = AD_LOADSTATE_NONE;
        mContext = context;
        mCurrentAdID = platformId;
        
    }
    
    /**
     * 加载广告
     *
     * @param platformId 后台配置的平台id
     * @param loadMode   加载方式
     */
    public final void preLoad(String currentHippoAdId,String platformId, int loadMode) {
        if (currentLoadHippoPlacementIds == null){
            currentLoadHippoPlacementIds = new ArrayList<>(5);
        }
        // The id is added before the early return, so a request made during a load joins it:
        // placements A then B during one load both get onLoad when that load finishes.
        currentLoadHippoPlacementIds.add(currentHippoAdId);
        
        //正在加载中且未超时，不重复加载
        if (getAdLoadstate() == AD_LOADSTATE_LOADING && !loadTimeout) {
            return;
        }
        onStateLoading();
        mCurrentAdID = platformId;
        this.loadMode = loadMode;
        hasUsed = false;
        // Clears the flag from an earlier timeout so that the result of this attempt reaches the
        // listeners.
        loadTimeout = false;
        Console.logD("AbsBaseAdRealize preLoad loadTimeOut = " + loadTimeOut);
        if (loadTimeOut > 0) {
            mainHandler.postDelayed(timeOutRun, loadTimeOut);
        }
        // The old expiry goes before onLoad, so the one a synchronous finish posts stays.
        mainHandler.removeCallbacks(expriedRun);
        onLoad(platformId, loadMode);
    }
    
    /**
     * 获取当前广告的ID
     */
    public final String getAdID() {
        return mCurrentAdID;
    }
    
    public void attachToScreen(String currentHippoAdId,Context context) {
        setCurrentShowHippoPlacementId(currentHippoAdId);

        if (mLoadingState == AbsBaseAdRealize.AD_LOADSTATE_LOADED) {
            onAttachToScreen(context);
        }
        
    }
    
    /**
     * 移除ContentView
     */
    public void detachAd() {
        onStateReadyClose();
        
    }
    
    /**
     * 广告加载状态
     *
     * @return 参考 AD_LOADSTATE_LOADING
     */
    public final int isLoad() {
        return mLoadingState;
    }
    
    /**
     * 获取当前广告的形式
     */
    public String getAdShowType() {
        return mAdType;
    }
    
    /**
     * 操作事件
     */
    private void onStateLoadComplete() {
        mLoadingState = AD_LOADSTATE_LOADED;
    }
    
    private void onStateLoading() {
        mLoadingState = AD_LOADSTATE_LOADING;
    }
    
    private void onStateError() {
        mLoadingState = AD_LOADSTATE_ERROR;
    }
    
    /**
     * 准备关闭
     */
    private void onStateReadyClose() {
        mLoadingState = AD_LOADSTATE_READYCLOSE;
    }
    
    private void onStateToShow() {
        mLoadingState = AD_LOADSTATE_SHOW;
    }
    
    private void onStateToClosed() {
        mLoadingState = AD_LOADSTATE_CLOSED;
    }

    
    public final void onAdLoadFinishEvent(Object sdkAdData) {
       Console.logD("hippo_sdk", "hippo-sdk-platform-load-success:"+mPlatformType+"-"+getAdShowType());

        Map<String, String> data = new HashMap<>();
        data.put("adType", getAdShowType());
        data.put("platform", mPlatformType);
        data.put("status", "success");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_PLATFORM_LOAD, data);

    	Console.logI(Console.TAG, "AbsBaseAdRealize onAdLoadFinishEvent Type:" + getAdShowType() + ", platform："+mPlatformType+" load finished");
        // The state and notifyToData are updated even when the load has already timed out, so a
        // late ad is still stored, though its listeners are not told.
        onStateLoadComplete();
        if (mLoadingState <= AD_LOADSTATE_LOADED) {
            notifyToData(sdkAdData);
        }

        // After a timeout a late result sends no listener callback, no "loaded" report and posts
        // no expiry; timeOutRun has already emptied the id list.
        if (loadTimeout) {
            Console.logD("AbsBaseAdRealize onAdLoadFinishEvent timeOut is true!");
            return;
        }
        
        mainHandler.removeCallbacks(timeOutRun);
        
        if (this.mEventListeners != null) {
            for (Map.Entry<String, InsideAdEventListener> entry : mEventListeners.entrySet()) {
                // Only the listeners whose placement asked for this load are told, not every
                // registered listener.
                if (currentLoadHippoPlacementIds != null && currentLoadHippoPlacementIds.contains(entry.getKey())) {
                    entry.getValue().onLoad(getAdShowType(), getAdID());
                }
            }
        }else{
            Console.logD("AbsBaseAdRealize onAdLoadFinishEvent mEventListeners is null!");
        }
        Console.logD("AbsBaseAdRealize onAdLoadFinishEvent timeOut is false!");
         String loadHippoAdId = "";

        if (currentLoadHippoPlacementIds!=null&&currentLoadHippoPlacementIds.size() > 0){
            // Only one "loaded" report is sent per load, for the id added last: a list [A, B]
            // reports B.
            loadHippoAdId = currentLoadHippoPlacementIds.get(currentLoadHippoPlacementIds.size() - 1);

        }

        if (!"".equals(loadHippoAdId)) {
            Console.logI(Console.TAG, "AbsBaseAdRealize report loaded loadHippoAdId:" + loadHippoAdId);

           ReportManager.report(1, mPlatformType, getAdShowType(), getAdID(), loadHippoAdId, AD_EVENT_LOAD,"");
        }
        if (currentLoadHippoPlacementIds != null) {
            currentLoadHippoPlacementIds.clear();
        }

        if (expriedTime > 0) {
            // The expiry clock starts only on a successful, timely load; used() or the next
            // preLoad cancels it.
            mainHandler.postDelayed(expriedRun, expriedTime);
        }
    }
    
    /**
     * 视频广告播放开始
     */
    public final void onVideoPlayStart(String platformId) {
        Console.console(1000, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "开始播放");
        if (this.mEventListeners != null) {

            // Video callbacks go only to the listener of the placement now showing, found through
            // the instance or static show id.
            InsideAdEventListener listener = mEventListeners.get(getCurrentShowHippoPlacementId());
            if (listener != null) {
                listener.onVideoPlayStart(platformId);
            }
        }
        
    }
    
    /**
     * 视频广告播放完毕(奖励)
     */
    public final void onVideoPlayEnd(String platformId) {
        
        Console.console(1000, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "发放奖励");
        if (this.mEventListeners != null) {
            InsideAdEventListener listener = mEventListeners.get(getCurrentShowHippoPlacementId());
            if (listener != null) {
                listener.onVideoPlayEnd(platformId);
            }
        }
        
    }
    
    /**
     * 广告加载失败
     */
    public final void onAdErrorEvent(int errorcode, String msg) {
        Console.logD("hippo_sdk", "hippo-sdk-platform-load-failed");
         /*方便监测哪个广告平台加载发生错误.*/
        Map<String, String> data = new HashMap<>();
        data.put("adType", getAdShowType());
        data.put("platform", mPlatformType);
        data.put("status", "failed");
        data.put("error", "errorCode:" + errorcode + ",errorMessage:" + msg);
        data.put("ads_platform_error", mPlatformType+",errorcode:"+errorcode+",errorMessage:"+msg);
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_PLATFORM_LOAD, data);
        
        Console.console(1000, "onAdErrorEvent Type:" + getAdShowType() + ",platform："+mPlatformType + ",errorCode:" + errorcode + ", msg:" + msg);
        // The error state is set before the timeout check, so even a failure that arrives late
        // leaves the state at ERROR.
        onStateError();
        if (loadTimeout) {
            Console.logD("AbsBaseAdRealize onAdErrorEvent timeOut is true!");
            return;
        }
        mainHandler.removeCallbacks(timeOutRun);
        if (this.mEventListeners != null) {
            for (Map.Entry<String, InsideAdEventListener> entry : mEventListeners.entrySet()) {
                if (currentLoadHippoPlacementIds != null && currentLoadHippoPlacementIds.contains(entry.getKey())) {
                    Console.logD("AbsBaseAdRealize onAdErrorEvent:errorcode=" + errorcode + ", msg=" + msg + ", AdType=" + getAdShowType() + ", ADID=" + getAdID());
                    // Each listener of a placement that joined this load gets the network's own
                    // code and message.
                    entry.getValue().onError(errorcode, msg, getAdShowType(), getAdID());
                }else {
                    Console.logD("AbsBaseAdRealize onAdErrorEvent currentLoadHippoPlacementIds no contains this key!");
                }
            }
        }   else{
            Console.logD("AbsBaseAdRealize onAdErrorEvent mEventListeners is null!");
        }
        Console.logD("AbsBaseAdRealize onAdErrorEvent timeOut is false!");
        if (currentLoadHippoPlacementIds != null) {
            currentLoadHippoPlacementIds.clear();
        }
        
    }
    
    public final void onAdShowedEvent(String platformId) {
        Console.console(1000, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "显示广告" + platformId);
      
        // The show listener is looked up through the placement id recorded by attachToScreen.
        onStateToShow();
        if (this.mEventListeners != null) {
            InsideAdEventListener listener = mEventListeners.get(getCurrentShowHippoPlacementId());
              if (listener != null) {
                  listener.onShow(getAdShowType(), mCurrentAdID);
              }
          }
        
        /* 广告show*/
        if (!isShowed) {
            isShowed = true;
        }
        // The shown placement is copied into the static field so that later click and close
        // reports from any instance carry it.
        currentClickedHippoAdId = getCurrentShowHippoPlacementId();
        Console.logI(Console.TAG, "upload show hippoAdId：" + this.getCurrentShowHippoPlacementId());
        ReportManager.report(1, mPlatformType, getAdShowType(), platformId, this.getCurrentShowHippoPlacementId(), AD_EVENT_SHOW, ReportManager.HIPPO_ADSCENE);

        Map<String, String> data_show = new HashMap<>();
        data_show.put("adType", getAdShowType());
        data_show.put("platform", mPlatformType);
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_SHOW, data_show);
        
    }
    
    /**
     * 广告关闭操作
     */
    public final void onAdClosedEvent(String platformId) {
        Map<String, String> data = new HashMap<>();
        data.put("adType", getAdShowType());
        data.put("platform", mPlatformType);
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CLOSED, data);
        
        Console.console(1000, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "关闭广告" + platformId);
        
        // The state becomes CLOSED, after which AbstractBannerAd.checkAdsIsReady returns false.
        onStateToClosed();
        
        if (this.mEventListeners != null) {
            InsideAdEventListener listener = mEventListeners.get(getCurrentShowHippoPlacementId());
            if (listener != null) {
                listener.onHide(getAdShowType(), mCurrentAdID);
            }
            
            /*其他位置的监听收到过期通知*/
            for (InsideAdEventListener iListener : mEventListeners.values()) {
                if (iListener != listener) {
                    iListener.onExpried(getAdShowType(), getAdID(), "Ad has showed in other place");
                }
            }
        }
        Console.logI(Console.TAG, "AbsBaseAdRealize upload closed hippoAdId" + currentClickedHippoAdId);

        // The close report uses the placement id saved at the last show.
        ReportManager.report(1, mPlatformType, getAdShowType(), platformId, currentClickedHippoAdId, AD_EVENT_CLOSE, "");
    }

    
    /**
     * 广告点击操作
     */
    public void onAdClickedEvent(String platformId) {
        Map<String, String> data = new HashMap<>();
        data.put("adType", getAdShowType());
        data.put("platform", mPlatformType);
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_CLICKED, data);
        
        Console.console(1000, "Type:" + getAdShowType() + ",广告平台：" + mPlatformType + "点击广告" + platformId);
        
        if (this.mEventListeners != null) {
            InsideAdEventListener listener = mEventListeners.get(getCurrentShowHippoPlacementId());
            if (listener != null) {
                listener.onClick(getAdShowType(), mCurrentAdID);
            }
        }
        
        // A show followed by two clicks sends "click" once and "click2" twice, because isShowed is
        // cleared on the first click.
        if (isShowed) {
            isShowed = false;
            Console.logI(Console.TAG, "AbsBaseAdRealize upload click hippoAdId" + currentClickedHippoAdId);
            ReportManager.report(1, mPlatformType, getAdShowType(), platformId, currentClickedHippoAdId, AD_EVENT_CLICK, ReportManager.HIPPO_ADSCENE);
        }
        Console.logI(Console.TAG, "AbsBaseAdRealize upload click2 hippoAdId" + currentClickedHippoAdId);
        ReportManager.report(1, mPlatformType, getAdShowType(), platformId, currentClickedHippoAdId, AD_EVENT_CLICK_TWO, ReportManager.HIPPO_ADSCENE);
    }
    
    /**
     * 构建广告事件
     *
     * @param type 事件类型 AD_EVENT_LOAD or AD_EVENT_FAIL or AD_EVENT_SHOW or AD_EVENT_CLICK or AD_EVENT_CLOSE
     */
    private MediationEvent createMediationEvent(String adid, String type) {
        MediationEvent mediationEvent = new MediationEvent();
        mediationEvent.setPlatform(mPlatformType);
        mediationEvent.setAdtype(mAdType);
        mediationEvent.setAdid(adid);
        mediationEvent.setType(type);
        mediationEvent.setTime(String.valueOf(System.currentTimeMillis()));
        return mediationEvent;
    }

    /**
     * Fires loadTimeOut ms after preLoad unless a finish or error event removes it first.
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            Console.logD("timeOutRun:" + getAdShowType() + "|加载超时|" + getAdID());
            loadTimeout = true;

            // Listeners get error code 2 only if the load is still LOADING; the state is set to
            // ERROR in either case.
            if (mLoadingState == AD_LOADSTATE_LOADING && mEventListeners != null) {
                for (Map.Entry<String, InsideAdEventListener> entry : mEventListeners.entrySet()) {
                    if (currentLoadHippoPlacementIds!=null&&currentLoadHippoPlacementIds.contains(entry.getKey())) {
                        entry.getValue().onError(2, "Ad Timeout", getAdShowType(), getAdID());
                    }
                }
            }
            if (currentLoadHippoPlacementIds!=null){
                currentLoadHippoPlacementIds.clear();
            }
            mLoadingState = AD_LOADSTATE_ERROR;
        }
    };

    /**
     * Fires expriedTime ms after a successful load and tells every registered listener, not only
     * those that loaded, that the ad has expired.
     */
    private Runnable expriedRun = new Runnable() {
        @Override
        public void run() {
            Console.console(1002, "|" + getAdShowType() + "|广告过期|" + getAdID());
            expried = true;
            if (mEventListeners != null) {
                for (InsideAdEventListener listener : mEventListeners.values()) {
                    listener.onExpried(getAdShowType(), getAdID(), "Ad has expried!");
                }
            }
            mLoadingState = AD_LOADSTATE_ERROR;
        }
    };

    /**
     * Set only by timeOutRun and reset by preLoad; while true, finish and error events skip the
     * listener and report steps.
     */
    private boolean loadTimeout;

    private void setCurrentShowHippoPlacementId(String currentShowHippoPlacementId) {
        this.currentShowHippoPlacementId = currentShowHippoPlacementId;
        // The static copy is written too, so instances with no show id of their own fall back to
        // it.
        staticCurrentShowHippoPlacementId = currentShowHippoPlacementId;
    }

    private String getCurrentShowHippoPlacementId(){
        // A null or empty instance id falls back to the static id most recently set by any
        // instance.
        if (currentShowHippoPlacementId!=null && !"".equals(currentShowHippoPlacementId)){
            return currentShowHippoPlacementId ;
        }else{
            return  staticCurrentShowHippoPlacementId;
        }
    }
}
