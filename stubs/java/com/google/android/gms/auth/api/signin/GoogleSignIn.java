package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In (play-services-auth is not served). The account chooser is the
 * host's part: it answers the sign-in intent with the chosen account in EXTRA_ACCOUNT. A successful
 * sign-in is remembered in this app's preferences until signOut.
 */
public final class GoogleSignIn {

    /** The action of the sign-in intent that the host's account chooser answers. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** The extra of the chooser's result that holds the chosen GoogleSignInAccount. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private static final String PREFS = "google_sign_in";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        String photo = prefs.getString("photo", null);
        return new GoogleSignInAccount(prefs.getString("id", null), email, prefs.getString("givenName", null),
                prefs.getString("familyName", null), photo == null ? null : Uri.parse(photo));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        remember(account);
        return Tasks.forResult(account);
    }

    static Intent signInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Play services know the app they run in; here it is the process's application. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void remember(GoogleSignInAccount account) {
        appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("id", account.getId())
                .putString("email", account.getEmail())
                .putString("givenName", account.getGivenName())
                .putString("familyName", account.getFamilyName())
                .putString("photo", account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString())
                .apply();
    }

    static void forget(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
