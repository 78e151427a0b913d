/*
 * Holds the log tag and log switch shared by the Facebook ad classes.
 */
package com.dralelix.ads.platform.facebook;

import com.dralelix.debug.Console;

class FacebookHelp {

    static String TAG = "hippo_sdk";

    static boolean isLOG = Console.LOG_FLAG;

}
