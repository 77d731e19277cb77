package com.google.android.play.core.review;

/** Stand-in for Play Core's review handle (a store service, not served). */
public class ReviewInfo {
}
