package com.inter.firesdklib.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wall SDK stand-in: keeps the observers of network changes; nothing here watches the network.
 */
public class NetworkInfoManager {
    private static NetworkInfoManager instance;
    private final List<NetworkChangeObserver> observers = new ArrayList<NetworkChangeObserver>();

    public static NetworkInfoManager getInstance() {
        if (instance == null) {
            instance = new NetworkInfoManager();
        }
        return instance;
    }

    public void registerObserver(NetworkChangeObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(NetworkChangeObserver observer) {
        observers.remove(observer);
    }
}
