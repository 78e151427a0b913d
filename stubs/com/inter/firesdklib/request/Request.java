package com.inter.firesdklib.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import standin.Recorder;

/**
 * App-wall SDK stand-in for a server request. There is no app-wall server here, so every request
 * is recorded and then fails, on the main looper.
 */
public abstract class Request<T> {

    public interface ResponseCallbackListener<T> {
        void onResponseSuccess(T result, Object extra);

        void onResponseFailure(Exception exception, Object extra);
    }

    private final ResponseCallbackListener<T> listener;
    private final Object extra;

    protected Request(ResponseCallbackListener<T> listener, Object extra) {
        this.listener = listener;
        this.extra = extra;
    }

    public void sendRequest() {
        Recorder.record(getClass().getSimpleName() + ".sendRequest", extra);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResponseFailure(new IOException("no app-wall server"), extra));
    }
}
