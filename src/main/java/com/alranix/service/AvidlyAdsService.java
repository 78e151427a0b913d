/*
 * Keeps a singleton that stores the app activity in a static field. init stores it and then calls
 * initData, whose body is empty, so no ad data is loaded yet.
 */
package com.alranix.service;

import com.alranix.base.BaseAppActivity;

import java.util.List;

public class AvidlyAdsService {
	private static AvidlyAdsService		instance;
	public static BaseAppActivity _activity;

	private List<String> listRemove;
	private String bannerType = "";
	private String rewardVideoAdPlaceId = "";
	private String m_interstitialAdPlaceId = "";
	public void init(BaseAppActivity activity){
		_activity = activity;
		initData();
	}



	public static AvidlyAdsService getInstance() {
		if (instance == null) {
			instance = new AvidlyAdsService();
		}

		return instance;
	}

	public void initData() {

	}

	public enum AvidlyAdsGlobalZone {
		AvidlyAdsGlobalZoneForeign,
		AvidlyAdsGlobalZoneDomestic,
		AvidlyAdsGlobalZoneAuto
	}
}
