/*
 * Static entry points that turn requests into work on the Android side: sharing, payments,
 * analytics events, ads, sign-in, store links, clipboard, vibration and language lookup. Most
 * methods wrap their work in a Runnable and post it with activity.runOnUiThread. Reports headed
 * back to the native side go through runOnGLThread to PushJniService's native methods instead.
 * Nearly all methods read the static activity field, so initWithActivity must run first, and it
 * needs PropertyService already loaded because it splits the price, product and coin lists from
 * it. toPay stores the pay id that paySucJni later uses to look up the price it reports.
 */
package com.alranix.service;

import android.Manifest;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.library.FirebaseManager;
import com.alranix.base.BaseAppActivity;
import com.alranix.cinterface.CommonInterFace;
import com.alranix.cinterface.MyAdInterface;
import com.alranix.cinterface.UMInterface;
import com.alranix.common.Common;
import com.alranix.util.AppInfoUtil;
import com.alranix.util.CustomToast;
import com.alranix.util.DeviceUtil;
import com.elvario.service.GPService;

import java.util.HashMap;

public class JniService {
    /**
     * Returned as is by queryDeviceToken; it is the text "null", not a null reference, until
     * something assigns it.
     */
    public static String deviceToken = "null";
    /**
     * Two-letter code written by getGameLanguage; it stays "en" until that runs.
     */
    public static String m_gameLanguage="en";

    /**
     * Read by getRoomData; no method in this class assigns it.
     */
    public static String m_roomData;
    /**
     * Created in initWithActivity; the event methods skip Facebook logging while it is still null.
     */
    private static AppEventsLogger logger;
    /**
     * Pay id from the latest toPay call, counted from 1; paySucJni reads entry payId - 1 of
     * payPrice.
     */
    private static int payId;
    /**
     * Filled by initWithActivity from comma-separated properties; payPrice is indexed by pay id
     * minus one.
     */
    public static String[] payPrice;
    public static String[] iapId;
    public static String[] coins;
    /**
     * Lazily created by getInstance; every other member is static, so an instance is needed only
     * for requestPower.
     */
    private static JniService jniService = null;
    /**
     * Returned by wakeReward; no method in this class changes it from 0.
     */
    public static int wakeCode = 0;
    /**
     * Set by initWithActivity; methods that use it without a null check throw NullPointerException
     * if called before that.
     */
    public static BaseAppActivity activity;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static JniService getInstance() {
        if (jniService == null) {
            jniService = new JniService();
        }
        return jniService;
    }

    public static void initWithActivity(BaseAppActivity c) {
        activity = c;
        // Each property is one comma-separated string, e.g. "0.99,1.99" becomes {"0.99", "1.99"};
        // a missing key gives null from getPropertie, and split then throws NullPointerException.
        payPrice = PropertyService.getInstance().getPropertie("pay_price").split(",");
        iapId = PropertyService.getInstance().getPropertie("iapID").split(",");
        coins = PropertyService.getInstance().getPropertie("coins").split(",");
        logger = AppEventsLogger.newLogger(activity);
    }

    public static void httpUrl(String inUrl) {}

    /**
     * Type 0 pushes with the plain URL; any other type tags the URL with its share type and picks
     * a route only when DeviceUtil reports the target installed, otherwise it falls back to
     * toShare with the untagged URL.
     */
    public static void share(final int type, final String title, final String content, final String shareUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    ShareService.getInstance().push(title, content, shareUrl);
                } else {
                    // e.g. shareUrl "p?id=7" with type 3 becomes "p?id=7&shareType=3"; "&" rather
                    // than "?" is appended, so the URL must already carry a query.
                    String tempUrl = shareUrl + "&shareType=" + type;

                    boolean isInstalled = DeviceUtil.myIsInstalled(activity, type);
                    if (isInstalled) {
                        if (type == 1) {
                            ShareService.getInstance().toShare(title, content, tempUrl);
                        } else if (type == 2) {
                            ShareService.getInstance().push(title, content, tempUrl);
                        } else if (type == 3) {
                            ShareService.getInstance().shareWhatsapp(title, content, tempUrl);
                        } else if (type == 4) {
                            ShareService.getInstance().pushMessenger(title, content, tempUrl);
                        } else {
                            // Installed types above 4 drop the tag and use the original URL.
                            ShareService.getInstance().push(title, content, shareUrl);
                        }
                    } else {
                        ShareService.getInstance().toShare(title, content, shareUrl);
                    }
                }
            }
        });
    }

    /**
     * Only forwards the request to ShareService on the UI thread.
     */
    public static void onFbFriendIds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareService.getInstance().onFbFriendIds();
            }
        });
    }

    public static void shareToFriend(final String fbId, final String title, final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareService.getInstance().shareToFriend(fbId, title, content);
            }
        });
    }

    /**
     * Reports a finished share back to native code through runOnGLThread rather than on the
     * caller's thread.
     */
    public static void pushSuccess() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.shareSuccess();
            }
        });
    }

    /**
     * Failure counterpart of pushSuccess, posted the same way.
     */
    public static void pushFail() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.shareFail();
            }
        });
    }

    /**
     * Stores the pay id before posting so that paySucJni can later look up its price.
     */
    public static void toPay(final int payId, int iapId) {
        JniService.payId = payId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.toPay(payId);
            }
        });
    }

    /**
     * Same flow, with a developer payload forwarded to the activity's purchase call.
     */
    public static void toPay(final int payId, final String devPayLoad) {
        JniService.payId = payId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.toPay(payId, devPayLoad);
            }
        });
    }

    /**
     * Lets the analytics interface record the process exit before the activity finishes.
     */
    public static void  exitGame() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onKillProcess();
                }
                activity.finish();
            }
        });
    }

    /**
     * Analytics calls in these methods are dropped silently while UMInterface.shared() is null.
     */
    public static void  setMUPlayerLevel(final int level) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().setMUPlayerLevel(level);
                }
            }
        });
    }

    public static void  onEvent(final int id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onEvent(id);
                }
            }
        });
    }

    public static void moreGame() {}

    /**
     * Runs on the caller's thread, unlike the int overload, and ignores an empty event name; each
     * call it does forward is also logged at error level.
     */
    public static void onEvent(float value , String eventName , int type) {
        if ("".equals(eventName)) {
            return;
        }
        if (UMInterface.shared() != null) {
            UMInterface.shared().onEvent(value ,eventName ,type);
        }
        Log.e("onEvent",value +  " value:" + eventName + "-- type:" + type);
    }
    //记录事件发生的次数 (自定义参数)
    public static void  onEventCount(final String eventId, final String keyMap, final String valueMap) {
        Log.e("onEventCount",eventId +  " keyMap:" + keyMap + "valueMap:" + valueMap);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same key-value pairs go both to the analytics map and to the Facebook logger
                // bundle.
                HashMap<String,String> event = new HashMap<String, String>();
                Bundle parameters = new Bundle();
                // Keys and values are paired by position, e.g. keys "a,,b" with values "1,2" give
                // a=1 and b="", the empty key being skipped while still using its slot.
                String[] keyArr = keyMap.split(",");
                // String.split drops trailing empty strings, so "1,," has length 1 and the later
                // keys fall back to the empty value.
                String[] valueArr = valueMap .split(",");
                for (int i = 0; i < keyArr.length; i++) {
                    if (!keyArr[i].isEmpty()){
                        // A value missing from the end of the list is empty.
                        String value = i < valueArr.length ? valueArr[i] : "";
                        event.put(keyArr[i] , value);
                        parameters.putString(keyArr[i], value);
                    }
                }
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onEventCount(eventId,event);
                }
                if (logger != null) {
                    logger.logEvent(eventId, parameters);
                }
            }
        });
    }

    // 计算事件（带数值、属性的自定义参数）
    public static void  onEventCalculation(final String eventId, final String keyMap, final String valueMap, final int count) {
        Log.e("onEventCalculation",eventId +  "key:" + keyMap + "value:" + valueMap);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> event = new HashMap<String, String>();
                Bundle parameters = new Bundle();
                String[] keyArr = keyMap.split(",");
                // Same pairing rules as onEventCount.
                String[] valueArr = valueMap .split(",");
                for (int i = 0; i < keyArr.length; i++) {
                    if (!keyArr[i].isEmpty()){
                        // A value missing from the end of the list is empty.
                        String value = i < valueArr.length ? valueArr[i] : "";
                        event.put(keyArr[i] , value);
                        parameters.putString(keyArr[i], value);
                    }
                }
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onEventCalculation(eventId ,event ,count);
                }
                if (logger != null) {
                    // count is logged as the event's value here and passed as the count to the
                    // analytics interface.
                    logger.logEvent(eventId, count, parameters);
                }
            }
        });
    }

    //统计页面（通过设置是否、页面名字）
    public static void  onUMPage(boolean isStart, String ActivityName) {
        // Runs on the caller's thread; onPageStart and onPageEnd make the same call through the UI
        // thread.
        if (UMInterface.shared() != null) {
            UMInterface.shared().onUMPage(isStart ,ActivityName);
        }
    }

    /**
     * Reports success to native code with an empty order id, then records revenue from the price
     * of the last toPay id.
     */
    public static void  paySucJni() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.paySuccess("");
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMInterface.shared() != null) {
                    // e.g. after toPay(3, ...) with pay_price "0.99,1.99,4.99", this parses
                    // payPrice[2] and reports 4.99; a price that is not a number makes parseDouble
                    // throw on the UI thread.
                    UMInterface.shared().pay(Double.parseDouble(payPrice[payId - 1]) ,1 ,21);
                }
            }
        });
    }

    public static void showAD(final int type, final String cpPlaceId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Three named channels hand the raw type to the activity; all others dispatch by
                // type to the ad delegate, and types outside 1 to 4 do nothing.
                if (AppInfoUtil.isCheckChannel("MISTROE") || AppInfoUtil.isCheckChannel("MISTROE_AndroidGo") || AppInfoUtil.isCheckChannel("minew")) {
                    activity.playVideo(type, cpPlaceId);
                } else if (MyAdInterface.getDelegate() != null) {
                    if (type == 1 || type == 2) { //横幅广告
                        MyAdInterface.getDelegate().playBanner(cpPlaceId , type);
                    } else if (type == 3) {  //插屏广告
                        MyAdInterface.getDelegate().playInterstitialAd(cpPlaceId);
                    } else if (type == 4) { //视频广告
                        MyAdInterface.getDelegate().playVideo(cpPlaceId);
                    }
                }
            }
        });
    }

    public static void closeAD(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Banner types go to the delegate whatever the channel; two channels are also told
                // to close the ad through the activity.
                if (type == 1 || type == 2) {
                    if (MyAdInterface.getDelegate() != null) {
                        MyAdInterface.getDelegate().removeBannerAtADType(type);
                    }
                }
                if (AppInfoUtil.isCheckChannel("MISTROE") || AppInfoUtil.isCheckChannel("minew")) {
                    activity.closeAD(type);
                }
            }
        });
    }

    public static void openGPLeaderboards() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GPService.getInstance().openLeaderboards();
            }
        });
    }

    public static void submitScoreToGP(final int score, final int lId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Arguments go to GPService.submitScore in its order: leaderboard id first, then
                // score.
                GPService.getInstance().submitScore(lId, score);
            }
        });
    }

    public static void login(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 1 logs in through ShareService, type 2 through the activity's channel
                // login, any other type through the common delegate when it is set.
                if (type == 1) {
                    ShareService.getInstance().onLogin();
                } else if (type == 2) {
                    activity.channelLogin(2);
                } else if (CommonInterFace.getDelegate() != null) {
                    CommonInterFace.getDelegate().login(type);
                }
            }
        });
    }

    public static void logout(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only type 1 has its own route; every other type, including 2, goes to the
                // delegate.
                if (type == 1) {
                    ShareService.getInstance().onLogout();
                } else {
                    if (CommonInterFace.getDelegate() != null) {
                        CommonInterFace.getDelegate().logout(type);
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and returns whatever ShareService currently holds.
     */
    public static String getFacebookId() {
        return ShareService.getInstance().getFaceBookId();
    }

    public static void launchMarket() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonService.getInstance().launchMarket(activity);
            }
        });
    }

    public static void launchFacebookEvaluate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareService.getInstance().launchMarket();
            }
        });
    }

    public static void queryInventory() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.queryInventory();
            }
        });
    }

    public static String getUUID() {
        // Joins the two device identifiers with "|##|", e.g. device id "d1" and uuid "u1" give
        // "d1|##|u1".
        return DeviceUtil.m_deviceId + "|##|" + DeviceUtil.m_uuid;
    }

    public static String getMyDeviceId() {
        return Common.m_androidId;
    }

    public static void onPageStart(final String pageName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onUMPage(true, pageName);
                }
                // Page starts also reach the activity; page ends do not.
                activity.onPageStart(pageName);
            }
        });
    }

    public static void onPageEnd(final String pageName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UMInterface.shared() != null) {
                    UMInterface.shared().onUMPage(false, pageName);
                }
            }
        });
    }

    public static String queryChannelId() {
        // Stays the text "null" when the lookup throws, e.g. when the metadata bundle is missing;
        // a missing key alone returns a null reference.
        String channelId="null";
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
             channelId = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        return channelId;
    }

    /**
     * Defers service setup to the activity on the UI thread.
     */
    public static void initAndroidData() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.initService();
            }
        });
    }

    public static String queryDeviceToken() {
        return deviceToken;
    }

    public static int getVersionCode() {
        return AppInfoUtil.getVersionCode(activity);
    }

    public static String getVersionName() {
        return AppInfoUtil.getVersionName();
    }

    public static void copyToClipboardManager(final String str) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", str));

                    // The toast reports whether the clipboard holds a primary clip right after
                    // setting it.
                    if (cmb.hasPrimaryClip()) {
                        showToast("Copy success");
                    } else {
                        showToast("Copy failed");
                    }
                }
            });
    }

    /**
     * 10086 is the request code the activity's result callbacks receive. From API 23 the overlay
     * right is granted on its settings screen, which opens while the right is missing; before it,
     * the request is only made when no rationale is due.
     */
    public void requestPower() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(activity)) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 10086);
            }
            // From API 23 the runtime-permission branch below is never reached.
            return;
        }
        //判断是否已经赋予权限
        int checkSelfPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            //如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (!shouldShowRequestPermissionRationale) {
                //申请相应的权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, 10086);
            }
        }
    }

    /**
     * Type 1 shows the ad view and any other value hides it; nothing happens before
     * initWithActivity has set the activity.
     */
    public static void show9appAdSdk(final int type) {
        if (activity != null) {
            if (type == 1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.showAdView();
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideAdView();
                    }
                });
            }
        }
    }

    public static int wakeReward() {
        return wakeCode;
    }

    public static void phoneVibration() {
        // Vibrates for 100 milliseconds, and only when DeviceUtil.isVibrate allows it.
        if (DeviceUtil.isVibrate(activity)) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(100);
            }
        }
    }

    public static void showToast(final String s) {
        boolean active = true;
        // isDestroyed exists only from API 17, so older versions check finishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
                active = false;
            }
        } else {
            if(activity == null || activity.isFinishing()) {
                active = false;
            }
        }
        if (active) {
            // Shows the toast on the caller's thread; when the activity is gone the toast is
            // skipped instead of failing.
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
        }
    }

    public static void applicationDidFinishLaunching() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.closeLogo();
            }
        });
    }

    /**
     * Level states other than 100, 0, 1 and 2 are ignored.
     */
    public static void onEventLevel(int levelState, String levelId) {
        if (UMInterface.shared() != null) {
            if (levelState == 100) {            // --开始关卡
                UMInterface.shared().startLevel(levelId);
            } else if (levelState == 0) {       //-- 关卡成功
                UMInterface.shared().finishLevel(levelId);
            } else if (levelState == 1 || levelState == 2) {  //-- 关卡失败
                UMInterface.shared().failLevel(levelId);
            }
        }
    }

    public static int getLocalLanguage() {
        String language = activity.getResources().getConfiguration().locale.getLanguage();
        int type = 1;
        // Matches on the end of the language code and defaults to 1, e.g. "hi" gives 4 and "fr"
        // gives 1; the numbers mirror the cases in getGameLanguage.
        if (language.endsWith("en")) {
            type = 1;
        } else if (language.endsWith("in")) {
            type = 2;
        } else if (language.endsWith("mr")) {
            type = 3;
        } else if (language.endsWith("hi")) {
            type = 4;
        } else if (language.endsWith("gu")) {
            type = 5;
        } else if (language.endsWith("ta")) {
            type = 6;
        }

        return type;
    }

    public static int getFirebaseRemoteConfig(String key) {
        // Narrows the remote config value to int with a cast.
        return (int) FirebaseManager.getInstance().getMyValue(key);
    }

    public static void onLoadAd(String soureAd) {
        // Calls the activity directly on the caller's thread.
        activity.onLoadAd(soureAd);
    }

    public static void getGameLanguage(int language) {
        // Returns nothing but stores the code in m_gameLanguage; e.g. 4 stores "hi", and numbers
        // outside 1 to 6 store "en".
        String gameLanguage = "en";
        switch (language) {
            case 1:
                gameLanguage = "en";
                break;
            case 2:
                gameLanguage = "in";
                break;
            case 3:
                gameLanguage = "mr";
                break;
            case 4:
                gameLanguage = "hi";
                break;
            case 5:
                gameLanguage = "gu";
                break;
            case 6:
                gameLanguage = "ta";
                break;
        }
        m_gameLanguage= gameLanguage;
    }

    /**
     * Nothing is sent while the room data is null or empty.
     */
    public static void getRoomData() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (m_roomData == null) return;
                if ("".equals(m_roomData)) return;
                // Posted through runOnGLThread with type PUSH_DATA_URL.
                PushJniService.pushDataByType(PushJniService.PUSH_DATA_URL, m_roomData);
            }
        });
    }
    public static void openOtherUrl(final String url) {
        // Starts a view intent on the caller's thread; if no app handles the URI, startActivity
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    public static void showMessage(final String content) {
        // Posts to the UI thread to show the custom toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.INSTANCE.showToast(activity,content);
            }
        });

    }

}
