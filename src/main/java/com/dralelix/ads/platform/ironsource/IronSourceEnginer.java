/*
 * Remembers the app id given to init and maps an ad type string to the matching IronSource ad
 * object, each a process-wide single instance built with that app id and the platform name
 * "ironsource".
 */
package com.dralelix.ads.platform.ironsource;

import android.content.Context;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.debug.Console;

public class IronSourceEnginer extends BaseAdEnginer {
    /**
     * Starts empty, so calling create before init hands an empty app id to whichever instance it
     * creates first, and that instance keeps it.
     */
    private String mAppId="";
    public IronSourceEnginer() {}
    @Override
    public void init(Context context, String appId) {
        super.init(context, appId);
        mAppId = appId;
        Console.logI(Console.TAG, "IronSourceEnginer init() appId="+mAppId);

    }

    @Override
    public AbsBaseAdRealize create(String adsType) {
        AbsBaseAdRealize adBase = null;
        // Unknown types return null; a null adsType throws NullPointerException from the string
        // switch.
        switch (adsType){
            case "banner":
                adBase = IronSourceBanner.getInstance(adsType, getPlatformName(), mAppId);
                break;
            case "interest":
                adBase = IronSourceInterstitial.getInstance(adsType, getPlatformName(), mAppId);
                break;
            case "reward":
                adBase = IronSourceRewardedVideo.getInstance(adsType, getPlatformName(), mAppId);
                break;
            default:
                break;
        }
        return adBase;
    }

    @Override
    public String getPlatformName() {
        return "ironsource";
    }
}
