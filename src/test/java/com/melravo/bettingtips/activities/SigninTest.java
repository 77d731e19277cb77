package com.melravo.bettingtips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.R;
import com.skyfishjy.library.RippleBackground;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SigninTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Signin launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Signin.class, launcher).setup().get();
    }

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

        ClickableSpan termsLink = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0];
        termsLink.onClick(terms);
        assertEquals(TermsAndConditions.class.getName(),
                shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }
}
