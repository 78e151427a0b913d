package com.dralelix.ads.base;

import android.view.ViewGroup;

/**
 * Banner base whose ad counts as ready only while in the LOADED state, not after show, close,
 * error or expiry.
 */
public abstract class AbstractBannerAd extends AbsBaseAdViewRealize {

    public AbstractBannerAd(String adType, String platformType) {
        super(adType, platformType);
    }

    @Override
    public boolean checkAdsIsReady() {
        return getAdLoadstate() == AbsBaseAdRealize.AD_LOADSTATE_LOADED;
    }

    /**
     * 获取BannerView
     */
    public abstract ViewGroup getBannerView();

}
