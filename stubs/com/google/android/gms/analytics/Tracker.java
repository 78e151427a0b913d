package com.google.android.gms.analytics;

import standin.Recorder;

/**
 * Stand-in for a Google Analytics tracker: records the settings it is sent.
 */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        // Only recorded; no handler for uncaught exceptions is installed.
        Recorder.record("Tracker.enableExceptionReporting", trackingId, enable);
    }

    public void enableAutoActivityTracking(boolean enable) {
        Recorder.record("Tracker.enableAutoActivityTracking", trackingId, enable);
    }
}
