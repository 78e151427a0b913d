package com.inter.firesdklib.bean;

import java.util.List;

/**
 * App-wall SDK stand-in: one banner of the server's answer, with its apps.
 */
public class BannerInfo {
    private final List<PackageInfo> packageInfos;

    public BannerInfo(List<PackageInfo> packageInfos) {
        this.packageInfos = packageInfos;
    }

    public List<PackageInfo> getPackageInfos() {
        return packageInfos;
    }
}
