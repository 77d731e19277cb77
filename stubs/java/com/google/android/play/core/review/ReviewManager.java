package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's in-app review (a store service, not served). The store's review card is
 * the host's part: launching the flow starts an intent with ACTION_REVIEW for it.
 */
public class ReviewManager {

    public static final String ACTION_REVIEW = "com.google.android.play.core.review.REVIEW";

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        activity.startActivity(new Intent(ACTION_REVIEW).setPackage(activity.getPackageName()));
        return new Task<>(null);
    }
}
