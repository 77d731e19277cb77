package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Play Billing stand-in (a billing service; see BillingClient): a purchase read from
 * its JSON (orderId, purchaseToken, skus, purchaseState, acknowledged). The stand-in's store makes
 * none: every purchase flow ends unpaid.
 */
public class Purchase {

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public List<String> getSkus() {
        List<String> skus = new ArrayList<>();
        JSONArray array = json.optJSONArray("skus");
        for (int i = 0; array != null && i < array.length(); i++) {
            skus.add(array.optString(i));
        }
        return skus;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
