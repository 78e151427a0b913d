package com.inter.firesdklib.utils;

import android.content.Context;

import com.inter.firesdklib.bean.PackageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * App-wall SDK stand-in: the stored app list, files/app_list.json.
 */
public class FileUtils {

    public static File getAppListFile(Context context) {
        return new File(context.getFilesDir(), "app_list.json");
    }

    public static void storeAppList(Context context, List<PackageInfo> list) {
        try (FileOutputStream out = new FileOutputStream(getAppListFile(context))) {
            out.write(PackageInfo.toJson(list).getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtils.d("storeAppList failed: " + e);
        }
    }

    public static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
