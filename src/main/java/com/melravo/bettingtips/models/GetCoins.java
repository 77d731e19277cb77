/*
 * Read-only view of a coin account response built by Gson, which fills each private field from the
 * JSON key in its @SerializedName; with no setters, values change only through deserialization.
 */
package com.melravo.bettingtips.models;

import com.google.gson.annotations.SerializedName;

public class GetCoins {

    public String getLastUsedDate() {
        return lastUsedDate;
    }

    /**
     * The accessor name differs from the field and the key, so searching for timepast alone will
     * not find this getter.
     */
    public boolean isTimePast() {
        return timepast;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public int getUsedCoin() {
        return usedCoin;
    }

    public boolean isTf() {
        return tf;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("last_used_date")
    private String lastUsedDate;
    @SerializedName("timepast")
    private boolean timepast;
    @SerializedName("total_coin")
    private int totalCoin;
    @SerializedName("used_coin")
    private int usedCoin;
    @SerializedName("tf")
    private boolean tf;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("email")
    private String email;
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
