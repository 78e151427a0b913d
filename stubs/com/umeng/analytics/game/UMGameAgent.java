package com.umeng.analytics.game;

import android.content.Context;

import java.util.Map;

import standin.Recorder;

/**
 * Stand-in for Umeng game analytics: records what it is sent.
 */
public final class UMGameAgent {
    private UMGameAgent() {
    }

    public static void init(Context context) {
        // Only records the call; Umeng's game agent sets up game analytics, and its later calls
        // report events.
        Recorder.record("UMGameAgent.init");
    }

    public static void onResume(Context context) {
        Recorder.record("UMGameAgent.onResume");
    }

    public static void onPause(Context context) {
        Recorder.record("UMGameAgent.onPause");
    }

    public static void onEvent(Context context, String eventId) {
        Recorder.record("UMGameAgent.onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Recorder.record("UMGameAgent.onEvent", eventId, map);
    }

    public static void startLevel(String level) {
        Recorder.record("UMGameAgent.startLevel", level);
    }

    public static void finishLevel(String level) {
        Recorder.record("UMGameAgent.finishLevel", level);
    }

    public static void failLevel(String level) {
        Recorder.record("UMGameAgent.failLevel", level);
    }

    public static void pay(double money, double coin, int source) {
        Recorder.record("UMGameAgent.pay", money, coin, source);
    }

    public static void setPlayerLevel(int level) {
        Recorder.record("UMGameAgent.setPlayerLevel", level);
    }
}
