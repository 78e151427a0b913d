/*
 * Shows an AppLovin banner through the shared banner base class. onLoad builds a fresh
 * AppLovinAdView and starts loading it, sending load results to an ApplovinBannerListener and
 * clicks to the base click event. onAttachToScreen then adds that view to the root view at the top
 * or bottom of the screen, and detachAd tears it down. onLoad must run before onAttachToScreen,
 * which does nothing while the view is null.
 */
package com.dralelix.ads.platform.applovin;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class ApplovinBanner extends AbstractBannerAd {
    private AppLovinAdView mBanner;
    /**
     * One listener is created per banner object and handed to every AppLovinAdView that onLoad
     * builds.
     */
    private final ApplovinBannerListener mApplovinBannerListener = new ApplovinBannerListener(this);
    private static String mAppID;

    @Override
    public ViewGroup getBannerView() {
        return mBanner;
    }

    @Override
    public void notifyToData(Object extra) {

    }

    @Override
    public void onLoad(String adID, int loadMode) {
        Console.logI(Console.TAG, "ApplovinBanner onLoad");
        mBanner = new AppLovinAdView(AppLovinAdSize.BANNER, adID, mContext);
        mBanner.setAdLoadListener(mApplovinBannerListener);
        mBanner.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {
                // getAdID() is read when the click happens, so the event carries whatever ID the
                // base class holds at that moment.
                onAdClickedEvent(getAdID());
            }
        });
        mBanner.loadNextAd();
    }

    @Override
    public void onAttachToScreen(Context activity) {
        if (mBanner == null || mRootView == null) {
            return;
        }

        Console.logI(Console.TAG, "ApplovinBanner onAttachToScreen");

        Point point = DisplayUtil.getScreenMetrics(mContext);
        int bannerWidth = point.x;
        int bannerHeight = DisplayUtil.dip2px(mContext,50);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
        if(AbsBaseAdViewRealize.BannerPosition.TOP.equals(mBannerPosition)){
            layoutParams.setMargins(0, 0,0, 0);
        }else{
            // A top margin of screen height minus banner height pushes the banner to the bottom;
            // for example, with a 1920-pixel-tall screen and a 150-pixel banner the margin is
            // 1770.
            layoutParams.setMargins(0, point.y - bannerHeight,0, 0);
        }
        mRootView.addView(mBanner, layoutParams);
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void detachAd() {
        if(mBanner != null) {
            // The view is destroyed and the field cleared before super.detachAd, so a later
            // onAttachToScreen returns early until onLoad runs again.
            mBanner.removeAllViews();
            mBanner.destroy();
            mBanner = null;
        }
        super.detachAd();
    }

    public ApplovinBanner(String showType, String platName){
        super(showType, platName);
    }
}
