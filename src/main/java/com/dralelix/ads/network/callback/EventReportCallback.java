/*
 * Callback for a batch event upload; failure hands back the unsent events.
 */
package com.dralelix.ads.network.callback;

import com.dralelix.database.dao.MediationEvent;

import java.util.List;

public interface EventReportCallback {
    void onSuccess();
    void onFailure(List<MediationEvent> events);
}
