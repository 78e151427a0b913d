package com.inter.firesdklib.download.listener;

import com.inter.firesdklib.download.core.DownloadTaskInfo;

import java.util.List;

/**
 * App-wall SDK stand-in: downloads added and removed.
 */
public interface DownloadTaskCountListener {
    void onDownloadTaskInfoListAdded(List<DownloadTaskInfo> pInfoArray, int pStartPos);

    void onDownloadTaskInfoAdded(DownloadTaskInfo pInfo, int pPos);

    void onDownloadTaskInfoDeleted(DownloadTaskInfo pInfo, int pPos);

    void onDownloadTaskInfoListDeleted(List<DownloadTaskInfo> pInfoArray, int pStartPos);
}
