package com.inter.firesdklib.utils;

import java.util.Locale;

/**
 * App-wall SDK stand-in: how sizes and ratings show.
 */
public class StringUtils {

    /**
     * E.g. 12582912 bytes gives "12.0M", 524288 gives "512.0K".
     */
    public static String getAppSize(long bytes) {
        if (bytes >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.1fK", bytes / 1024f);
    }

    /**
     * The rating to the nearest half star, e.g. 4.3 gives 4.5.
     */
    public static float dealWithStars(float rateScore) {
        return Math.round(rateScore * 2) / 2f;
    }
}
