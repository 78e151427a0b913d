/*
 * Checks the app wall shown on the 9app channel: the floating view, the list screen it opens,
 * downloads, store links, the offline notice, server paging and the channel check. openWall sets
 * the channel, shows and taps the floating view, and builds the AppListActivity from the intent it
 * starts, which requests page 0 straight away. Tests then read rows through the list adapter and
 * check the records left by downloads and requests.
 */
package com.hippogames.ludosaga;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alranix.service.JniService;
import com.alranix.util.AppInfoUtil;
import com.inter.firesdklib.ui.AppListActivity;
import com.inter.firesdklib.widget.ADView;
import com.inter.firesdklib.widget.AppListItem;
import com.inter.firesdklib.widget.AppListLayout;
import com.inter.firesdklib.bean.BannerInfo;
import com.inter.firesdklib.bean.BannerListInfo;
import com.inter.firesdklib.bean.PackageInfo;
import com.ui.library.UCAppWallManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppWallTest extends AppTest {

    @Test
    public void theWallListsThePresetAppsAndARowStartsItsDownload() {
        AppListActivity wall = openWall();
        ListView list = listOf(wall);
        // Three preset apps fill the list before any server page arrives.
        assertEquals(3, list.getAdapter().getCount());
        AppListItem row = (AppListItem) list.getAdapter().getView(0, null, list);
        assertEquals("Carrom Club", row.getAppNameView().getText().toString());
        // The size is shown after a leading " | " separator, for example " | 12.0M".
        assertEquals(" | 12.0M", row.getAppSizeView().getText().toString());
        assertEquals(4.5f, row.getRatingView().getRating(), 0);
        assertEquals("Play carrom with friends.", row.getAppDescView().getText().toString());
        assertEquals("Download", row.getDownStateView().getText().toString());

        // Clicking download on a direct-download row switches its button to Stop and queues a
        // download task for its package and apk link.
        row.getDownBtnView().performClick();
        assertEquals("Stop", row.getDownStateView().getText().toString());
        List<String> records = records();
        assertTrue(records.toString(), records.contains(
                "DownloadService.createDownloadTask(com.example.carrom, https://apps.example.com/carrom.apk)"));

        // Back closes the wall screen, and show9appAdSdk(0) then detaches the floating view.
        wall.findViewById(AppListLayout.ID_BACK).performClick();
        assertTrue(wall.isFinishing());
        JniService.show9appAdSdk(0);
        assertNull(UCAppWallManager.getInstance().adView.getParent());
    }

    @Test
    public void aGooglePlayAppOpensItsStorePageAndAnOfflineRequestSaysSo() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the wall shows a toast as soon as it opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppListActivity wall = openWall();
        assertEquals("Network Unavailable.", ShadowToast.getTextOfLatestToast());
        ListView list = listOf(wall);
        AppListItem row = (AppListItem) list.getAdapter().getView(1, null, list);
        // Row 1 is a Google Play app, so its button opens the store page for its package instead
        // of downloading.
        row.getDownBtnView().performClick();
        Intent store = shadowOf(wall.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.snakes"), store.getData());
        assertFalse(records().stream().anyMatch(r -> r.startsWith("DownloadService")));
    }

    @Test
    public void theFirstServerPageReplacesThePresetApps() throws Exception {
        AppListActivity wall = openWall();
        ListView list = listOf(wall);
        // Scrolling to first 0, 3 visible, 3 total puts the last row on screen and requests page 0
        // again.
        wall.onScroll(list, 0, 3, 3);
        assertTrue(records().contains("BannerListRequest.sendRequest(0)"));
        List<PackageInfo> page = PackageInfo.parseList("[{\"id\": 104, \"packageName\": \"com.example.domino\","
                + " \"title\": \"Domino\", \"downloadUrl\": \"https://apps.example.com/domino.apk\"}]");
        // A successful response for page 0 replaces the preset list, so Domino appears and two of
        // the presets are gone.
        wall.onResponseSuccess(new BannerListInfo(Collections.singletonList(new BannerInfo(page))), 0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((PackageInfo) list.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Domino"));
        assertFalse(titles.toString(), titles.contains("Snakes and Ladders") || titles.contains("Chess Master"));
    }

    @Test
    public void theWallStaysOffOutsideThe9appChannel() {
        launch();
        // Without the 9app channel, the content view keeps its single child and AdSdk.init is
        // never recorded.
        JniService.show9appAdSdk(1);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertFalse(records().contains("AdSdk.init()"));
    }

    /**
     * On the 9app channel: shows the floating view, taps it and opens the screen it starts.
     */
    private AppListActivity openWall() {
        // The channel is set directly, so show9appAdSdk(1) attaches the floating view.
        AppInfoUtil.m_channelId = "9app";
        launch();
        JniService.show9appAdSdk(1);
        ADView ball = UCAppWallManager.getInstance().adView;
        assertNotNull(ball.getParent());
        ball.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent the floating view started is built into its own activity, as the system would
        // start it.
        AppListActivity wall = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        idle();
        assertTrue(records().contains("BannerListRequest.sendRequest(0)"));
        return wall;
    }

    private static ListView listOf(AppListActivity wall) {
        ViewGroup content = wall.findViewById(android.R.id.content);
        // The wall's content is an AppListLayout, whose ListView holds the rows.
        return ((AppListLayout) content.getChildAt(0)).getListView();
    }
}
