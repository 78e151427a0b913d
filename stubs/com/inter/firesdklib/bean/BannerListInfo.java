package com.inter.firesdklib.bean;

import java.util.List;

/**
 * App-wall SDK stand-in: the server's answer to a list request.
 */
public class BannerListInfo {
    private final List<BannerInfo> bannersInfos;

    public BannerListInfo(List<BannerInfo> bannersInfos) {
        this.bannersInfos = bannersInfos;
    }

    public List<BannerInfo> getBannersInfos() {
        return bannersInfos;
    }
}
