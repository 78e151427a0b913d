/*
 * Loads an AdMob native ad through AdLoader, accepting either the app-install or the content
 * format, and builds AdMob's matching ad view around a DefaltNativeView. The populate method for
 * the format that arrives creates that view and fills the headline and body. Outside
 * LOAD_MODE_NATIVE_INFO it also fills the main image and the icon or logo, storing these widgets
 * in fields. upDateNativeAdView() later puts the ad view into the caller's NativeView, registering
 * the caller's own asset views where given and otherwise handing back the stored widgets.
 * detachAd() destroys both views.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;

import java.util.List;

public class AdmobNative extends AbstractNativeAd {
    /**
     * Each view is set by its populate method and cleared only in detachAd(), so after loads of
     * both formats both can be set.
     */
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private NativeContentAdView mNativeContentAdView;

    /**
     * These four widgets are rebuilt by each populate call and are the fallbacks
     * upDateNativeAdView() hands back when the caller's NativeView lacks its own.
     */
    private ImageView iconView ;// 软件图标
    private ImageView imageView ;//宣传图片
    private TextView headline ;//标题
    private TextView body ;//描述
    private AdmobAdListener mListener;

    AdmobNative(String type, String id) {
        super(type, id);

        // The listener holds this object as its host, so load failures reach onAdErrorEvent.
        mListener = new AdmobAdListener(this);
    }

    @Override
    public void notifyToData(Object downloadInfo) {

    }

    @Override
    public void onAttachToScreen(Context context) {

    }

    @Override
    public boolean checkAdsIsReady() {
        return false;
    }

    @Override
    public void onLoad(String placementId, int loadMode) {
        if (AdmobHelp.isLOG) {
            Log.e(AdmobHelp.TAG, "|GP|开始加载|"+
                    getAdShowType()+"|"+getAdID());
        }

        // A new loader is built on each call; both format listeners, the ad options and the shared
        // listener are attached before loadAd.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, placementId);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                if (AdmobHelp.isLOG) {
                    Log.e(AdmobHelp.TAG, "onAppInstallAdLoaded");
                }
                // loadMode is captured so the populated view matches the mode this load was
                // started with.
                populateAppInstallAdView(appInstallAd, loadMode);
            }
        });

        // Only one of the two format listeners fires for a loaded ad.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                if (AdmobHelp.isLOG) {
                    Log.e(AdmobHelp.TAG, "onContentAdLoaded");
                }
                populateContentAdView(contentAd, loadMode);
            }
        });

        // In LOAD_MODE_NATIVE_INFO, AdMob returns image URLs instead of drawables. That is why the
        // image and icon views are skipped in that mode throughout this class.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(loadMode == LOAD_MODE_NATIVE_INFO)
                .build();

        // Lifecycle events of this load go to the shared AdmobAdListener, which forwards them to
        // this object.
        builder.withNativeAdOptions(adOptions).withAdListener(mListener).build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void detachAd() {
        // Both format views are torn down here.
        if (mNativeAppInstallAdView != null) {
            mNativeAppInstallAdView.removeAllViews();
            mNativeAppInstallAdView.destroy();
            mNativeAppInstallAdView = null;
        }
        if (mNativeContentAdView != null) {
            mNativeContentAdView.removeAllViews();
            mNativeContentAdView.destroy();
            mNativeContentAdView = null;
        }
        // Views are destroyed before the base class detaches.
        super.detachAd();
    }

    /**
     * Must run after a populate method; with neither ad view set it does nothing, and if both are
     * set the app-install view is used. For each asset, a view the caller already has is
     * registered with the AdMob view and added to it as a child, with its content left untouched.
     * A missing view is filled from the stored widget.
     */
    @Override
    public void upDateNativeAdView(NativeView view, int loadMode) {
        if (mNativeAppInstallAdView != null) {
            // The ad view fills the NativeView.
            view.addView(mNativeAppInstallAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (view.getBodyView() != null) {
                mNativeAppInstallAdView.setBodyView(view.getBodyView());
                mNativeAppInstallAdView.addView(view.getBodyView());
            } else {
                view.setBodyView(body);
            }

            if (view.getHeadlineView() != null) {
                mNativeAppInstallAdView.setHeadlineView(view.getHeadlineView());
                mNativeAppInstallAdView.addView(view.getHeadlineView());
            } else {
                view.setHeadlineView(headline);
            }

            // The install format registers the icon as its icon view; the content branch below
            // registers it as the logo view.
            if (view.getIconView() != null) {
                mNativeAppInstallAdView.setIconView(view.getIconView());
                mNativeAppInstallAdView.addView(view.getIconView());
            } else {
                // In LOAD_MODE_NATIVE_INFO no icon or image view is built for the load, so none is
                // handed back.
                if (loadMode != LOAD_MODE_NATIVE_INFO) {
                    view.setIconView(iconView);
                }
            }

            if (view.getMainImageView() != null) {
                mNativeAppInstallAdView.setImageView(view.getMainImageView());
                mNativeAppInstallAdView.addView(view.getMainImageView());
            } else {
                if (loadMode != LOAD_MODE_NATIVE_INFO) {
                    view.setMainImageView(imageView);
                }
            }
        } else if(mNativeContentAdView != null) {

            // Content-format branch, reached only when there is no install view; it mirrors the
            // steps above.
            view.addView(mNativeContentAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (view.getBodyView() != null) {
                mNativeContentAdView.setBodyView(view.getBodyView());
                mNativeContentAdView.addView(view.getBodyView());
            } else {
                view.setBodyView(body);
            }

            if (view.getHeadlineView() != null) {
                mNativeContentAdView.setHeadlineView(view.getHeadlineView());
                mNativeContentAdView.addView(view.getHeadlineView());
            } else {
                view.setHeadlineView(headline);
            }

            if (view.getIconView() != null) {
                mNativeContentAdView.setLogoView(view.getIconView());
                mNativeContentAdView.addView(view.getIconView());
            } else {
                if (loadMode != LOAD_MODE_NATIVE_INFO) {
                    view.setIconView(iconView);
                }
            }

            if (view.getMainImageView() != null) {
                mNativeContentAdView.setImageView(view.getMainImageView());
                mNativeContentAdView.addView(view.getMainImageView());
            } else {
                if (loadMode != LOAD_MODE_NATIVE_INFO) {
                    view.setMainImageView(imageView);
                }
            }
        }
    }

    /**
     * 绑定数据至广告布局中
     * @param nativeAppInstallAd
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, int loadMode){
        // The DefaltNativeView becomes the ad view's child, and each asset widget is registered
        // both with the AdMob view and with the DefaltNativeView.
        mNativeAppInstallAdView = new NativeAppInstallAdView(mContext);
        DefaltNativeView defaltNativeView = new DefaltNativeView(mContext);
        mNativeAppInstallAdView.addView(defaltNativeView);
        // In LOAD_MODE_NATIVE_INFO no image or icon widget is created, so those fields keep
        // whatever an earlier load left in them.
        if (loadMode != LOAD_MODE_NATIVE_INFO) {
            //add image view
            imageView = new ImageView(mContext);
            mNativeAppInstallAdView.setImageView(imageView);
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            // Only the first image is shown; with an empty list the widget stays blank but is
            // still registered.
            if (images.size() > 0) {
                imageView.setImageDrawable(images.get(0).getDrawable());
            }
            defaltNativeView.setMainImageView(imageView);
            //add icon view
            iconView = new ImageView(mContext);

            NativeAd.Image icon = nativeAppInstallAd.getIcon();
            // Without an icon the new iconView is left blank and unregistered, yet it is still
            // stored in the field.
            if (icon != null) {
                iconView.setImageDrawable(icon.getDrawable());
                mNativeAppInstallAdView.setIconView(iconView);
                defaltNativeView.setIconView(iconView);
            } else {
                Log.e(AdmobHelp.TAG, "AdmobNative|error|icon is null");
            }
        }
        //add headline view
        headline = new TextView(mContext);
        headline.setText(nativeAppInstallAd.getHeadline());
        mNativeAppInstallAdView.setHeadlineView(headline);
        defaltNativeView.setHeadlineView(headline);
        //add bodyview
        body = new TextView(mContext);
        body.setText(nativeAppInstallAd.getBody());
        mNativeAppInstallAdView.setBodyView(body);
        defaltNativeView.setBodyView(body);
        // setNativeAd is called last, after all asset views are registered.
        mNativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * 绑定数据至广告布局中
     * @param nativeContentAd
     */
    private void populateContentAdView(NativeContentAd nativeContentAd, int loadMode){
        //populate a native ad view with the assets:
        //创建原生内容广告布局(NativeContentAdView)
        mNativeContentAdView = new NativeContentAdView(mContext);
        // Same construction as the app-install path, with the logo taking the icon slot.
        DefaltNativeView defaltNativeView = new DefaltNativeView(mContext);
        mNativeContentAdView.addView(defaltNativeView);
        //add image view

        if (loadMode != LOAD_MODE_NATIVE_INFO) {
            imageView = new ImageView(mContext);
            mNativeContentAdView.setImageView(imageView);
            List<NativeAd.Image> images = nativeContentAd.getImages();
            if (images.size() > 0) {
                imageView.setImageDrawable(images.get(0).getDrawable());
            }
            defaltNativeView.setMainImageView(imageView);
            //add icon view
            iconView = new ImageView(mContext);
            // The content format has no icon asset, so its logo fills iconView instead.
            NativeAd.Image logo = nativeContentAd.getLogo();
            if (logo != null) {
                iconView.setImageDrawable(logo.getDrawable());
                mNativeContentAdView.setLogoView(iconView);
                defaltNativeView.setIconView(iconView);
            } else {
                Log.e(AdmobHelp.TAG, "AdmobNative|error|logo is null");
            }
        }

        //add headline view
        headline = new TextView(mContext);
        headline.setText(nativeContentAd.getHeadline());
        mNativeContentAdView.setHeadlineView(headline);
        defaltNativeView.setHeadlineView(headline);
        //add bodyview
        body = new TextView(mContext);
        body.setText(nativeContentAd.getBody());
        mNativeContentAdView.setBodyView(body);
        defaltNativeView.setBodyView(body);
        mNativeContentAdView.setNativeAd(nativeContentAd);

    }
}
