/*
 * Every method is static and shares the three public fields, which nothing here resets, so values
 * set by one caller stay for the next.
 */
package standin;

import android.content.Context;

import com.alranix.service.PushJniService;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (libLudoMaster.so), the host that calls the JniService bridge. As
 * a Robolectric shadow of PushJniService it takes the place of the native callbacks: each one is
 * recorded with its arguments, and getPropertyByKey, signData and getUMengVersion answer from the
 * values that its caller put here.
 */
@Implements(PushJniService.class)
public class NativeGame {
    public static final Map<String, String> properties = new HashMap<String, String>();
    public static String signature;
    public static int umengVersion;

    @Implementation
    protected static void updateNavicat(String ip, int port) {
        Recorder.record("PushJniService.updateNavicat", ip, port);
    }

    @Implementation
    protected static void checkOrderDetailStatus(int payPrice, String orderId) {
        Recorder.record("PushJniService.checkOrderDetailStatus", payPrice, orderId);
    }

    @Implementation
    protected static void sendPushData(String msg) {
        Recorder.record("PushJniService.sendPushData", msg);
    }

    @Implementation
    protected static void setTest(int nVal) {
        Recorder.record("PushJniService.setTest", nVal);
    }

    @Implementation
    protected static void loginSuccess(int type) {
        Recorder.record("PushJniService.loginSuccess", type);
    }

    @Implementation
    protected static void loginFail(int type) {
        Recorder.record("PushJniService.loginFail", type);
    }

    @Implementation
    protected static void paySuccess(String orderId) {
        Recorder.record("PushJniService.paySuccess", orderId);
    }

    @Implementation
    protected static void shareSuccess() {
        Recorder.record("PushJniService.shareSuccess");
    }

    @Implementation
    protected static void requestPermissionsResult(int requestCode) {
        Recorder.record("PushJniService.requestPermissionsResult", requestCode);
    }

    @Implementation
    protected static void payFail() {
        Recorder.record("PushJniService.payFail");
    }

    @Implementation
    protected static void payCancel() {
        Recorder.record("PushJniService.payCancel");
    }

    @Implementation
    protected static void sendFbFriendsData(String fbData) {
        Recorder.record("PushJniService.sendFbFriendsData", fbData);
    }

    @Implementation
    protected static void appActivityOnCreate() {
        Recorder.record("PushJniService.appActivityOnCreate");
    }

    @Implementation
    protected static void onConfigurationChanged() {
        Recorder.record("PushJniService.onConfigurationChanged");
    }

    @Implementation
    protected static void getGoods(String packageName) {
        Recorder.record("PushJniService.getGoods", packageName);
    }

    @Implementation
    protected static void resumeSound() {
        Recorder.record("PushJniService.resumeSound");
    }

    @Implementation
    protected static void shareFail() {
        Recorder.record("PushJniService.shareFail");
    }

    @Implementation
    protected static void initServiceEnd() {
        Recorder.record("PushJniService.initServiceEnd");
    }

    @Implementation
    protected static void sendFacebookId(String id) {
        Recorder.record("PushJniService.sendFacebookId", id);
    }

    @Implementation
    protected static void setSound(boolean isMusic, boolean isEffect) {
        Recorder.record("PushJniService.setSound", isMusic, isEffect);
    }

    @Implementation
    protected static void enterForeground() {
        Recorder.record("PushJniService.enterForeground");
    }

    @Implementation
    protected static void onReward(int nCoin) {
        Recorder.record("PushJniService.onReward", nCoin);
    }

    @Implementation
    protected static void downloadFinished(int num) {
        Recorder.record("PushJniService.downloadFinished", num);
    }

    @Implementation
    protected static void gameRequestCallback(int status) {
        Recorder.record("PushJniService.gameRequestCallback", status);
    }

    @Implementation
    protected static void playVideoEnd() {
        Recorder.record("PushJniService.playVideoEnd");
    }

    @Implementation
    protected static void pushScoreByGPSocre(int num, int score) {
        Recorder.record("PushJniService.pushScoreByGPSocre", num, score);
    }

    @Implementation
    protected static void playAds(int num) {
        Recorder.record("PushJniService.playAds", num);
    }

    @Implementation
    protected static void sendFacebookUserData(String data) {
        Recorder.record("PushJniService.sendFacebookUserData", data);
    }

    @Implementation
    protected static void sendSkuDetails(String data) {
        Recorder.record("PushJniService.sendSkuDetails", data);
    }

    @Implementation
    protected static void sendWakeReward() {
        Recorder.record("PushJniService.sendWakeReward");
    }

    @Implementation
    protected static void onVideoAdReward(int type, int amount, String adUnitId) {
        Recorder.record("PushJniService.onVideoAdReward", type, amount, adUnitId);
    }

    @Implementation
    protected static void httpResponseMsg(String data) {
        Recorder.record("PushJniService.httpResponseMsg", data);
    }

    @Implementation
    protected static int getUMengVersion() {
        // Gives 0 until a caller sets umengVersion, and unlike most methods here it records
        // nothing.
        return umengVersion;
    }

    @Implementation
    protected static String signData(Context ctx) {
        // The Context argument is ignored, the record carries no arguments, and the result is null
        // until signature is set.
        Recorder.record("PushJniService.signData");
        return signature;
    }

    @Implementation
    protected static String getPropertyByKey(String key) {
        // A key that was never put gives null, and the lookup is not recorded.
        return properties.get(key);
    }

    @Implementation
    protected static void pushDataByType(int type, String url) {
        Recorder.record("PushJniService.pushDataByType", type, url);
    }
}
