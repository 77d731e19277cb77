/*
 * Checks that CoinUpdate copies the server's coin counts into the Coins preferences, and keeps the
 * stored counts when the server answers tf false or is unreachable.
 */
package com.melravo.bettingtips.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.melravo.bettingtips.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CoinUpdateTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences coins = app.getSharedPreferences("Coins", Context.MODE_PRIVATE);

    @Test
    public void storesTheServersCoinCounts() throws Exception {
        ApiServer server = AppHost.start();
        try {
            new CoinUpdate(app).getCoinsinfo("Ali Kaya", "ali.kaya@mail.example");
            AppHost.await(() -> coins.getInt("Total Coin", -1) == 20000);
            assertEquals(1500, coins.getInt("Used Coin", -1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void keepsTheStoredCountsWhenTheServerSaysNoOrFails() throws Exception {
        coins.edit().putInt("Total Coin", 700).putInt("Used Coin", 30).apply();
        ApiServer server = AppHost.start();
        // A blank e-mail makes the coins route answer one row with tf false.
        new CoinUpdate(app).getCoinsinfo("Nobody", "");
        AppHost.await(() -> true);
        // Nothing is expected to change, so there is no condition to wait for; the pauses let the
        // asynchronous reply be handled before the server stops.
        Thread.sleep(300);
        AppHost.await(() -> true);
        server.stop();
        // The server is stopped, so this call cannot connect.
        new CoinUpdate(app).getCoinsinfo("Ali Kaya", "ali.kaya@mail.example");
        Thread.sleep(300);
        AppHost.await(() -> true);

        assertEquals(700, coins.getInt("Total Coin", -1));
        assertEquals(30, coins.getInt("Used Coin", -1));
    }
}
