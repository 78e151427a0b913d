/*
 * Holds package facts in static fields for the rest of the app and reads others from
 * PackageManager on demand. setMyApplicationInfo fills the package name and channel, and
 * setVersionCode fills the cached version name; until they run, the fields hold "". The per-call
 * getters read the package info afresh each time and fall back to 0 or null when it cannot be
 * read.
 */
package com.alranix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The package's name, channel and version. setMyApplicationInfo runs in the Application, so the
 * channel is known before any activity starts.
 */
public class AppInfoUtil {
    /**
     * Stays "" if the meta-data cannot be read, and becomes null if the key is missing from it.
     */
    public static String m_channelId = "";
    public static String m_packageName = "";
    private static String m_versionName = "";

    /**
     * The channel is the manifest's UMENG_CHANNEL meta-data, e.g. "GooglePlay".
     */
    public static void setMyApplicationInfo(Context context) {
        m_packageName = context.getPackageName();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(m_packageName, PackageManager.GET_META_DATA);
            // getString returns null for a missing key. A manifest with no meta-data at all throws
            // here, and the catch leaves m_channelId unchanged.
            m_channelId = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isCheckChannel(String channelId) {
        // A null m_channelId, from a missing meta-data key, gives false here.
        return channelId.equals(m_channelId);
    }

    /**
     * Keeps the version name for getVersionName.
     */
    public static void setVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            // Left as it was when the package info cannot be read, so getVersionName can still
            // return "".
            m_versionName = info.versionName;
        }
    }

    public static String getVersionName() {
        return m_versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 0 when the package info cannot be read.
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.lastUpdateTime;
    }

    /**
     * The package that installed the app, e.g. "com.android.vending" for Google Play; null when
     * unknown.
     */
    public static String getInstallerChannel(Context context, String packageName) {
        try {
            // Any failure, such as an unknown package name, gives null.
            return context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough because callers only read versionName, versionCode and the
            // install times from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
