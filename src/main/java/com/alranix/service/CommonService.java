/*
 * Opens the store page for the current channel and shows short toasts from any thread. Both
 * methods take the caller's activity and keep no state besides the singleton.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.alranix.util.AppInfoUtil;

public class CommonService {

    public static CommonService instance;
    public static CommonService getInstance() {
        if (instance == null) {
            instance = new CommonService();
        }
        return instance ;
    }
    public void launchMarket(Activity activity) {

        // The link and the optional store package come from properties keyed by channel id, for
        // example "Url" plus the id. An empty package leaves the intent open to any app that can
        // handle the link.
        final Uri uri = Uri.parse(PushJniService.getPropertyByKey("Url"+ AppInfoUtil.m_channelId));
        String marketPackage = PushJniService.getPropertyByKey("Market"+ AppInfoUtil.m_channelId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if(marketPackage!=null &&!marketPackage.isEmpty()) {
            intent.setPackage(marketPackage);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(final Activity activity, final String meg) {
        // Posting to the UI thread lets callers on other threads show a toast. The activity is
        // checked again on that thread, and isDestroyed is only available from API 17.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                boolean valid = false;
                if(Build.VERSION.SDK_INT >= 17) {
                    valid =  activity != null && !activity.isFinishing() && !activity.isDestroyed();
                } else {
                    valid =  activity != null && !activity.isFinishing();
                }
                if (valid) {

                    Toast.makeText(activity, meg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
