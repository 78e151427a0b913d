package com.inter.firesdklib.utils;

import android.util.Log;

/**
 * App-wall SDK stand-in.
 */
public class LogUtils {

    public static void d(String message) {
        Log.d("firesdklib", message);
    }
}
