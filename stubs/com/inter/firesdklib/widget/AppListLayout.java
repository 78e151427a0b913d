package com.inter.firesdklib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * App-wall SDK stand-in: the app list screen, a bar with the back view (id 288), the list, and a
 * "Loading..." line under it.
 */
public class AppListLayout extends LinearLayout {
    public static final int ID_BACK = 288;
    private final TextView backView;
    private final ListView listView;
    private final TextView loadMoreView;

    public AppListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.rgb(38, 50, 56));
        backView = new TextView(context);
        backView.setId(ID_BACK);
        backView.setText("< Back");
        backView.setTextColor(Color.WHITE);
        backView.setPadding(24, 24, 24, 24);
        bar.addView(backView);
        TextView title = new TextView(context);
        title.setText("Hot Apps");
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        bar.addView(title);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        loadMoreView = new TextView(context);
        loadMoreView.setText("Loading...");
        loadMoreView.setTextColor(Color.DKGRAY);
        loadMoreView.setPadding(24, 12, 24, 12);
        loadMoreView.setVisibility(View.GONE);
        addView(loadMoreView);
    }

    public View getBackView() {
        return backView;
    }

    public ListView getListView() {
        return listView;
    }

    public View getLoadMoreView() {
        return loadMoreView;
    }
}
