package com.inter.firesdklib.download;

/**
 * App-wall SDK stand-in: holds the one download service.
 */
public class ServiceConnectionManager {
    private static ServiceConnectionManager instance;
    private final DownloadService downloadService = new DownloadService();

    public static ServiceConnectionManager getInstance() {
        if (instance == null) {
            instance = new ServiceConnectionManager();
        }
        return instance;
    }

    public DownloadService getDownloadService() {
        return downloadService;
    }
}
