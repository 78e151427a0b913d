package com.inter.firesdklib.download;

import com.inter.firesdklib.AdSdk;
import com.inter.firesdklib.bean.PackageInfo;
import com.inter.firesdklib.download.core.DownloadTaskInfo;

import java.io.File;

/**
 * App-wall SDK stand-in: between apps and their downloads. An app downloads to
 * files/download/PACKAGE.apk.
 */
public class DownloadUtils {

    public static DownloadTaskInfo createDownloadtaskInfo(PackageInfo info) {
        File file = new File(new File(AdSdk.getContext().getFilesDir(), "download"), info.getPackageName() + ".apk");
        return new DownloadTaskInfo(info, file.getPath());
    }

    public static PackageInfo swapDownloadTaskInfo(DownloadTaskInfo taskInfo) {
        return taskInfo.getPackageInfo();
    }
}
