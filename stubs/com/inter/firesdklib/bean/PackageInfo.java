package com.inter.firesdklib.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wall SDK stand-in: an app on the wall. Two are equal when their ids are. Lists are kept as
 * JSON arrays of objects with the field names below.
 */
public class PackageInfo {
    private int id;
    private String packageName;
    private String title;
    private String iconUrl;
    private String downloadUrl;
    private long size;
    private float rateScore;
    private String sdkSummary;
    private int tagId;
    private int downloadType;

    public static List<PackageInfo> parseList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PackageInfo> list = new ArrayList<PackageInfo>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            PackageInfo info = new PackageInfo();
            info.id = o.getInt("id");
            info.packageName = o.getString("packageName");
            info.title = o.getString("title");
            info.iconUrl = o.optString("iconUrl");
            info.downloadUrl = o.getString("downloadUrl");
            info.size = o.optLong("size");
            info.rateScore = (float) o.optDouble("rateScore", 0);
            info.sdkSummary = o.optString("sdkSummary");
            info.tagId = o.optInt("tagId");
            info.downloadType = o.optInt("downloadType");
            list.add(info);
        }
        return list;
    }

    public static String toJson(List<PackageInfo> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (PackageInfo info : list) {
            array.put(new JSONObject().put("id", info.id).put("packageName", info.packageName)
                    .put("title", info.title).put("iconUrl", info.iconUrl).put("downloadUrl", info.downloadUrl)
                    .put("size", info.size).put("rateScore", info.rateScore).put("sdkSummary", info.sdkSummary)
                    .put("tagId", info.tagId).put("downloadType", info.downloadType));
        }
        return array.toString();
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getSize() {
        return size;
    }

    /**
     * From 0 to 5.
     */
    public float getRateScore() {
        return rateScore;
    }

    public String getSdkSummary() {
        return sdkSummary;
    }

    /**
     * 1 marks a hot app.
     */
    public int getTagId() {
        return tagId;
    }

    /**
     * 4 is a silent download.
     */
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageInfo && ((PackageInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
