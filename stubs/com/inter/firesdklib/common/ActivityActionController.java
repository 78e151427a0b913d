package com.inter.firesdklib.common;

import com.inter.firesdklib.download.DownloadUtils;
import com.inter.firesdklib.download.ServiceConnectionManager;

/**
 * App-wall SDK stand-in: starts the server's silent download.
 */
public class ActivityActionController {

    public static void dealSilentDownload() {
        ServiceConnectionManager.getInstance().getDownloadService()
                .createDownloadTask(DownloadUtils.createDownloadtaskInfo(SdkConfig.silentDownInfo));
    }
}
