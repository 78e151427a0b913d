/*
 * Connects the Unity Ads SDK to a Cocos2d-x game through AdInterface. initAd registers the
 * listener and starts the SDK. playVideo and playInterstitialAd show a placement only when the SDK
 * reports it ready, and the listener reports each finished ad to PushJniService on the game
 * thread. The caller's place id is stored in a static field at show time and passed back when that
 * ad finishes. Ready callbacks can change the placement names that later shows and readiness
 * checks use.
 */
package com.alranix.ad;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UnityAd implements AdInterface {


    private Cocos2dxActivity appActivity;
    /**
     * Caller-supplied ids recorded when an ad is shown and echoed to PushJniService on finish;
     * being static, they are shared by every instance.
     */
    private static String videoPlaceId = "";
    private static String interstitialPlaceId = "";

    /**
     * Increases on every show and is sent as the mediation ordinal, so successive shows send 1, 2,
     * 3 and so on.
     */
    private static int ordinal = 1;

    private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(final String zoneId) {

			DeviceLog.debug("onUnityAdsReady: " + zoneId);
			Utilities.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A ready zone with one of these default names becomes the placement for the
					// matching kind of ad; any other zone name leaves both placement fields
					// unchanged.
					switch (zoneId) {
						case "video":
						case "defaultZone":
						case "defaultVideoAndPictureZone":
							interstitialPlacementId = zoneId;
							break;
						case "rewardedVideo":
						case "rewardedVideoZone":
						case "incentivizedZone":
							rewardedPlacementId = zoneId;
							break;
					}
				}
			});
			toast("Ready", zoneId);
		}

		@Override
		public void onUnityAdsStart(String placementId) {
			DeviceLog.debug("onUnityAdsStart: " + placementId);
			toast("Start", placementId);
		}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
			DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + finishState);
			toast("Finish", placementId + " " + finishState);
			// Interstitial finishes always report status 1 with ad type 3, and rewarded finishes
			// report ad type 4. Placements outside these names produce no callback and leave
			// isShowVideo as it was.
			switch (placementId) {
				case "video":
				case "defaultZone":
				case "defaultVideoAndPictureZone":
					// runOnGLThread hands the native call to the Cocos2d-x GL thread instead of
					// running it on this callback's thread.
					appActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							PushJniService.onVideoAdReward(1, 3, interstitialPlaceId);
						}
					});
					AdConfig.onAdShow(3);
					isShowVideo = false;
					break;
				case "rewardedVideo":
				case "rewardedVideoZone":
				case "incentivizedZone":
					// Only a completed video is rewarded; a skipped or failed one is a close
					// without completion (status 4).
					final int status = finishState == UnityAds.FinishState.COMPLETED ? 1 : 4;
					appActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							PushJniService.onVideoAdReward(status, 4, videoPlaceId);
						}
					});
					AdConfig.onAdShow(4);
					isShowVideo = false;
					break;
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
			toast("Error", error + " " + message);
		}

		private void toast(String title, String message) {

		}
	}

	private String defaultGameId;
	/**
	 * The same instance is set as the global listener and passed to initialize.
	 */
	final UnityAdsListener unityAdsListener = new UnityAdsListener();
    public boolean isInterstitial = false;
    public boolean isShowVideo = false;

	/**
	 * Defaults that setAdId or a ready callback may replace.
	 */
	private String interstitialPlacementId = "video";
	private String rewardedPlacementId = "rewardedVideo";

	@Override
	public void initActivity(final Cocos2dxActivity activity) {
		this.appActivity = activity;
	}

	@Override
	public void initAd(final Cocos2dxActivity activity, String appId) {
		this.appActivity = activity;

		UnityAds.setListener(unityAdsListener);
		UnityAds.setDebugMode(true);

		MediationMetaData mediationMetaData = new MediationMetaData(appActivity);
		mediationMetaData.setName("mediationPartner");
		mediationMetaData.setVersion("v12345");
		mediationMetaData.commit();

		this.defaultGameId = appId;
		UnityAds.initialize(appActivity, this.defaultGameId , unityAdsListener, false);
	}

	/**
	 * Replaces both placement names; a later ready callback for a default-named zone can overwrite
	 * them again.
	 */
	public void setAdId(String interstitialId, String videoId) {
        this.interstitialPlacementId = interstitialId;
        this.rewardedPlacementId = videoId;
	}

	@Override
	public void playBanner(String placeId, int type) {

	}

	@Override
	public void playVideo(String placeId) {
		// When the rewarded placement is not ready, nothing is shown and videoPlaceId keeps its
		// old value. placeId only tags the finish callback and never selects the placement.
		if (UnityAds.isReady(this.rewardedPlacementId)) {
		    videoPlaceId = placeId;

			PlayerMetaData playerMetaData = new PlayerMetaData(appActivity);
			playerMetaData.setServerId("rikshot");
			playerMetaData.commit();

			MediationMetaData mediationMetaData = new MediationMetaData(appActivity);
			mediationMetaData.setOrdinal(ordinal++);
			mediationMetaData.commit();

			UnityAds.show(appActivity, this.rewardedPlacementId);

			// Set only after show is requested; a finish callback for any listed zone clears it.
			this.isShowVideo = true;
		}
	}

    public boolean canPlayVideo() {
	    return UnityAds.isReady(this.rewardedPlacementId);
    }

	@Override
	public void playInterstitialAd(String placeId) {
		// Set before the readiness check, so it becomes true even when no ad is shown.
		this.isInterstitial = true;
		if (UnityAds.isReady(this.interstitialPlacementId)) {
            interstitialPlaceId = placeId;

			PlayerMetaData playerMetaData = new PlayerMetaData(appActivity);
			playerMetaData.setServerId("rikshot");
			playerMetaData.commit();

			MediationMetaData mediationMetaData = new MediationMetaData(appActivity);
			mediationMetaData.setOrdinal(ordinal++);
			mediationMetaData.commit();

			UnityAds.show(appActivity, this.interstitialPlacementId);
		}
	}

	public boolean canPlayInterstitialAd() {
        return UnityAds.isReady(this.interstitialPlacementId);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}
}
