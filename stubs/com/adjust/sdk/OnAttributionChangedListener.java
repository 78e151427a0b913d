package com.adjust.sdk;

/**
 * Adjust SDK stand-in.
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
