package com.inter.firesdklib.request;

import android.content.Context;

import com.inter.firesdklib.bean.BannerListInfo;

/**
 * App-wall SDK stand-in: asks for the apps from an offset on.
 */
public class BannerListRequest extends Request<BannerListInfo> {

    private BannerListRequest(ResponseCallbackListener<BannerListInfo> listener, int offset) {
        super(listener, offset);
    }

    public static BannerListRequest createRequest(Context context, ResponseCallbackListener<BannerListInfo> listener, int offset) {
        return new BannerListRequest(listener, offset);
    }
}
