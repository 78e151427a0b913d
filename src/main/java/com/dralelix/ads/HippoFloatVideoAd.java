/*
 * Wraps a float-video ad. setListener registers one forwarding AdListener with the base class, and
 * that wrapper passes loaded, click, show, close and error events to a FloatVideoAdListener while
 * ignoring video start and reward. The loadNotified flag lets one loaded event through, and show()
 * clears it so the next load is reported. The style, rect and hide calls act only when the chosen
 * realize is a HippoNativeFloatVideoView.
 */
package com.dralelix.ads;

import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.platform.local.HippoNativeFloatVideoView;
import com.dralelix.debug.Console;

/**
 * Float video ad.
 * use {@link #show()} to show float view
 */

public class HippoFloatVideoAd extends CanShowedAd {

    private FloatVideoAdListener floatVideoAdListener;

    public HippoFloatVideoAd(String adID) {
        super(adID);
    }

    public void setListener(final FloatVideoAdListener listener) {
        // One wrapper is registered; a later call only replaces the listener it forwards to.
        boolean registered = floatVideoAdListener != null;
        floatVideoAdListener = listener;
        if (registered) {
            return;
        }
        super.addAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the first loaded event since construction or the last show() reaches the
                // listener; repeats are dropped until show() clears the flag.
                if (!loadNotified) {
                    loadNotified = true;
                    floatVideoAdListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                floatVideoAdListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                floatVideoAdListener.onAdShow();
            }

            @Override
            public void onAdClose() {
                floatVideoAdListener.onAdClose();
            }

            @Override
            public void onAdError(int code, String msg) {
                floatVideoAdListener.onAdError(code, msg);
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
    public boolean show() {
        boolean result = super.show();
        // Cleared after the base show runs, so the next loaded event is forwarded again; the
        // result of super.show() is returned unchanged.
        loadNotified = false;
        return result;
    }

    /**
     * set size for float Window
     */
    public void setFloatVideoStyle(float widthDp, float heightDp) {
        AbsBaseAdRealize realize = (adRealize != null ? adRealize : getRealize("setFloatVideoStyle"));
        // A null realize also fails instanceof, so both a missing ad and a different ad type end
        // in this log and an early return.
        if (!(realize instanceof HippoNativeFloatVideoView)) {
            Console.logE(Console.TAG, "no floatView to show");
            return;
        }
        realize.used();
        ((HippoNativeFloatVideoView) realize).
                setFloatVideoViewStyle(widthDp, heightDp);
    }

    /**
     * set Rect for float Window
     */
    public void setFloatVideoRect(int x, int y, int width, int height) {
        AbsBaseAdRealize realize = (adRealize != null ? adRealize : getRealize("setFloatVideoRect"));
        if (!(realize instanceof HippoNativeFloatVideoView)) {
            Console.logE(Console.TAG, "no floatView to show");
            return;
        }
        realize.used();
        ((HippoNativeFloatVideoView) realize).
                setFloatVideoViewRect(x, y, width, height);
    }

    /**
     * Hide the Float Window
     */
    public void hide() {
        AbsBaseAdRealize realize = (adRealize != null ? adRealize : getRealize("hide"));
        if (!(realize instanceof HippoNativeFloatVideoView)) {
            // Unlike the two setters, this path reports through Console.console with code 1002
            // rather than logE.
            Console.console(1002, "no floatView is showing");
            return;
        }
        realize.used();
        ((HippoNativeFloatVideoView) realize).hideFloatVideoView();
    }

    @Override
    public void load() {
        // Assigned before super.load() so that this type is already in place when the base load
        // runs.
        adType = "native-float-video";
        super.load();
    }
}
