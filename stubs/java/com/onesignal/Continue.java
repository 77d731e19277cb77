package com.onesignal;

/**
 * Stand-in for OneSignal's continuation helper (not served): none() is a continuation that
 * ignores the result.
 */
public class Continue<T> {

    public static <T> Continue<T> none() {
        return new Continue<>();
    }
}
