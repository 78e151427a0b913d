/*
 * Declares static native methods through which Java code hands events to native code, such as
 * login, payment, share, sound and ad results, plus a few that return an int or a String. None has
 * a Java body, so what each call does is decided entirely by the native library that provides it.
 */
package com.alranix.service;

import android.content.Context;

public class PushJniService {
    /**
     * Type value that JniService.getRoomData passes to pushDataByType along with the room data.
     */
    public static final int PUSH_DATA_URL = 1;

    public static native void updateNavicat(String ip, int port);
    public static native void checkOrderDetailStatus(int payPrice, String orderId);
    public static native void sendPushData(String msg);
    public static native void setTest(int nVal);
    public static native void loginSuccess(int type);
    public static native void loginFail(int type);
    public static native void paySuccess(String orderId);
    public static native void shareSuccess();
    public static native void requestPermissionsResult(int requestCode);
    public static native void payFail();
    public static native void payCancel();
    public static native void sendFbFriendsData(String fbData);
    public static native void appActivityOnCreate();
    public static native void onConfigurationChanged();
    public static native void getGoods(String packageName);
    public static native void resumeSound();
    public static native void shareFail();
    public static native void initServiceEnd();
    public static native void sendFacebookId(String id);
    public static native void setSound(boolean isMusic, boolean isEffect);
    public static native void enterForeground();
    public static native void onReward(int nCoin);
    public static native void downloadFinished(int num);
    public static native void gameRequestCallback(int status);
    public static native void playVideoEnd();
    public static native void pushScoreByGPSocre(int num, int score);
    public static native void playAds(int num);
    public static native void sendFacebookUserData(String data);
    public static native void sendSkuDetails(String data);
    public static native void sendWakeReward();
    public static native void onVideoAdReward(int type, int amount, String adUnitId);
    public static native void httpResponseMsg(String data);
    public static native int getUMengVersion();
    public static native String signData(Context ctx);
    public static native String getPropertyByKey(String key);
    /**
     * Called through runOnGLThread by JniService.getRoomData, only with non-empty room data.
     */
    public static native void pushDataByType(int type, String url);
}
