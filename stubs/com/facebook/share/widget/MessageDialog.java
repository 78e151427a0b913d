package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import standin.Recorder;

/**
 * Facebook SDK stand-in: records the link and opens Messenger's share screen for result (request
 * code 64208).
 */
public class MessageDialog {
    static final int REQUEST_CODE = 64208;
    private final Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, CallbackManager.dialogResult(callback, new Sharer.Result()));
    }

    public void show(ShareLinkContent content) {
        Recorder.record("MessageDialog.show", content.getContentUrl(), content.getQuote());
        activity.startActivityForResult(new Intent("com.facebook.MESSAGE").setData(content.getContentUrl()), REQUEST_CODE);
    }
}
