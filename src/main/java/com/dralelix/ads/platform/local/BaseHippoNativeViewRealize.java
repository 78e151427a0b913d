/*
 * Gives a local ad a full-screen RelativeLayout laid over the host Activity's window, which
 * subclasses fill with their own views. The layout is created on the first attach and re-added on
 * later attaches.
 */
package com.dralelix.ads.platform.local;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;

public abstract class BaseHippoNativeViewRealize extends AbsBaseAdRealize {
    protected Activity mActivity;
    protected RelativeLayout mRelativeLayout;

    public BaseHippoNativeViewRealize(String adsType, String platformName) {
        super(adsType, platformName);
    }

    @Override
    public void notifyToData(Object data) {

    }

    @Override
    public void onAttachToScreen(Context root) {

        // Falls back to Core.getContext() when the stored context is not an Activity, because a
        // window decor view is needed.
        if (!(mContext instanceof Activity)) {
            mContext = Core.getContext();
        }

        // If neither context is an Activity, attaching stops here and mActivity and
        // mRelativeLayout keep their previous values.
        if (!(mContext instanceof Activity)) {
            Console.logE(Console.TAG, "BaseHippoNativeViewRealize onAttachToScreen(): The Context is not Activity");
            return ;
        }
        mActivity = (Activity) mContext;

        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        // The layout is created once and reused; an existing one is removed from the decor view
        // first, since addView throws for a child that already has a parent.
        if (mRelativeLayout == null) {
            mRelativeLayout = new RelativeLayout(mActivity);
        } else {
            rootView.removeView(mRelativeLayout);        
        }
        rootView.addView(mRelativeLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
