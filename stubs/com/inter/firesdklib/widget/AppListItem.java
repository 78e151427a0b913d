package com.inter.firesdklib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * App-wall SDK stand-in: one row of the app list. Icon; name, then either the rating and size or
 * the download progress, then the summary; the action button with its state under it.
 */
public class AppListItem extends LinearLayout {
    private static final int ID_RATING = 1;
    private static final int ID_PROGRESS = 2;
    private final ImageView iconView;
    private final TextView appNameView;
    private final RelativeLayout appDetailLayout;
    private final RatingBar ratingView;
    private final TextView appSizeView;
    private final TextView appDescView;
    private final RelativeLayout appDownLayout;
    private final ProgressBar downProgress;
    private final TextView downTextView;
    private final ImageView downBtnView;
    private final TextView downStateView;

    public AppListItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(16, 16, 16, 16);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(96, 96));

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        middle.setPadding(16, 0, 16, 0);
        appNameView = text(context, Color.BLACK);
        middle.addView(appNameView);

        appDetailLayout = new RelativeLayout(context);
        ratingView = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        ratingView.setId(ID_RATING);
        ratingView.setNumStars(5);
        ratingView.setStepSize(0.5f);
        appDetailLayout.addView(ratingView);
        appSizeView = text(context, Color.DKGRAY);
        RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sizeParams.addRule(RelativeLayout.RIGHT_OF, ID_RATING);
        appDetailLayout.addView(appSizeView, sizeParams);
        middle.addView(appDetailLayout);

        appDownLayout = new RelativeLayout(context);
        downProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        downProgress.setId(ID_PROGRESS);
        downProgress.setMax(100);
        appDownLayout.addView(downProgress, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        downTextView = text(context, Color.DKGRAY);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, ID_PROGRESS);
        appDownLayout.addView(downTextView, textParams);
        middle.addView(appDownLayout);

        appDescView = text(context, Color.DKGRAY);
        middle.addView(appDescView);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout action = new LinearLayout(context);
        action.setOrientation(VERTICAL);
        action.setGravity(Gravity.CENTER_HORIZONTAL);
        downBtnView = new ImageView(context);
        action.addView(downBtnView, new LayoutParams(72, 72));
        downStateView = text(context, Color.BLACK);
        action.addView(downStateView);
        addView(action);
    }

    private static TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        return view;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getAppNameView() {
        return appNameView;
    }

    public RelativeLayout getAppDetailLayout() {
        return appDetailLayout;
    }

    public RatingBar getRatingView() {
        return ratingView;
    }

    public TextView getAppSizeView() {
        return appSizeView;
    }

    public TextView getAppDescView() {
        return appDescView;
    }

    public RelativeLayout getAppDownLayout() {
        return appDownLayout;
    }

    public ProgressBar getDownProgress() {
        return downProgress;
    }

    public TextView getDownTextView() {
        return downTextView;
    }

    public ImageView getDownBtnView() {
        return downBtnView;
    }

    public TextView getDownStateView() {
        return downStateView;
    }
}
