package com.dralelix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dralelix.ads.SdkConfig;

import java.io.File;
import java.io.IOException;

public class AppUtil2 {
    public static void saveChannel(Context context, String channelId){
        ACache mCache = ACache.get(context);
        if(mCache!=null)
            mCache.put("app_channel",channelId);
    }

    public static String getMetaData(Context context, String key){
        String channelID = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channelID = appInfo.metaData.get(key).toString();
        } catch (Exception e) {
            // missing meta-data yields an empty string
        }
        return channelID;
    }

    public static boolean ensureDownloaded(Context context, SdkConfig.SdkInfo sdkInfo){
        String srcFilePath = context.getFilesDir().getAbsolutePath() + File.separator + sdkInfo.fileName;
        File srcFile = new File(srcFilePath);
        // A fileName that resolves outside the files directory returns false before any hash check
        // or download.
        if(!isInsideDir(context.getFilesDir(), srcFile))
            return false;
        if(srcFile.exists()){
            String md5 = MD5Util.md5(context, sdkInfo.fileName);
            // An existing file is kept when its hash matches the expected one, case ignored.
            if(!TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(sdkInfo.md5))
                return true;
            // With no expected hash, any existing file counts as downloaded.
            if (TextUtils.isEmpty(sdkInfo.md5))
                return true;
        }

        return HttpUtil.downloadFile(context, sdkInfo.downloadUrl, sdkInfo.fileName, sdkInfo.md5);
    }

    private static boolean isInsideDir(File baseDir, File file){
        try {
            String base = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as "files2" does not pass as inside
            // "files". Canonical paths resolve ".." and symlinks first.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
