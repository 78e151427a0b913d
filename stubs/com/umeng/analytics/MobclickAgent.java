package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

import standin.Recorder;

/**
 * Stand-in for Umeng analytics: records what it is sent.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
        Recorder.record("MobclickAgent.onPageStart", pageName);
    }

    public static void onPageEnd(String pageName) {
        Recorder.record("MobclickAgent.onPageEnd", pageName);
    }

    public static void onKillProcess(Context context) {
        Recorder.record("MobclickAgent.onKillProcess");
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        // The map and duration are only recorded here; Umeng's agent reports them as an event.
        Recorder.record("MobclickAgent.onEventValue", eventId, map, du);
    }
}
