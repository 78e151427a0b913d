package com.google.android.gms.auth.api.signin;

/**
 * Google sign-in stand-in.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();
}
