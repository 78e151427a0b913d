package com.facebook;

import android.net.Uri;

/**
 * Facebook SDK stand-in: the signed-in user's profile; a change is told to every tracker.
 */
public class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        // Trackers are called at once on the calling thread, where the SDK sends the change by a
        // local broadcast.
        for (ProfileTracker tracker : ProfileTracker.trackers.toArray(new ProfileTracker[0])) {
            tracker.onCurrentProfileChanged(old, profile);
        }
    }
}
