package com.inter.firesdklib.common;

import com.inter.firesdklib.AdSdk;
import com.inter.firesdklib.bean.PackageInfo;
import com.inter.firesdklib.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * App-wall SDK stand-in: what the server last gave. The app list is the one FileUtils stored;
 * silentDownInfo is the server's silent download, none here.
 */
public class SdkConfig {
    public static PackageInfo silentDownInfo;

    /**
     * null while no list was stored.
     */
    public static List<PackageInfo> getAppList() {
        File file = FileUtils.getAppListFile(AdSdk.getContext());
        if (!file.exists()) {
            return null;
        }
        try {
            return PackageInfo.parseList(FileUtils.readText(new FileInputStream(file)));
        } catch (Exception e) {
            return null;
        }
    }
}
