/*
 * Checks the screens reached from the main drawer, each against a fresh API server. These are:
 * ContactUs sending and validating a question, MySubscriptions listing rows with status icons,
 * Signout showing the profile and logging out, the two WebView pages, and MainActivity's drawer
 * items, overflow menu, rate link and back key. Screen changes are read from the next intent each
 * activity started, and dialogs and toasts from Robolectric's shadows.
 */
package com.melravo.bettingtips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.navigation.NavigationView;
import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Rule
    public final AppHost.Running host = new AppHost.Running();

    /**
     * Pops the next started intent, so each call sees a new one. It returns the target class name
     * for an explicit intent, otherwise the action, and null when nothing was started.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /**
     * Fills both fields and presses OK, so each call is one submit attempt with fresh values.
     */
    private static void type(Activity activity, String subject, String message) {
        ((EditText) activity.findViewById(R.id.txtSubject)).setText(subject);
        ((EditText) activity.findViewById(R.id.txtMessage)).setText(message);
        activity.findViewById(R.id.btnOK).performClick();
    }

    /**
     * The error text set on the field, or null when no error is shown.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void contactUsSendsTheQuestionAndShowsTheAnswer() throws Exception {
        ContactUs contact = AppHost.open(ContactUs.class, MainActivityTest.ALI);
        // The sender line comes from the account extra, not from user input.
        assertEquals("Sender: ali.kaya@mail.example", ((TextView) contact.findViewById(R.id.txtSender)).getText().toString());

        type(contact, "Odds", "Where do the odds come from?");
        // The thank-you dialog uses the account's given and family names, and a stored question
        // clears both fields.
        AppHost.await(() -> AppHost.dialogText().contains("Thank you Ali Kaya"));
        assertEquals("", ((EditText) contact.findViewById(R.id.txtSubject)).getText().toString());
        assertEquals("", ((EditText) contact.findViewById(R.id.txtMessage)).getText().toString());

        // Runs the first clickable span of the FAQ text directly, the same handler a tap on the
        // link reaches. It must start HowToUse.
        TextView faq = contact.findViewById(R.id.linkToFaq);
        ((Spanned) faq.getText()).getSpans(0, faq.length(), ClickableSpan.class)[0].onClick(faq);
        assertEquals(HowToUse.class.getName(), started(contact));
    }

    @Test
    public void contactUsChecksTheSubjectBeforeTheMessageAndBlanksCountAsEmpty() {
        ContactUs contact = AppHost.open(ContactUs.class, MainActivityTest.ALI);
        // With both fields empty only the subject gets an error: the subject is checked first and
        // the message is not checked at all.
        type(contact, "", "");
        assertEquals("Subject can't be empty", error(contact, R.id.txtSubject));
        assertNull(error(contact, R.id.txtMessage));

        // Spaces alone count as empty, for the subject as for the message. The subject text
        // entered stays in place when only the message is rejected.
        type(contact, "  ", "A message");
        assertEquals("Subject can't be empty", error(contact, R.id.txtSubject));
        type(contact, "Odds", " ");
        assertEquals("Message can't be empty", error(contact, R.id.txtMessage));
        assertEquals("Odds", ((EditText) contact.findViewById(R.id.txtSubject)).getText().toString());
    }

    @Test
    public void aQuestionTheServerRefusesShowsAToast() throws Exception {
        // An account the server does not know. Its question is refused, and the app reports this
        // in a toast rather than a dialog.
        ContactUs contact = AppHost.open(ContactUs.class, AppHost.account("nobody@mail.example", "No", "Body"));
        type(contact, "Odds", "Hello");
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("could not be stored"));
    }

    /**
     * Lays the list out first, because only attached children are counted. It then finds the row
     * whose label reads "Subscription: " plus the product; a row off screen is not found and fails
     * the test.
     */
    private static View row(RecyclerView list, String product) {
        MainActivityTest.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.SubsUyelik)).getText().toString().equals("Subscription: " + product)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + product);
    }

    @Test
    public void mySubscriptionsListsTheAccountsSubscriptions() throws Exception {
        MySubscriptions subs = AppHost.open(MySubscriptions.class, MainActivityTest.ALI);
        RecyclerView list = subs.findViewById(R.id.SubsRecylerviewLayout);
        AppHost.await(() -> list.getAdapter() != null);
        // The first account has four subscription rows in the seed data.
        assertEquals(4, list.getAdapter().getItemCount());

        View vip = row(list, "Vip 3 Months");
        assertEquals("Order id: GPA.3312-4455-6677-88990", ((TextView) vip.findViewById(R.id.SubOrderId)).getText().toString());
        // The status icon distinguishes the active VIP row from the passive Premium Monthly row.
        assertEquals(R.drawable.iconfinder_aktif_128, MainActivityTest.icon(vip, R.id.SubsStatus));
        assertTrue(((TextView) vip.findViewById(R.id.SubsEmail)).getText().toString().endsWith("ali.kaya@mail.example"));
        assertEquals(R.drawable.iconfinder_pasif_128, MainActivityTest.icon(row(list, "Premium Monthly"), R.id.SubsStatus));
    }

    @Test
    public void externalOrdersAndEndDatesOfTodayShowAsSuch() throws Exception {
        MySubscriptions subs = AppHost.open(MySubscriptions.class, MainActivityTest.ALI);
        RecyclerView list = subs.findViewById(R.id.SubsRecylerviewLayout);
        AppHost.await(() -> list.getAdapter() != null);

        View external = row(list, "wbt_draw_subs_weekly");
        // An order id of External is shown as Not available instead of the raw value.
        assertEquals("Order id: Not available", ((TextView) external.findViewById(R.id.SubOrderId)).getText().toString());
        // The HTFT Monthly row shows the passive icon; the test name ties it to an end date of
        // today.
        assertEquals(R.drawable.iconfinder_pasif_128, MainActivityTest.icon(row(list, "HTFT Monthly"), R.id.SubsStatus));
    }

    @Test
    public void anAccountWithoutSubscriptionsIsToldSo() throws Exception {
        // The second account has no subscriptions, so the empty text shows and the list is
        // INVISIBLE rather than GONE.
        MySubscriptions subs = AppHost.open(MySubscriptions.class, MainActivityTest.ZEYNEP);
        AppHost.await(() -> subs.findViewById(R.id.nosubstxt).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, subs.findViewById(R.id.SubsRecylerviewLayout).getVisibility());
    }

    @Test
    public void signoutShowsTheProfileAndLogsOut() {
        Signout signout = AppHost.open(Signout.class, MainActivityTest.ALI);
        // Signout asks for the account chooser with request code 100. The test answers with the
        // first account before the profile fields fill in.
        ShadowActivity.IntentForResult chooser = shadowOf(signout).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        shadowOf(signout).receiveResult(chooser.intent, Activity.RESULT_OK, AppHost.chosen(MainActivityTest.ALI));

        assertEquals("Ali", ((TextView) signout.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Kaya", ((TextView) signout.findViewById(R.id.tvSurname)).getText().toString());
        assertEquals("ali.kaya@mail.example", ((TextView) signout.findViewById(R.id.tvEmail)).getText().toString());

        // Logout clears the last signed-in account, starts Signin and finishes Signout.
        signout.findViewById(R.id.btnLogout).performClick();
        assertNull(GoogleSignIn.getLastSignedInAccount(signout));
        assertEquals(Signin.class.getName(), started(signout));
        assertTrue(signout.isFinishing());
    }

    @Test
    public void howToUseAndBetStrategiesLoadTheirPages() {
        // Both pages are built without an account. Each is checked by the address its WebView last
        // loaded and by its toolbar title.
        HowToUse howTo = Robolectric.buildActivity(HowToUse.class).setup().get();
        assertEquals("https://www.tips-guide.example/howtouse/index.html",
                shadowOf((WebView) howTo.findViewById(R.id.webViewHowToUse)).getLastLoadedUrl());
        assertEquals("How to use", ((Toolbar) howTo.findViewById(R.id.toolbarHowToUse)).getTitle());

        BetStrategies strategies = Robolectric.buildActivity(BetStrategies.class).setup().get();
        assertEquals("https://www.tips-host.example/betstrategies/index.html",
                shadowOf((WebView) strategies.findViewById(R.id.webViewhowtouse)).getLastLoadedUrl());
        assertEquals("Bet Strategies", ((Toolbar) strategies.findViewById(R.id.toolbarHowtouse)).getTitle());
    }

    private static void select(MainActivity main, int item) {
        // Calls the selection listener with the drawer's menu item directly instead of clicking
        // the drawer row.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    @Test
    public void drawerAndMenuOpenTheirScreens() {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Moving the pager to page 3 first shows that the home item brings it back to page 0.
        pager.setCurrentItem(3);
        select(main, R.id.nav_home);
        assertEquals(0, pager.getCurrentItem());

        select(main, R.id.nav_melravo_blog);
        // The blog item and the settings menu item open the same web address.
        assertEquals("https://vip.portal.example", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals("https://vip.portal.example", shadowOf(main).getNextStartedActivity().getDataString());

        select(main, R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share item wraps a text share intent in a chooser, so the text is read from the
        // wrapped intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey, I recommend you to try Melravo Betting Tips"));

        // The two arrays are paired by index: each item must start the screen at the same
        // position, so both must keep the same length and order.
        int[] items = {R.id.nav_subs_page, R.id.nav_contact_us, R.id.nav_sign_out, R.id.nav_how_to_use,
                R.id.nav_bet_strategies, R.id.nav_privacy_policy, R.id.nav_term_of_use};
        Class<?>[] screens = {MySubscriptions.class, ContactUs.class, Signout.class, HowToUse.class,
                BetStrategies.class, Privacy.class, TermsAndConditions.class};
        for (int i = 0; i < items.length; i++) {
            select(main, items[i]);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void rateOpensTheStoreAppWhenInstalledElseTheWebPage() {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        select(main, R.id.nav_rate);
        // With no store app installed, the rate item opens the store's web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.melravo.bettingtips",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Installing a package named com.android.vending makes the rate item use the market scheme
        // instead.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(main.getPackageManager()).installPackage(store);
        select(main, R.id.nav_rate);
        assertEquals("market://details?id=com.melravo.bettingtips", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerElseAsksBeforeExiting() {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Thirty 50 ms steps, 1.5 s in all, with computeScroll on each, let the drawer's closing
        // slide finish, because nothing else drives it here.
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer and asks nothing.
        assertFalse(AppHost.dialogText().contains("Do you want to exit ?"));

        main.onBackPressed();
        // With the drawer closed, back shows the exit question and leaves the activity running
        // until it is answered.
        assertTrue(AppHost.dialogText().contains("Do you want to exit ?"));
        assertFalse(main.isFinishing());
    }
}
