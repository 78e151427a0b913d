/*
 * Factory for the AppLovin platform: init starts the AppLovin SDK after the base setup, and create
 * maps a show-type string to the matching AppLovin ad class, tagged with the "applovin" platform
 * name.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.debug.Console;

public class ApplovinEnginer extends BaseAdEnginer {
    private String mAppId = "";

    @Override
    public void init(Context context, String appId) {
        super.init(context, appId);
        Console.logI(Console.TAG, "ApplovinEnginer  init()");
        AppLovinSdk.initializeSdk(context);
    }

    @Override
    public String getPlatformName() {
        return "applovin";
    }

    @Override
    public AbsBaseAdRealize create(String type) {
        AbsBaseAdRealize absBaseAdReal = null;
        // Only "banner", "interest" and "reward" are recognised; any other type returns null, and
        // a null type throws NullPointerException from the String switch.
        switch(type){
            case "banner":
                absBaseAdReal = new ApplovinBanner("banner",getPlatformName());
                break;
            case "interest":
                absBaseAdReal = new ApplovinInterstitial("interest",getPlatformName());
                break;
            case "reward":
                absBaseAdReal = new ApplovinRewardedVideo("reward",getPlatformName());
                break;
        }

        return absBaseAdReal;
    }
}
