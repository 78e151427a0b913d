/*
 * Uploads a tagged map of string values to the uploadAlphaData endpoint and reports the outcome
 * through a ResultCallback. create() wraps the callback in a ResponseListener, packs the tag and
 * map into an AlphaDataParam, and configures a network-prior Builder that does not ask for the
 * response body.
 */
package com.dralelix.ads.network.request;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.AlphaDataParam;
import com.dralelix.ads.network.ApiUrls;
import com.dralelix.ads.network.callback.ResultCallback;
import com.dralelix.debug.Console;

import java.util.Map;

import org.json.JSONObject;

public class AlphaDataUploadRequest extends BaseRequest {

    public AlphaDataUploadRequest(Builder builder) {
        super(builder);
    }

    public static AlphaDataUploadRequest create(String tag, Map<String, String> params,
                                                final ResultCallback callback) {
        // Adapter: success passes straight through, while failure logs and forwards the
        // exception's message, which can be null for exceptions built without one.
        BaseRequest.ResponseListener responseListener = new BaseRequest.ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, JSONObject data) {
                callback.onSuccess();
            }

            @Override
            public void onResponseFailure(Exception e) {
                Console.logE(Console.TAG, "failed to report data");
                callback.onFailure(e.getMessage());
            }
        };

        AlphaDataParam param = new AlphaDataParam(tag, params);
        // Same method code, cache mode and returnBody setting as the event-result upload.
        BaseRequest.Builder requestBuilder = new BaseRequest.Builder()
                .requestUrl(ApiUrls.getUrl("/api/sdk.ad.uploadAlphaData"))
                .params(param)
                .method(2)
                .returnBody(false)
                .cacheMode(CacheMode.NETWORK_PRIOR.setExpireTime(0).setIntervalTime(0)).listener(responseListener);
        return new AlphaDataUploadRequest(requestBuilder);
    }

    @Override
    protected Response parseResponse(JSONObject result) throws Exception {

        return null;
    }
}
