package com.alranix.util;

/**
 * Screen-state receiver named by AdsBroadcastService, which keeps no instance of it yet.
 */
public class ScreenBroadcastReceiver {
}
