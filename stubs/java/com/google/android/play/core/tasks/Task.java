package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's task (a store service, not served): the outcome of a review call,
 * already complete when it is handed out, so a listener hears it at once.
 */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
