package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import standin.Recorder;

/**
 * Facebook SDK stand-in: records the request and opens the request screen for result (request
 * code 64213).
 */
public class GameRequestDialog {
    static final int REQUEST_CODE = 64213;

    public static class Result {
    }

    /**
     * The activity is ignored in this stub; the SDK's dialog keeps it for an instance
     * show(content), which this stub lacks.
     */
    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(REQUEST_CODE, CallbackManager.dialogResult(callback, new Result()));
    }

    public static void show(Activity activity, GameRequestContent content) {
        Recorder.record("GameRequestDialog.show", content);
        activity.startActivityForResult(new Intent("com.facebook.GAME_REQUEST"), REQUEST_CODE);
    }
}
