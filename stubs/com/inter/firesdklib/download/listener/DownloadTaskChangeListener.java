package com.inter.firesdklib.download.listener;

import com.inter.firesdklib.download.core.DownloadTaskInfo;

/**
 * App-wall SDK stand-in: progress of a download.
 */
public interface DownloadTaskChangeListener {
    void onDownloadTaskInfoFetch(DownloadTaskInfo pInfo);

    void onDownloadTaskInfoSizeChange(DownloadTaskInfo pInfo, int pDownloadSize);

    void onDownloadTaskInfoStateChange(DownloadTaskInfo pInfo, int pState);
}
