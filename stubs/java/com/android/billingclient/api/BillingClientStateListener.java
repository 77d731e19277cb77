package com.android.billingclient.api;

/**
 * Part of the Play Billing stand-in (a billing service; see BillingClient).
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
