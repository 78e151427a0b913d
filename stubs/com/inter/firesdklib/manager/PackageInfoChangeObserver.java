package com.inter.firesdklib.manager;

import android.content.pm.PackageInfo;

/**
 * App-wall SDK stand-in.
 */
public interface PackageInfoChangeObserver {
    void onAddPackageInfo(PackageInfo packageInfo);

    void onRemovePackageInfo(String packageName);

    void onRestPackageInfos();
}
