package com.google.android.gms.tasks;

/**
 * Google Play services tasks stand-in.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
