/*
 * Gives the SDK one shared worker pool, a main-thread handler and two holding lists for tasks that
 * must wait for a start signal. Tasks passed to addToAdTask or addToAnalyticsTask are kept until
 * runAdTasks or runAnalyticsTasks sets the matching flag; after that, new ad tasks are posted to
 * the main thread and new analytics tasks run at once on the caller's thread. The class lock
 * guards both lists and both flags.
 */
package com.dralelix.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CoreThreadManager {

    private static final int CORE_THREAD_NUMBER = 3;
    private static final int MAX_THREAD_NUMBER = 8;
    private static final long FREE_THREAD_ALIVE_TIME = 30;
    /**
     * Only initial capacities; the lists grow past them.
     */
    private static final int AD_TASK_SIZE = 64;
    private static final int ANALYTICS_TASK_SIZE = 2048;

    private static boolean FLAG_AD_CAN_RUN = false;
    private static boolean FLAG_ANALYTICS_CNA_RUN = false;
    private static List<Runnable> adTasks;
    private static List<Runnable> analyticsTasks;

    /**
     * With an unbounded queue a ThreadPoolExecutor starts threads beyond the core size only when
     * the queue is full, so at most 3 threads run and further tasks wait in the queue.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_THREAD_NUMBER, MAX_THREAD_NUMBER, FREE_THREAD_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NameThreadFactory("CoreThreadManager"));
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "CoreThreadManager";

    public static void runOnUiThread(Runnable runnable){
        mainHandler.post(runnable);
    }

    public static void runOnUiDelayedThread(Runnable runnable, long delayTime){
        mainHandler.postDelayed(runnable, delayTime);
    }

    public static void runOnThread(Runnable run){
        executor.execute(run);
    }

    public static synchronized void addToAdTask(Runnable run) {
        if (FLAG_AD_CAN_RUN) {
            // Posted rather than run inline, so a caller on any thread still gets main-thread
            // execution.
            CoreThreadManager.runOnUiThread(run);
            return;
        }
        if (adTasks == null) {
            adTasks = new ArrayList<>(AD_TASK_SIZE);
        }
        adTasks.add(run);
    }

    public static synchronized void addToAnalyticsTask(Runnable run) {
        if (FLAG_ANALYTICS_CNA_RUN) {
            // Runs on the caller's thread while the class lock is held.
            run.run();
            return;
        }
        if (analyticsTasks == null) {
            analyticsTasks = new ArrayList<>(ANALYTICS_TASK_SIZE);
        }
        analyticsTasks.add(run);
    }

    public static void runAdTasks() {
        CoreThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same lock as addToAdTask, so no task is added while the list is run and cleared.
                synchronized (CoreThreadManager.class) {
                    // The flag is set only when this post runs on the main thread, so ad tasks
                    // added before then are still queued and run in this loop, in the order they
                    // were added.
                    FLAG_AD_CAN_RUN = true;
                    if (adTasks != null && adTasks.size() > 0) {
                        for (Runnable task : adTasks) {
                            task.run();
                        }
                        adTasks.clear();
                    }
                }
            }
        });
    }

    public static synchronized void runAnalyticsTasks() {
        FLAG_ANALYTICS_CNA_RUN = true;
        if (analyticsTasks != null && analyticsTasks.size() > 0) {
            for (Runnable task : analyticsTasks) {
                // Queued analytics tasks go to the pool, so they may run in parallel and finish in
                // any order.
                CoreThreadManager.runOnThread(task);
            }
            analyticsTasks.clear();
        }
    }
}
