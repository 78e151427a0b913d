/*
 * Hosts the Cocos2d-x game view and ties app services to the Android activity lifecycle. onCreate
 * stores the instance in the static activity field, which the helper services and later callbacks
 * read. It then initialises those services and saves any launch URI query into
 * JniService.m_roomData. A second phase runs only after initService: a posted message runs
 * initData, which signs data and starts the ad and analytics SDKs. onStop and onResume together
 * detect a return from background and send an ad broadcast.
 */
package com.alranix.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.firebase.fcm.FCMManager;
import com.firebase.library.FirebaseManager;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.cinterface.UMInterface;
import com.alranix.common.Common;
import com.alranix.common.CommonConfig;
import com.alranix.common.PermissionUtils;
import com.alranix.AdjustManager;
import com.alranix.service.AdsBroadcastService;
import com.alranix.service.AvidlyAdsService;
import com.alranix.service.JniService;
import com.alranix.service.PropertyService;
import com.alranix.service.PushJniService;
import com.alranix.service.ShareService;
import com.alranix.util.AppInfoUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BaseAppActivity extends Cocos2dxActivity{
    private static final String TAG = "BaseAppActivity";
    public static BaseAppActivity activity;
    /**
     * Background-return flag. It is -1 until the first qualifying onStop, 0 after the app left
     * while no ad was reported showing, and 1 once onResume has handled that return. Only the 0 to
     * 1 step sends the broadcast, so each qualifying trip to background triggers at most one.
     */
    public int isForeground = -1;
    public static boolean isLogin = false;
    public static boolean autoLogin = false;

    /**
     * Created during construction on the UI thread, so handleMessage, and thus initData, runs
     * there whatever thread calls initService; only message code 0 is acted on.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {//初始化数据
                initData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("AppActivity", Build.VERSION.SDK_INT + "");
        // Clearing the decor view background leaves the window nothing to draw behind the GL
        // surface; setBackground exists from API 16, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setBackground(null);
        }

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be set before the init calls below: they receive it, and dispatchUri and the
        // permission callbacks read this field later.
        activity = this;

        Common.getInstance().init(activity);
        PropertyService.getInstance().init(activity);
        ShareService.getInstance().init(activity);
        JniService.initWithActivity(activity);
        FirebaseManager.getInstance().initFBAnalytics(activity);
        AdsBroadcastService.getInstance().initWithActivity(activity);
        if (MyAdInterface.getDelegate() != null) {
            MyAdInterface.getDelegate().initFacebookAd(activity);
        }
        // Mode 1 only stores the launch intent's query; unlike onNewIntent, nothing is pushed to
        // the game here.
        dispatchUri(getIntent(), 1);
        FCMManager.getInstance().initAppActivity(activity);
    }

    /**
     * Called only from initData, so the ad delegate, AdjustManager and AvidlyAdsService start
     * after initService, not in onCreate.
     */
    private void initSdks() {
        if (MyAdInterface.getDelegate() != null) {
            MyAdInterface.getDelegate().initAd(activity);
        }
        // The Adjust event token is looked up by channel id.
        AdjustManager.getInstance().initWithActivity(activity,CommonConfig.ADJUST_EVENTTOKEN.get(AppInfoUtil.m_channelId));
        AvidlyAdsService.getInstance().init(activity);
    }

    public void onPageStart(String name) {
        FirebaseManager.getInstance().onPageStart(name);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each share request code goes to its own callback manager and 10086 to the permission
        // result; super still sees every result.
        if (requestCode == 64207) {
            ShareService.getInstance().shareCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 64206) {
            ShareService.getInstance().loginCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 64208) {
            ShareService.getInstance().messageCallbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10086 && Build.VERSION.SDK_INT >= 23) {
            // Back from the overlay settings screen that JniService.requestPower opened.
            PermissionUtils.onRequestPermissionsResult(activity, Settings.canDrawOverlays(this), requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Regaining focus, for example after a dialog, reapplies the immersive flags, which
            // the system may have cleared. IMMERSIVE_STICKY needs API 19, so older devices keep
            // their bars.
            hideVirtualButtons();
        }
    }

    @SuppressLint("NewApi")
    private void hideVirtualButtons() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // request a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one; mode
        // 2 both stores the query and pushes it to the game.
        setIntent(intent);
        dispatchUri(intent, 2);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        if (UMInterface.shared() != null) {
            UMInterface.shared().onResume();
        }
        AdjustManager.getInstance().onResume();
        if (isForeground == 0) {
            isForeground = 1;
            AdsBroadcastService.getInstance().sendToPlayAds(AdsBroadcastService.BACKGROUND);
        }
    }

    public void onPause() {
        super.onPause();
        if (UMInterface.shared() != null) {
            UMInterface.shared().onPause();
        }
        AdjustManager.getInstance().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // isForeground drops to 0 only when the whole app left the foreground, an ad delegate
        // exists, and it reports neither an interstitial nor any ad showing, so leaving to show an
        // ad does not count.
        if (!Common.isAppOnForeground(activity)) {
            if (MyAdInterface.getDelegate() != null && !MyAdInterface.getDelegate().isInterstitial()) {
                if (!MyAdInterface.getDelegate().isShowAds()) {
                    isForeground = 0;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareService.getInstance().onDestroy();
        if (MyAdInterface.getDelegate() != null) {
            MyAdInterface.getDelegate().onDestroy();
        }
    }

    public void closeLogo() {
    }

    public void initData() {
        PushJniService.signData(activity);
        initSdks();
        if (UMInterface.shared() != null) {
            UMInterface.shared().initData();
        }
    }

    /**
     * Code 0 is the one myHandler maps to initData; the call is asynchronous, so initData has not
     * run when this returns.
     */
    public void initService() {
        Message msg = Message.obtain();
        msg.what = 0;
        myHandler.sendMessage(msg);
    }

    /**监听返回键*/
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent evt){
        // Back is consumed: focus returns to the GL view and the activity is not finished.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            Cocos2dxActivity app = (Cocos2dxActivity)getContext();
            app.getGLSurfaceView().requestFocus();
            return true;
        }

        return super.onKeyDown(keyCode, evt);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("TAFG", " == onRequestPermissionsResult == ");
        // Only the first grant result is reported, as granted or not; an empty array, which the
        // platform passes when the request is cancelled, is ignored.
        if(grantResults.length > 0){
            PermissionUtils.onRequestPermissionsResult(activity,grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
        }
    }

    private void dispatchUri(Intent intent, int refreshPage) {
        try {
            if (intent.getScheme() != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String values = uri.getQuery();
                    if (values != null) {
                        JniService.m_roomData = values;
                        if (refreshPage == 2) {
                            activity.runOnGLThread(new Runnable() {
                                public void run() {
                                    PushJniService.pushDataByType(PushJniService.PUSH_DATA_URL, JniService.m_roomData);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * The ad, login and payment methods from here down, like closeLogo, have empty bodies in this
     * class, so calling them on a plain BaseAppActivity does nothing.
     */
    public void  showAdView(){

    }

    public void  hideAdView(){

    }

    public void  playVideo(int adType, String adId){

    }

    public void  closeAD(int adType){

    }

    public void  onLoadAd(String type){

    }

    public void  channelLogin(int channelType){

    }

    public void  queryInventory(){

    }
    public void  toPay(int index){

    }

    public void  toPay(int index, String orderId){

    }

}
