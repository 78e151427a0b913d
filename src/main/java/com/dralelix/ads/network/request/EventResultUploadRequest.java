/*
 * Uploads a list of MediationEvent records to the uploadResult endpoint. create() builds a
 * listener that first sends an analytics event carrying a status (and, on failure, the error
 * message) and only then notifies the EventReportCallback. On failure the callback receives the
 * same list that was submitted, so the caller gets back exactly the events that did not go
 * through.
 */
package com.dralelix.ads.network.request;

import android.support.annotation.NonNull;

import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.EventUploadParam;
import com.dralelix.ads.network.ApiUrls;
import com.dralelix.ads.network.callback.EventReportCallback;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventResultUploadRequest extends BaseRequest {



    public static EventResultUploadRequest create (final List<MediationEvent> events,
                                                   final EventReportCallback callback) {

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, JSONObject data) {
                // Analytics is sent before callback.onSuccess(), so the report is recorded even if
                // the callback throws.
                Map<String, String> params = new HashMap<>();
                params.put("status", "success");
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_REPORT, params);
                callback.onSuccess();
            }

            @Override
            public void onResponseFailure(Exception e) {
                Console.logE(Console.TAG, "failed to report data:"+e.getMessage());
                Map<String, String> params = new HashMap<>();
                params.put("status", "failed");
                // getMessage() may be null; HashMap accepts a null value, so the entry is still
                // put.
                params.put("error", e.getMessage());
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AnalyticsManager.EVENT_HP_SDK_AD_REPORT, params);
                callback.onFailure(events);
            }
        };

        // The same events reference feeds both the request body and the failure callback.
        EventUploadParam param = new EventUploadParam(events);

        BaseRequest.Builder requestBuilder = new Builder()
                .requestUrl(ApiUrls.getUrl("/api/sdk.ad.uploadResult"))
                .params(param)
                .method(2)
                .returnBody(false)
                .cacheMode(CacheMode.NETWORK_PRIOR.setExpireTime(0).setIntervalTime(0))
                .listener(responseListener);
        return new EventResultUploadRequest(requestBuilder);
    }


    public EventResultUploadRequest(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected Response parseResponse(@NonNull JSONObject result) throws Exception {

        return null;
    }
}
