package com.google.android.gms.common.api;

/**
 * Stand-in for play-services-base's pending result: here the result is already there, and the
 * callback gets it at once.
 */
public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
