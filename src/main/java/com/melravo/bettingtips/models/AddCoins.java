/*
 * Holds a coin response read through Gson: each field is filled from the JSON key named in its
 * @SerializedName and can only be read, since there are no setters.
 */
package com.melravo.bettingtips.models;

import com.google.gson.annotations.SerializedName;

public class AddCoins {
    @SerializedName("total_coin")
    private int total_coin;
    @SerializedName("text")
    private String text;
    @SerializedName("tf")
    private boolean tf;

    public boolean isTf() {
        return tf;
    }

    public String getText() {
        return text;
    }

    public int getTotalCoin() {
        return total_coin;
    }
}
