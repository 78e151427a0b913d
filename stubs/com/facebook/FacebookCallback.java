package com.facebook;

/**
 * Facebook SDK stand-in: the outcome of a dialog or login.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
