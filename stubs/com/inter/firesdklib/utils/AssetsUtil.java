package com.inter.firesdklib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.inter.firesdklib.AdSdk;
import com.inter.firesdklib.bean.PackageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wall SDK stand-in: what ships in the app's assets, the preset app list
 * (com_iinmobi_adsdk_apps.json) and the SDK's images (NAME.png).
 */
public class AssetsUtil {

    /**
     * Empty when the file is missing or unreadable.
     */
    public static List<PackageInfo> getPrefabricatedAppsList() {
        try {
            return PackageInfo.parseList(FileUtils.readText(AdSdk.getContext().getAssets().open("com_iinmobi_adsdk_apps.json")));
        } catch (Exception e) {
            LogUtils.d("no preset app list: " + e);
            return new ArrayList<PackageInfo>();
        }
    }

    /**
     * null when there is no such image.
     */
    public static Bitmap getBitmap(String name) {
        try (InputStream in = AdSdk.getContext().getAssets().open(name + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Drawable getDrawable(String name) {
        return new BitmapDrawable(AdSdk.getContext().getResources(), getBitmap(name));
    }
}
