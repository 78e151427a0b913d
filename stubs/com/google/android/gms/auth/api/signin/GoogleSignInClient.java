package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Google sign-in stand-in: gives the intent of the sign-in screen.
 */
public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
