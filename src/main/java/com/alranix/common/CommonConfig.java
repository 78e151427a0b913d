/*
 * Holds fixed per-build identifiers and per-channel lookup tables as public static fields that
 * other code reads directly; nothing here computes a value. The String fields are compile-time
 * constants, while each map is a HashMap subclass filled by its instance initializer when the
 * class is first initialized. Most maps use one vocabulary of channel keys such as "GooglePlay",
 * "oppo" or "9app", so a caller selects a value by passing the same key to whichever map it needs.
 * Key sets differ between maps: a missing key makes get return null, while a key stored with an
 * empty value returns that empty string.
 */
package com.alranix.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only static fields are declared, and their initializers run once, in textual order, when the
 * class is first initialized.
 */
public class CommonConfig {

    ///sdk

    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static final String HW_APPID = "YOUR_HUAWEI_APP_ID";

    public static final String HW_CPID = "YOUR_HUAWEI_CP_ID";

    public static final String HW_PRIVATEKEY = "YOUR_HUAWEI_PRIVATE_KEY";

    public static final String HW_PUBLICKEY = "YOUR_HUAWEI_PUBLIC_KEY";


    ///xiaomi

    //小米
    public static final String MI_APPID = "YOUR_MI_APP";

    public static final String MI_APPKEY = "YOUR_MI_APP";

    public static final String MI_APPSECRET = "YOUR_MI_APP_SECRET";

    public static final String MI_NATIVEID = "";

    public static final String MI_BANNERID = "YOUR_MI_BANNER_ID";


    /**
     * The four INTERSTITISLID fields differ only by a numeric suffix and are not grouped into an
     * array or map, so selecting one by number means naming each field.
     */
    public static final String MI_INTERSTITISLID_1= "YOUR_MI_INTERSTITIAL_ID_1";

    public static final String MI_INTERSTITISLID_2 = "YOUR_MI_INTERSTITIAL_ID_2";

    public static final String MI_INTERSTITISLID_3= "YOUR_MI_INTERSTITIAL_ID_3";

    public static final String MI_INTERSTITISLID_4 = "YOUR_MI_INTERSTITIAL_ID_4";

    public static final String MI_VIDEOID = "YOUR_MI_VIDEO_ID";

    //bugly
    public static final String Bugly_Id = "YOUR_BUGLY_APP_ID";

    /**
     * The outer braces declare an anonymous HashMap subclass and the inner braces are its instance
     * initializer, so these puts run during class initialization. final fixes only the reference:
     * the map stays mutable, and a put from any code changes what every reader sees. A repeated
     * key in a later put would silently replace the earlier value.
     */
    public static final Map<String,String> AdAppToken = new HashMap<String, String>(){
        {
            // "normal" and "GooglePlay" hold the same string, as do "MISTROE", "MISTROE_AndroidGo"
            // and "minew". Each is a separate entry, so editing one leaves its twins unchanged.
            put("normal","YOUR_ADJUST_APP_TOKEN_1");

            put("GooglePlay","YOUR_ADJUST_APP_TOKEN_1");

            put("9app","YOUR_ADJUST_APP_TOKEN_2");

            put("oppo","YOUR_ADJUST_APP_TOKEN_3");

            put("oppoIndia","YOUR_ADJUST_APP_TOKEN_3");

            put("MISTROE","YOUR_ADJUST_APP_TOKEN_4");

            put("Sansung","YOUR_ADJUST_APP_TOKEN_5");

            put("Huawei","YOUR_ADJUST_APP_TOKEN_6");

            put("IRONSOURCE","YOUR_ADJUST_APP_TOKEN_7");

            // These two keys share one value here but are absent from ADJUST_EVENTTOKEN, where a
            // lookup with either returns null.
            put("vivoIndonesia","YOUR_ADJUST_APP_TOKEN_8");

            put("vivoIndia","YOUR_ADJUST_APP_TOKEN_8");

            put("smali","YOUR_ADJUST_APP_TOKEN_9");

            put("MISTROE_AndroidGo","YOUR_ADJUST_APP_TOKEN_4");

            put("Shareit","YOUR_ADJUST_APP_TOKEN_10");

            put("minew","YOUR_ADJUST_APP_TOKEN_4");
        }
    };


    /**
     * The key set differs from AdAppToken: it adds "GPMirror" and drops "vivoIndonesia",
     * "vivoIndia", "smali" and "MISTROE_AndroidGo".
     */
    public static final Map<String,String> ADJUST_EVENTTOKEN = new HashMap<String, String>(){
        {
            put("normal","YOUR_ADJUST_EVENT_TOKEN");

            put("GooglePlay","YOUR_ADJUST_EVENT_TOKEN");

            put("GPMirror","YOUR_ADJUST_EVENT_TOKEN");

            put("9app","YOUR_ADJUST_EVENT_TOKEN");

            // From "oppo" through "minew", every key except "MISTROE" holds the same string it
            // holds in AdAppToken. "normal", "GooglePlay", "GPMirror", "9app" and "MISTROE" share
            // a separate value.
            put("oppo","YOUR_ADJUST_APP_TOKEN_3");

            put("oppoIndia","YOUR_ADJUST_APP_TOKEN_3");

            put("MISTROE","YOUR_ADJUST_EVENT_TOKEN");

            put("Sansung","YOUR_ADJUST_APP_TOKEN_5");

            put("Huawei","YOUR_ADJUST_APP_TOKEN_6");

            put("IRONSOURCE","YOUR_ADJUST_APP_TOKEN_7");

            put("Shareit","YOUR_ADJUST_APP_TOKEN_10");

            put("minew","YOUR_ADJUST_APP_TOKEN_4");
        }
    };



    ///AdMob

    public static final Map<String,String> AdmobAd_appId = new HashMap<String, String>(){
        {
            // This map and the four AdmobA maps after it have the same fourteen keys, with neither
            // "normal" nor "GPMirror" among them. "GooglePlay" has its own value, and six other
            // keys share a second one. The remaining seven keys are stored with empty values, so
            // get returns an empty string for them rather than null.
            put("GooglePlay","YOUR_ADMOB_APP_ID_1");

            put("9app","YOUR_ADMOB_APP_ID_2");

            put("oppo","YOUR_ADMOB_APP_ID_2");

            put("oppoIndia","YOUR_ADMOB_APP_ID_2");

            put("MISTROE","");

            put("Sansung","YOUR_ADMOB_APP_ID_2");

            put("Huawei","YOUR_ADMOB_APP_ID_2");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","YOUR_ADMOB_APP_ID_2");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };

    /**
     * Every key holds the same value here as in AdmobAd_BBottomId, so the top and bottom maps
     * resolve to one identifier per channel. Editing one map does not change the other.
     */
    public static final Map<String,String> AdmobAd_BTopId = new HashMap<String, String>(){
        {
            put("GooglePlay","YOUR_ADMOB_BANNER_ID_1");

            put("9app","YOUR_ADMOB_BANNER_ID_2");

            put("oppo","YOUR_ADMOB_BANNER_ID_2");

            put("oppoIndia","YOUR_ADMOB_BANNER_ID_2");

            put("MISTROE","");

            put("Sansung","YOUR_ADMOB_BANNER_ID_2");

            put("Huawei","YOUR_ADMOB_BANNER_ID_2");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","YOUR_ADMOB_BANNER_ID_2");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    public static final Map<String,String> AdmobAd_BBottomId = new HashMap<String, String>(){
        {
            put("GooglePlay","YOUR_ADMOB_BANNER_ID_1");

            put("9app","YOUR_ADMOB_BANNER_ID_2");

            put("oppo","YOUR_ADMOB_BANNER_ID_2");

            put("oppoIndia","YOUR_ADMOB_BANNER_ID_2");

            put("MISTROE","");

            put("Sansung","YOUR_ADMOB_BANNER_ID_2");

            put("Huawei","YOUR_ADMOB_BANNER_ID_2");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","YOUR_ADMOB_BANNER_ID_2");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    public static final Map<String,String> AdmobAd_IId = new HashMap<String, String>(){
        {
            put("GooglePlay","YOUR_ADMOB_INTERSTITIAL_ID_1");

            put("9app","YOUR_ADMOB_INTERSTITIAL_ID_2");

            put("oppo","YOUR_ADMOB_INTERSTITIAL_ID_2");

            put("oppoIndia","YOUR_ADMOB_INTERSTITIAL_ID_2");

            put("MISTROE","");

            put("Sansung","YOUR_ADMOB_INTERSTITIAL_ID_2");

            put("Huawei","YOUR_ADMOB_INTERSTITIAL_ID_2");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","YOUR_ADMOB_INTERSTITIAL_ID_2");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    /**
     * The name capitalizes AD, unlike the other AdmobAd_ maps, so searching for that prefix does
     * not find this field.
     */
    public static final Map<String,String> AdmobAD_RewardedId = new HashMap<String, String>(){
        {
            put("GooglePlay","YOUR_ADMOB_REWARDED_ID_1");

            put("9app","YOUR_ADMOB_REWARDED_ID_2");

            put("oppo","YOUR_ADMOB_REWARDED_ID_2");

            put("oppoIndia","YOUR_ADMOB_REWARDED_ID_2");

            put("MISTROE","");

            put("Sansung","YOUR_ADMOB_REWARDED_ID_2");

            put("Huawei","YOUR_ADMOB_REWARDED_ID_2");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","YOUR_ADMOB_REWARDED_ID_2");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };

    //facebook
    public static final Map<String,String> FBAd_appId = new HashMap<String, String>(){
        {
            // The keys match the AdmobAd_ maps, but only "GooglePlay" has a non-empty value.
            put("GooglePlay","YOUR_FACEBOOK_APP_ID");

            put("9app","");

            put("oppo","");

            put("oppoIndia","");

            put("MISTROE","");

            put("Sansung","");

            put("Huawei","");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };

    /**
     * This map uses the plain "GooglePlay" key, as FBAd_appId does. The three maps after it
     * replace that key with "GooglePlay001" to "GooglePlay003".
     */
    public static final Map<String,String> FBAd_BTopId = new HashMap<String, String>(){
        {
            put("GooglePlay","");

            put("9app","");

            put("oppo","");

            put("oppoIndia","");

            put("MISTROE","");

            put("Sansung","");

            put("Huawei","");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    public static final Map<String,String> FBAd_BBottomId = new HashMap<String, String>(){
        {
            // In this map, FBAd_IId and FBAD_RewardedId, "GooglePlay" is not a key and
            // get("GooglePlay") returns null; a lookup needs one of the three suffixed keys. That
            // makes sixteen keys where the other maps have fourteen.
            put("GooglePlay001","");

            put("GooglePlay002","");

            put("GooglePlay003","");

            put("9app","");

            put("oppo","");

            put("oppoIndia","");

            put("MISTROE","");

            put("Sansung","");

            put("Huawei","");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    public static final Map<String,String> FBAd_IId = new HashMap<String, String>(){
        {
            // Each suffixed key holds its own value, so the suffix chooses among three distinct
            // strings.
            put("GooglePlay001","YOUR_FACEBOOK_INTERSTITIAL_ID_1");

            put("GooglePlay002","YOUR_FACEBOOK_INTERSTITIAL_ID_2");

            put("GooglePlay003","YOUR_FACEBOOK_INTERSTITIAL_ID_3");

            put("9app","");

            put("oppo","");

            put("oppoIndia","");

            put("MISTROE","");

            put("Sansung","");

            put("Huawei","");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    /**
     * The prefix is spelled FBAD_ here, not FBAd_. As in FBAd_IId, the three suffixed keys each
     * map to a separate value.
     */
    public static final Map<String,String> FBAD_RewardedId = new HashMap<String, String>(){
        {
            put("GooglePlay001","YOUR_FACEBOOK_REWARDED_ID_1");

            put("GooglePlay002","YOUR_FACEBOOK_REWARDED_ID_2");

            put("GooglePlay003","YOUR_FACEBOOK_REWARDED_ID_3");

            put("9app","");

            put("oppo","");

            put("oppoIndia","");

            put("MISTROE","");

            put("Sansung","");

            put("Huawei","");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };



    //unity
    public static final Map<String,String> UnityAdGameId = new HashMap<String, String>(){
        {
            // The layout matches the AdmobAd_ maps: "GooglePlay" has its own value, six keys share
            // a second value, and the rest are stored empty.
            put("GooglePlay","YOUR_UNITY_GAME_ID_1");

            put("9app","YOUR_UNITY_GAME_ID_2");

            put("oppo","YOUR_UNITY_GAME_ID_2");

            put("oppoIndia","YOUR_UNITY_GAME_ID_2");

            put("MISTROE","");

            put("Sansung","YOUR_UNITY_GAME_ID_2");

            put("Huawei","YOUR_UNITY_GAME_ID_2");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","YOUR_UNITY_GAME_ID_2");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };

    /**
     * Values are short literal words rather than per-channel identifiers. "video" is set for the
     * six keys that share a value in UnityAdGameId, and "GooglePlay" is stored empty.
     */
    public static final Map<String,String> UnityAdInterstitialAd = new HashMap<String, String>(){
        {
            put("GooglePlay","");

            put("9app","video");

            put("oppo","video");

            put("oppoIndia","video");

            put("MISTROE","");

            put("Sansung","video");

            put("Huawei","video");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","video");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };


    public static final Map<String,String> UnityAdRewardedId = new HashMap<String, String>(){
        {
            // "GooglePlay" is the only key holding "rv1". The six keys with values in
            // UnityAdGameId hold "rewardedVideo" instead.
            put("GooglePlay","rv1");

            put("9app","rewardedVideo");

            put("oppo","rewardedVideo");

            put("oppoIndia","rewardedVideo");

            put("MISTROE","");

            put("Sansung","rewardedVideo");

            put("Huawei","rewardedVideo");

            put("IRONSOURCE","");

            put("vivoIndonesia","");

            put("vivoIndia","");

            put("smali","rewardedVideo");

            put("MISTROE_AndroidGo","");

            put("Shareit","");

            put("minew","");
        }
    };

    /**
     * Each value is a five-element ArrayList built from the array written beside it. Entries are
     * identified by position, with index 0 to 4 in written order, and each list is mutable through
     * add or set. There are nine keys, so "normal", "oppoIndia", "MISTROE", "IRONSOURCE", "smali",
     * "MISTROE_AndroidGo" and "minew" all return null here.
     */
    public static final Map<String, List<String>> HippoAppKey =  new HashMap<String, List<String>>(){
        {
            // "GooglePlay", "GPMirror", "9app" and "Sansung" build lists with equal contents, but
            // each is its own ArrayList. Changing one list leaves the other three as they are.
            put("GooglePlay",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_1","YOUR_HIPPO_APP_KEY_1","YOUR_HIPPO_TOKEN_1A"
                    ,"YOUR_HIPPO_TOKEN_1B","YOUR_HIPPO_TOKEN_1C"}
            )));

            put("GPMirror",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_1","YOUR_HIPPO_APP_KEY_1","YOUR_HIPPO_TOKEN_1A"
                            ,"YOUR_HIPPO_TOKEN_1B","YOUR_HIPPO_TOKEN_1C"}
            )));

            put("9app",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_1","YOUR_HIPPO_APP_KEY_1","YOUR_HIPPO_TOKEN_1A"
                            ,"YOUR_HIPPO_TOKEN_1B","YOUR_HIPPO_TOKEN_1C"}
            )));

            // "oppo" gets its own list, while "oppoIndia" has no entry here even though it appears
            // in AdAppToken.
            put("oppo",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_2","YOUR_HIPPO_APP_KEY_2","YOUR_HIPPO_TOKEN_2A"
                            ,"YOUR_HIPPO_TOKEN_2B","YOUR_HIPPO_TOKEN_2C"}
            )));

            put("Sansung",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_1","YOUR_HIPPO_APP_KEY_1","YOUR_HIPPO_TOKEN_1A"
                            ,"YOUR_HIPPO_TOKEN_1B","YOUR_HIPPO_TOKEN_1C"}
            )));

            put("Huawei",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_3","YOUR_HIPPO_APP_KEY_3","YOUR_HIPPO_TOKEN_3A"
                            ,"YOUR_HIPPO_TOKEN_3B","YOUR_HIPPO_TOKEN_3C"}
            )));

            // "vivoIndia" and "vivoIndonesia" get different lists here, although they share one
            // value in AdAppToken.
            put("vivoIndia",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_4","YOUR_HIPPO_APP_KEY_4","YOUR_HIPPO_TOKEN_4A"
                            ,"YOUR_HIPPO_TOKEN_4B","YOUR_HIPPO_TOKEN_4C"}
            )));

            put("vivoIndonesia",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_5","YOUR_HIPPO_APP_KEY_5","YOUR_HIPPO_TOKEN_5A"
                            ,"YOUR_HIPPO_TOKEN_5B","YOUR_HIPPO_TOKEN_5C"}
            )));

            // "Shareit" is the last of the nine keys. Its list differs from every other list in
            // this map.
            put("Shareit",new ArrayList<String>(Arrays.asList(
                    new String[]{"YOUR_HIPPO_APP_ID_6","YOUR_HIPPO_APP_KEY_6","YOUR_HIPPO_TOKEN_6A"
                            ,"YOUR_HIPPO_TOKEN_6B","YOUR_HIPPO_TOKEN_6C"}
            )));

        }
    };
}
