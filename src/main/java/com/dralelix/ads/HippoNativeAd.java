package com.dralelix.ads;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.NativeView;
import com.dralelix.debug.Console;

/**
 * can upload self ui by {@link #getNativeView()}
 * use {@link #load()} to load Native ad info
 * after {@link AdListener#onAdLoaded()} is called,
 * can make a ui to show ad
 */

public class HippoNativeAd extends BaseHippoAd {

    private NativeView nativeView;
    private NativeAdListener nativeAdListener;

    public HippoNativeAd(String adID) {
        super(adID);
    }

    @Override
    public void init(String adID) {
        nativeView = new NativeView(Core.getContext());
        super.init(adID);
    }

    public void setAdListener(final NativeAdListener listener) {
        // One wrapper is registered; a later call only replaces the listener it forwards to.
        boolean registered = nativeAdListener != null;
        nativeAdListener = listener;
        if (registered) {
            return;
        }
        super.addAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the first load is forwarded until refreshNativeView clears loadNotified.
                if (!loadNotified) {
                    loadNotified = true;
                    nativeAdListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                nativeAdListener.onAdClick();
            }

            @Override
            public void onAdError(int code, String msg) {
                nativeAdListener.onAdError(code, msg);
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoReward() {
            }
        });
    }

    @Override
    public void load() {
        adType = "native";
        super.load();
    }

    /**
     * just load Native ad Info
     */
    public void justLoadNativeInfo() {
        // loadMode is passed to upDateNativeAdView; load() here never resets it, so later loads
        // keep this mode.
        loadMode = AbsBaseAdRealize.LOAD_MODE_NATIVE_INFO;
        load();
    }

    /**
     * after {@link AdListener#onAdLoaded()} was called, makes the ad view
     */
    private void refreshNativeView() {
        // Cleared first, so the view is left empty when no realize is found.
        nativeView.removeAllViews();
        AbsBaseAdRealize realize = getRealize("upDateNativeView");
        if (realize == null) {
            return;
        }
        // Cleared only when a realize exists; with none, loadNotified stays set and the next
        // getNativeView tries again.
        loadNotified = false;
        if (realize instanceof AbstractNativeAd) {
            realize.used();
            ((AbstractNativeAd) realize).upDateNativeAdView(nativeView, loadMode);
        } else {
            Console.console(1002, "no native:" + realize.getAdID());
        }
    }

    /**
     * rebuilds the view first if a newly loaded ad is pending
     */
    public NativeView getNativeView() {
        // Rebuilds only while a loaded ad has not yet been put into the view.
        if (loadNotified)
            refreshNativeView();
        return nativeView;
    }
}
