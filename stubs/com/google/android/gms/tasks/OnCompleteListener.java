package com.google.android.gms.tasks;

/**
 * Google Play services tasks stand-in.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
