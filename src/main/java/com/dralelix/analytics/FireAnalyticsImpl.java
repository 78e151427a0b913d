/*
 * Sends analytics to Firebase Analytics through a client and context held in static fields, so all
 * instances share one client. init creates that client once and turns collection on. The
 * three-string methods call checkInit and skip logging if no client exists, while the map variant
 * uses the client directly. Version and channel become SELECT_CONTENT events with content type
 * BASE_INFO. Ad events become SELECT_CONTENT events whose content type joins source, type and a
 * local version string.
 */
package com.dralelix.analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralelix.Core;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.debug.Console;

import java.util.Map;

public class FireAnalyticsImpl implements IAnalytics {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static Context mContext;
    /**
     * sdk合版本的类型
     */
    private static final int ANALYTICS_VER_NULL = 0;
    private static final int ANALYTICS_VER_APP = 1;
    private static final int ANALYTICS_VER_SDK = 2;
    private static final int ANALYTICS_VER_APP_SDK = 3;

    /**
     * 当前sdk合版本类型
     **/
    private final static int ANALYTICS_VER_CODE = ANALYTICS_VER_APP_SDK;

    /**
     * appkey and appSecret are ignored. A null context leaves any earlier state untouched. A
     * non-null one replaces the shared context, but the client is created only on the first such
     * call.
     */
    @Override
    public void init(Application application, Context context, String appkey, String appSecret) {
        if (context == null) {
            Console.logE(Console.TAG, "FireAnalyticsImpl init context is null");
            return;
        }
        mContext = context;
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
    }

    /**
     * The switch is on a constant, so only the APP_SDK case runs; for example, versionCode 15
     * gives "15_2208". context must then be non-null for getAppVersion.
     */
    private String getVerCode(Context context) {
        String ver = "";
        switch (ANALYTICS_VER_CODE) {
            case ANALYTICS_VER_NULL:
                ver = "";
                break;
            case ANALYTICS_VER_APP:
                ver = getAppVersion(context);
                break;
            case ANALYTICS_VER_APP_SDK:
                ver = getAppVersion(context) + "_2208";
                break;
            case ANALYTICS_VER_SDK:
                ver = Integer.toString(2208);
                break;
        }
        return ver;
    }

    /**
     * 获取App版本号
     */
    private String getAppVersion(Context context) {

        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        //0代表是获取版本信息
        PackageInfo packInfo;
        // Uses the same lookup as AnalyticsManager.getAppVersion: Core.getContext's package name
        // when it is set, otherwise context's, and "" if the package is not found.
        String version = "";
        try {
            packInfo = Core.getContext() != null ? packageManager.getPackageInfo(Core.getContext().getPackageName(), 0) :
                    packageManager.getPackageInfo(context.getPackageName(), 0);
            version += packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * This ends up as a SELECT_CONTENT event with content type BASE_INFO, item id "ver", and the
     * version as item name.
     */
    @Override
    public void setAppVersion(String appVersion) {
        sendCustomEvent("BASE_INFO", "ver", appVersion);
    }

    @Override
    public void setChannel(String channel) {
        sendCustomEvent("BASE_INFO", "Channel", channel);
    }

    /**
     * This method does not call checkInit, so init must already have created the client. Map
     * entries become string params, and sdk_version and game_scene are put last, replacing entries
     * with the same name.
     */
    @Override
    public void sendCustomEvent(String eventName, Map<String, String> map) {
        String ver = AnalyticsManager.getVerCode(mContext);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        bundle.putString("sdk_version", ver);
        // Falls back to "hippo_default" when ReportManager.HIPPO_ADSCENE is null or empty.
        bundle.putString("game_scene", TextUtils.isEmpty(ReportManager.HIPPO_ADSCENE) ? "hippo_default" : ReportManager.HIPPO_ADSCENE);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Logged as SELECT_CONTENT: the event name goes to content type, itemId to item id, itemName to
     * item name.
     */
    @Override
    public void sendCustomEvent(String eventName, String itemId, String itemName) {
        checkInit();

        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * The content type is source_type_version, and the manager has already prefixed type and
     * source. With versionCode 15, type "banner" and source "admob", it becomes
     * "2208_2.2.8_admob_2208_2.2.8_banner_15_2208". url is not logged here; only a fixed ad_toshow
     * item id is.
     */
    @Override
    public void toShow(String type, String source, String url) {
        checkInit();

        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, source + "_" + type + "_" + getVerCode(mContext));
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ad_toshow");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Uses the same content type as toShow, and the item id carries url after "ad_showed_".
     */
    @Override
    public void adShow(String type, String source, String url) {
        checkInit();

        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, source + "_" + type + "_" + getVerCode(mContext));
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ad_showed_" + url);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

    }

    @Override
    public void adClick(String type, String source, String url) {
        checkInit();
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, source + "_" + type + "_" + getVerCode(mContext));
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ad_click_" + url);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Creates the client lazily when a context was stored but no client exists. With no stored
     * context it does nothing, and the callers then skip logging.
     */
    private void checkInit() {
        if (mFirebaseAnalytics == null && mContext != null) {
            init(null, mContext, null, null);
        }
    }
}
