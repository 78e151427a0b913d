/*
 * Stores named strings in the private "setting_note" shared preferences, so they survive across
 * launches.
 */
package com.alranix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept across launches, each a string under its name.
 */
public class FilesUtil {

    /**
     * "" for a name never saved.
     */
    public static String getSettingNote(Context context, String name) {
        return getNotes(context).getString(name, "");
    }

    public static void saveSettingNote(Context context, String name, String value) {
        // apply writes to disk asynchronously, but a following getSettingNote already sees the new
        // value in memory.
        getNotes(context).edit().putString(name, value).apply();
    }

    private static SharedPreferences getNotes(Context context) {
        return context.getSharedPreferences("setting_note", Context.MODE_PRIVATE);
    }
}
