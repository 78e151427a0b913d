package com.google.firebase.remoteconfig;

/**
 * Firebase Remote Config stand-in.
 */
public class FirebaseRemoteConfigSettings {

    public boolean isDeveloperModeEnabled() {
        // Always false here, and this builder offers no way to turn developer mode on.
        return false;
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
