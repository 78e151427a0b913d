/*
 * There is no startTracking or isTracking here, unlike the SDK's tracker.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook SDK stand-in: tracks from its creation until stopTracking.
 */
public abstract class ProfileTracker {
    static final List<ProfileTracker> trackers = new ArrayList<ProfileTracker>();

    public ProfileTracker() {
        trackers.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        trackers.remove(this);
    }
}
