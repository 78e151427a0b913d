/*
 * Sends analytics to Umeng through UMConfigure and MobclickAgent, holding the application and
 * context per instance. init stores both, then configures Umeng only when appkey is non-empty.
 * Every event path ends in the map variant of sendCustomEvent, which adds sdk_version and
 * game_scene and calls MobclickAgent.onEvent with the stored application. The static resume and
 * pause helpers stand apart and take their own context.
 */
package com.dralelix.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dralelix.ads.network.ReportManager;
import com.dralelix.debug.Console;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng Analytics接入
 */
public class UmengAnalticsImpl implements IAnalytics {

    private Application mApplication;
    private Context mContext;

    /**
     * The fields are set before the appkey check, so events still reach MobclickAgent after an
     * early return here.
     */
    @Override
    public void init(Application application, Context context, String appkey, String businessName) {
        this.mContext = context;
        this.mApplication = application;
        Console.logI(Console.TAG,"UmengAnalticsImpl init: appkey=" + appkey);
        if(appkey==null || "".equals(appkey)){
            Console.logE("UmengAnalticsImpl init error: appkey is empty");
            return;
        }
        // businessName, which the loader fills from appSecret, is the fifth argument and becomes
        // null when empty. The channel argument is null.
        UMConfigure.init(application, appkey, null, UMConfigure.DEVICE_TYPE_PHONE,
                TextUtils.isEmpty(businessName)?null : businessName);
        // The array only feeds this log line. It always has two slots, which are null if the
        // context was null or a lookup threw.
        String[] deviceInfo = getTestDeviceInfo(context);
        if(deviceInfo == null || deviceInfo.length<=1){
            Console.logI("UmengAnalticsImpl getTestDeviceInfo error: testDeviceInfo is null or testDeviceInfo.length <= 1" );
        }else {
            Log.d(Console.TAG,"UmengAnalticsImpl init: device_id=" + deviceInfo[0] + ", mac=" + deviceInfo[1]) ;

        }
    }

    @Override
    public void setAppVersion(String name) {
        sendCustomEvent("BASE_INFO", "ver", name);
    }

    @Override
    public void setChannel(String channel) {
        sendCustomEvent("BASE_INFO", "Channel", channel);
    }

    /**
     * The map is modified in place, so sdk_version and game_scene are added to it and replace any
     * existing keys of those names. Coming from AnalyticsManager, this is the caller's own map.
     */
    @Override
    public void sendCustomEvent(String id,Map<String,String> map) {
        String sdkVerCode = AnalyticsManager.getVerCode(mContext);
        map.put("sdk_version",sdkVerCode);
        map.put("game_scene",TextUtils.isEmpty(ReportManager.HIPPO_ADSCENE)?"hippo_default":ReportManager.HIPPO_ADSCENE);
        MobclickAgent.onEvent(mApplication, id, map);

    }

    /**
     * Wraps the single pair in a new map, so no caller map is modified on this path.
     */
    @Override
    public void sendCustomEvent(String id, String key, String value) {
        Map<String,String> map = new HashMap<>(3);
        map.put(key,value);
        sendCustomEvent(id ,map);
    }

    /**
     * The event id is the manager's version plus "_ad_toshow", with type as the key and source as
     * the value; url is dropped.
     */
    @Override
    public void toShow(String type, String source, String url) {
        String ver = AnalyticsManager.getVerCode(mContext);
        sendCustomEvent(ver + "_ad_toshow", type, source);
    }

    /**
     * The key joins source and type and the value is url; for example, source "s" and type "t"
     * give the key "s_t". adClick below does the same under "_ad_click".
     */
    @Override
    public void adShow(String type, String source, String url) {
        String ver = AnalyticsManager.getVerCode(mContext);
        sendCustomEvent(ver + "_ad_showed", source + "_" + type, url);
    }

    @Override
    public void adClick(String type, String source, String url) {
        String ver = AnalyticsManager.getVerCode(mContext);
        sendCustomEvent(ver + "_ad_click", source + "_" + type, url);
    }

    /**
     * Returns a two-slot array holding the device id and MAC. Exceptions are logged and leave the
     * unfilled slots null.
     */
    public static String[] getTestDeviceInfo(Context context){
        String[] deviceInfo = new String[2];
        try{
            if(context != null){
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }else{
                Console.logE("Umeng getTestDeviceInfo context is null");
            }
        }catch(Exception e){
            Console.logE("Umeng getTestDeviceInfo error: " + e.getMessage());
        }
        return deviceInfo;
    }

    /**
     * Static wrappers over MobclickAgent's session calls that use none of the fields stored by
     * init.
     */
    public static void onUmengResume(Context context){
        MobclickAgent.onResume(context);
    }

    public static void onUmengPause(Context context){
        MobclickAgent.onPause(context);
    }
}
