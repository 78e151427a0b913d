/*
 * Shared log tag and log switch for the AdMob classes.
 */
package com.dralelix.ads.platform.admob;

import com.dralelix.debug.Console;

class AdmobHelp {
    static String TAG = "hippo_sdk";
    static boolean isLOG = Console.LOG_FLAG;
}
