/*
 * Default native-ad layout: a main image area fills the height left above a strip holding a square
 * icon and a column with headline and body text. Each setter empties its slot before adding the
 * given view, so calling it again replaces the earlier view.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralelix.util.DisplayUtil;

// 自定义默认Native View
public class DefaltNativeView extends LinearLayout {

    private static final int MAIN_IMAGE_ID = 950;
    private static final int ICON_ID = 951;
    private static final int HEADLINE_ID = 952;
    private static final int BODY_ID = 953;

    private LayoutParams match;

    private LinearLayout imageLayout;
    private LinearLayout bannerLayout;
    private LinearLayout iconLayout;
    private LinearLayout textLayout;
    private LinearLayout headlineLayout;
    private LinearLayout bodyLayout;

    public DefaltNativeView(Context context) {
        super(context);
        match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        init(context);
    }

    public void setMainImageView(View v) {
        imageLayout.removeAllViews();
        // The main image gets a fixed height of 500 pixels and a width that wraps its content.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, 500);
        v.setLayoutParams(params);
        imageLayout.addView(v);
    }

    public void setHeadlineView(View v) {
        headlineLayout.removeAllViews();
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // setTextSize(float) is in scaled pixels, so the headline is one line at 18 sp.
            tv.setSingleLine();
            tv.setTextSize(18);
        }
        headlineLayout.addView(v, match);
    }

    public void setBodyView(View v) {
        bodyLayout.removeAllViews();
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // The body is always two lines high, whatever the length of its text.
            tv.setLines(2);
        }
        bodyLayout.addView(v, match);
    }

    public void setIconView(View v) {
        iconLayout.removeAllViews();
        // Views passed to the setters must not already have a parent, since addView throws
        // IllegalStateException in that case.
        iconLayout.addView(v, match);
    }

    private void init(Context context) {
        setWeightSum(1f);
        setOrientation(LinearLayout.VERTICAL);

        imageLayout = new LinearLayout(context);
        bannerLayout = new LinearLayout(context);
        textLayout = new LinearLayout(context);
        iconLayout = new LinearLayout(context);
        headlineLayout = new LinearLayout(context);
        bodyLayout = new LinearLayout(context);

        int size = DisplayUtil.dip2px(context, 72);
        // If dip2px returns 144, the padding is 48 px left and right and 24 px top and bottom.
        int padding = size / 3;
        imageLayout.setPadding(padding, padding / 2, padding, padding / 2);

        // Zero height with weight 1 out of a weight sum of 1 gives the image area all the height
        // left after the strip.
        LayoutParams activeParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        addView(imageLayout, activeParams);
        addView(bannerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        // The icon is a size-by-size square, and the text column takes the rest of the strip's
        // width.
        bannerLayout.addView(iconLayout, size, size);
        bannerLayout.addView(textLayout, LayoutParams.MATCH_PARENT, size);

        textLayout.addView(headlineLayout);
        textLayout.addView(bodyLayout);

        textLayout.setPadding(3, 3, 3, 3);
        textLayout.setOrientation(LinearLayout.VERTICAL);
    }
}
