/*
 * Loads a Facebook native ad and fills a host NativeView with a DefaltNativeView built from the
 * host's own child views. onLoad replaces any previous NativeAd and routes its callbacks through a
 * FacebookAdListener. upDateNativeAdView copies the main image, icon, headline and body views from
 * the host, adding placeholders where they are missing, and detachAd destroys the ad.
 * checkAdsIsReady always reports false, so readiness is known only through the load event. A
 * private builder assembles a standalone layout from the loaded ad.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;
import com.dralelix.util.DisplayUtil;

public class FacebookNative extends AbstractNativeAd {
    private static String TAG = FacebookHelp.TAG;
    private boolean mLogFlag = FacebookHelp.isLOG;

    private NativeAd nativeAd;

    private FacebookAdListener mFBAdListener = new FacebookAdListener(this);

    FacebookNative(String showType, String platName) {
        super(showType, platName);
    }

    @Override
    public void notifyToData(Object extra) {

    }

    @Override
    public boolean checkAdsIsReady() {
        return false;
    }

    @Override
    public void upDateNativeAdView(NativeView view, int loadMode) {
        // A new wrapper is built on every call and appended to the host, so each call adds one
        // more child to view.
        DefaltNativeView nativeView = new DefaltNativeView(mContext);
        if (view.getMainImageView() != null) {
            nativeView.setMainImageView(view.getMainImageView());
        } else {
            // In LOAD_MODE_NATIVE_INFO, a missing main image stays unset. Otherwise an empty
            // ImageView fills the slot.
            if (loadMode != LOAD_MODE_NATIVE_INFO) {
                nativeView.setMainImageView(new ImageView(mContext));
            }
        }
        if (view.getIconView() != null) {
            nativeView.setIconView(view.getIconView());
        } else {
            // Same rule as the main image: no placeholder icon in LOAD_MODE_NATIVE_INFO.
            if (loadMode != LOAD_MODE_NATIVE_INFO) {
                nativeView.setIconView(new ImageView(mContext));
            }
        }
        if (view.getHeadlineView() != null) {
            nativeView.setHeadlineView(view.getHeadlineView());
        } else {
            // Headline and body always get a placeholder TextView, whatever loadMode is.
            nativeView.setHeadlineView(new TextView(mContext));
        }

        if (view.getBodyView() != null) {
            nativeView.setBodyView(view.getBodyView());
        } else {
            nativeView.setBodyView(new TextView(mContext));
        }

        view.addView(nativeView);
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        // Each call builds a new NativeAd and replaces the field, destroying the previous one.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(mContext, adID);
        nativeAd.setAdListener(mFBAdListener);
        nativeAd.loadAd();
        if (mLogFlag) {
            Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void onAttachToScreen(Context activity) {

    }

    private LinearLayout getNativeView() {

        // Returns null until the current NativeAd reports loaded, so callers must handle null.
        boolean check = nativeAd != null && nativeAd.isAdLoaded();

        if (!check) {
            return null;
        }
        if (mLogFlag) {
            Log.i(TAG, "显示原生广告");
        }


        final Point point = DisplayUtil.getScreenMetrics(mContext);

        LinearLayout content = new LinearLayout(mContext);
        // A white background with MATCH_PARENT in both directions makes the layout cover whatever
        // parent it is added to.
        content.setBackgroundColor(Color.WHITE);
        content.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.setLayoutParams(contentParams);
        /**主图*/


        ImageView theTextureView = new ImageView(mContext);
        // These screen-width params are replaced two lines below by MATCH_PARENT-wide
        // MarginLayoutParams, so the image fills its parent's width and wraps its height.
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(point.x, ViewGroup.LayoutParams.WRAP_CONTENT);
        theTextureView.setLayoutParams(imageParams);
        ViewGroup.LayoutParams contentParams2 = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        theTextureView.setLayoutParams(contentParams2);


        LinearLayout layout = new LinearLayout(mContext);
        /**图标*/
        ImageView imgadicon = new ImageView(mContext);
        // The icon is a fixed 270 by 270 pixels, not scaled for screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(270, 270);
        imgadicon.setLayoutParams(layoutParams);

        /**文案和下载按钮*/
        LinearLayout advert_content = new LinearLayout(mContext);
        TextView nativeAdTitle = new TextView(mContext);

        TextView nativeAdBody = new TextView(mContext);

        advert_content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout advert_Btn = new LinearLayout(mContext);
        advert_Btn.setOrientation(LinearLayout.VERTICAL);

        Button nativeAdCallToAction = new Button(mContext);

        // The button label comes from the loaded ad, and nativeAd is read again on click, so the
        // link uses whatever NativeAd is current at that moment.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The AdChoices link URL is parsed into the data of a VIEW intent, letting the
                // system choose an app to open it.
                Uri content_url = Uri.parse(nativeAd.getAdChoicesLinkUrl());
                intent.setData(content_url);
                mContext.startActivity(intent);
            }
        });

        Button returnApp = new Button(mContext);
        returnApp.setText("Retrun");
        returnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        TextView textSponsoredLabel = new TextView(mContext);
        // Text size 10 is in scaled pixels, the default unit of TextView.setTextSize.
        textSponsoredLabel.setTextSize(10);

        // Layout tree: content stacks the main image, the row, then the sponsored label; the row
        // holds the icon, the title and body column, and the button column.
        advert_content.addView(nativeAdTitle);
        advert_content.addView(nativeAdBody);
        advert_Btn.addView(nativeAdCallToAction);
        advert_Btn.addView(returnApp);

        layout.addView(imgadicon);
        layout.addView(advert_content);
        layout.addView(advert_Btn);

        content.addView(theTextureView);
        content.addView(layout);

        content.addView(textSponsoredLabel);
        return content;

    }

    @Override
    public void detachAd() {
        // Destroying and nulling here means a later getNativeView returns null until onLoad loads
        // a new ad.
        if(nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.detachAd();
    }


}
