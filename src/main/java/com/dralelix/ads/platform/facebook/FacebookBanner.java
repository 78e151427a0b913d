/*
 * Loads a Facebook banner 50 dp high into an AdView and places it in the root view at the top or
 * bottom of the screen. onLoad creates the view and wires it to a FacebookAdListener that reports
 * loads, clicks and errors. onAttachToScreen reports the show itself and adds the view, and
 * detachAd destroys it.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.util.DisplayUtil;

public class FacebookBanner extends AbstractBannerAd {

    private FacebookAdListener fbAdListener = new FacebookAdListener(this);

    private AdView mAdView;

    @Override
    public ViewGroup getBannerView() {
        return mAdView;
    }

    @Override
    public void notifyToData(Object extra) {

    }

    @Override
    public void onLoad(String adID, int loadMode) {
        mAdView = new AdView(mContext, adID, AdSize.BANNER_HEIGHT_50);
        mAdView.setAdListener(fbAdListener);
        mAdView.loadAd();

        if (FacebookHelp.isLOG) {
            Log.i(FacebookHelp.TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void onAttachToScreen(Context activity) {
        // The show event is sent before the null check, so it fires even when no AdView was
        // loaded.
        onAdShowedEvent(mCurrentAdID);

        if (mAdView == null) {
            return;
        }

        Point point = DisplayUtil.getScreenMetrics(mContext);
        int bannerWidth = point.x;
        int bannerHeight = DisplayUtil.dip2px(mContext,50);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
        if(AbsBaseAdViewRealize.BannerPosition.TOP.equals(mBannerPosition)){
            layoutParams.setMargins(0, 0,0, 0);
        }else{
            // Bottom placement works as in the AppLovin banner: the top margin is screen height
            // minus the 50 dp banner height in pixels.
            layoutParams.setMargins(0, point.y - bannerHeight,0, 0);
        }
        // mRootView is not checked here, so the base class must have set it before this call.
        mRootView.addView(mAdView, layoutParams);
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void detachAd() {
        if(mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
            mAdView = null;
        }
        super.detachAd();
    }

    FacebookBanner(String showType, String platName){
        super(showType, platName);
    }
}
