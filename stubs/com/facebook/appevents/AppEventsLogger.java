package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import standin.Recorder;

/**
 * Facebook SDK stand-in: records each app event it is sent.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        Recorder.record("AppEventsLogger.activateApp");
    }

    /**
     * Nothing is sent to Facebook here; the SDK queues events and uploads them.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Recorder.record("AppEventsLogger.logEvent", eventName, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Recorder.record("AppEventsLogger.logEvent", eventName, valueToSum, parameters);
    }
}
