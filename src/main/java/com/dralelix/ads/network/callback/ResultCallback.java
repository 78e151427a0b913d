/*
 * Callback for a request that reports success, or failure with a message.
 */
package com.dralelix.ads.network.callback;

public interface ResultCallback {
    void onSuccess();
    void onFailure(String msg);
}
