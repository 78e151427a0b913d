/*
 * Builds the request for the requestRes endpoint: an AdRequestParams body plus an "analytics"
 * array holding one fixed JSON object, the cache-prior mode with expire time 1 and interval 0,
 * method code 2 and the caller's listener.
 */
package com.dralelix.ads.network.request;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.BaseRequestParam;
import com.dralelix.ads.network.AdRequestParams;
import com.dralelix.ads.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceRequest extends BaseRequest {


    public static ResourceRequest create (ResponseListener listener) {
        BaseRequestParam params = new AdRequestParams();
        // If the fixed JSON fails to parse, the stack trace is printed and the request is still
        // built, without the analytics entry.
        try
        {
            params.addDataParam("analytics", new JSONArray().put(
                    new JSONObject("{\"platform\":\"Ali\",\"ver\":1000}")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Builder builder = new Builder()
                .requestUrl(ApiUrls.getUrl("/api/sdk.ad.requestRes")).params(params)
                .cacheMode(CacheMode.CACHE_PRIOR.setExpireTime(1).setIntervalTime(0))
                .method(2).listener(listener);
        return new ResourceRequest(builder);
    }


    public ResourceRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject result) throws Exception {
        System.out.println("parse response with:"+result);
        return null;
    }
}
