package com.inter.firesdklib.manager;

import standin.Recorder;

/**
 * App-wall SDK stand-in: records the statistics the screen reports.
 */
public class LogStatManager {

    public static void tabMore() {
        Recorder.record("LogStatManager.tabMore");
    }

    public static void clickNotify(String packageName) {
        Recorder.record("LogStatManager.clickNotify", packageName);
    }

    public static void clickBtn(String packageName, String button) {
        Recorder.record("LogStatManager.clickBtn", packageName, button);
    }
}
