/*
 * Turns mediation events into MediationEvent rows and sends them to the server either at once or
 * in timed batches, depending on AdsExtraConfig.reportInterval. With an interval of zero or less,
 * report sends every stored row plus the new event whenever the network is up; otherwise report
 * stores the event in the "mediation" table and a scheduled task drains the table every interval
 * minutes. Both paths hand their batch to uploadTask through the shared static pendingEvents, and
 * a failed upload writes its events back into the table. init must receive a Context before events
 * can be stored, and report calls it itself when Core has one.
 */
package com.dralelix.report;

import android.content.Context;
import android.util.Log;

import com.dralelix.Core;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.IReporter;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.ads.network.callback.EventReportCallback;
import com.dralelix.ads.network.request.EventResultUploadRequest;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.database.tool.TableOperate;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediationReporter implements IReporter {

    /**
     * Batch passed from queryTask or report to uploadTask; each drain replaces it.
     */
    private static List<MediationEvent> pendingEvents;
    private static boolean initialized;
    private static Context appContext;
    private static MediationReporter instance;
    private static ScheduledExecutorService scheduler;

    private static Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            // Rows are deleted as they are read, so the upload's onFailure callback is the only
            // path that puts them back.
            pendingEvents = TableOperate.getInstance(appContext).queryAndDeleteAll("mediation", MediationEvent.class);
            // An empty or null drain sends no request.
            if (pendingEvents != null && pendingEvents.size() > 0) {
                uploadTask.run();
            }
        }
    };

    private static Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            EventResultUploadRequest.create(pendingEvents, new EventReportCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(List<MediationEvent> events) {
                    // Only the events the callback returns are reinserted, and the next drain
                    // picks them up again.
                    TableOperate.getInstance(appContext).insertAll("mediation", events);
                }
            }).sendRequest();
        }
    };

    /**
     * Copies the arguments into the setters in the order given and stamps the event with the
     * current wall-clock milliseconds as a decimal string.
     */
    private static MediationEvent buildEvent(String tag, String networkName, String triggerEvent, String adScene, String requestId, String jaguarRequestId, Map<String, String> extra) {
        MediationEvent info = new MediationEvent();
        info.setPlatform(tag);
        info.setAdtype(networkName);
        info.setAdid(triggerEvent);
        info.setHippoAdId(adScene);
        info.setType(requestId);
        info.setAdScene(jaguarRequestId);
        info.setMap(extra);
        long eventTime = System.currentTimeMillis();
        String time = String.valueOf(eventTime);
        info.setTime(time);
        return info;
    }

    /**
     * A quick launch keeps the context and registers the reporter but leaves initialized false, so
     * a later normal init still schedules the drain; the first context given is the one kept.
     */
    public static void init(Context appContext, boolean isQuickLaunch) {
        if (initialized) {
            return;
        }
        if (MediationReporter.appContext == null) {
            MediationReporter.appContext = appContext;
        }
        if (instance == null) {
            instance = new MediationReporter();
            ReportManager.addReporter(instance);
        }
        if (isQuickLaunch) {
            return;
        }
        initialized = true;
        long interval = AdsExtraConfig.getInstance().reportInterval;
        // reportInterval counts minutes and is turned into seconds, e.g. 5 becomes 300; zero or
        // less means real-time mode, where nothing is scheduled.
        interval = interval * 60;
        if (interval <= 0) {
            return;
        }
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(2);
        }
        // Initial delay 0, so rows left from earlier runs are drained at once.
        scheduler.scheduleAtFixedRate(queryTask, 0, interval, TimeUnit.SECONDS);
    }

    @Override
    public void report(String tag, String networkName, String triggerEvent, String adScene, String requestId, String jaguarRequestId, Map<String, String> extra) {
        MediationEvent event = buildEvent(tag, networkName, triggerEvent, adScene, requestId, jaguarRequestId, extra);
        // Until a normal init, every report repeats the quick init with Core's context; with no
        // context the event is logged and dropped.
        if (!initialized) {
            if (Core.getContext() != null) {
                init(Core.getContext(), true);
            } else {
                Log.e("hippo_sdk", "还未开启上报效果");
                return;
            }
        }
        boolean isConnectNet = NetUtil.isNetworkAvailable(appContext);
        boolean isRealTime = AdsExtraConfig.getInstance().reportInterval <= 0;
        // In real-time mode without a network the event is stored and leaves with the next report
        // that finds a network.
        if (isConnectNet && isRealTime) {
            // Stored rows join the same batch, so the new event carries earlier ones with it; null
            // means the table had none.
            List<MediationEvent> events = TableOperate.getInstance(appContext).queryAndDeleteAll("mediation", MediationEvent.class);
            if (events == null) {
                events = new ArrayList<>();
            }
            events.add(event);
            final List<MediationEvent> batch = events;
            CoreThreadManager.runOnThread(new Runnable() {
                @Override
                public void run() {
                    // Each report uploads its own batch; the lock keeps another report's batch
                    // from replacing it before the upload takes it.
                    synchronized (MediationReporter.class) {
                        pendingEvents = batch;
                        uploadTask.run();
                    }
                }
            });
            return;
        }
        TableOperate.getInstance(appContext).insert("mediation", event);
    }

    @Override
    public void reportByGoogleAdId(String googleAdId, Map<String, String> extra) {
    }

    @Override
    public int getReporterType() {
        return 1;
    }
}
