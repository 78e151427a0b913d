/*
 * This stub keeps no purchases, unlike the billing sample's Inventory.
 */
package com.elvario.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: the products an inventory query found.
 */
public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();

    void addSkuDetails(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }
}
