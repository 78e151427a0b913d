package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import standin.Recorder;

/**
 * Stand-in for Google sign-in (not rebuilt here). The sign-in screen's result signs in only the
 * account that registerAccount gave; with none, or without a result, sign-in fails.
 */
public final class GoogleSignIn {
    private static GoogleSignInAccount registered;
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static void registerAccount(String email) {
        registered = new GoogleSignInAccount(email);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Held only in memory, so it is null in each new process until a sign-in, unlike the SDK,
        // which keeps the account across launches.
        return lastSignedIn;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || registered == null) {
            Recorder.record("GoogleSignIn.failed");
            // Fails with IllegalStateException, not the SDK's ApiException with a status code.
            return Task.forException(new IllegalStateException("sign-in failed"));
        }
        lastSignedIn = registered;
        Recorder.record("GoogleSignIn.signedIn", registered.getEmail());
        return Task.forResult(registered);
    }
}
