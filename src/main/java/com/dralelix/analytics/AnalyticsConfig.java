/*
 * Holds one analytics platform entry as a plain mutable bean. Of its fields, the loader in this
 * document reads only platformName, enable, appKey and appSecret to choose and start a backend.
 */
package com.dralelix.analytics;

public class AnalyticsConfig {
    /**
     * Compared case-insensitively by the loader against names such as "Fire" and "Umeng".
     */
    public String platformName;//分析平台名
    public String className; //注册类名
    public String dexMd5;
    public String dexLink;//下载连接
    public String appKey;
    public String appSecret;
    public String dexFile;
    /**
     * When false, the loader skips this entry but keeps going through the rest of the list.
     */
    public boolean enable; //是否可用
    public int level;

    /**
     * The argument order is not the field order: dexLink comes before dexFile, and level comes
     * before enable.
     */
    public AnalyticsConfig(String platformName,String className,String dexMd5 ,String dexLink,String dexFile,String appKey,String appSecret,int level,boolean enable){
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.className = className;
        this.dexFile = dexFile;
        this.dexLink = dexLink;
        this.dexMd5 = dexMd5;
        this.level = level;
        this.platformName = platformName;
        this.enable = enable;
    }
    @Override
    public String toString() {
        return "AnalyticsConfig{" +
                "platformName='" + platformName + '\'' +
                ", className='" + className + '\'' +
                ", dexMd5='" + dexMd5 + '\'' +
                ", dexLink='" + dexLink + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", dexFile='" + dexFile + '\'' +
                ", enable=" + enable +
                ", level=" + level +
                '}';
    }

}
