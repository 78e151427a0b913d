package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Facebook SDK stand-in: hands an activity result to whatever registered for its request code.
 */
public class CallbackManager {
    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    /**
     * Facebook's CallbackManager is an interface made by Factory.create. Here it is a class that
     * keeps one handler per request code, and a later register replaces an earlier one.
     */
    private final Map<Integer, ResultHandler> handlers = new HashMap<Integer, ResultHandler>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }

    /**
     * A dialog's result: an "error" extra is an error, RESULT_OK a success, anything else a cancel.
     */
    public static <T> ResultHandler dialogResult(final FacebookCallback<T> callback, final T success) {
        return (resultCode, data) -> {
            if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(success);
            } else {
                callback.onCancel();
            }
        };
    }
}
