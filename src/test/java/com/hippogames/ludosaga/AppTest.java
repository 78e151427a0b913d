/*
 * Base for the Robolectric tests. Each test begins with an empty Recorder, launches AppActivity
 * through an ActivityController, and reads records by draining them, so every records() call
 * returns only what happened since the previous one. Time moves by idling the main looper, and
 * answer completes an activity that was started for a result.
 */
package com.hippogames.ludosaga;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import standin.Recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would and reads what reached the native game and the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void forgetEarlierRecords() {
        // Otherwise, records from an earlier test's teardown would show up in this test's first
        // drain.
        Recorder.drain();
    }

    /**
     * Ends the activity, so its Facebook trackers stop before the next test's activity starts.
     */
    @After
    public void closeTheApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected AppActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected AppActivity launch(Intent intent) {
        // setup runs create, start, post-create, resume and visible, and idle then runs the work
        // posted during startup.
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Answers the activity that was last started for a result, checking its request code.
     */
    protected void answer(int requestCode, int resultCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // An empty result intent is delivered with resultCode, and idle then runs whatever the
        // result posts.
        shadowOf(activity).receiveResult(started.intent, resultCode, new Intent());
        idle();
    }

    /**
     * Runs what is due on the main looper, which is also the GL thread here.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static List<String> records() {
        return Recorder.drain();
    }
}
