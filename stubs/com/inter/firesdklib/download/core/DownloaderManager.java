package com.inter.firesdklib.download.core;

import java.util.HashMap;

/**
 * App-wall SDK stand-in: the downloads known to the SDK, by unique id.
 */
public class DownloaderManager {
    private static DownloaderManager instance;
    private final HashMap<String, DownloadTaskInfo> tasks = new HashMap<String, DownloadTaskInfo>();

    public static DownloaderManager getInstance() {
        if (instance == null) {
            instance = new DownloaderManager();
        }
        return instance;
    }

    public HashMap<String, DownloadTaskInfo> getDownloadTaskInfoExtMap() {
        return tasks;
    }

    public DownloadTaskInfo queryDownloadTaskInfoByUniqueId(String uniqueId) {
        return tasks.get(uniqueId);
    }
}
