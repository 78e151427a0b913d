/*
 * Binds app entries to list rows and turns taps on a row or its button into download actions. Two
 * maps are keyed by the app id as a string. One holds download tasks, refreshed in full or one at
 * a time through setDownloadData. The other holds the ViewHolder last bound to each id, which
 * updateDownloadItemStatus uses to repaint one row without a full refresh. setDownState maps a
 * task's state to progress, icon and label, and onClick maps the same states to start, pause,
 * resume or install, unless openGp handles the app instead.
 */
package com.inter.firesdklib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.inter.firesdklib.bean.PackageInfo;
import com.inter.firesdklib.download.DownloadService;
import com.inter.firesdklib.download.DownloadUtils;
import com.inter.firesdklib.download.ServiceConnectionManager;
import com.inter.firesdklib.download.core.DownloadTaskInfo;
import com.inter.firesdklib.download.core.DownloaderManager;
import com.inter.firesdklib.image.core.ImageLoader;
import com.inter.firesdklib.manager.LogStatManager;
import com.inter.firesdklib.offer.TrackManager;
import com.inter.firesdklib.utils.AndroidUtils;
import com.inter.firesdklib.utils.AssetsUtil;
import com.inter.firesdklib.utils.NetworkUtils;
import com.inter.firesdklib.utils.StringUtils;
import com.inter.firesdklib.utils.VersionController;
import com.inter.firesdklib.widget.AppListItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class AppListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * This is the activity's own list, held rather than copied, so its changes show after
     * notifyDataSetChanged.
     */
    private List<PackageInfo> mPackageInfo;
    /**
     * Maps an app id to the holder last bound to it. A recycled holder can stay under an old id,
     * which is why updateDownloadItemStatus checks the button tag.
     */
    private HashMap<String, ViewHolder> mViewHolder = new HashMap<String, ViewHolder>();
    private Context mContext;
    /**
     * Keyed by unique id. Lookups use String.valueOf(PackageInfo.getId()), so the two must match
     * for a row to show its task.
     */
    HashMap<String, DownloadTaskInfo> mDownloadTaskInfoMap = new HashMap<String, DownloadTaskInfo>();

    public AppListAdapter(Context context, List<PackageInfo> data) {
        this.mPackageInfo = data;
        mContext = context;
        // Called with null so the map starts with every task DownloaderManager already knows.
        setDownloadData(null);
    }

    /**
     * Null replaces the whole map with a fresh snapshot from DownloaderManager. A task replaces or
     * adds just its own entry.
     */
    public void setDownloadData(DownloadTaskInfo taskInfo) {
        if (taskInfo == null) {
            HashMap<String, DownloadTaskInfo> downloadTaskInfoMap = DownloaderManager.getInstance().getDownloadTaskInfoExtMap();
            mDownloadTaskInfoMap.clear();
            if (downloadTaskInfoMap != null && !downloadTaskInfoMap.isEmpty()) {
                mDownloadTaskInfoMap.putAll(downloadTaskInfoMap);
            }
        } else {
            mDownloadTaskInfoMap.put(taskInfo.getUniqueId(), taskInfo);
        }

    }

    /**
     * Repaints the row last bound to the task's id, but only if that holder's button tag still
     * holds the app with this id, since the holder may since show another app. A completed task
     * whose file exists starts installation, but only when some holder was found for its id.
     */
    public void updateDownloadItemStatus(DownloadTaskInfo taskInfo) {
        ViewHolder viewHolder = mViewHolder.get(taskInfo.getUniqueId());
        if (viewHolder == null) {
            return;
        }

        PackageInfo pInfo = (PackageInfo) viewHolder.downBtnView.getTag();
        if (pInfo != null && String.valueOf(pInfo.getId()).equals(taskInfo.getUniqueId())) {
            setDownState(viewHolder, taskInfo);

        }
        if(taskInfo.isCompleted()){
            File file = new File(taskInfo.getLocalPath());
            if(file.exists()){
                AndroidUtils.installedApk(mContext, file);
            }
        }
    }


    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        if (mPackageInfo != null && !mPackageInfo.isEmpty()) {
            return mPackageInfo.size();
        }
        return 0;
    }

    @Override
    public PackageInfo getItem(int position) {
        return mPackageInfo.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageInfo info = getItem(position);
        ViewHolder viewHolder = null;
        // New rows get a holder stored as the view tag, and recycled rows reuse it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = initView(viewHolder);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Registers this holder under the current app's id. Any older id that pointed to it is
        // left in the map.
        mViewHolder.put(String.valueOf(info.getId()), viewHolder);
        Log.e("", "->> " + info.getDownloadUrl());
        // icons prefixed with the assets name are bundled locally
        if(!TextUtils.isEmpty(info.getIconUrl()) && info.getIconUrl().startsWith("com_iinmobi_adsdk")){
            viewHolder.iconView.setImageBitmap(AssetsUtil.getBitmap(info.getIconUrl()));
        }else{
            ImageLoader.getInstance().displayImage(info.getIconUrl(), viewHolder.iconView);
        }
        viewHolder.appNameView.setText(info.getTitle());

        // Tag id 1 shows the hot drawable at the right of the name. Other values clear it, so
        // recycled rows do not keep it.
        if (info.getTagId() == 1) {
            viewHolder.appNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, AssetsUtil.getDrawable("com_iinmobi_adsdk_ic_hot"), null);
        } else {
            viewHolder.appNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        viewHolder.appSizeView.setText(" | " + StringUtils.getAppSize(info.getSize()));
        viewHolder.appDescView.setText(info.getSdkSummary());

        viewHolder.ratingView.setRating(StringUtils.dealWithStars(info.getRateScore()));
        // With no task for this app, setDownState shows the plain Download state.
        setDownState(viewHolder, mDownloadTaskInfoMap.get(String.valueOf(info.getId())));

        convertView.setOnClickListener(this);
        viewHolder.downBtnView.setOnClickListener(this);
        // The tag carries the app so onClick and updateDownloadItemStatus can tell which app this
        // row shows.
        viewHolder.downBtnView.setTag(info);
        return convertView;
    }

    private final class ViewHolder {
        public ImageView iconView;
        public TextView appNameView;
        public RelativeLayout appDetailLayout;
        public RatingBar ratingView;
        public TextView appSizeView;
        public TextView appDescView;
        public RelativeLayout appDownLayout;
        public ProgressBar downProgress;
        public TextView downTextView;
        public ImageView downBtnView;
        public TextView downStateView;
    }

    /**
     * Creates one AppListItem and caches its child views in the holder, so getView can fill
     * recycled rows without looking them up again.
     */
    private View initView(ViewHolder viewHolder) {
        AppListItem listItem = new AppListItem(mContext);
        viewHolder.iconView = listItem.getIconView();
        viewHolder.appNameView = listItem.getAppNameView();
        viewHolder.appDetailLayout = listItem.getAppDetailLayout();
        viewHolder.ratingView = listItem.getRatingView();
        viewHolder.appSizeView = listItem.getAppSizeView();
        viewHolder.appDescView = listItem.getAppDescView();
        viewHolder.appDownLayout = listItem.getAppDownLayout();
        viewHolder.downProgress = listItem.getDownProgress();
        viewHolder.downTextView = listItem.getDownTextView();
        viewHolder.downBtnView = listItem.getDownBtnView();
        viewHolder.downStateView = listItem.getDownStateView();
        return listItem;
    }

    @Override
    public void onClick(View v) {

        ImageView btn = null;
        // Clicks come from either the whole row or its button. Both are resolved to the button,
        // whose tag holds the app.
        boolean isItem = v instanceof AppListItem;
        if (isItem) {
            btn = ((AppListItem) v).getDownBtnView();
        } else {
            btn = (ImageView) v;
        }
        if (btn.getTag() == null) {
            return;
        }
        PackageInfo info = (PackageInfo) btn.getTag();
        // Either check sends the app to openGp, and no download task is created in that case.
        if(VersionController.isGpDownloadUrl(info.getDownloadUrl())){
            openGp(info);
            return ;
        }
        if(VersionController.isGpVersion()){
            openGp(info);
            return;
        }

        // Uses the existing task if there is one, otherwise builds a new task from the app info. A
        // new task reaches the service only through startDownload.
        DownloadTaskInfo taskInfo = DownloaderManager.getInstance().queryDownloadTaskInfoByUniqueId(String.valueOf(info.getId()));
        if (taskInfo == null) {
            taskInfo = DownloadUtils.createDownloadtaskInfo(info);
        }

        int state = taskInfo.getState();
        File file;
        // The cases match setDownState. 0 and 7 show Download, 1 and 2 show Stop, 3 and 6 show
        // Continue, and 5 shows Install.
        switch (state) {
            case 0:
            case 7:
                if(!NetworkUtils.networkIsAvailable(mContext)){
                    Toast.makeText(mContext, "Network Unavailable.", Toast.LENGTH_SHORT).show();
                    break;
                }
                startDownload(taskInfo, info);
                break;
            case 1:
            case 2:
                // A tap on the row while Stop is shown does nothing. Only the button pauses the
                // download.
                if(isItem){
                    return;
                }
                LogStatManager.clickBtn(taskInfo.getPackageName(), "btn_pause");

                // Nothing to do while the download service is not bound yet, as in startDownload.
                if (ServiceConnectionManager.getInstance().getDownloadService() != null) {
                    ServiceConnectionManager.getInstance().getDownloadService().stopDownloadTask(taskInfo);
                }
                break;
            case 3:
            case 6:
                if(!NetworkUtils.networkIsAvailable(mContext)){
                    Toast.makeText(mContext, "Network Unavailable.", Toast.LENGTH_SHORT).show();
                    break;
                }
                LogStatManager.clickBtn(taskInfo.getPackageName(), "btn_continue");

                // Nothing to do while the download service is not bound yet, as in startDownload.
                if (ServiceConnectionManager.getInstance().getDownloadService() != null) {
                    ServiceConnectionManager.getInstance().getDownloadService().resumeDownloadTask(taskInfo);
                }
                break;
            case 5:
                // If the file is missing, only a toast is shown and the state is not changed here.
                file = new File(taskInfo.getLocalPath());
                if (file.exists()) {
                    LogStatManager.clickBtn(taskInfo.getPackageName(), "btn_install");
                    AndroidUtils.installedApk(mContext, file);
                } else {
                    Toast.makeText(mContext, "The file has been deleted, it will donwload again!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Any exception from the intent is printed and swallowed, so the click does nothing visible.
     */
    private void openGp(PackageInfo info){
        try {
            AndroidUtils.startGpUrlIntent(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the download service is not bound, nothing happens: no task is created, no click is
     * logged and no tracking is done.
     */
    private void startDownload(DownloadTaskInfo taskInfo, PackageInfo pInfo) {
        DownloadService service = ServiceConnectionManager.getInstance().getDownloadService();
        if(service != null){
            service.createDownloadTask(taskInfo);
            LogStatManager.clickBtn(taskInfo.getPackageName(), "btn_click");
            TrackManager.getInstance().getOfferAndTack(pInfo);
        }
    }

    /**
     * With no task, the app details are shown and the download area is hidden.
     */
    private void setDownState(ViewHolder viewHolder, DownloadTaskInfo taskInfo) {

        if (taskInfo == null) {
            viewHolder.appDetailLayout.setVisibility(View.VISIBLE);
            viewHolder.appDownLayout.setVisibility(View.GONE);
            viewHolder.downBtnView.setImageDrawable(AssetsUtil.getDrawable("com_iinmobi_adsdk_ic_down_start"));
            viewHolder.downStateView.setText("Download");
            return;
        }

        viewHolder.appDetailLayout.setVisibility(View.GONE);
        viewHolder.appDownLayout.setVisibility(View.VISIBLE);

        int progress = 0;
        if (taskInfo.getFileSize() != 0) {
            // Progress is a whole percentage. For example, 512 of 2048 gives 51200 / 2048 = 25.
            // Multiplying by 100L keeps the product in long arithmetic, and a file size of 0
            // leaves progress at 0.
            progress = (int) (taskInfo.getDownloadSize() * 100L / taskInfo.getFileSize());
        }
        viewHolder.downProgress.setProgress(progress);
        viewHolder.downTextView.setText(progress + "%");

        // State values other than those listed leave the icon and label unchanged.
        switch (taskInfo.getState()) {
            case 0:
            case 7:
                viewHolder.downBtnView.setImageDrawable(AssetsUtil.getDrawable("com_iinmobi_adsdk_ic_down_start"));
                viewHolder.downStateView.setText("Download");
                break;
            case 5:
                viewHolder.downBtnView.setImageDrawable(AssetsUtil.getDrawable("com_iinmobi_adsdk_ic_down_install"));
                viewHolder.downStateView.setText("Install");
                break;
            case 3:
            case 6:
                viewHolder.downBtnView.setImageDrawable(AssetsUtil.getDrawable("com_iinmobi_adsdk_ic_down_contine"));
                viewHolder.downStateView.setText("Continue");
                break;
            case 1:
            case 2:
                viewHolder.downBtnView.setImageDrawable(AssetsUtil.getDrawable("com_iinmobi_adsdk_ic_down_stop"));
                viewHolder.downStateView.setText("Stop");
                break;

        }
    }
}
