package com.facebook;

/**
 * Facebook SDK stand-in: the signed-in user's token; a change is told to every tracker.
 */
public class AccessToken {
    private static AccessToken current;
    private final String userId;

    /**
     * Takes only a user id, unlike Facebook's class, which also needs the token string and the app
     * id.
     */
    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        for (AccessTokenTracker tracker : AccessTokenTracker.trackers.toArray(new AccessTokenTracker[0])) {
            tracker.onCurrentAccessTokenChanged(old, token);
        }
    }
}
