package com.elvario.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Recorder;

/**
 * Stand-in for the Google Play billing helper (billing is not rebuilt here). Set-up succeeds; a
 * purchase answers unpaid and an inventory query fails, unless a test's own call approved
 * the purchase or registered products. Answers come at once, through the listener.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    private static final Map<String, SkuDetails> products = new HashMap<String, SkuDetails>();
    private static boolean approved;
    private static String approvedPayload;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: the next purchase succeeds, carrying the given developer payload, or the one
     * it was launched with when that is null.
     */
    public static void approveNextPurchase(String payload) {
        approved = true;
        approvedPayload = payload;
    }

    /**
     * For tests only: a product that inventory queries find, e.g. ("1", "USD", 990000).
     */
    public static void registerProduct(String sku, String currencyCode, long priceAmountMicros) {
        products.put(sku, new SkuDetails(sku, currencyCode, priceAmountMicros));
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        Recorder.record("IabHelper.launchPurchaseFlow", sku, extraData);
        if (!approved) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid."), null);
            return;
        }
        approved = false;
        String payload = approvedPayload == null ? extraData : approvedPayload;
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success."), new Purchase(sku, payload));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (products.isEmpty()) {
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "No products."), null);
            return;
        }
        Inventory inventory = new Inventory();
        for (String sku : moreItemSkus) {
            if (products.containsKey(sku)) {
                inventory.addSkuDetails(products.get(sku));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."), inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        Recorder.record("IabHelper.consumeAsync", purchase.getSku(), purchase.getDeveloperPayload());
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed."));
    }
}
