/*
 * Shared device and app helpers. init stores the activity in a static field and fills device info,
 * version code and m_androidId. It must run before isNetworkConnected, which returns false while
 * no activity is stored. The foreground check and toast helper take their context as an argument
 * and do not depend on init.
 */
package com.alranix.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.alranix.util.AppInfoUtil;
import com.alranix.util.DeviceUtil;

import java.util.List;

public class Common {

    private static Activity  m_activity;
    private static Common instance;
    public static String m_androidId = "";

    /**
     * Lazy singleton without locking; the state init sets up lives in static fields either way.
     */
    public static Common getInstance() {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }
    public void init(Activity activity){
        m_activity = activity;
        DeviceUtil.setDiveceInfo(m_activity);
        AppInfoUtil.setVersionCode(m_activity);
        m_androidId = DeviceUtil.getAndroidId(m_activity);
    }

    public void startRecorder(){

    }

    public void stopRecorder(){

    }

    public static boolean isNetworkConnected(){
        if (m_activity != null)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) m_activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network is reported as false; otherwise isAvailable decides.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * Finds a running process named like this package with IMPORTANCE_FOREGROUND; a null process
     * list or no match gives false. BaseAppActivity.onStop uses this to tell whether the whole app
     * went to background.
     */
    public static boolean isAppOnForeground(Context c) {
        final ActivityManager activityManager = (ActivityManager) c.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = c.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static void showToast(final Activity mContext, final String message){
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                boolean isActive = true;
                // isDestroyed needs API 17, so older devices check only isFinishing; a finishing
                // or destroyed activity gets no toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
                        isActive =  false;
                    }
                } else {
                    if (mContext == null || mContext.isFinishing()) {
                        isActive =  false;
                    }
                }

                if (isActive) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
