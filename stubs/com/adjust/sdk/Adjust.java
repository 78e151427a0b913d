package com.adjust.sdk;

import standin.Recorder;

/**
 * Stand-in for the Adjust attribution SDK: records what it is sent.
 */
public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        // This only records; Adjust's own onCreate starts the SDK's tracking.
        Recorder.record("Adjust.onCreate", config.appToken, config.environment);
    }

    public static void onResume() {
        Recorder.record("Adjust.onResume");
    }

    public static void onPause() {
        Recorder.record("Adjust.onPause");
    }

    public static void trackEvent(AdjustEvent event) {
        Recorder.record("Adjust.trackEvent", event.eventToken);
    }
}
