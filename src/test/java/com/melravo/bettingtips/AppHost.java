package com.melravo.bettingtips;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The host's part for the tests and the start: the API server stand-in, the main thread that
 * Retrofit answers on, the account chooser, and waiting for the app's answers.
 */
public final class AppHost {

    public static final String SEED = "stubs/seed.json";

    private AppHost() {
    }

    /**
     * Does what a device does before the app runs: creates the providers of the manifest (Picasso's),
     * and makes Retrofit answer on the main thread (it picks its callback thread by java.vm.name,
     * "Dalvik" there). Then starts the API server stand-in with the seed data.
     */
    public static ApiServer start() throws Exception {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.melravo.bettingtips.com.squareup.picasso").close();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        ApiServer server = new ApiServer(SEED);
        server.start();
        return server;
    }

    /** A test rule: the host's part before each test, the server stopped after it. */
    public static class Running extends ExternalResource {
        public ApiServer server;

        @Override
        protected void before() throws Exception {
            server = start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Opens a screen for an account signed in earlier, with the account as its extra. */
    public static <T extends Activity> T open(Class<T> screen, GoogleSignInAccount account) {
        GoogleSignIn.getSignedInAccountFromIntent(chosen(account));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("google_account", account);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static GoogleSignInAccount account(String email, String givenName, String familyName) {
        return new GoogleSignInAccount(email.substring(0, email.indexOf('@')), email, givenName, familyName,
                Uri.parse("http://localhost/photos/" + givenName + ".png"));
    }

    /** The account chooser's answer to the sign-in intent. */
    public static Intent chosen(GoogleSignInAccount account) {
        return new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account);
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the app did not get there in 10 s");
    }

    /** The texts of the latest dialog while it shows, else "". */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? String.join("\n", texts(dialog.getWindow().getDecorView())) : "";
    }

    /** Every shown text under the view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
