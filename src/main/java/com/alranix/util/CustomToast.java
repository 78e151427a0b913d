/*
 * A single enum instance that shows any message as a long toast on the given context.
 */
package com.alranix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows messages from the game as long toasts.
 */
public enum CustomToast {
    INSTANCE;

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
