/*
 * Robolectric tests of the Signin screen and of the Terms and Privacy pages it links to. launch
 * starts Signin through the app's launcher intent. startSignIn ticks both consent boxes and taps
 * the button, and the test then returns the account chooser's result with receiveResult. A valid
 * account leads to MainActivity started with the account as the GOOGLE_ACCOUNT extra. A disabled
 * account gets a dialog and is signed out. An account that GoogleSignIn remembers before launch
 * skips the button entirely.
 */
package com.melravo.bettingtips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.skyfishjy.library.RippleBackground;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {

    private static final GoogleSignInAccount NEW_USER = AppHost.account("deniz.ak@mail.example", "Deniz", "Ak");
    private static final GoogleSignInAccount ALI = AppHost.account("ali.kaya@mail.example", "Ali", "Kaya");
    private static final GoogleSignInAccount BLOCKED = AppHost.account("blocked.user@mail.example", "Blocked", "User");

    @Rule
    public final AppHost.Running host = new AppHost.Running();
    /**
     * The Robolectric application, used to build the launcher intent and to check the last
     * signed-in account.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Signin launch() {
        // Uses the package's own launcher intent, so Signin starts as it would from the home
        // screen; setup drives it through create, start and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Signin.class, launcher).setup().get();
    }

    /**
     * Clicks the first clickable span; it throws ArrayIndexOutOfBoundsException when the text has
     * no link.
     */
    private static void click(ClickableSpan[] links, TextView view) {
        links[0].onClick(view);
    }

    /**
     * Works only while the TextView holds Spanned text, as these link texts do; plain String text
     * fails the cast.
     */
    private static ClickableSpan[] links(TextView view) {
        return ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
    }

    /** Ticks both consent boxes and taps sign-in: the account chooser's intent is started. */
    private static ShadowActivity.IntentForResult startSignIn(Signin signin) {
        ((CheckBox) signin.findViewById(R.id.checkBoxTerms)).setChecked(true);
        ((CheckBox) signin.findViewById(R.id.checkBoxPrivacy)).setChecked(true);
        signin.findViewById(R.id.sign_in_button).performClick();
        // getNextStartedActivityForResult removes the intent it returns, so later checks in the
        // same test see only newer intents.
        return shadowOf(signin).getNextStartedActivityForResult();
    }

    /**
     * Peeks without removing, so a later getNextStartedActivity still finds the intent. Returns
     * null when nothing was started or when the intent names no component.
     */
    private static String startedScreen(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * The screen must show the running ripple, the login info, the button text and both consent
     * texts. Each consent text's link must open its page: TermsAndConditions first, then Privacy.
     */
    @Test
    public void startShowsTheSignInScreen() {
        Signin signin = launch();

        assertTrue(((RippleBackground) signin.findViewById(R.id.content)).isRippleAnimationRunning());
        assertEquals(signin.getString(R.string.login_info), ((TextView) signin.findViewById(R.id.logininfo_text)).getText().toString());
        assertEquals("Sign in with Google", ((TextView) signin.findViewById(R.id.sign_in_button)).getText().toString());
        TextView terms = signin.findViewById(R.id.termsOfAgreement);
        TextView privacy = signin.findViewById(R.id.privacyPolicy);
        assertEquals("I have read and accepted Terms and Conditions", terms.getText().toString());
        assertEquals("I have read and accepted Privacy Policy", privacy.getText().toString());

        click(links(terms), terms);
        assertEquals(TermsAndConditions.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
        click(links(privacy), privacy);
        assertEquals(Privacy.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Tapping sign-in with both boxes clear shows the consent dialog and starts nothing. Ticking
     * both dialog boxes and pressing button_iptal closes the dialog and copies the ticks to the
     * screen's boxes. A second tap then starts GoogleSignIn.ACTION_SIGN_IN with request code 101.
     */
    @Test
    public void consentDialogTicksTheScreenBoxesAndThenSignInStarts() {
        Signin signin = launch();
        signin.findViewById(R.id.sign_in_button).performClick();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNull(shadowOf(signin).getNextStartedActivityForResult());
        ((CheckBox) consent.findViewById(R.id.checkBoxTermsDialog)).setChecked(true);
        ((CheckBox) consent.findViewById(R.id.checkBoxPrivacyDialog)).setChecked(true);
        consent.findViewById(R.id.button_iptal).performClick();

        assertFalse(consent.isShowing());
        assertTrue(((CheckBox) signin.findViewById(R.id.checkBoxTerms)).isChecked());
        assertTrue(((CheckBox) signin.findViewById(R.id.checkBoxPrivacy)).isChecked());
        signin.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(signin).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, chooser.intent.getAction());
        assertEquals(101, chooser.requestCode);
    }

    /**
     * Terms alone fails, and so does privacy alone after terms is cleared again. Both boxes must
     * be ticked at the moment of the tap.
     */
    @Test
    public void onlyBothBoxesStartSignIn() {
        Signin signin = launch();
        ((CheckBox) signin.findViewById(R.id.checkBoxTerms)).setChecked(true);
        signin.findViewById(R.id.sign_in_button).performClick();
        assertNull(shadowOf(signin).getNextStartedActivityForResult());

        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.checkBoxPrivacyDialog)).setChecked(true);
        consent.findViewById(R.id.button_iptal).performClick();
        ((CheckBox) signin.findViewById(R.id.checkBoxTerms)).setChecked(false);
        signin.findViewById(R.id.sign_in_button).performClick();
        assertNull(shadowOf(signin).getNextStartedActivityForResult());
    }

    /**
     * A RESULT_OK result with a new account must start MainActivity with that account, finish
     * Signin, and register the email, so girisKontrol reports tf true afterwards.
     */
    @Test
    public void theChosenAccountIsRegisteredAndMainActivityOpens() throws Exception {
        Signin signin = launch();
        ShadowActivity.IntentForResult chooser = startSignIn(signin);
        shadowOf(signin).receiveResult(chooser.intent, Activity.RESULT_OK, AppHost.chosen(NEW_USER));

        // The registration round trip is asynchronous, so the test polls for the started screen
        // rather than checking right away.
        AppHost.await(() -> MainActivity.class.getName().equals(startedScreen(signin)));
        GoogleSignInAccount handed = shadowOf(signin).getNextStartedActivity().getParcelableExtra(MainActivity.GOOGLE_ACCOUNT);
        assertEquals(NEW_USER.getEmail(), handed.getEmail());
        assertTrue(signin.isFinishing());
        assertTrue(ManagerAll.getInstance().girisKontrol(NEW_USER.getEmail()).execute().body().isTf());
    }

    /**
     * A disabled account gets a dialog naming its email and is signed out, so GoogleSignIn keeps
     * no last account, and no screen is started.
     */
    @Test
    public void aDisabledAccountIsToldAndSignedOut() throws Exception {
        Signin signin = launch();
        ShadowActivity.IntentForResult chooser = startSignIn(signin);
        shadowOf(signin).receiveResult(chooser.intent, Activity.RESULT_OK, AppHost.chosen(BLOCKED));

        AppHost.await(() -> AppHost.dialogText().contains("has been disabled"));
        assertTrue(AppHost.dialogText().contains(BLOCKED.getEmail()));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertNull(startedScreen(signin));
    }

    @Test
    public void aRememberedAccountGoesStraightToMainActivity() throws Exception {
        // Called before launch so the account is already remembered when Signin starts; the button
        // is never tapped.
        GoogleSignIn.getSignedInAccountFromIntent(AppHost.chosen(ALI));
        Signin signin = launch();

        AppHost.await(() -> MainActivity.class.getName().equals(startedScreen(signin)));
        GoogleSignInAccount handed = shadowOf(signin).getNextStartedActivity().getParcelableExtra(MainActivity.GOOGLE_ACCOUNT);
        assertEquals(ALI.getEmail(), handed.getEmail());
    }

    @Test
    public void aRememberedDisabledAccountIsToldAndSignedOut() throws Exception {
        GoogleSignIn.getSignedInAccountFromIntent(AppHost.chosen(BLOCKED));
        Signin signin = launch();

        AppHost.await(() -> AppHost.dialogText().contains("has been disabled"));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertNull(startedScreen(signin));
    }

    /**
     * Starting sign-in shows a ProgressDialog. A cancelled result with null data must dismiss it
     * and start no screen.
     */
    @Test
    public void aCancelledChooserDismissesTheProgressDialog() {
        Signin signin = launch();
        ShadowActivity.IntentForResult chooser = startSignIn(signin);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        shadowOf(signin).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertFalse(progress.isShowing());
        assertNull(startedScreen(signin));
    }

    /**
     * The \A delimiter matches only the start of input, so next returns the whole asset in one
     * token; an empty asset would throw NoSuchElementException.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void termsAndPrivacyShowTheirPagesAndBackClosesThem() throws Exception {
        Object[][] screens = {
                {TermsAndConditions.class, R.id.webViewTerms, R.id.toolbarTermsCond, "terms.html", "Terms and Conditions"},
                {Privacy.class, R.id.webViewPrivacy, R.id.toolbarPrivacy, "privacy.html", "Privacy Policy"}};
        for (Object[] screen : screens) {
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(
                    ((Class<?>) screen[0]).asSubclass(AppCompatActivity.class)).setup().get();
            WebView web = activity.findViewById((int) screen[1]);
            assertEquals("file:///android_asset/" + screen[3], shadowOf(web).getLastLoadedUrl());
            assertTrue(asset((String) screen[3]).contains((String) screen[4]));
            assertEquals(screen[4], ((Toolbar) activity.findViewById((int) screen[2])).getTitle());

            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
