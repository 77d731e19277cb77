/*
 * Tests the app's REST layer against the ApiServer that AppHost starts: a bare login gets 401
 * while ManagerAll's gets tf true, and with the server stopped, a call with a CallbackWithRetry
 * must reach onFailure four times.
 */
package com.melravo.bettingtips.restapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    @Test
    public void onlyRequestsWithTheCredentialsGoThrough() throws Exception {
        ApiServer server = AppHost.start();
        try {
            // Plain OkHttp sends no Authorization header, and the server checks that header before
            // the route, so the answer is 401.
            Request bare = new Request.Builder().url(BaseManager.API_BASE_URL + "login")
                    .post(new FormBody.Builder().add("email", "ali.kaya@mail.example").build()).build();
            assertEquals(401, new OkHttpClient().newCall(bare).execute().code());

            // tf is true only if the server knows this e-mail and the account's status is Aktif.
            Response<LoginModel> answer = ManagerAll.getInstance().girisKontrol("ali.kaya@mail.example").execute();
            assertTrue(answer.body().isTf());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedCallIsRetriedBeforeItReachesTheCaller() throws Exception {
        AppHost.start().stop();
        AtomicInteger failures = new AtomicInteger();
        ManagerAll.getInstance().girisKontrol("ali.kaya@mail.example").enqueue(new CallbackWithRetry<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Each failure is counted only after the base class has handled it.
                super.onFailure(call, t);
                failures.incrementAndGet();
            }
        });
        AppHost.await(() -> failures.get() == 4);
    }
}
