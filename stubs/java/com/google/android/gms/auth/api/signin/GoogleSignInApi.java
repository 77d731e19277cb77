package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In through a GoogleApiClient (play-services-auth is not served).
 */
public class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return GoogleSignIn.signInIntent();
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Failure leaves only a null account here, whereas the real result also carries its
        // Status.
        return new GoogleSignInResult(task.isSuccessful() ? task.getResult() : null);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleSignIn.forget(client.getContext());
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }
}
