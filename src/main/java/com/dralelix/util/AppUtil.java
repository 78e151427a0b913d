/*
 * Small Android helpers for package details, installed apps, kernel and locale strings, a writable
 * cache directory, manifest meta-data, a stored channel ID and verified file downloads. Package
 * queries all go through getAppPkgInfo and turn a missing context or package into null or 0.
 * saveChannel and getAppChannel share one ACache key. getCacheDir remembers its result in a static
 * path shared by all callers, and ensureDownloaded checks a file under the files directory before
 * handing off to HttpUtil.
 */
package com.dralelix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.dralelix.ads.SdkConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    /**
     * Null for a null context or an unknown package; flags 0 asks for no extra package data.
     */
    public static PackageInfo getAppPkgInfo(Context context) {
        if( context == null ) {
            return null;
        }
        PackageManager pMgr = context.getPackageManager();
        try {
            PackageInfo info = pMgr.getPackageInfo(context.getPackageName(), 0);
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // 包名
    public static String getAppPackName(Context context) {
        PackageInfo info = getAppPkgInfo(context);
        if( info != null ) {
            return info.packageName;
        }
        return null;
    }

    // 应用名
    public static String getAppName(Context context) {
        PackageInfo info = getAppPkgInfo(context);
        if( info == null ) {
            return null;
        }

        int id = info.applicationInfo.labelRes;
        String appName = context.getResources().getString(id);

        return appName;
    }

    // 版本名称
    public static String getAppVersion(Context context) {
        PackageInfo info = getAppPkgInfo(context);
        if( info == null ) {
            return null;
        }

        return info.versionName;
    }

    // 版本号
    public static int getAppVersionCode(Context context) {
        // 0 stands for a missing context or package.
        PackageInfo info = getAppPkgInfo(context);
        if( info == null ) {
            return 0;
        }

        return info.versionCode;
    }

    /**
     * Reads the value saveChannel stored; an empty string comes back for a null context or when
     * the cache throws.
     */
    public static String getAppChannel(Context ctx) {
        // 渠道号
        try {
            if (ctx != null) {
                ACache aCache = ACache.get(ctx);
                return aCache.getAsString("app_channel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 扫描当前设备中安装的所有app
     */
    public static List<String> scanLocalInstallAppList(PackageManager packageManager) {
        List<String> Apps = new ArrayList<String>();
        try {

            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // Names are matched as substrings, so any name containing com.google or
                // com.android is skipped, not only those prefixes; an exception ends the scan and
                // returns what was collected so far.
                if (TextUtils.isEmpty(packageInfo.packageName)
                        || packageInfo.packageName.contains("com.google")
                        || packageInfo.packageName.contains("com.android"))
                    continue;

                Apps.add(packageInfo.packageName);
            }
        } catch (Exception ex) {
        }
        return Apps;
    }

    /**
     * 检查指定包名的程序是否在设备上安装
     */
    public static boolean checkMySelfAPP(Context context, String url) {
        // True only when the package manager finds the name; any exception, a null context
        // included, counts as not installed.
        PackageInfo packageInfo = null;
        boolean flag = false;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(url, 0);
        } catch (Exception e) {
            packageInfo = null;
        }

        if (packageInfo != null) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 获取Linux的版本信息
     * 
     * @return 如果存在返回信息,不存在则返回空
     */
    public static String getLinuxKernalInfoEx() {
        String result = "";
        // The file is read through a child process; its lines are joined with no separator, and a
        // failure returns an empty string or what was read before it.
        String[] args = { "/system/bin/cat", "/proc/version" };
        ProcessBuilder cmd;
        Process process = null;
        try {
            cmd = new ProcessBuilder(args);
            cmd.directory(new File("/system/bin/"));
            // Error output is merged into the same stream, so error text from cat would be
            // returned as the result.
            cmd.redirectErrorStream(true);
            process = cmd.start();
            InputStream in = process.getInputStream();
            InputStreamReader is = new InputStreamReader(in);
            BufferedReader bi = new BufferedReader(is, 8 * 1024);
            String line = null;
            while ((line = bi.readLine()) != null) {
                result += line;
            }
            in.close();
        } catch (Exception e) {
        } finally {
            // Also closes the process's streams when the read failed.
            if (process != null) {
                process.destroy();
            }
        }

        return result;
    }

    public static String getCurrentLanguage() {
        String language = null;
        language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // E.g. English in the United States gives "en_US"; an empty country gives "en_".
        language = language + "_" + country;
        return language;
    }

    /**
     * Directory found by getCacheDir; empty means none found yet.
     */
    private static String gCacheDirPath = "";

    /**
     * Tries the app cache directory, then the external cache directory, then files/.cache, and
     * remembers the first that passes; synchronized so all callers share one result. A remembered
     * path is returned without checking that it still exists.
     */
    public synchronized static File getCacheDir(Context context) {
        // 如果已获得，则直接返回
        if (!TextUtils.isEmpty(gCacheDirPath)) {
            return new File(gCacheDirPath);
        }

        //如果no cache directories, 还是获取到了external存储的cache目录
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            // External storage is tried only when the internal cache is null and the external
            // store is mounted or not removable.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                cacheDir = context.getExternalCacheDir();
            }
        }

        try {
            // 测试是否能在cache目录中创建目录
            gCacheDirPath = cacheDir.getAbsolutePath();
            // Creating hippo_cache proves the directory is writable, yet the method returns
            // cacheDir itself, not the subdirectory.
            File hippoDir = new File(cacheDir, "hippo_cache");
            if (hippoDir.exists()) {
                return cacheDir;
            }

            if (hippoDir != null && !hippoDir.exists() && hippoDir.mkdirs()) {
                return cacheDir;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File dir1 = new File(context.getFilesDir(), ".cache");
        gCacheDirPath = dir1.getAbsolutePath();
        try {
            if (dir1.exists()) {
                return dir1;
            }

            if (dir1 != null && !dir1.exists() && dir1.mkdirs()) {
                return dir1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared on total failure so the next call searches again.
        gCacheDirPath = "";
        return null;
    }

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
            // Values of any type come back through toString, e.g. an integer value 12 becomes
            // "12".
            channelID = appInfo.metaData.get(key).toString();
        } catch (Exception e) {
            // missing meta-data yields an empty string
        }
        return channelID;
    }

    public static boolean ensureDownloaded(Context context, SdkConfig.SdkInfo sdkInfo){
        // E.g. fileName "sdk.bin" gives <files>/sdk.bin; the same name is passed to MD5Util and
        // HttpUtil.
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

        // Reached when the file is missing or its hash differs from a non-empty expected hash;
        // HttpUtil gets the expected hash with the URL and name.
        return HttpUtil.downloadFile(context, sdkInfo.downloadUrl, sdkInfo.fileName, sdkInfo.md5);
    }

    /**
     * E.g. base /data/app/files and file /data/app/files/../x resolve to /data/app/x, which fails
     * the prefix test; false also when either path cannot be resolved.
     */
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
