/*
 * Common contract for an ad backend that serves the game activity, covering setup, banners,
 * interstitials, videos and lifecycle forwarding.
 */
package com.alranix.ad;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface AdInterface {
    void initActivity(Cocos2dxActivity activity);
    void initAd(Cocos2dxActivity activity, String token);
    void playBanner(String placeId, int adType);
    void playInterstitialAd(String placeId);
    void playVideo(String placeId);
    void onResume();
    void onPause();
    void onDestroy();
}
