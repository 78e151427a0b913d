/*
 * Wraps the IronSource banner unit as one shared banner ad. getInstance creates the single
 * instance and fixes the app id. init starts the SDK for banners once per process, and only from
 * an Activity. onLoad builds and loads a fresh banner layout, and onAttachToScreen adds that
 * layout to the root view at the top or bottom of the screen. Load results and clicks reach the
 * base class through the one listener made in the constructor, which every layout shares.
 */
package com.dralelix.ads.platform.ironsource;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.dralelix.ads.base.AbsBaseAdViewRealize;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

public class IronSourceBanner extends AbstractBannerAd {
    private static IronSourceBanner sIronSourceBanner;

    /**
     * Static, and set only by the getInstance call that creates the instance; app ids passed on
     * later calls are ignored.
     */
    private static String mAppID;
    private IronSourceBannerLayout mBanner;
    private final IronSourceBannerListener mListener;

    /**
     * Shared by the whole class and set only after IronSource.init has been called, so a
     * non-Activity context leaves it false and a later init tries again.
     */
    private static boolean isInit;
    public IronSourceBanner(String adsType, String platformName) {
        super(adsType, platformName);
        mListener = new IronSourceBannerListener(this);


    }

    @Override
    public ViewGroup getBannerView() {
        return mBanner;
    }

    private static boolean isLOG = Console.LOG_FLAG;
    private static String TAG = "hippo_sdk";
    @Override
    public void init(Context context, String placementId) {
        super.init(context, placementId);
        if(isInit==false) {
            if(mContext instanceof Activity) {
                Console.logI(Console.TAG, "IronSourceBanner init() placementId=" + mAppID);
                IronSource.init((Activity) mContext, mAppID, IronSource.AD_UNIT.BANNER);
                isInit=true;
            } else {
                if(isLOG) Log.e(TAG, "IronSourceBanner init failed: mContext is not Acitivty");
            }
        }
    }

    @Override
    public void onLoad(String placementId, int loadMode) {
        if(mContext instanceof Activity) {
            // Each load creates a new layout that replaces mBanner, destroying the old one, and
            // attaches the same listener to it.
            if (mBanner != null) {
                IronSource.destroyBanner(mBanner);
            }
            mBanner = IronSource.createBanner((Activity)mContext, ISBannerSize.BANNER);
            mBanner.setBannerListener(mListener);
            IronSource.loadBanner(mBanner);
        } else {
            if(isLOG) Log.e(TAG, "IronSource创建BannerView失败"+mContext+"不是Acitivty");
        }
    }

    @Override
    public void onAttachToScreen(Context context) {

        // Does nothing until onLoad has created a layout and a root view is present.
        if (null != mBanner && null != mRootView) {
            Point point = DisplayUtil.getScreenMetrics(mContext);
            int displayWidth = point.x;
            int displayHeight = point.y;
            int bannerHeight = DisplayUtil.dip2px(mContext, 50);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    displayWidth, bannerHeight);
            // Any position other than TOP, including null, puts the banner at the bottom: the top
            // margin is screen height minus banner height, e.g. 1920 - 150 = 1770 px.
            if (AbsBaseAdViewRealize.BannerPosition.TOP.equals(mBannerPosition)) {
                // 顶部
                params.setMargins(0, 0, 0, 0);
            } else {
                // 底部
                params.setMargins(0, displayHeight - bannerHeight, 0, 0);
            }
            mRootView.addView(mBanner, params);
        }
    }

    /**
     * Returns the shared instance; appId, adsType and platformName only take effect on the first
     * call.
     */
    static IronSourceBanner getInstance(String adsType, String platformName, String appId) {
        if(sIronSourceBanner==null) {
            mAppID = appId;
            sIronSourceBanner = new IronSourceBanner(adsType,platformName);
        }
        return sIronSourceBanner;
    }
    @Override
    public void notifyToData(Object data) {

    }
}
