/*
 * Singleton bridge from a Cocos2d-x activity to Firebase Analytics and Remote Config.
 * initFBAnalytics must run first: it keeps the activity, turns on isFirebase, creates the
 * analytics instance, re-applies a saved user property and starts the remote config fetch. Before
 * that, onPageStart and onEvent do nothing. Before that, getMyValue also returns hard-coded
 * fallbacks. Once remote config exists, it returns library values, which are the XML defaults
 * until a fetch is activated.
 */
package com.firebase.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.alranix.util.AppInfoUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FirebaseManager{
	private FirebaseAnalytics mFirebaseAnalytics;
	private Cocos2dxActivity appActivity;
	private static FirebaseManager instance;
	private static final String KEY_FAVORITE_FOOD = "favorite_food";
	private String mFavoriteFood;
    private boolean isFirebase=false;//是否启用firebase 

    public static FirebaseManager getInstance() {
        if (null == instance) {
            instance = new FirebaseManager();
        }
        return instance;
    }

    
	public void onPageStart(String name)
	{
		if(mFirebaseAnalytics!=null && isFirebase)
		{
			mFirebaseAnalytics.setCurrentScreen(appActivity, name, null);
			Bundle params = new Bundle();
			params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
		}
	}
	
	public void onEvent(String eventName,Bundle params)
	{
		if(mFirebaseAnalytics!=null && isFirebase)
		{
			// The name gets an "Event" prefix, so onEvent("Win", p) logs "EventWin".
			mFirebaseAnalytics.logEvent("Event"+eventName, params);
		}
	}
	
	//得到Token
	public void onTokenRefresh() {
	    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
	    if(refreshedToken != null)Log.d("IID_TOKEN", refreshedToken);
	}

	public void initFBAnalytics(Cocos2dxActivity activity)
	{
		// Only the first activity passed is kept; later calls reuse it even if they pass a
		// different one.
		if (appActivity == null) {
			this.appActivity = activity;
		}
		isFirebase=true;//启用 
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
		mFirebaseAnalytics.setUserProperty("Channel", AppInfoUtil.m_channelId);
		// Null when nothing was ever stored under this key, so the user property is set only when
		// a value was saved earlier.
		String userFavoriteFood = getUserFavoriteFood();
		if (userFavoriteFood != null) {
			// Saves the same value again and sets it as a user property on the analytics instance
			// created just above.
			setUserFavoriteFood(userFavoriteFood);
		}
		initFirebaseRemoteConfig();

	}

	private String getUserFavoriteFood() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appActivity);
		return sp.getString(KEY_FAVORITE_FOOD, null);
	}

	private void setUserFavoriteFood(String favoriteFood) {
		mFavoriteFood = favoriteFood;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appActivity);
		sp.edit().putString(KEY_FAVORITE_FOOD, favoriteFood).apply();
		mFirebaseAnalytics.setUserProperty(KEY_FAVORITE_FOOD, mFavoriteFood);
	}

    ////////////////////FIREBASE_REMOTE_CONFIG
    private FirebaseRemoteConfig mFirebaseRemoteConfig=null;///远程配置
    private String TAG="Time111111";
    private void initFirebaseRemoteConfig()//远程配置
    {
		// Any Throwable thrown during setup is logged and swallowed, so initFBAnalytics still
		// returns normally.
		try {
			mFirebaseRemoteConfig=FirebaseRemoteConfig.getInstance();
			FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
			mFirebaseRemoteConfig.setConfigSettings(configSettings);
			// These resource defaults are what getLong returns until a fetched set is activated.
			mFirebaseRemoteConfig.setDefaults(R.xml.config);
			fetchWelcome();
		}
		catch (Throwable t)
		{
			Log.e(TAG, "mFirebaseRemoteConfig=="+mFirebaseRemoteConfig);
			t.printStackTrace();
		}
    }
	private void fetchWelcome() {
		long cacheExpiration = 3600; // 1 hour in seconds.
		// Developer mode sets the cache expiration to 0 so each fetch asks the server; otherwise
		// cached values younger than 3600 seconds are reused.
		if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
			cacheExpiration = 0;
		}
		mFirebaseRemoteConfig.fetch(cacheExpiration)
				.addOnCompleteListener(appActivity, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							// Activation happens only on success; after a failed fetch the earlier
							// or default values stay in effect.
							mFirebaseRemoteConfig.activateFetched();
						}
					}
				});
	}
	//远程配置中的值 必须在 mFirebaseRemoteConfig=FirebaseRemoteConfig.getInstance();之后 
	//fetchWelcome==>task.isSuccessful==>mFirebaseRemoteConfig.activateFetched(); 之后 否则得到的是默认值
	//默认值 在 R.xml.config 资源中
	public  long getMyValue(String key)
	{
		if(mFirebaseRemoteConfig!=null)
		{
			return mFirebaseRemoteConfig.getLong(key);
		}
		else
		{
			// Fallbacks apply when remote config was never created: "InterstitialCd" gives 300,
			// "BackToMainAd" gives 1, and any other key gives 0.
			if(key.equals("InterstitialCd"))
			{
				return 300;//按正常值返回
			}
			if(key.equals("BackToMainAd"))
			{
				return 1;//按正常值返回
			}
			return 0;
		}
	}

	public void initGAApplication(Context context,String id)
	{

	}
	
}
