package com.inter.firesdklib.download;

import com.inter.firesdklib.download.core.DownloadTaskInfo;
import com.inter.firesdklib.download.core.DownloaderManager;
import com.inter.firesdklib.download.listener.DownloadListenerManager;

import standin.Recorder;

/**
 * App-wall SDK stand-in for the download service. With no download server here, a task is
 * recorded, kept and moved between running and paused; no bytes arrive.
 */
public class DownloadService {

    public void createDownloadTask(DownloadTaskInfo taskInfo) {
        Recorder.record("DownloadService.createDownloadTask", taskInfo.getPackageName(),
                taskInfo.getPackageInfo().getDownloadUrl());
        DownloaderManager.getInstance().getDownloadTaskInfoExtMap().put(taskInfo.getUniqueId(), taskInfo);
        DownloadListenerManager.getInstance().notifyAdded(taskInfo,
                DownloaderManager.getInstance().getDownloadTaskInfoExtMap().size() - 1);
        setState(taskInfo, DownloadTaskInfo.STATE_DOWNLOADING);
    }

    public void stopDownloadTask(DownloadTaskInfo taskInfo) {
        setState(taskInfo, DownloadTaskInfo.STATE_PAUSED);
    }

    public void resumeDownloadTask(DownloadTaskInfo taskInfo) {
        setState(taskInfo, DownloadTaskInfo.STATE_DOWNLOADING);
    }

    private void setState(DownloadTaskInfo taskInfo, int state) {
        Recorder.record("DownloadService.state", taskInfo.getPackageName(), state);
        taskInfo.setState(state);
        DownloadListenerManager.getInstance().notifyStateChange(taskInfo, state);
    }
}
