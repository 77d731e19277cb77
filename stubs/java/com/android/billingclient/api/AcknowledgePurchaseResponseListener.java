package com.android.billingclient.api;

/**
 * Part of the Play Billing stand-in (a billing service; see BillingClient).
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
