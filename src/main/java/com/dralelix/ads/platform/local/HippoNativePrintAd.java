/*
 * Ad realization whose load does nothing and which always reports not ready; attaching uses the
 * inherited base, which adds only the empty overlay layout.
 */
package com.dralelix.ads.platform.local;

public class HippoNativePrintAd extends BaseHippoNativeViewRealize{

    public HippoNativePrintAd(String adsType, String platformName) {
        super(adsType, platformName);
    }

    @Override
    public void onLoad(String placementId, int loadMode) {

    }

    @Override
    public boolean checkAdsIsReady() {
        return false;
    }

}
