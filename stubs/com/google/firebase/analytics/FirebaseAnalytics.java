package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import standin.Recorder;

/**
 * Stand-in for Firebase Analytics: records what it is sent.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static class Param {
        public static final String ITEM_NAME = "item_name";
    }

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        Recorder.record("FirebaseAnalytics.setUserProperty", name, value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Only the screen name is recorded; the activity and the class override are ignored.
        Recorder.record("FirebaseAnalytics.setCurrentScreen", screenName);
    }

    public void logEvent(String name, Bundle params) {
        Recorder.record("FirebaseAnalytics.logEvent", name, params);
    }
}
