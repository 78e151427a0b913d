/*
 * Registers one reporter with ReportManager and, when user-info reporting is on, uploads a Google
 * advertising ID with its extra map from a fresh background thread. The reportUserInfo flag is
 * static and read on every upload call, so a later init call can switch uploads on or off, while
 * only the first call creates and registers the instance.
 */
package com.dralelix.report;

import com.dralelix.ads.network.IReporter;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.ads.network.callback.ResultCallback;
import com.dralelix.ads.network.request.AlphaDataUploadRequest;
import com.dralelix.debug.Console;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public class GoogleAdReporter implements IReporter {
    private static Map<String, String> extras;
    private static ScheduledExecutorService scheduler;
    private static String tag;

    private static GoogleAdReporter instance;
    public static boolean reportUserInfo;

    /**
     * Every call overwrites the flag, but the null check keeps ReportManager from receiving a
     * second instance.
     */
    public static void init(boolean reportUserInfo) {
        GoogleAdReporter.reportUserInfo = reportUserInfo;
        if (instance == null) {
            instance = new GoogleAdReporter();
            ReportManager.addReporter(instance);
        }
    }

    @Override
    public void report(String tag, String networkName, String triggerEvent, String adScene, String requestId, String jaguarRequestId, Map<String, String> extra) {

    }

    @Override
    public void reportByGoogleAdId(String googleAdId, final Map<String, String> extra) {
        if (GoogleAdReporter.reportUserInfo) {
            // One new thread per call, so the request never runs on the caller's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A success is ignored and a failure is only logged; the ID is not stored or
                    // sent again.
                    AlphaDataUploadRequest.create(googleAdId, extra, new ResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String error) {
                            Console.logE("HippoReporter reportByGoogleAdId is failed, error message is "+ error);
                        }
                    }).sendRequest();
                }
            }).start();
        } else {
            Console.logD("HippoReporter reportByGoogleAdId reportUserInfo is false, there is not report");
        }
    }

    @Override
    public int getReporterType() {
        return 3;
    }
}
