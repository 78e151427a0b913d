/*
 * Fans analytics calls out to a shared list of backends through CoreThreadManager's analytics task
 * queue. init stores the context and the list. Each public send method captures its arguments and
 * queues a Runnable. That Runnable checks isBreak for the call's level, returns if no list is set,
 * and then calls the same method on every backend. Most methods first prefix their string
 * arguments with getVerCode plus an underscore. The map variant of sendCustomEvent also adds
 * memory figures and reports to ReportManager on the caller's thread before queueing.
 */
package com.dralelix.analytics;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dralelix.Core;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.debug.Console;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.AppUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsManager {

    public final static String EVENT_LOADSTART = "chestnut_loadstart";
    public final static String EVENT_LOADSUCCESS = "chestnut_loadsuccess";
    public final static String EVENT_OTHERS = "chestnut_others";
    public final static String EVENT_INSTALL = "chestnut_install";
    public final static String EVENT_JUMP = "chestnut_jump";
    public final static String EVENT_DAILYLIFE = "chestnut_dailylife";
    public final static String EVENT_IMPORT = "chestnut_import";
    public final static String EVENT_UNKOWN_ERROR = "unkown_error";
    public final static String EVENT_TOSHOW = "chestnut_toshow";
    public final static String EVENT_SHOWAD = "chestnut_showad";
    public final static String EVENT_CLICKAD = "chestnut_clickad";
    public final static String EVENT_CLOSEAD = "chestnut_closead";

    public static final String EVENT_HP_SDK_CONFIG_REQUEST_START = "hp_sdk_config_request_start";
    public static final String EVENT_HP_SDK_CONFIG_REQUEST_RESULT = "hp_sdk_config_request_result";
    public static final String EVENT_HP_SDK_INIT = "hp_sdk_int";
    public static final String EVENT_HP_SDK_AD_REPORT = "hp_sdk_ad_report";
    public static final String EVENT_HP_SDK_AD_CHECK = "hp_sdk_ad_check";
    public static final String EVENT_HP_SDK_AD_TOLOAD = "hp_sdk_ad_toload";
    public static final String EVENT_HP_SDK_AD_PLATFORM_LOAD = "hp_sdk_ad_platform_load";
    public static final String EVENT_HP_SDK_AD_LOAD = "hp_sdk_ad_load";
    public static final String EVENT_HP_SDK_AD_PLATFORM_INIT = "hp_sdk_ad_platform_init";
    public static final String EVENT_HP_SDK_AD_TOSHOW = "hp_sdk_ad_toshow";
    public static final String EVENT_HP_SDK_AD_SHOW = "hp_sdk_ad_show";
    public static final String EVENT_HP_SDK_AD_CLICKED = "hp_sdk_ad_clicked";
    public static final String EVENT_HP_SDK_AD_CLOSED = "hp_sdk_ad_closed";
    public static final String EVENT_HP_SDK_AD_RETRY_TOLOAD = "hp_sdk_ad_retry_toload";
    public static final String EVENT_HP_SDK_AD_UNITYADS_RETRYINIT = "event_hp_sdk_ad_unityads_retryinit";
    public static final String EVENT_HP_SDK_AD_UNITYADS_CHECK = "event_hp_sdk_ad_unityads_check";

    //衡量level等级,-100~100
    public static final int ANALYICS_LEVEL_MIN_VALUE = -100;
    /**
     * MAX_VALUE is the level used for the version, channel and ad dispatches, so those are dropped
     * only if mLogLevel reaches 100.
     */
    public static final int ANALYICS_LEVEL_MAX_VALUE = 100;
    /**
     * 埋点等级
     * 1：debug 埋点
     * 2：普通埋点
     * 3：错误埋点
     */
    public static final int DEBUG_EVENT = 1;
    /**
     * errorEvent checks against ERROR_EVENT. DEBUG_EVENT and COMMON_EVENT are not read in this
     * class and are available as a caller's level argument.
     */
    public static final int COMMON_EVENT = 2;
    public static final int ERROR_EVENT = 3;

    /**
     * sdk合版本的类型
     */
    private static final int ANALYTICS_VER_NULL = 0;
    /**
     * These are the choices for how getVerCode builds its prefix. ANALYTICS_VER_CODE below picks
     * ANALYTICS_VER_SDK, so the app version is not part of that prefix.
     */
    private static final int ANALYTICS_VER_APP = 1;
    private static final int ANALYTICS_VER_SDK = 2;
    private static final int ANALYTICS_VER_APP_SDK = 3;

    /**
     * 当前sdk合版本类型
     **/
    private final static int ANALYTICS_VER_CODE = ANALYTICS_VER_SDK;

    /**
     * Set by the first init call that passes a non-null list, and later lists are ignored. While
     * it is null, every dispatch does nothing.
     */
    private static List<IAnalytics> mInstances = null;
    /**
     * Threshold for isBreak. No code in this class assigns it, so it stays 0 and only levels of 0
     * or below are dropped.
     */
    private static int mLogLevel;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    /**
     * mContext is replaced on every call, but the list is not. The version dispatch is queued each
     * time, so two init calls send it twice.
     */
    public static void init(Context context, List<IAnalytics> analyticsList) {
        mContext = context;
        if (mInstances == null) {
            mInstances = analyticsList;
        }
        setAppVersion(AppUtil.getAppVersion(context));
    }

    /**
     * The version string is computed on the caller's thread in init. It is then passed unprefixed
     * to each backend at level 100.
     */
    private static void setAppVersion(final String appVersion) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(ANALYICS_LEVEL_MAX_VALUE)) {
                    return;
                }
                if (mInstances == null) {
                    return;
                }
                for (IAnalytics instance : mInstances) {
                    instance.setAppVersion(appVersion);
                }
            }
        });
    }

    /**
     * Works like setAppVersion: the channel goes unprefixed to each backend at level 100.
     */
    public static void setChannel(final String channel) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(ANALYICS_LEVEL_MAX_VALUE)) {
                    return;
                }

                if (mInstances == null) {
                    return;
                }
                for (IAnalytics instance : mInstances) {
                    instance.setChannel(channel);
                }
            }
        });
    }

    /**
     * The caller's map is written into and then shared with the queued task. It must therefore be
     * non-null and mutable, and changes made to it after this call can still reach the backends.
     * Memory keys such as total_mem overwrite entries with the same name.
     */
    public static void sendCustomEvent(final int level, final String eventName, final Map<String, String> map) {
        if (mContext != null) {
            Map<String, String> memoryMap = getUsedMemorySize();
            for (Map.Entry<String, String> entry : memoryMap.entrySet()
            ) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        // This runs on the calling thread before the level check, so it reports even when isBreak
        // would drop the event.
        ReportManager.reportByGoogleAdId(3, eventName, map);

        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(level)) {
                    return;
                }
                if (mInstances == null) {
                    return;
                }
                for (IAnalytics instance : mInstances) {
                    instance.sendCustomEvent(eventName, map);
                }
            }
        });
    }

    /**
     * Values are whole megabytes from integer division, and the runtime pair measures the Java
     * heap, with used equal to total minus free. On any exception the map holds only the keys put
     * before it, and it is empty if mContext is null.
     */
    public static Map<String, String> getUsedMemorySize() {
        Map<String, String> map = new HashMap<>();
        try {
            ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // For example, a totalMem of 3,221,225,472 bytes gives 3072 and an availMem of
            // 805,306,368 gives 768, so ratio_mem is 0.25.
            long memTotal = memoryInfo.totalMem / (1024 * 1024);//Mb
            long memAvail = memoryInfo.availMem / (1024 * 1024);//Mb
            // The 1.0 factors make this a floating-point division, so a total of 0 yields NaN or
            // Infinity instead of throwing.
            double ratioMemAvail = memAvail * 1.0 / memTotal * 1.0;

            map.put("total_mem", String.valueOf(memTotal));
            map.put("avail_mem", String.valueOf(memAvail));
            map.put("ratio_mem", String.valueOf(ratioMemAvail));
            Runtime r = Runtime.getRuntime();
            long free = r.freeMemory() / (1024 * 1024);
            long total = r.totalMemory() / (1024 * 1024);

            long used = total - free;
            double ratioRt = used * 1.0 / total * 1.0;
            map.put("total_rt_mem", String.valueOf(total));
            map.put("used_rt_mem", String.valueOf(used));
            map.put("ratio_rt_mem", String.valueOf(ratioRt));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("hippo_sdk", "getUsedMemorySize error:" + e.getMessage());
        }
        return map;
    }

    /**
     * Event, key and value each get the prefix, so event "start" becomes "2208_2.2.8_start". The
     * prefix and the console line are produced once per backend, inside the loop.
     */
    public static void sendCustomEvent(final int level, final String event, final String key, final String value) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(level)) {
                    return;
                }

                if (mInstances == null) {
                    return;
                }
                for (IAnalytics instance : mInstances) {
                    String ver = getVerCode(mContext);
                    Console.console(1000, "event:" + event + "key:" + key + "value" + value);
                    instance.sendCustomEvent(ver + "_" + event, ver + "_" + key, ver + "_" + value);
                }
            }
        });
    }

    public static void toShow(final String type, final String source, final String url) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(ANALYICS_LEVEL_MAX_VALUE)) {
                    return;
                }
                if (mInstances == null) {
                    return;
                }
                // The prefix is computed once per task, before the loop, unlike in the four-string
                // sendCustomEvent.
                String ver = getVerCode(mContext);
                for (IAnalytics instance : mInstances) {
                    instance.toShow(ver + "_" + type, ver + "_" + source, ver + "_" + url);
                }
            }
        });
    }

    /**
     * Follows the same path as toShow: level 100, then prefixed type, source and url are passed to
     * adShow on each backend.
     */
    public static void adShow(final String type, final String source, final String url) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(ANALYICS_LEVEL_MAX_VALUE)) {
                    return;
                }
                if (mInstances == null) {
                    return;
                }
                String ver = getVerCode(mContext);
                for (IAnalytics instance : mInstances) {
                    instance.adShow(ver + "_" + type, ver + "_" + source, ver + "_" + url);
                }
            }
        });
    }

    public static void adClick(final String type, final String source, final String url) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(ANALYICS_LEVEL_MAX_VALUE)) {
                    return;
                }
                if (mInstances == null) {
                    return;
                }
                String ver = getVerCode(mContext);
                for (IAnalytics instance : mInstances) {
                    instance.adClick(ver + "_" + type, ver + "_" + source, ver + "_" + url);
                }
            }
        });
    }

    /**
     * Checked at ERROR_EVENT, which is 3. throwable must be non-null because its trace is printed
     * unconditionally.
     */
    public static void errorEvent(final String eventName, final String error, final Throwable throwable) {
        CoreThreadManager.addToAnalyticsTask(new Runnable() {
            @Override
            public void run() {
                //log level check
                if (isBreak(ERROR_EVENT)) {
                    return;
                }

                if (mInstances == null) {
                    return;
                }
                // The throwable's trace, then each cause's trace found by following getCause until
                // null, are all printed into one StringWriter. Its text becomes the third
                // argument.
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                throwable.printStackTrace(pw);
                Throwable cause = throwable.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.flush();
                // Closing the PrintWriter also closes the StringWriter, whose text can still be
                // read through toString afterwards.
                pw.close();

                String ver = getVerCode(mContext);
                for (final IAnalytics instance : mInstances) {
                    // Concatenating the writer inserts its toString text, so the full trace is
                    // sent as the value.
                    instance.sendCustomEvent(ver + "_" + eventName, ver + "_" + error, ver + "_" + writer);
                }
                Console.console(1, ver + "_" + eventName, ver + "_" + error, ver + "_" + writer);
            }
        });
    }

    /**
     * The switch is on a compile-time constant, so only the ANALYTICS_VER_SDK case runs and the
     * result is always "2208_2.2.8". context is not used on that path and may be null there.
     */
    public static String getVerCode(Context context) {
        String ver = "";
        switch (ANALYTICS_VER_CODE) {
            case ANALYTICS_VER_NULL:
                ver = "";
                break;
            case ANALYTICS_VER_APP:
                ver = getAppVersion(context);
                break;
            case ANALYTICS_VER_APP_SDK:
                ver = getAppVersion(context) + "_2208_2.2.8";
                break;
            case ANALYTICS_VER_SDK:
                ver = Integer.toString(2208) + "_2.2.8";
                break;
        }
        return ver;
    }

    /**
     * 获取App版本号
     */
    public static String getAppVersion(Context context) {

        //获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        //0代表是获取版本信息
        PackageInfo packInfo;
        // Returns "" when the package is not found. The PackageManager comes from context, so
        // context must be non-null even when Core.getContext supplies the package name.
        String version = "";
        try {
            packInfo = Core.getContext() != null ? packageManager.getPackageInfo(Core.getContext().getPackageName(), 0) :
                    packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int appended to an empty string, so 15 becomes "15".
            version += packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * A true result means the event is dropped: any level at or below mLogLevel is skipped. With
     * mLogLevel at 0, a level of 3 passes and a level of 0 is dropped.
     */
    private static boolean isBreak(int logLevel) {
        return logLevel <= mLogLevel;
    }
}
