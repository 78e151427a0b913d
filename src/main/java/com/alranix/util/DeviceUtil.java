/*
 * Collects device identifiers and simple device checks for the game. setDiveceInfo reads the
 * Android id and loads or creates the per-install uuid through FilesUtil's setting notes, storing
 * both in static fields. The checks read a system service or the package manager on every call.
 */
package com.alranix.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device ids and checks. setDiveceInfo must run before m_deviceId and m_uuid are read.
 */
public class DeviceUtil {
    public static String m_deviceId = "";
    /**
     * Made once per install and kept in the "uuid" setting note.
     */
    public static String m_uuid = "";

    public static void setDiveceInfo(Context context) {
        m_deviceId = getAndroidId(context);
        m_uuid = FilesUtil.getSettingNote(context, "uuid");
        // A first launch finds "" in the note, so a random UUID is made and saved. Later launches
        // reuse that value until the app's data is cleared.
        if (m_uuid.isEmpty()) {
            m_uuid = UUID.randomUUID().toString();
            FilesUtil.saveSettingNote(context, "uuid", m_uuid);
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Vibration is left out while the ringer is silent.
     */
    public static boolean isVibrate(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Both the vibrate and normal ringer modes count as true.
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }

    /**
     * Whether the app behind a share type is installed: 2 Facebook, 3 WhatsApp, 4 Messenger. Type
     * 1, the system chooser, and other types need no app.
     */
    public static boolean myIsInstalled(Context context, int type) {
        String packageName;
        if (type == 2) {
            packageName = "com.facebook.katana";
        } else if (type == 3) {
            packageName = "com.whatsapp";
        } else if (type == 4) {
            packageName = "com.facebook.orca";
        } else {
            // For example, type 1 returns true without any package lookup.
            return true;
        }
        try {
            // Only whether the lookup succeeds matters. A package that is not installed throws
            // NameNotFoundException, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
