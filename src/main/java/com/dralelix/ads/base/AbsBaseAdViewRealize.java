/*
 * Gives the ad a full-size LinearLayout container inside the current Activity's decor view or,
 * when there is no Activity, inside an overlay window added through WindowManager. attachToScreen
 * prepares this container before handing off to the base class. detachAd empties and hides the
 * container, removes any overlay, and unregisters the receiver. In the overlay case the back, home
 * and settings keys and the system-dialog close broadcast each trigger detachAd.
 */
package com.dralelix.ads.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dralelix.Core;
import com.dralelix.debug.Console;

public abstract class AbsBaseAdViewRealize extends AbsBaseAdRealize{
	public AbsBaseAdViewRealize(String adType, String platformType) {
		super(adType, platformType);
	}

	protected LinearLayout mRootView;
	private ViewGroup decorView;
	private WindowManager  mWindowManager;
	private static final String TAG = "AbsBaseAdViewRealize";

	@Override
    public void attachToScreen(String currentHippoAdId,Context context){
       	// If init did not supply an Activity, the context from Core is used instead.
       	if(!(mContext instanceof Activity)){
       		mContext=Core.getContext();
		}
		if((mContext instanceof Activity)){
			decorView= (ViewGroup) ((Activity)mContext).getWindow().getDecorView();
		}else {
			mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

			// The overlay is built only when the ad is loaded; otherwise decorView keeps the value
			// from an earlier call and may still be null.
			if (mWindowManager != null && mLoadingState == AD_LOADSTATE_LOADED) {
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

				layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
				layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				layoutParams.format = PixelFormat.RGBA_8888;

				// The overlay must take focus so that mKeyListener receives key events.
				decorView = new LinearLayout(mContext);//用于强制Focus，以便监听
				decorView.setFocusableInTouchMode(true);
				decorView.setOnKeyListener(mKeyListener);
				IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
				// Registered once per overlay and unregistered in detachAd, which keeps the two
				// calls paired.
				mContext.registerReceiver(homeReceiver, receiverFilter);
				mWindowManager.addView(decorView, layoutParams);
			}
		}
		if(decorView==null){
			throw new IllegalArgumentException("decorView is null,because context is not activity");
		}
		// The root view is reused: emptied, shown again after a detach, and moved to the current
		// decorView when a detach removed the overlay it was in.
		if (mRootView != null) {
			mRootView.removeAllViews();
			mRootView.setVisibility(View.VISIBLE);
			if (mRootView.getParent() != decorView) {
				((ViewGroup) mRootView.getParent()).removeView(mRootView);
				decorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		} else{
			mRootView = new LinearLayout(mContext);
			decorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

        /*要在rootView和decorView初始化之后再调用*/
        super.attachToScreen(currentHippoAdId,context);
    }

	@Override
	public void detachAd() {
        super.detachAd();
        /*recyle ViewGroup*/
        if (mRootView != null) {
            mRootView.removeAllViews();
            mRootView.setVisibility(View.GONE);
        }

		if(mWindowManager!=null){
			// Only the overlay path sets mWindowManager; clearing it stops a second detachAd from
			// removing the view or unregistering the receiver again.
			mWindowManager.removeView(decorView);
			mWindowManager = null;
			if(mContext != null && homeReceiver != null){
				mContext.unregisterReceiver(homeReceiver);//注销广播监听
			}
		}

        Console.console(1000, "detachAd,Type:" + getAdShowType() + ",广告平台：" + mPlatformType);

    }

	public enum BannerPosition {
		/**
		 * top
		 */
		TOP,
		/**
		 * bottom
		 */
		BOTTOM
	}

	private View.OnKeyListener mKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME
					&& event.getKeyCode() != KeyEvent.KEYCODE_SETTINGS) {
				// Any other key returns false and passes on unhandled; the three listed keys close
				// the ad and are consumed.
				return false;
			}
			detachAd();
			return true;
		}
	};
	private BroadcastReceiver homeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This system broadcast is sent, for example, when the user presses home or opens
			// recent apps.
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
				detachAd();
			}
		}
	};
}
