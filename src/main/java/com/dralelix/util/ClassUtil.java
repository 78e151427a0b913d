/*
 * Checks whether a third-party SDK class can be loaded, given a short SDK key. Keys are stored
 * lowercased and looked up lowercased, so the match ignores case; the map is filled on the first
 * check.
 */
package com.dralelix.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassUtil {
	private static Map<String, String> mClassMessage;
	private static void init(){
		if(mClassMessage == null){
			mClassMessage = new ConcurrentHashMap<String, String>();
			mClassMessage.put("UT".toLowerCase(), "com.unity3d.ads.UnityAds");
			mClassMessage.put("GP".toLowerCase(), "com.google.android.gms.ads.MobileAds");
			mClassMessage.put("FB".toLowerCase(), "com.facebook.ads.AdSettings");
			mClassMessage.put("GA".toLowerCase(), "com.google.android.gms.analytics.GoogleAnalytics");
			mClassMessage.put("Fire".toLowerCase(), "com.google.firebase.analytics.FirebaseAnalytics");
			mClassMessage.put("Ali".toLowerCase(), "com.alibaba.sdk.android.man.MANService");
			mClassMessage.put("Umeng".toLowerCase(), "com.umeng.analytics.MobclickAgent");
			mClassMessage.put("Flurry".toLowerCase(), "com.flurry.android.FlurryAgent");
			mClassMessage.put("Leech".toLowerCase(), "com.android.leech.main.analytics.AgentMain");
			mClassMessage.put("applovin".toLowerCase(), "com.applovin.sdk.AppLovinSdk");
			mClassMessage.put("ironsource".toLowerCase(), "com.ironsource.mediationsdk.IronSource");
		}
	}
	/**
	 * Only a known key whose class fails to load gives false; an unknown key gives true, and a
	 * null name throws NullPointerException.
	 */
	public static boolean classExist(String name){
		init();
		if(mClassMessage.containsKey(name.toLowerCase())){
			try {
				// When found, Class.forName also initializes the class.
				Class.forName(mClassMessage.get(name.toLowerCase()));
			} catch (ClassNotFoundException e) {				
				return false;
			}
		}
		return true;
	}
	
}
