/*
 * Fetches a user's coin counts through an asynchronous Retrofit call and caches them in the
 * private "Coins" SharedPreferences opened by the constructor.
 */
package com.melravo.bettingtips.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melravo.bettingtips.models.GetCoins;
import com.melravo.bettingtips.restapi.ManagerAll;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinUpdate {

    final Context context;
    SharedPreferences prefcoins;

    public CoinUpdate(Context context) {
        this.context = context;
        prefcoins = context.getSharedPreferences("Coins", Context.MODE_PRIVATE);
    }

    public void getCoinsinfo(String name, String email) {
        // The argument order is reversed here: email goes first and name second, the opposite of
        // this method's parameters.
        ManagerAll.getInstance().getCoins(email, name).enqueue(new Callback<List<GetCoins>>() {
            @Override
            public void onResponse(Call<List<GetCoins>> call, Response<List<GetCoins>> response) {
                // Only the first list element counts, and only when its tf is true; a null body,
                // an empty list, an error response or a failure leaves the earlier cached values
                // in place.
                if (response.body() != null && !response.body().isEmpty() && response.body().get(0).isTf()) {
                    prefcoins.edit().putInt("Total Coin", response.body().get(0).getTotalCoin()).apply();
                    prefcoins.edit().putInt("Used Coin", response.body().get(0).getUsedCoin()).apply();
                }
            }

            @Override
            public void onFailure(Call<List<GetCoins>> call, Throwable t) {

            }
        });
    }
}
