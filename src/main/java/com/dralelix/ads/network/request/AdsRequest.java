/*
 * Assembles the request for the requestAds endpoint: create() fills a Builder with a fresh
 * AdRequestParams body, the cache-prior mode with zero expire and interval times, method code 2
 * and the caller's ResponseListener, then wraps it in an AdsRequest whose constructor hands
 * everything to BaseRequest.
 */
package com.dralelix.ads.network.request;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.AdRequestParams;
import com.dralelix.ads.network.ApiUrls;

import org.json.JSONObject;

public class AdsRequest extends BaseRequest {



    public static AdsRequest create (ResponseListener listener) {
        AdRequestParams params = new AdRequestParams();

        Builder builder = new Builder()
                .requestUrl(ApiUrls.getUrl("/api/sdk.ad.requestAds"))
                .params(params).cacheMode(CacheMode.CACHE_PRIOR.setExpireTime(0).setIntervalTime(0))
                .method(2).listener(listener);
        return new AdsRequest(builder);

    }

    public AdsRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject result) throws Exception {
        System.out.println("parse response with:"+result);
        return null;
    }

}
