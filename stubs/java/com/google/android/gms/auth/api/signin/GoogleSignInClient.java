package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's client (play-services-auth is not served).
 */
public class GoogleSignInClient {

    private final Activity activity;

    /**
     * This stub ignores the options, which the real client applies to its sign-in.
     */
    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return GoogleSignIn.signInIntent();
    }

    public Task<Void> signOut() {
        GoogleSignIn.forget(activity);
        return Tasks.forResult(null);
    }
}
