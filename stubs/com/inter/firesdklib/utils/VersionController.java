package com.inter.firesdklib.utils;

/**
 * App-wall SDK stand-in: this SDK build downloads apps itself, unlike its Google Play build, yet
 * sends Google Play links to the store.
 */
public class VersionController {

    public static boolean isGpVersion() {
        return false;
    }

    public static boolean isGpDownloadUrl(String url) {
        return url != null && (url.startsWith("market://") || url.contains("play.google.com"));
    }
}
