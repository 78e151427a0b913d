/*
 * Shows a muted local video ad that keeps playing, in a rounded card floating over the activity at
 * a set dp position, chosen from the entries in assets/config.json. onLoad records the placement
 * in a list shared by all instances and parses the config into mVideoInfoBeans and mPolicyUrl.
 * onAttachToScreen then builds or reuses the card, the video, a tap overlay and an "AD" label, and
 * starts playback. Each start and each completion picks a random loaded placement, maps its video
 * name to a raw resource and sets the landing page that a tap opens. hideFloatVideoView stops
 * playback and drops the card and layout, so the next attach rebuilds them.
 */
package com.dralelix.ads.platform.local;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dralelix.debug.Console;
import com.dralelix.util.DisplayUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HippoNativeFloatVideoView extends BaseHippoNativeViewRealize {
    /**
     * View tree: the card holds mRlContent, which holds the video, a transparent overlay of the
     * same size that takes taps, and the "AD" label.
     */
    private CardView mCardView;
    private RelativeLayout mRlContent;
    private VideoView mVideoView;
    private ImageView mImageView;
    private TextView mMarkBtn;

    /**
     * Taken from the first parse that yields a policy_url; later loads do not replace it.
     */
    private String mPolicyUrl;
    private float mVideoViewRatio = 1.7647059f; //宽高比
    private int mMarginTop = 440; // dp default: (1920-1040)/2
    private int mMarginLeft = (1080 - 880) / 2; // dp
    /**
     * Geometry is kept in dp and converted to pixels only when the views are laid out;
     * setFloatVideoViewRect changes these values.
     */
    private int mHeight = 100;  // dp
    private int mWidth = 176; // dp
    private float mRadius = 20; // dp
    private float mShadowElevation = 5; // dp
    /**
     * Set by setVideoInfo from the entry matched for the current video; null until a video has
     * been chosen.
     */
    private String mLandingpage;
    /**
     * Rebuilt in place by every onLoad from config.json.
     */
    private List<VideoInfoBean> mVideoInfoBeans;
    /**
     * Static, so every instance adds to and picks from the same list; duplicates are skipped and
     * entries are never removed.
     */
    private static List<String> sPlacementId = new ArrayList<>();  // cache loaded placement id
    /**
     * Volatile because a background thread writes it while the click handler reads it on the UI
     * thread.
     */
    private volatile String mGoogleAdId = null;

    public HippoNativeFloatVideoView(String adsType, String platformName) {
        super(adsType, platformName);
    }

    /**
     * Reports ready unconditionally, even when config parsing failed or no video matches.
     */
    @Override
    public boolean checkAdsIsReady() {
        return true;
    }

    @Override
    public void onLoad(String placementId, int mode) {
        // Registering the placement lets setVideoInfo choose its video at random later, alongside
        // those of earlier loads.
        if (!sPlacementId.contains(placementId)) {
            sPlacementId.add(placementId);
        }
        Console.logD("Local ADs 加载成功，adsType is " + "floatVideo" + ", placementId is " + placementId + ", loadMode=" + mode + ", getAdID()=" + getAdID());
        // Parse json file
        getJsonFromConfig(placementId);
        // Fires even when parsing failed, because getJsonFromConfig logs its errors instead of
        // throwing.
        onAdLoadFinishEvent(getAdID());
    }

    @Override
    public void onAttachToScreen(Context root) {
        // Must run first: it sets mActivity and mRelativeLayout, which the layout code below uses.
        super.onAttachToScreen(root);

        // Until a lookup has stored a non-null id, each attach starts a new lookup on a fresh
        // single-thread executor.
        if (mGoogleAdId == null) {
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mGoogleAdId = AdvertisingIdClient.getGoogleAdId(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Console.logE(Console.TAG, "getGoogleAdId error：" + e.getMessage());
                    }
                }
            });
            // Its thread ends once the lookup is done.
            singleThreadExecutor.shutdown();
        }

        // The views must be built before showFloatVideoView, which does nothing while mVideoView
        // is null.
        setFloatVideoViewStyle(mMarginTop, mMarginLeft, mHeight, mWidth, mRadius, mShadowElevation);
        showFloatVideoView();

    }


    /**
     * Only stores the values; they take effect at the next attach, and only if the video is not
     * playing then.
     */
    public void setFloatVideoViewStyle(float radius, float shadowElevation) {
        Console.logI(Console.TAG,"HippoNativeFloatVideoView setFloatVideoViewStyle");
        mRadius = radius;
        mShadowElevation = shadowElevation;
    }

    /**
     * Only stores the rectangle in dp; it is applied at the next attach unless the video is
     * playing.
     */
    public void setFloatVideoViewRect(int marginTop,int marginLeft,int height,int width){
        Console.logI(Console.TAG,"HippoNativeFloatVideoView setFloatVideoViewRect");
        mMarginTop = marginTop;
        mMarginLeft = marginLeft;
        mHeight = height;
        mWidth = width;
    }


    /**
     * 设置浮动的videoView的样式
     * @param marginTop
     * @param marginLeft
     * @param height
     * @param width
     * @param radius
     * @param shadowElevation
     */
    private void setFloatVideoViewStyle(int marginTop, int marginLeft, int height, int width, float radius, float shadowElevation) {
        // Layout is left untouched while playing, so a repeated attach does not restart or resize
        // a running video.
        if (mVideoView != null && mVideoView.isPlaying()) {
            return; // video is playing, return;
        }
        Console.logI(Console.TAG,"HippoNativeFloatVideoView setFloatVideoViewStyle");
        // Views are created once per instance and reused; their layout params are rebuilt on every
        // call.
        if (mCardView == null) {
            mCardView = new CardView(mActivity);
        }
        mCardView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCardView.setCardElevation(shadowElevation);
        mCardView.setRadius(DisplayUtil.dip2px(mActivity, radius));

        // On reuse, the card's children are cleared before mRlContent is added again, since it
        // would still have the card as parent.
        if (mRlContent == null) {
            mRlContent = new RelativeLayout(mActivity);
        } else {
            mCardView.removeAllViews();
        }
        mCardView.addView(mRlContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The VideoView surface is placed above the window so the card's contents do not hide it.
        if (mVideoView == null) {
            mVideoView = new VideoView(mActivity);
            mVideoView.setBackground(null);
            mVideoView.setZOrderOnTop(true);
        }

        // With the defaults this is 176 dp wide by 100 dp high; the overlay below gets the same
        // size, so it covers the video exactly.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mActivity, width), DisplayUtil.dip2px(mActivity, height));
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(videoParams);

        if (mImageView == null) {
            mImageView = new ImageView(mActivity);
        }
        // Fully transparent, so the video shows through while the overlay still receives taps.
        mImageView.setAlpha(0);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.dip2px(mActivity, width), DisplayUtil.dip2px(mActivity, height)));

        Console.logI(Console.TAG, "VideoView height=" + height + ", width=" + width);
        // The card's final params copy the video's pixel size and add the margins; with the
        // defaults the card sits 100 dp from the left, (1080 - 880) / 2, and 440 dp from the top.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(mVideoView.getLayoutParams());
        marginLayoutParams.leftMargin = DisplayUtil.dip2px(mActivity, marginLeft);
        marginLayoutParams.topMargin = DisplayUtil.dip2px(mActivity, marginTop);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        mCardView.setLayoutParams(layoutParams);
        mCardView.setVisibility(View.VISIBLE);
        // Removing before adding keeps the card from being added twice and makes it the last
        // child, drawn on top.
        mRelativeLayout.removeView(mCardView);
        mRelativeLayout.addView(mCardView);


        // The listener is replaced on every call; a tap reports a click event whether or not a
        // landing page is known.
        mImageView.setClickable(true);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLandingpage != null) {
                    Console.logI(Console.TAG, "HippoNativeFloatVideoView Landingpage:" + mLandingpage + mGoogleAdId);
                    // Before the id lookup completes, or after it failed, no id is appended.
                    openUrl(mLandingpage + (mGoogleAdId == null ? "" : mGoogleAdId));
                }
                Console.logI(Console.TAG, "HippoNativeFloatVideoView onVideoViewClicked");
                onAdClickedEvent(getAdID());

            }
        });
        // Order matters: children added later draw above, so the overlay covers the video and the
        // label sits above both and gets its own taps.
        mRlContent.removeAllViews();
        mRlContent.addView(mVideoView);
        mRlContent.addView(mImageView);


        // The label is styled only once; the code below gives it layout params on every call.
        if (mMarkBtn == null) {
            mMarkBtn = new TextView(mActivity);
            mMarkBtn.setClickable(true);
            mMarkBtn.setBackgroundColor(Color.WHITE);
            mMarkBtn.setText("AD");
            mMarkBtn.setTextColor(Color.BLUE);
            mMarkBtn.setTextSize(8);
            mMarkBtn.setGravity(Gravity.CENTER);
            mMarkBtn.setTextColor(Color.BLACK);
        }
        mRlContent.addView(mMarkBtn);
        // This cast works because addView gives the label RelativeLayout params on the first call,
        // and on later calls the params set below are kept.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMarkBtn.getLayoutParams();
        params.width = DisplayUtil.dip2px(mActivity, 20);
        params.height = DisplayUtil.dip2px(mActivity, 10);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = DisplayUtil.dip2px(mActivity, 0);
        params.bottomMargin = DisplayUtil.dip2px(mActivity, 1);
        mMarkBtn.setLayoutParams(params);
        mMarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays inactive when no config has supplied a policy URL.
                if (mPolicyUrl != null) {
                    openUrl(mPolicyUrl);
                }
            }
        });


    }

    /**
     * show videoView
     */
    public void showFloatVideoView() {
        Console.logI(Console.TAG, "HippoNativeFloatVideoView showFloatVideoView");
        // Does nothing when the views were never built or a video is already playing; the show
        // event fires before the video is prepared.
        if (mVideoView != null && !mVideoView.isPlaying()) {
            // callback
            onAdShowedEvent(getAdID());
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Console.logI(Console.TAG, "HippoNativeFloatVideoView video onPrepared");
                    // Sound is muted on every prepare, including the re-prepares after each
                    // completion.
                    mediaPlayer.setVolume(0, 0); // mute
                    mVideoView.start();
                    mVideoView.invalidate();
                    mVideoView.requestFocus();
                    mVideoView.setActivated(true);
                }
            });

            // On completion another random placement's video is set, so playback continues
            // indefinitely and the landing page follows the new video.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Console.logI(Console.TAG, "HippoNativeFloatVideoView video onCompletion");
                    setVideoInfo();
                    mVideoView.start();
                }
            });

            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // the completion listener is not called.
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extre) {
                    Console.logE(Console.TAG, "HippoNativeFloatVideoView video  onError what:" + what + " ,extre:" + extre);
                    return true;
                }
            });

            // Setting the URI starts preparation; the onPrepared listener above then starts
            // playback.
            setVideoInfo();
        }

    }

    /**
     * Any failure is caught and logged, leaving the previous video URI and landing page in place.
     */
    private void setVideoInfo() {
        try {
            if (sPlacementId != null) { // placementIds is array, choose on placementId as video resouce id
                Console.logI(Console.TAG, "sPlacementId.size():" + sPlacementId.size());
                Random random = new Random();
                // nextInt returns 0 to size - 1, for example 0, 1 or 2 for three placements; an
                // empty list makes it throw IllegalArgumentException, which the catch below logs.
                int index = random.nextInt(sPlacementId.size());
                String placementId = (index < sPlacementId.size()) ? sPlacementId.get(index) : sPlacementId.get(0); // avoid index overflow

                Console.logI(Console.TAG, "placementId:" + placementId);

                String resourceName = null;
                // The first entry whose ad_unit_id matches wins; mVideoInfoBeans is null if onLoad
                // never ran, which ends up in the catch.
                for (int i = 0; i < mVideoInfoBeans.size(); i++) {
                    if (placementId.equals(mVideoInfoBeans.get(i).getAd_unit_id())) {
                        String videoName = mVideoInfoBeans.get(i).getVideo();
                        // Drops the extension, so "intro.mp4" becomes "intro"; a name without a
                        // dot makes substring throw.
                        resourceName = videoName.substring(0, videoName.indexOf("."));
                        mLandingpage = mVideoInfoBeans.get(i).getLandingpage();
                        break;
                    }
                }
                if (resourceName == null) {
                    throw new Exception("HippoNativeFloatVideoView setVideoInfo resourceName is null");
                }

                // getIdentifier returns 0 for an unknown name, giving a URI ending in /raw/0 that
                // fails at playback and reaches the error listener.
                int resId = mActivity.getResources().getIdentifier(resourceName.toLowerCase(), "raw", mActivity.getPackageName());
                Uri video = Uri.parse("android.resource://" + mActivity.getPackageName() + "/raw/" + resId);
                Console.logI(Console.TAG, "raw-path:" + "1" + "android.resource://" + mActivity.getPackageName() + "/raw/" + resId + " && resourceName：" + resourceName + " && packagename:" + mActivity.getPackageName());
                mVideoView.setVideoURI(video);

            } else {
                Console.logE(Console.TAG, "HippoNativeFloatVideoView setVideoInfo sPlacementId is null");
            }
        } catch (Exception e) {
            Console.logE(Console.TAG, "Exception: " + e.getMessage() + ", float video file no find");
            e.printStackTrace();
        }
    }

    /**
     * The close event is reported first, even when nothing was shown.
     */
    public void hideFloatVideoView() {
        onAdClosedEvent(getAdID());
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mCardView != null) {
            mCardView.setVisibility(View.INVISIBLE);
            mCardView.removeAllViews();
            mRelativeLayout.removeView(mCardView);
            // Nulling both makes the next attach create a new layout and card; the video, overlay
            // and label views are kept and re-added.
            mCardView = null;
            mRelativeLayout = null;
        }

    }

    /**
     * The placement id is not used here; every entry in config.json is loaded.
     */
    private void getJsonFromConfig(String placementId) {
        String JsonString = HippoNativeFloatVideoView.getJson("config.json", mContext);
        Console.logI(Console.TAG, "HippoNativeFloatVideoView getJsonFromConfig JsonString:" + JsonString);
        FloatVideoAdBean floatVideoAdBean = new FloatVideoAdBean();
        String policyUrl = null;
        // Entries are cleared, not appended, so the list mirrors the latest parse.
        if (mVideoInfoBeans == null) {
            mVideoInfoBeans = new ArrayList<>();
        } else {
            mVideoInfoBeans.clear();
        }

        // A missing key throws JSONException and ends parsing; entries added before it stay in the
        // list, and an empty string from a failed read adds none.
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            policyUrl = jsonObject.getString("policy_url");
            JSONArray jsonArray = jsonObject.getJSONArray("ad");
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoInfoBean videoInfoBean = new VideoInfoBean();
                JSONObject adObject = jsonArray.getJSONObject(i);
                videoInfoBean.setAd_unit_id(adObject.getString("ad_unit_id"));
                videoInfoBean.setTitle(adObject.getString("title"));
                videoInfoBean.setDescription(adObject.getString("description"));
                videoInfoBean.setVideo(adObject.getString("video"));
                videoInfoBean.setImage(adObject.getString("image"));
                videoInfoBean.setLandingpage(adObject.getString("landingpage"));
                mVideoInfoBeans.add(videoInfoBean);

            }

        } catch (JSONException e) {
            Console.logE(Console.TAG, "HippoNativeFloatVideoView getJsonFromConfig error:" + e.getMessage());
            e.printStackTrace();
        }
        if (mPolicyUrl == null) {
            mPolicyUrl = policyUrl;
        }
        // The bean is filled only for the log line below.
        floatVideoAdBean.setPolicy_url(policyUrl);
        floatVideoAdBean.setVideoInfoBeanList(mVideoInfoBeans);
        Console.logI(Console.TAG, "floatVideoAdBean:" + floatVideoAdBean.toString());
    }

    /**
     * Reads a text file from the app's assets, joining lines with no separator; on IOException it
     * returns whatever was read, possibly an empty string.
     */
    public static String getJson(String jsonFileName, Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(jsonFileName);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            Console.logE(Console.TAG, "HippoNativeFloatVideoView getJson error:" + e.getMessage());
            e.printStackTrace();
        }

        return builder.toString();
    }


    /**
     * Opens the URL with an ACTION_VIEW intent; startActivity throws ActivityNotFoundException
     * when no app can handle it.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        mActivity.startActivity(intent);
    }
}
