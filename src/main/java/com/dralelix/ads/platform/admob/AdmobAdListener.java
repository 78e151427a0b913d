/*
 * Adapts the AdMob AdListener callbacks to the host ad object passed in at construction. Close,
 * open, leaving the app and load completion are forwarded with the host's ad ID. Load failures are
 * turned into a short text and passed, with the raw code, to onAdErrorEvent. The banner,
 * interstitial and native classes each create one for themselves.
 */
package com.dralelix.ads.platform.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public class AdmobAdListener extends AdListener {
    /**
     * Both statics copy AdmobHelp's values when this class loads, so later changes there are not
     * seen.
     */
    private static String TAG = AdmobHelp.TAG;
    private AbsBaseAdRealize mHostObject;
    private static boolean mLOG_FLAG = AdmobHelp.isLOG;

    AdmobAdListener (AbsBaseAdRealize object) {
        this.mHostObject = object;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        mHostObject.onAdClosedEvent(mHostObject.getAdID());
        if (mLOG_FLAG) {
            Log.e(TAG, "|GP|关闭广告|"+
                    mHostObject.getAdShowType()+"|"+mHostObject.getAdID());
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);

        // Example: AdRequest.ERROR_CODE_NO_FILL yields "no fill", while any other unlisted code n
        // yields "unknown，errorCode:n"; the code and the text both go to onAdErrorEvent.
        String errMsg = "";
        if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
            errMsg = "internal error";
            Console.logE("Admob "+mHostObject.getAdShowType()+" FailedToLoad: internal error");
        } else if (i == AdRequest.ERROR_CODE_INVALID_REQUEST) {
            errMsg = "request is invalid";
            Console.logE("Admob "+mHostObject.getAdShowType()+" FailedToLoad: request is invalid");
        } else if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            errMsg = "no network";
            Console.logE("Admob "+mHostObject.getAdShowType()+" FailedToLoad: no network");
        } else if (i == AdRequest.ERROR_CODE_NO_FILL) {
            errMsg = "no fill";
            Console.logE("Admob "+mHostObject.getAdShowType()+" FailedToLoad: no fill");
        } else {
            errMsg = "unknown，errorCode:" + i;
            Console.logE("Admob "+mHostObject.getAdShowType()+" FailedToLoad: unknown，errorCode:"+i);
        }
        mHostObject.onAdErrorEvent(i, errMsg);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();

        // Leaving the application is what counts as a click for the host.
        mHostObject.onAdClickedEvent(mHostObject.getAdID());
        if (mLOG_FLAG) {
            Log.e(TAG, "|GP|点击广告|"+
                    mHostObject.getAdShowType()+"|"+mHostObject.getAdID());
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        mHostObject.onAdShowedEvent(mHostObject.getAdID());
        if (mLOG_FLAG) {
            Log.e(TAG, "|GP|打开广告|"+
                    mHostObject.getAdShowType()+"|"+mHostObject.getAdID());
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Load success is logged at debug level without the flag check that gates the open, close
        // and click logs.
        Console.logD("GP ADs 加载成功，adsType is "+mHostObject.getAdShowType()+
                ", placementId is "+mHostObject.getAdID());
        mHostObject.onAdLoadFinishEvent(mHostObject.getAdID());
    }
}
