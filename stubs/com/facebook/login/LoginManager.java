package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import standin.Recorder;

/**
 * Facebook SDK stand-in. A login opens the login screen for result (request code 64206); it
 * completes only for the account that registerAccount gave, setting the token and profile, and
 * is cancelled otherwise.
 */
public class LoginManager {
    static final int REQUEST_CODE = 64206;
    private static LoginManager instance;
    public static String accountId;
    public static String accountName;
    public static List<String> accountFriends;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The one account that can log in, with the ids of its friends.
     */
    public static void registerAccount(String userId, String name, String... friendIds) {
        accountId = userId;
        accountName = name;
        accountFriends = Arrays.asList(friendIds);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            // The callback's onError is never called here: a failed login and a login with no
            // registered account both count as a cancel.
            if (resultCode != Activity.RESULT_OK || accountId == null) {
                callback.onCancel();
                return;
            }
            AccessToken token = new AccessToken(accountId);
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile(accountId, accountName));
            callback.onSuccess(new LoginResult(token));
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are only recorded; none are asked for or granted.
        Recorder.record("LoginManager.logInWithReadPermissions", permissions);
        activity.startActivityForResult(new Intent("com.facebook.LOGIN"), REQUEST_CODE);
    }

    public void logOut() {
        Recorder.record("LoginManager.logOut");
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
