package com.inter.firesdklib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inter.firesdklib.floatlib.floatball.FloatBallCfg;
import com.inter.firesdklib.ui.AppListActivity;

/**
 * App-wall SDK stand-in: the floating ball, a plain green square marked "Apps", that opens the
 * app list.
 */
public class ADView extends TextView implements View.OnClickListener {

    public ADView(Context context) {
        super(context);
        setText("Apps");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setPadding(24, 24, 24, 24);
        setOnClickListener(this);
    }

    /**
     * Puts the ball over the activity's content; it stays where it is when already shown.
     */
    public ADView start(Activity activity, FloatBallCfg.Gravity gravity, boolean show) {
        if (getParent() == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, gravity.gravity));
        }
        return this;
    }

    public void destory() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), AppListActivity.class));
    }
}
