package com.inter.firesdklib.manager;

/**
 * App-wall SDK stand-in.
 */
public interface NetworkChangeObserver {
    void onNetWorkStateConnected(int type);

    void onNetWorkStateDisConnected();
}
