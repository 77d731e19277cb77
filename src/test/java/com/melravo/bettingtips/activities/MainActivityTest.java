/*
 * Robolectric tests that open MainActivity as a signed-in test account through AppHost.open, with
 * the AppHost.Running rule in place, and check its tab fragments. Most answers arrive
 * asynchronously, so the tests poll with AppHost.await until they reach the views. They read the
 * activity's public state directly (mFragmentList, adapter, NotificationList, mVip) and check tab
 * labels, toolbar title, marquee text and colour, list rows, and which fragment class fills each
 * tab slot. The package-visible helpers laidOut, row and icon work together: a RecyclerView
 * creates child rows only after measure and layout, so row must be given a list that laidOut has
 * already sized. Two tests change JVM-wide state, the default locale or the rule's server, and
 * restore it in a finally block so later tests see the usual setup.
 */
package com.melravo.bettingtips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.adapter.MatchProofAdapter;
import com.melravo.bettingtips.fragments.Draw;
import com.melravo.bettingtips.fragments.Draw_Subs;
import com.melravo.bettingtips.fragments.Free;
import com.melravo.bettingtips.fragments.Htft_Subs;
import com.melravo.bettingtips.fragments.Premium_Subs;
import com.melravo.bettingtips.fragments.Proof;
import com.melravo.bettingtips.fragments.Score;
import com.melravo.bettingtips.fragments.Vip;
import com.melravo.bettingtips.fragments.Vip_Subs;
import com.melravo.bettingtips.model.GetMac;
import com.melravo.bettingtips.restapi.BaseManager;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Two test accounts built by AppHost.account from email, first and last name; PurchaseTest
     * reuses ZEYNEP. The tests below expect ALI's stored subscriptions to unlock only the VIP tab,
     * and expect ZEYNEP to start with no unlocked tab.
     */
    static final GoogleSignInAccount ALI = AppHost.account("ali.kaya@mail.example", "Ali", "Kaya");
    static final GoogleSignInAccount ZEYNEP = AppHost.account("zeynep.demir@mail.example", "Zeynep", "Demir");

    @Rule
    public final AppHost.Running host = new AppHost.Running();

    /**
     * There are seven tabs in a fixed order. Selecting a tab changes both the toolbar title and
     * the marquee, and the title can differ from the tab label: tab 3 is labelled VIP but titles
     * the toolbar VIP+.
     */
    @Test
    public void tabsTitleAndMarqueeFollowTheSelectedTab() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, ZEYNEP);
        TabLayout tabs = main.findViewById(R.id.tabs);
        TextView marquee = main.findViewById(R.id.marqueeText);
        // The first marquee text comes from the server, so the test waits for it before selecting
        // tabs; otherwise a late answer could overwrite the text checked after a selection.
        AppHost.await(() -> "Yesterday's winners are in!".equals(marquee.getText().toString()));

        String[] labels = {"PROOFS", "FREE", "PREMIUM", "VIP", "DRAW", "HT-FT", "C.SCORE"};
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText().toString());
        }
        tabs.getTabAt(3).select();
        assertEquals("VIP+", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("VIP tips with the best odds", marquee.getText().toString());
        assertEquals(Color.parseColor("#6A1B9A"), marquee.getCurrentTextColor());
        // getTextSize returns pixels, and dividing by scaledDensity turns that into sp, so the
        // marquee is expected at 18sp; the 0.01 tolerance absorbs float rounding.
        assertEquals(18f, marquee.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        tabs.getTabAt(1).select();
        assertEquals("FREE", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Today's free tips are ready", marquee.getText().toString());

        // The drawer header shows the account's email and a display name made from first name, a
        // space and last name.
        View header = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(ZEYNEP.getEmail(), ((TextView) header.findViewById(R.id.profileEmail)).getText().toString());
        assertEquals("Zeynep Demir", ((TextView) header.findViewById(R.id.profileName)).getText().toString());
    }

    /**
     * Subscriber messages arrive only through getSubsinfoMainActivity, which is called after
     * NotificationList has loaded. Once mVip holds the message, the VIP tab's marquee shows it in
     * #4A148C rather than the #6A1B9A used for the non-subscriber text.
     */
    @Test
    public void subscribersSeeTheSubscriberMessages() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, ALI);
        AppHost.await(() -> main.NotificationList != null);
        main.getSubsinfoMainActivity(ALI.getEmail());
        AppHost.await(() -> "Welcome to the VIP club".equals(main.mVip));

        TabLayout tabs = main.findViewById(R.id.tabs);
        // TabLayout reports selecting the already selected tab only as a reselection. Moving to
        // tab 6 first makes the following select of tab 3 a real change, so the marquee is
        // rewritten.
        tabs.getTabAt(6).select();
        tabs.getTabAt(3).select();
        TextView marquee = main.findViewById(R.id.marqueeText);
        assertEquals("Welcome to the VIP club", marquee.getText().toString());
        assertEquals(Color.parseColor("#4A148C"), marquee.getCurrentTextColor());
    }

    /**
     * The text "Coupon of the day" must appear on no tab. Each tab is selected from last to first,
     * and the marquee is checked after every selection.
     */
    @Test
    public void aMessageForAnUnknownPageIsIgnored() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, ZEYNEP);
        AppHost.await(() -> main.NotificationList != null);
        TabLayout tabs = main.findViewById(R.id.tabs);
        TextView marquee = main.findViewById(R.id.marqueeText);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            assertNotEquals("Coupon of the day", marquee.getText().toString());
        }
    }

    /**
     * A RecyclerView with no window creates no child rows until it is measured and laid out. Exact
     * specs of 1080 by 6000 pixels give a tall viewport, so every row of the short test lists is
     * bound as a child.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * Searches only the current children, so the list must have been through laidOut. It matches
     * teamsText exactly and fails the test with AssertionError when no row matches.
     */
    static View row(RecyclerView list, String teams) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.teamsText)).getText().toString().equals(teams)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + teams);
    }

    /**
     * Returns the resource id that Robolectric recorded when the ImageView's drawable was created,
     * so a row's icon can be compared with R.drawable constants.
     */
    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The Proof list at index 0 has four rows and the Free list at index 1 has five. The rows
     * cover a win, a loss, a waiting match, a cancelled match shown at 0.7 alpha with a red score,
     * and a country the flag lookup does not know. The date column is formatted as dd.MM.yyyy in
     * the default locale, so the expected date is built the same way.
     */
    @Test
    public void proofAndFreeTabsListTheDaysMatches() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, ZEYNEP);
        RecyclerView proof = main.mFragmentList.get(0).getView().findViewById(R.id.Proof_Match_Recylerview);
        AppHost.await(() -> proof.getAdapter() != null);
        assertEquals(4, proof.getAdapter().getItemCount());
        View won = row(laidOut(proof), "Galatasaray - Fenerbahce");
        assertEquals(R.drawable.premium240, icon(won, R.id.matchUyelik));
        assertEquals(R.drawable.winnericon, icon(won, R.id.emojiStatus));

        Free free = (Free) main.mFragmentList.get(1);
        RecyclerView list = free.getView().findViewById(R.id.Free_Match_Recylerview);
        AppHost.await(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getItemCount());
        laidOut(list);
        View first = row(list, "Arsenal - Chelsea");
        assertEquals("Premier League", text(first, R.id.leagueText));
        assertEquals("Over 2.5", text(first, R.id.matchPredict));
        assertEquals("3-1", text(first, R.id.matchScore));
        assertEquals("1.85", text(first, R.id.matchOdds));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()), text(first, R.id.matchDate));
        assertEquals("14:30", text(first, R.id.matchTime));
        assertNotNull(((ImageView) first.findViewById(R.id.countryImage)).getDrawable());
        assertEquals(R.drawable.loser, icon(row(list, "Sevilla - Valencia"), R.id.emojiStatus));
        assertEquals(R.drawable.waiting, icon(row(list, "Mainz - Freiburg"), R.id.emojiStatus));
        View cancelled = row(list, "Genoa - Torino");
        assertEquals(0.7f, cancelled.getAlpha(), 0.001f);
        assertEquals(main.getResources().getColor(R.color.red), ((TextView) cancelled.findViewById(R.id.matchScore)).getCurrentTextColor());
        assertNotNull("an unknown country falls back to the world flag",
                ((ImageView) row(list, "North FC - South FC").findViewById(R.id.countryImage)).getDrawable());

        // onRefresh must install a new adapter instance. The await compares references, so
        // refreshing by updating the old adapter would time out even though the count stays 5.
        RecyclerView.Adapter<?> before = list.getAdapter();
        free.onRefresh();
        AppHost.await(() -> list.getAdapter() != before);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** Shows the tabs on one screen, as MainActivity's pager does. */
    private static void show(Fragment... tabs) {
        // A bare FragmentActivity carries no MainActivity logic, so only the fragments' own
        // requests run. commitNow adds each fragment synchronously, so its view exists when show
        // returns.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Fragment tab : tabs) {
            screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        }
    }

    /**
     * Proof, Free and Vip are created while the default locale is Arabic (Egypt). The await passes
     * only after all three lists have an adapter, and an adapter appears only once each fragment's
     * request is answered.
     */
    @Test
    public void theDayIsSentInLatinDigitsWhateverTheDevicesLocale() throws Exception {
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            Proof proof = new Proof();
            Free free = new Free();
            Vip vip = new Vip();
            show(proof, free, vip);
            AppHost.await(() -> ((RecyclerView) proof.getView().findViewById(R.id.Proof_Match_Recylerview)).getAdapter() != null
                    && ((RecyclerView) free.getView().findViewById(R.id.Free_Match_Recylerview)).getAdapter() != null
                    && ((RecyclerView) vip.getView().findViewById(R.id.recylerview)).getAdapter() != null);
        } finally {
            // Locale.setDefault changes the whole JVM, so the device locale is restored even when
            // the await fails.
            Locale.setDefault(device);
        }
    }

    /**
     * Stops the rule's server and binds a replacement at the host and port of
     * BaseManager.API_BASE_URL. The replacement answers every request under the base path with
     * status 200 and a JSON empty array, and Proof, Score and Vip must each then show their
     * no-match text.
     */
    @Test
    public void anEmptyAnswerShowsTheNoMatchText() throws Exception {
        host.server.stop();
        URI api = URI.create(BaseManager.API_BASE_URL);
        // A backlog of 0 lets HttpServer use the system default queue length.
        HttpServer empty = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
        empty.createContext(api.getPath(), exchange -> {
            byte[] none = "[]".getBytes(StandardCharsets.UTF_8);
            // sendResponseHeaders must be given the exact body length before the body is written.
            // For "[]" that length is 2 bytes.
            exchange.sendResponseHeaders(200, none.length);
            exchange.getResponseBody().write(none);
            exchange.close();
        });
        empty.start();
        try {
            Proof proof = new Proof();
            Score score = new Score();
            Vip vip = new Vip();
            show(proof, score, vip);
            AppHost.await(() -> proof.getView().findViewById(R.id.proofnomatchtxt).getVisibility() == View.VISIBLE
                    && score.getView().findViewById(R.id.nomatchtxt).getVisibility() == View.VISIBLE
                    && vip.getView().findViewById(R.id.nomatchtxt).getVisibility() == View.VISIBLE);
        } finally {
            // Stopping with zero delay frees the port at once, so the rule's server can bind it
            // again before the next test.
            empty.stop(0);
            host.server.start();
        }
    }

    /**
     * Calls getMaclarim synchronously with "Success" and today's date as yyyy-MM-dd in Locale.US.
     * It then binds the result to a MatchProofAdapter in a RecyclerView built outside any
     * activity, and the first match's row must read PREMIUM in matchUyelikText.
     */
    @Test
    public void theProofCardTakesBothMembershipForms() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        List<GetMac> won = ManagerAll.getInstance().getMaclarim("Success", today).execute().body();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new MatchProofAdapter(won, RuntimeEnvironment.getApplication()));
        assertEquals("PREMIUM", text(row(laidOut(list), "Galatasaray - Fenerbahce"), R.id.matchUyelikText));
    }

    /**
     * Each tab slot is decided by ALI's subscription rows. Only slot 3 turns into the unlocked Vip
     * fragment. Slots 2, 4 and 5 stay on their _Subs purchase screens for an expired row, a
     * passive row and a row ending today, so an end date of today counts as no longer active.
     */
    @Test
    public void anActiveUnexpiredSubscriptionUnlocksItsTab() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, ALI);
        AppHost.await(() -> main.mFragmentList.get(3) instanceof Vip);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertTrue("expired", main.mFragmentList.get(2) instanceof Premium_Subs);
        assertTrue("passive", main.mFragmentList.get(4) instanceof Draw_Subs);
        assertTrue("ends today", main.mFragmentList.get(5) instanceof Htft_Subs);
        assertEquals("VIP", tabs.getTabAt(3).getText().toString());

        // Reloading subscriptions builds a new ViewPagerAdapter. The test checks that the selected
        // position 4 survives the rebuild and that the labels, down to slot 6, are recreated.
        tabs.getTabAt(4).select();
        MainActivity.ViewPagerAdapter before = main.adapter;
        main.getSubsinfoMainActivity(ALI.getEmail());
        AppHost.await(() -> main.adapter != before);
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("C.SCORE", tabs.getTabAt(6).getText().toString());

        // The unlocked Vip fragment loads its own list, which holds two matches.
        RecyclerView vipList = main.mFragmentList.get(3).getView().findViewById(R.id.recylerview);
        AppHost.await(() -> vipList.getAdapter() != null);
        assertEquals(2, vipList.getAdapter().getItemCount());
    }

    /**
     * Adds two active subscriptions for ZEYNEP that start today and end tomorrow: a score package
     * and a package whose name holds both draw and vip. Score then fills slot 6 and Draw fills
     * slot 4, while slot 3 stays Vip_Subs. So that package unlocks only the draw tab and not vip,
     * and an end date of tomorrow counts as active.
     */
    @Test
    public void theFirstMatchingPackageWinsAndEndDatesCountWholeDays() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ManagerAll api = ManagerAll.getInstance();
        api.AddSubscriptions(ZEYNEP.getEmail(), "Zeynep Demir", "wbt_score_subs_monthly", day.format(today.getTime()),
                day.format(tomorrow.getTime()), "2026-01-01 10:00:00", "GPA.3301-0000", "score-token", "Aktif").execute();
        api.AddSubscriptions(ZEYNEP.getEmail(), "Zeynep Demir", "wbt_draw_wbt_vip_bundle", day.format(today.getTime()),
                day.format(tomorrow.getTime()), "2026-01-01 10:00:00", "GPA.3302-0000", "bundle-token", "Aktif").execute();

        MainActivity main = AppHost.open(MainActivity.class, ZEYNEP);
        // Score's own request for matches finds none, so the no-match text shows and the list is
        // set INVISIBLE rather than GONE.
        AppHost.await(() -> main.mFragmentList.get(6) instanceof Score);
        assertTrue(main.mFragmentList.get(4) instanceof Draw);
        assertTrue(main.mFragmentList.get(3) instanceof Vip_Subs);

        View score = main.mFragmentList.get(6).getView();
        AppHost.await(() -> score.findViewById(R.id.nomatchtxt).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, score.findViewById(R.id.Match_Recylerview).getVisibility());
    }
}
