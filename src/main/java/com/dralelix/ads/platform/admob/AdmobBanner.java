/*
 * Wraps an AdMob AdView banner in the base banner class. onLoad() creates the AdView on the first
 * call and requests an ad into it. onAttachToScreen() reports a show and lays the view out across
 * the full screen width, at the top or bottom of the root view. detachAd() destroys the AdView, so
 * the next onLoad() starts from a new one.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class AdmobBanner extends AbstractBannerAd {
    private static String TAG = AdmobHelp.TAG;
    private AdView mAdView;
    private AdmobAdListener mListener;
    private boolean mLogFlag = AdmobHelp.isLOG;

    AdmobBanner(String type, String id) {
        super(type, id);

        mListener = new AdmobAdListener(this);

    }

    @Override
    public ViewGroup getBannerView() {
        return mAdView;
    }

    @Override
    public void notifyToData(Object downloadInfo) {

    }

    @Override
    public void onAttachToScreen(Context context) {
        // The show event is reported even when no AdView exists yet.
        onAdShowedEvent(mCurrentAdID);
        if (mAdView != null) {
            // Bottom placement uses a top margin of screen height minus banner height: with a
            // 1920px-tall screen and 50dp converting to 150px, the margin is 1770.
            Point point = DisplayUtil.getScreenMetrics(mContext);
            int px_width = point.x;
            int px_height = DisplayUtil.dip2px(mContext, 50f);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    px_width, px_height);
            if (AbsBaseAdViewRealize.BannerPosition.TOP.equals(mBannerPosition)) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, point.y-px_height, 0, 0);
            }

            mRootView.addView(mAdView, layoutParams);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoad(String placementId, int loadMode) {

        // The AdView is reused across loads, so the ad unit ID is set only from the first
        // placementId; the log line below shows both IDs.
        if (mAdView == null) {
            mAdView = new AdView(mContext);
            mAdView.setAdUnitId(placementId);
            mAdView.setAdSize(AdSize.BANNER);
            // Register the ad listener to receive ad notifications
            mAdView.setAdListener(mListener);
        }

        Console.console(1000, "Admob banner mAdView adUnitId="+mAdView.getAdUnitId()+", when onload with id="+placementId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (mLogFlag) {
            Console.logI(TAG, "|GP|开始加载:"+getAdShowType()+"|"+getAdID());
        }
    }

    @Override
    public void detachAd() {
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
            mAdView = null;
        }
        super.detachAd();
    }
}
