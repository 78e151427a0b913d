package com.umeng.commonsdk;

import android.content.Context;

import standin.Recorder;

/**
 * Stand-in for Umeng's common SDK: records its set-up.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // pushSecret is ignored here, unlike Umeng's init.
        Recorder.record("UMConfigure.init", appkey, channel, deviceType);
    }
}
