package com.inter.firesdklib.download.core;

import com.inter.firesdklib.bean.PackageInfo;

/**
 * App-wall SDK stand-in: one app's download. States: 0 new, 1 downloading, 2 waiting, 3 paused,
 * 5 completed, 6 failed, 7 deleted.
 */
public class DownloadTaskInfo {
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 5;
    private final PackageInfo packageInfo;
    private final String localPath;
    private long downloadSize;
    private int state;

    public DownloadTaskInfo(PackageInfo packageInfo, String localPath) {
        this.packageInfo = packageInfo;
        this.localPath = localPath;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public String getUniqueId() {
        return String.valueOf(packageInfo.getId());
    }

    public String getPackageName() {
        return packageInfo.getPackageName();
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getFileSize() {
        return packageInfo.getSize();
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCompleted() {
        return state == STATE_COMPLETED;
    }
}
