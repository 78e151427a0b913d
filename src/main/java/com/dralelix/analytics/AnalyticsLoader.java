/*
 * Turns a list of platform configs into started analytics backends and hands them to
 * AnalyticsManager. A backend is created for an entry only when it is enabled, its platformName
 * matches "Fire" or "Umeng" case-insensitively, and its ClassUtil.classExist check passes. Each
 * such backend is initialised with the entry's appKey and appSecret. Any other name adds nothing
 * to the list.
 */
package com.dralelix.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dralelix.debug.Console;
import com.dralelix.util.ClassUtil;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsLoader {
    /**
     * The application is passed as AnalyticsManager.init's context, so the manager keeps the
     * Application rather than the context argument.
     */
    public static void initAnalytics(List<AnalyticsConfig> config, Application application, Context context) {
        AnalyticsManager.init(application,createAnalytics(config,application,context));
    }
    private static  List<IAnalytics> createAnalytics(List<AnalyticsConfig> config, Application application, Context context){
        IAnalytics analytics = null;
        List<IAnalytics> analyticsList = new ArrayList<>();
        // A null or empty list returns null, not an empty list. AnalyticsManager.init then leaves
        // mInstances unset, and every queued dispatch returns early.
        if(config == null|| config.size() == 0){
            Console.logE(Console.TAG, "Analytics Configs is null");
            return null;
        }
        for (AnalyticsConfig conf:config) {
            // A null or disabled entry is skipped; the entries after it are still created.
            if(conf == null || !conf.enable){
                Log.e(Console.TAG, "AnalyticsLoader createAnalytics warning:" + (conf==null?"":conf.platformName ) + " mConfig is null or enable is false");
                continue;
            }
            // Branches are tried in order and only the first match runs. A name that matches but
            // fails its class check falls through to branches that compare other names, so it adds
            // nothing.
            if("GA".equalsIgnoreCase(conf.platformName) && ClassUtil.classExist("GA")){
            }else if("Ali".equalsIgnoreCase(conf.platformName) && ClassUtil.classExist("Ali")){
            }else if("Fire".equalsIgnoreCase(conf.platformName) && ClassUtil.classExist("Fire")){
                analytics = new FireAnalyticsImpl();
                analytics.init(application,context,conf.appKey,conf.appSecret);
                analyticsList.add(analytics);
            }else if("Flurry".equalsIgnoreCase(conf.platformName) && ClassUtil.classExist("Flurry")){
            }else if("Umeng".equalsIgnoreCase(conf.platformName) && ClassUtil.classExist("Umeng")){
                analytics = new UmengAnalticsImpl();
                analytics.init(application,context,conf.appKey,conf.appSecret);
                analyticsList.add(analytics);
            }else if("Leech".equalsIgnoreCase(conf.platformName)) {
            }
        }
        return analyticsList;
    }
}
