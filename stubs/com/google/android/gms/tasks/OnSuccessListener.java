package com.google.android.gms.tasks;

/**
 * Google Play services tasks stand-in.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
