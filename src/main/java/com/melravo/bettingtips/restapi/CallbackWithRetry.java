package com.melravo.bettingtips.restapi;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A callback whose onFailure sends the call again, up to TOTAL_RETRIES times. Callers call
 * super.onFailure first and then warn the user themselves.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {

    private static final int TOTAL_RETRIES = 3;
    private int retryCount = 0;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            call.clone().enqueue(this);
        }
    }
}
