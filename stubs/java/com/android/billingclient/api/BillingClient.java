/*
 * Every answer is posted to the main looper with no store behind it, unlike Play Billing: the
 * connection never drops, any token is acknowledged OK, only subs products are offered, and the
 * builder ignores the context and builds without a listener or enablePendingPurchases, where the
 * library throws IllegalArgumentException.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the Play Billing library's client (a billing service; the store is not here). It
 * connects at once, offers the products of the catalogue file billing-catalogue.properties (product
 * id = price) from stubs/, and answers every purchase flow unpaid (USER_CANCELED). Answers arrive
 * on the main thread, as the store's do.
 */
public class BillingClient {

    private static final String CATALOGUE = "/billing-catalogue.properties";

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        Properties catalogue = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
            catalogue.load(in);
        } catch (IOException | NullPointerException e) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR), new ArrayList<>()));
            return;
        }
        List<SkuDetails> offered = new ArrayList<>();
        for (String sku : params.skus) {
            String price = catalogue.getProperty(sku);
            if (SkuType.SUBS.equals(params.type) && price != null) {
                offered.add(new SkuDetails(sku, price));
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), offered));
    }

    /** The store's purchase screen: here the buyer never pays, so the flow ends as cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int OK = 0;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
