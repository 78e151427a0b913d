/*
 * Factory for the "local" platform that maps an ad type string to the realization that serves it.
 */
package com.dralelix.ads.platform.local;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;

public class HippoNativeEnginer extends BaseAdEnginer {

    @Override
    public String getPlatformName() {
        return "local";
    }

    @Override
    public AbsBaseAdRealize create(String adsType) {
        // Any type other than "native-float-video" yields null; a null adsType makes the string
        // switch throw NullPointerException.
        switch (adsType) {
            case "native-float-video":
                return new HippoNativeFloatVideoView(adsType, getPlatformName());
            case "native-print-ad":
                return null;
        }
        return null;
    }

}
