/*
 * Detects when the app comes back from background to foreground and then asks the native side to
 * play an ad. initWithActivity must run first, because initWithApplication reaches the Application
 * through the stored static activity. The lifecycle callbacks count started minus stopped
 * activities. A change from 0 to 1 after the first trip to the background schedules
 * playAds(BACKGROUND) on the GL thread 500 ms later.
 */
package com.alranix.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.alranix.cinterface.MyAdInterface;
import com.alranix.util.ScreenBroadcastReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdsBroadcastService {
	public static int BACKGROUND = 1;
	public static int WAKESCREEN = 2;

	private static AdsBroadcastService 				instance = null;
	private static Cocos2dxActivity 			mActivity;
	private boolean 							isFirst;
	public boolean 								isFront;
	public boolean								isWakeBack;

	/**
	 * screen状态广播接收者
	 */
	private	ScreenBroadcastReceiver 	mScreenReceiver = null;
	/**
	 * 统计
	 */
	private	int 						mFinalCount = 0;
	public static AdsBroadcastService getInstance(){
		if (instance == null){
			instance = new AdsBroadcastService();
		}

		return instance;
	}
	public AdsBroadcastService() {
	}

	public void initWithApplication() {
		isFirst = true;
		mActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {

			}

			@Override
			public void onActivityStarted(Activity activity) {
				// Example: at launch one activity starts and the count becomes 1, but isFirst is
				// still true, so nothing plays. Pressing Home drops the count to 0 and clears
				// isFirst. Returning raises it to 1 again and requests the ad.
				mFinalCount ++;
				//如果mFinalCount ==1，说明是从后台到前台
				Log.e("onActivityStarted", mFinalCount +"");
				if (mFinalCount ==1 && !isFirst){
					// No ad is requested when there is no delegate or when the delegate reports
					// that ads are already showing.
					if(MyAdInterface.getDelegate() == null || MyAdInterface.getDelegate().isShowAds()){
						return;
					}
					//说明从后台回到了前台
					isFront = true;
					sendToPlayAds(BACKGROUND);
				}
			}

			@Override
			public void onActivityResumed(Activity activity) {

			}


			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityStopped(Activity activity) {
				mFinalCount --;
				//如果mFinalCount ==0，说明是前台到后台
				Log.e("onActivityStopped", mFinalCount +"");
				if (mFinalCount ==0){
					//说明从前台回到了后台
					isFirst = false;
					isFront = false;
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});
	}

	public void initWithActivity(Cocos2dxActivity activity) {
		AdsBroadcastService.mActivity = activity;
		isWakeBack = false;

	}
	public void sendToPlayAds(final int type){

		// The Handler binds to the calling thread's looper, which is the main thread when this is
		// called from the lifecycle callbacks.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (mActivity !=null){
					mActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							PushJniService.playAds(type);
						}
					});
				}
			}
		}, 500);
	}

	public void onDestory() {
	}
}
