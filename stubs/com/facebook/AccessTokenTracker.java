/*
 * There is no startTracking or isTracking here, unlike the SDK's tracker.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook SDK stand-in: tracks from its creation until stopTracking.
 */
public abstract class AccessTokenTracker {
    static final List<AccessTokenTracker> trackers = new ArrayList<AccessTokenTracker>();

    public AccessTokenTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        trackers.remove(this);
    }
}
