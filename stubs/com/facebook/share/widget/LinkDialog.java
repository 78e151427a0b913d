package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import standin.Recorder;

/**
 * Facebook SDK stand-in: a dialog that records the link it shares and opens its share screen for
 * result under its request code.
 */
abstract class LinkDialog {
    private final Activity activity;
    private final int requestCode;
    private final String action;

    LinkDialog(Activity activity, int requestCode, String action) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.action = action;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(requestCode, CallbackManager.dialogResult(callback, new Sharer.Result()));
    }

    public void show(ShareLinkContent content) {
        Recorder.record(getClass().getSimpleName() + ".show", content.getContentUrl(), content.getQuote());
        activity.startActivityForResult(new Intent(action).setData(content.getContentUrl()), requestCode);
    }
}
