package com.android.billingclient.api;

/**
 * Part of the Play Billing stand-in (a billing service; see BillingClient).
 */
public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
