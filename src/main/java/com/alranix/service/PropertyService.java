/*
 * Loads key-value settings from UTF-8 asset files into Properties tables and hands out single
 * values. init reads the property.tex asset into the shared instance and must run before
 * getPropertie. initChannelProperties reads a named channel file into a separate table for
 * getChannelPropertie. getPropertiesToLoadDex rereads property.tex on every call and keeps no
 * state.
 */
package com.alranix.service;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PropertyService {
    public static PropertyService instance = null;
    public Properties properties;
    public Properties m_channelProperties;

    public Context context;

    public static PropertyService getInstance() {
        if (instance == null) {
            instance = new PropertyService();
        }
        return instance;
    }

    public void init(Context context) {
        // Replaces any earlier table; if the asset cannot be read, the new table stays empty and
        // lookups return null.
        this.context = context;
        properties = new Properties();
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(context.getAssets().open("property.tex"), "UTF-8");
            properties.load(inputStreamReader);
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getPropertie(String key) {
        // Null for a missing key, and also when init never ran, since the resulting
        // NullPointerException is caught.
        String value = null;
        try {
            value = properties.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getPropertiesToLoadDex(String key, Cocos2dxActivity ctx){
        // Works without the shared instance, so it can be called before init; each call opens and
        // parses the asset again.
        Properties properties2 = new Properties();
        String value = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(ctx.getAssets().open("property.tex"), "UTF-8");
            properties2.load(inputStreamReader);
            inputStreamReader.close();
            value = properties2.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void initChannelProperties(Context context, String channelFile) {
        // Keeps a context set earlier by init and uses the argument only when none is stored.
        if (this.context == null) {
            this.context = context;
        }
        m_channelProperties = new Properties();
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(this.context.getAssets().open(channelFile), "UTF-8");
            m_channelProperties.load(inputStreamReader);
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getChannelPropertie(String key) {
        // Null when the key is missing or initChannelProperties has not run.
        String value = null;
        try {
            value = m_channelProperties.getProperty(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
