/*
 * A lazily created singleton that copies the Firebase instance token into JniService.deviceToken
 * when the activity starts.
 */
package com.firebase.fcm;

import android.app.Activity;

import com.alranix.service.JniService;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Push messaging: the instance token is what JniService.queryDeviceToken reports.
 */
public class FCMManager {
    private static FCMManager instance;

    public static FCMManager getInstance() {
        if (instance == null) {
            instance = new FCMManager();
        }
        return instance;
    }

    /**
     * deviceToken keeps "null" while there is no token.
     */
    public void initAppActivity(Activity activity) {
        // getToken can return null before a token has been issued, and the check then leaves
        // deviceToken as it was.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            JniService.deviceToken = token;
        }
    }
}
