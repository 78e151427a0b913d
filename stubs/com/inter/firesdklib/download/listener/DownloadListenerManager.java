package com.inter.firesdklib.download.listener;

import com.inter.firesdklib.download.core.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wall SDK stand-in: tells the registered listeners about downloads.
 */
public class DownloadListenerManager {
    private static DownloadListenerManager instance;
    private final List<DownloadTaskChangeListener> changeListeners = new ArrayList<DownloadTaskChangeListener>();
    private final List<DownloadTaskCountListener> countListeners = new ArrayList<DownloadTaskCountListener>();

    public static DownloadListenerManager getInstance() {
        if (instance == null) {
            instance = new DownloadListenerManager();
        }
        return instance;
    }

    public void registerDownloadTaskChangeListener(DownloadTaskChangeListener listener) {
        changeListeners.add(listener);
    }

    public void unregisterDownloadTaskChangeListener(DownloadTaskChangeListener listener) {
        changeListeners.remove(listener);
    }

    public void registerDownloadTaskCountListener(DownloadTaskCountListener listener) {
        countListeners.add(listener);
    }

    public void unregisterDownloadTaskCountListener(DownloadTaskCountListener listener) {
        countListeners.remove(listener);
    }

    public void notifyAdded(DownloadTaskInfo info, int pos) {
        for (DownloadTaskCountListener listener : new ArrayList<DownloadTaskCountListener>(countListeners)) {
            listener.onDownloadTaskInfoAdded(info, pos);
        }
    }

    public void notifyStateChange(DownloadTaskInfo info, int state) {
        for (DownloadTaskChangeListener listener : new ArrayList<DownloadTaskChangeListener>(changeListeners)) {
            listener.onDownloadTaskInfoStateChange(info, state);
        }
    }
}
