/*
 * Holds the policy URL and the list of video entries parsed from config.json.
 * HippoNativeFloatVideoView fills one per load only to log its toString output; nothing else reads
 * it here.
 */
package com.dralelix.ads.platform.local;

import java.util.List;

public class FloatVideoAdBean {

    private String policy_url;
    private List<VideoInfoBean> videoInfoBeanList;


    @Override
    public String toString() {
        return "FloatVideoAdBean{" +
                "policy_url='" + policy_url + '\'' +
                ", videoInfoBeanList=" + videoInfoBeanList +
                '}';
    }

    public String getPolicy_url() {
        return policy_url;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    public List<VideoInfoBean> getVideoInfoBeanList() {
        return videoInfoBeanList;
    }

    public void setVideoInfoBeanList(List<VideoInfoBean> videoInfoBeanList) {
        this.videoInfoBeanList = videoInfoBeanList;
    }


}
