/*
 * Holds the Adjust event tokens and Umeng event ids for each kind of ad as static strings, all
 * empty until set elsewhere, and maps ad-type codes to them when an ad is shown or clicked. Codes
 * 1 and 2 are the top and bottom banners, 3 the interstitial and 4 the rewarded video, matching
 * what AdmobAd passes. A show sends only an Adjust event. A click sends both an Adjust event and a
 * Umeng event, and each is skipped while its id is empty.
 */
package com.alranix.ad;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;
import com.alranix.AdjustManager;

import java.util.HashMap;

public class AdConfig {
    /**
     * Play-mode constants; no method here reads them, and they are separate from the adType codes
     * used below.
     */
    public static final int Play_Fan_Admob = 1;
    public static final int Play_Fan_Admob_Unity = 2;
    public static final int Play_Admob_Unity = 3;

    public static String BannerShowEventToken = "";
    public static String BannerClickEventToken = "";
    public static String CPShowEventToken = "";
    public static String CPClickEventToken = "";
    public static String VideoShowEventToken = "";
    public static String VideoClickEventToken = "";

    public static String BannerClickUmengId = "";
    public static String VideoClickUmengId = "";
    public static String CPClickUmengId = "";

    /**
     * Per-placement override for the video click Umeng id, keyed by placeId; a missing key falls
     * back to VideoClickUmengId.
     */
    public static HashMap<String,String> VideoClickUmengIdMap = new HashMap<String, String>();

    /**
     * An unknown adType leaves all three strings empty, so nothing is sent. Example: adType 4 with
     * placeId "shop" and a map entry for "shop" sends that entry's id with attribute Video ->
     * "Videoshop".
     */
    public static void onAdClick(Context context, int adType, String placeId) {
        String token = "";
        String umengId = "";
        String eventKey = "";
        // Banner
        if(adType == 2 || adType == 1) {
            token = BannerClickEventToken;
            umengId = BannerClickUmengId;
            eventKey = "BannerClick";
            // 插屏
        } else if (adType == 3) {
            token = CPClickEventToken;
            umengId = CPClickUmengId;
            eventKey = "CP";
            // Video
        } else if (adType == 4) {
            token = VideoClickEventToken;
            umengId = VideoClickUmengId;
            eventKey = "Video";
            String placeUmengId = VideoClickUmengIdMap.get(placeId);
            if(placeUmengId != null) {
                umengId = placeUmengId;
            }
        }

        if(!"".equals(token)) {
            AdjustManager.getInstance().onEvent(token);
        }
        if(!"".equals(umengId)) {
            HashMap<String, String> events = new HashMap<String, String>();
            // The attribute value is the event key followed by the placement, e.g. "BannerClick"
            // and "main" give "BannerClickmain"; a null placeId gives "BannerClicknull".
            String umengName = eventKey + placeId;
            events.put(eventKey, umengName);
            UMGameAgent.onEvent(context,umengId,events);
        }
    }

    /**
     * Uses the same type codes as onAdClick but sends only the Adjust event, never a Umeng one.
     */
    public static void onAdShow(int adType) {
        String token = "";
        // Banner
        if(adType == 2 || adType == 1) {
            token = BannerShowEventToken;
            // 插屏
        } else if (adType == 3) {
            token = CPShowEventToken;
            // Video
        } else if (adType == 4) {
            token = VideoShowEventToken;
        }
        if(!"".equals(token)) {
            AdjustManager.getInstance().onEvent(token);
        }
    }
}
