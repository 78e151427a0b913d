package com.inter.firesdklib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.inter.firesdklib.AdSdk;
import com.inter.firesdklib.bean.PackageInfo;

import java.io.File;

/**
 * App-wall SDK stand-in: installing a downloaded app and opening an app's store page.
 */
public class AndroidUtils {

    public static void installedApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A Google Play download url opens as it is; any other app opens by its package name.
     */
    public static void startGpUrlIntent(PackageInfo info) {
        String url = VersionController.isGpDownloadUrl(info.getDownloadUrl())
                ? info.getDownloadUrl() : "market://details?id=" + info.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdk.getContext().startActivity(intent);
    }
}
