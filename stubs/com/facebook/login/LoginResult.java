package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Facebook SDK stand-in.
 */
public class LoginResult {
    private final AccessToken accessToken;

    /**
     * The SDK's constructor also takes granted and denied permission sets.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
