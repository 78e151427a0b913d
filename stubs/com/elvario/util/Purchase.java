package com.elvario.util;

/**
 * Billing stand-in: a completed purchase of one product.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;

    /**
     * The billing sample's Purchase is built from purchase JSON instead.
     */
    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase " + sku;
    }
}
