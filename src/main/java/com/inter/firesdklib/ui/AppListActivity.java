/*
 * Shows a scrollable list of apps. The list starts with apps that already have download tasks,
 * then adds a cached or bundled app list, and more apps are paged in from the network 20 at a
 * time. onCreate handles any notification extras, starts a silent download when configured, and
 * builds the list. After that, onScroll, network reconnection and the request callbacks drive
 * paging through the shared isLoading, noMoreData and mPage fields. Download events go to
 * AppListAdapter so single rows repaint in place, and install events remove the installed app from
 * the list. Listeners registered in initData must be unregistered in onDestroy.
 */
package com.inter.firesdklib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Toast;

import com.inter.firesdklib.bean.BannerInfo;
import com.inter.firesdklib.bean.BannerListInfo;
import com.inter.firesdklib.bean.PackageInfo;
import com.inter.firesdklib.common.ActivityActionController;
import com.inter.firesdklib.common.SdkConfig;
import com.inter.firesdklib.download.DownloadUtils;
import com.inter.firesdklib.download.core.DownloadTaskInfo;
import com.inter.firesdklib.download.core.DownloaderManager;
import com.inter.firesdklib.download.listener.DownloadListenerManager;
import com.inter.firesdklib.download.listener.DownloadTaskChangeListener;
import com.inter.firesdklib.download.listener.DownloadTaskCountListener;
import com.inter.firesdklib.manager.DownloadNotification;
import com.inter.firesdklib.manager.LogStatManager;
import com.inter.firesdklib.manager.NetworkChangeObserver;
import com.inter.firesdklib.manager.NetworkInfoManager;
import com.inter.firesdklib.manager.PackageInfoChangeObserver;
import com.inter.firesdklib.request.BannerListRequest;
import com.inter.firesdklib.request.Request;
import com.inter.firesdklib.utils.AndroidUtils;
import com.inter.firesdklib.utils.AssetsUtil;
import com.inter.firesdklib.utils.FileUtils;
import com.inter.firesdklib.utils.LogUtils;
import com.inter.firesdklib.utils.NetworkUtils;
import com.inter.firesdklib.widget.AppListLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity is its own listener for clicks, download events, list scrolling, the banner list
 * request, and package and network changes. Every callback therefore works on the same
 * mPackageInfo list that the adapter displays.
 */
public class AppListActivity extends Activity implements View.OnClickListener,
        DownloadTaskChangeListener, DownloadTaskCountListener, AbsListView.OnScrollListener,
        Request.ResponseCallbackListener<BannerListInfo>, PackageInfoChangeObserver, NetworkChangeObserver {

    private AppListLayout mLayout;
    /**
     * The same list instance is handed to AppListAdapter and is only mutated in place, never
     * replaced. The adapter sees changes once notifyDataSetChanged runs.
     */
    private List<PackageInfo> mPackageInfo;
    private AppListAdapter mAdapter;
    private Map<String, DownloadTaskInfo> mAllTaskInfo;
    /**
     * Set in loadNetData and cleared in both response callbacks, so at most one page request is
     * pending at a time.
     */
    private boolean isLoading;
    private Toast mToast;

    public static final String KEY_PACKAGENAME = "packageName";
    public static final String KEY_UNIQUEID = "uniqueId";
    private String packageName;
    /**
     * Apps that already have download tasks. They are always kept at the top of the list and are
     * skipped when they appear again in remote pages.
     */
    private List<PackageInfo> mShowInfo;
    /**
     * True when SdkConfig had no app list and the bundled assets list is shown. In that case the
     * first network page is stored with FileUtils.storeAppList.
     */
    private boolean loadPresetData;
    /**
     * Set when a page is missing, empty or shorter than 20 items. It stops onScroll from asking
     * for more.
     */
    private boolean noMoreData;
    /**
     * Index of the next page to request. After the first request it is 1, which is how
     * onResponseSuccess recognises the first page.
     */
    private AtomicInteger mPage = new AtomicInteger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayout = new AppListLayout(this);
        setContentView(mLayout);
        // Runs before initData so that a tap on a download notification is handled as soon as the
        // activity starts.
        loadNotification();
        LogStatManager.tabMore();
        startSilentDownload();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes loadNotification read the new extras instead of the
        // ones from the first launch.
        setIntent(intent);
        loadNotification();
    }

    /**
     * Handles a launch from a notification. If the extras carry the unique id of a known task
     * whose file exists, installation starts. If they carry a package name, a notification click
     * is logged. Any exception is printed and swallowed, so bad extras cannot stop the activity.
     */
    private void loadNotification(){
        Bundle extras = getIntent().getExtras();
        if(extras == null){
            return;
        }
        try {
            String uniqueId = extras.getString(KEY_UNIQUEID);
            packageName = extras.getString(KEY_PACKAGENAME);

            if(!TextUtils.isEmpty(uniqueId)){
                DownloadTaskInfo taskInfo = DownloaderManager.getInstance().queryDownloadTaskInfoByUniqueId(
                        uniqueId
                );
                if(taskInfo != null){
                    File file = new File(taskInfo.getLocalPath());
                    System.err.println(taskInfo.getLocalPath());
                    if(file.exists()){
                        AndroidUtils.installedApk(this, file);
                    }
                }
            }

            if(!TextUtils.isEmpty(packageName)){
                LogStatManager.clickNotify(packageName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the first list: task apps first, then remote apps not already among them. For
     * example, tasks for A and B and a remote list [B, C] give [A, B, C], with A and B in map
     * iteration order. The duplicate check uses List.contains, so it depends on
     * PackageInfo.equals.
     */
    private void initData() {
        // A single toast is kept so onResponseFailure can set its text and show it again.
        mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        mPackageInfo = new ArrayList<PackageInfo>();
        mAllTaskInfo = DownloaderManager.getInstance().getDownloadTaskInfoExtMap();
        mShowInfo = new ArrayList<PackageInfo>();
        if(mAllTaskInfo != null && !mAllTaskInfo.isEmpty()){
            for(DownloadTaskInfo taskInfo: mAllTaskInfo.values()){
                PackageInfo packageInfo = DownloadUtils.swapDownloadTaskInfo(taskInfo);
                mShowInfo.add(packageInfo);
            }
        }
        List<PackageInfo> remote = SdkConfig.getAppList();
        if(remote != null){
            if(!mShowInfo.isEmpty()){
                mPackageInfo.addAll(mShowInfo);
                for(PackageInfo packageInfo: remote){
                    if(mShowInfo.contains(packageInfo)){
                        continue;
                    }
                    mPackageInfo.add(packageInfo);
                }
            }else{
                mPackageInfo.addAll(remote);
            }
        }else{
            // With no remote list, the bundled assets list is shown, and task apps are not added
            // to it here.
            List<PackageInfo> prefabricated = AssetsUtil.getPrefabricatedAppsList();
            mPackageInfo.addAll(prefabricated);
            loadPresetData = true;
        }
        mAdapter = new AppListAdapter(this, mPackageInfo);
        mLayout.getListView().setAdapter(mAdapter);
        mLayout.getBackView().setOnClickListener(this);
        mLayout.getListView().setOnScrollListener(this);

        DownloadListenerManager.getInstance().registerDownloadTaskChangeListener(this);
        DownloadListenerManager.getInstance().registerDownloadTaskCountListener(this);
        NetworkInfoManager.getInstance().registerObserver(this);

        isLoading = false;

        // Starting from 0 makes the first request use offset 0.
        mPage.set(0);
        loadNetData();
    }


    /**
     * Requests the next page. getAndIncrement returns the current index and advances it, and the
     * offset is page * 20, so page 0 asks from 0 and page 1 from 20. The early return while a
     * request is pending lets onScroll and reconnection call this freely.
     */
    private void loadNetData(){
        if(isLoading){
            return ;
        }
        isLoading = true;
        int page = mPage.getAndIncrement();
        mLayout.getLoadMoreView().setVisibility(View.VISIBLE);
        BannerListRequest.createRequest(this, this, (page * 20)).sendRequest();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // back view
            case 288:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
        // The managers are reached through getInstance, so without unregistering they would keep
        // calling into the destroyed activity.
        DownloadListenerManager.getInstance().unregisterDownloadTaskChangeListener(this);
        DownloadListenerManager.getInstance().unregisterDownloadTaskCountListener(this);
        NetworkInfoManager.getInstance().unregisterObserver(this);
    }

    @Override
    public void onDownloadTaskInfoListAdded(List<DownloadTaskInfo> pInfoArray, int pStartPos) { }

    @Override
    public void onDownloadTaskInfoAdded(DownloadTaskInfo pInfo, int pPos) {
        // The task is put into the adapter's map before repainting, so both this refresh and later
        // getView calls find it.
        mAdapter.setDownloadData(pInfo);
        mAdapter.updateDownloadItemStatus(pInfo);
    }

    @Override
    public void onDownloadTaskInfoFetch(DownloadTaskInfo pInfo) { }

    @Override
    public void onDownloadTaskInfoDeleted(DownloadTaskInfo pInfo, int pPos) { }

    @Override
    public void onDownloadTaskInfoListDeleted(List<DownloadTaskInfo> pInfoArray, int pStartPos) { }

    @Override
    public void onDownloadTaskInfoSizeChange(final DownloadTaskInfo pInfo, int pDownloadSize) {
        // The new size is stored on the task first because setDownState computes progress from it.
        pInfo.setDownloadSize(pDownloadSize);
        mAdapter.updateDownloadItemStatus(pInfo);
    }

    @Override
    public void onDownloadTaskInfoStateChange(final DownloadTaskInfo pInfo, int pState) {
        // The state is stored on the task first because setDownState picks the icon and label from
        // it.
        pInfo.setState(pState);
        mAdapter.updateDownloadItemStatus(pInfo);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the second-to-last item. For example, first 15
        // plus visible 5 is 20, which is at least 21 - 1, so it loads. A request also needs a
        // non-empty list, more data available and a network connection.
        if((firstVisibleItem + visibleItemCount >= totalItemCount - 1) &&
                !isLoading &&
                (mPackageInfo != null && !mPackageInfo.isEmpty() && !noMoreData) &&
                NetworkUtils.networkIsAvailable(this)){
            LogUtils.d("加载更多数据mPage="+mPage.get());
            loadNetData();
        }
    }

    @Override
    public void onResponseSuccess(BannerListInfo result, Object extra) {
        // The loading flag and footer are reset before any early return, so an empty result still
        // allows later requests.
        isLoading = false;
        mLayout.getLoadMoreView().setVisibility(View.GONE);
        if(result == null||
                result.getBannersInfos()== null ||
                result.getBannersInfos().isEmpty()){
            noMoreData = true;
            return ;
        }
        // Only the first banner's packages are used.
        BannerInfo bannerInfo = result.getBannersInfos().get(0);
        List<PackageInfo> lst = bannerInfo.getPackageInfos();
        if (lst == null || lst.isEmpty()) {
            noMoreData = true;
            return;
        }

        // A page shorter than 20 is taken to be the last one. For example, 12 items set noMoreData
        // but are still added below.
        if(20 > lst.size()){
            noMoreData = true;
        }
        // mPage is 1 only while handling the first request, because loadNetData has already
        // advanced it from 0.
        if(loadPresetData && 1 == mPage.get()){
            FileUtils.storeAppList(this, lst);
        }
        // The first page replaces what was shown before it, the preset apps too.
        if(1 == mPage.get()){
            mPackageInfo.clear();
            mPackageInfo.addAll(mShowInfo);
        }

        // Task apps are already at the top, so they are skipped here to avoid duplicates.
        for(PackageInfo packageInfo: lst){
            if(mShowInfo.contains(packageInfo)){
                continue;
            }
            mPackageInfo.add(packageInfo);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Exception exception, Object extra) {
        // The thread name is logged, and all view and state changes below are posted with
        // runOnUiThread.
        Log.e("", "->> onResponseFailure: " + Thread.currentThread().getName());
        if(isFinishing())
        {
        	return;
        }
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                if(mLayout == null)
                {
                    return;
                }
                mLayout.getLoadMoreView().setVisibility(View.GONE);
                if(!NetworkUtils.networkIsAvailable(AppListActivity.this)){
                    mToast.setText("Network Unavailable.");
                    mToast.show();
                }

                isLoading = false;
                // Undoing the increment makes the next loadNetData retry the same offset. For
                // example, if the second request fails, mPage goes from 2 back to 1 and the retry
                // asks from offset 20 again.
                LogUtils.d("返回请求上一页="+mPage.decrementAndGet());
            }
        });
       
    }

    /**
     * Does nothing unless SdkConfig holds silent download info of the required type. In that case
     * the work is handed to ActivityActionController.
     */
    private void startSilentDownload(){
        if(SdkConfig.silentDownInfo == null){
            return;
        }
        // 4: silent download type
        if(SdkConfig.silentDownInfo.getDownloadType() != 4){
            return;
        }
        ActivityActionController.dealSilentDownload();
    }

    @Override
    public void onAddPackageInfo(android.content.pm.PackageInfo packageInfo) {
        String packageName = packageInfo.packageName;
        // Removes the notification whose id is the package name's hashCode.
        DownloadNotification.getInstance(this).removeNotification(packageName.hashCode());
        // The size is recorded so a refresh happens only when a row was actually removed. Only the
        // first case-insensitive match is removed.
        int size = mPackageInfo.size();
        Iterator<PackageInfo> iterator = mPackageInfo.iterator();
        while (iterator.hasNext()){
            PackageInfo info = iterator.next();
            if (info.getPackageName().equalsIgnoreCase(packageName)) {
                iterator.remove();
                break;
            }
        }
        if(size > mPackageInfo.size()){
            // The refresh is posted with runOnUiThread, so the adapter is notified on the main
            // thread whichever thread delivers this event.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRemovePackageInfo(String packageName) {

    }

    @Override
    public void onRestPackageInfos() {

    }

    @Override
    public void onNetWorkStateConnected(int type) {
        // A reconnect requests the next page. It is ignored while a request is already pending.
        loadNetData();
    }

    @Override
    public void onNetWorkStateDisConnected() {

    }
}
