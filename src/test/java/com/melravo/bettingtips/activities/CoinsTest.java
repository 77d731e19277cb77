/*
 * Checks CoinsActivity against a fresh API server for each test. Each test opens the screen for a
 * seeded account and waits for its total coins. It then spins the wheel or spends coins and
 * compares the screen with the server's own rows, read back through ManagerAll. The two accounts
 * used start at 20000 and 15000 total coins.
 */
package com.melravo.bettingtips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.GetSubs;
import com.melravo.bettingtips.models.GetCoins;
import com.melravo.bettingtips.restapi.ManagerAll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    @Rule
    public final AppHost.Running host = new AppHost.Running();

    /**
     * Returns only when the total-coins text equals the expected value, which means the first
     * coins answer has been applied to the screen.
     */
    private CoinsActivity open(GoogleSignInAccount account, String total) throws Exception {
        CoinsActivity coins;
        // Over a real network the answer comes after the screen is up with its toolbar menu; the
        // server here answers at once, so it is held (its handlers share its lock) until then.
        synchronized (host.server) {
            coins = AppHost.open(CoinsActivity.class, account);
        }
        AppHost.await(() -> total.equals(text(coins, R.id.totalcoinTV)));
        return coins;
    }

    private static String text(CoinsActivity coins, int id) {
        return ((TextView) coins.findViewById(id)).getText().toString();
    }

    /**
     * Runs the coins request synchronously on the test thread and takes the first row. It sees the
     * server's state, not what the screen shows.
     */
    private static GetCoins serverCoins(GoogleSignInAccount account) throws Exception {
        return ManagerAll.getInstance().getCoins(account.getEmail(), account.getDisplayName()).execute().body().get(0);
    }

    /**
     * Presses the positive button of the most recent dialog. The cast fails if that dialog is not
     * an androidx AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theWheelAwardsItsPrizeWhenTheServerAllowsASpin() throws Exception {
        CoinsActivity coins = open(MainActivityTest.ALI, "20000");
        assertEquals("1500", text(coins, R.id.usedcoinTV));
        // The toolbar's coin item mirrors the total. That needs mMenu to exist when the answer
        // arrives, which is why open holds the server lock.
        assertEquals("20000", ((TextView) coins.mMenu.findItem(R.id.coin_menu).getActionView()
                .findViewById(R.id.cointextTVcustom)).getText().toString());
        assertTrue(coins.findViewById(R.id.spinbutton).isEnabled());
        assertEquals("SPIN", text(coins, R.id.spinbutton));

        coins.findViewById(R.id.spinbutton).performClick();
        // Runs the main-thread work posted for the next five seconds before waiting for the prize
        // dialog.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.await(() -> AppHost.dialogText().contains("Awarded  coins: "));
        // The prize is read from the dialog rather than assumed, and the two spaces match the
        // dialog text exactly. With a prize of 500, the dialog must say 20500 and the server must
        // hold 20500.
        Matcher awarded = Pattern.compile("Awarded  coins: (\\d+)").matcher(AppHost.dialogText());
        assertTrue(awarded.find());
        int prize = Integer.parseInt(awarded.group(1));
        assertTrue(AppHost.dialogText().contains("Your total coins: " + (20000 + prize)));
        assertEquals(20000 + prize, serverCoins(MainActivityTest.ALI).getTotalCoin());
        // After a spin the server reports the waiting time as not yet passed.
        assertFalse(serverCoins(MainActivityTest.ALI).isTimePast());
        AppHost.await(() -> String.valueOf(20000 + prize).equals(text(coins, R.id.totalcoinTV)));
    }

    @Test
    public void theSpinWaitsUntilTheTimeHasPassed() throws Exception {
        CoinsActivity coins = open(MainActivityTest.ZEYNEP, "15000");
        // In the seed data the second account's waiting time has not passed, so the button is
        // disabled and relabelled.
        assertFalse(coins.findViewById(R.id.spinbutton).isEnabled());
        assertEquals("Wait for the next spin", text(coins, R.id.spinbutton));
    }

    /**
     * With 15000 coins the premium week is refused. The VIP week is confirmed: the total drops
     * from 15000 to 0, and the server stores the subscription as inactive with External as its
     * order id and records a mail request for it.
     */
    @Test
    public void aWeekByCoinsNeedsEnoughCoinsAndIsSentForActivation() throws Exception {
        CoinsActivity coins = open(MainActivityTest.ZEYNEP, "15000");
        coins.findViewById(R.id.oneweekpremiumcoin).performClick();
        assertTrue(AppHost.dialogText().contains("no sufficent coins"));
        confirm();

        coins.findViewById(R.id.oneweekvipcoin).performClick();
        assertTrue(AppHost.dialogText().contains("Do you want to use your coins to subscribe?"));
        confirm();
        AppHost.await(() -> AppHost.dialogText().contains("Please send mail to support@tips-host.example in order to activate"));
        AppHost.await(() -> "0".equals(text(coins, R.id.totalcoinTV)));

        // The first entry in the server's outbox is that mail request, read as JSON through its
        // package field.
        assertEquals("wbt_vip_subs_weekly", host.server.outbox().get(0).getAsJsonObject().get("package").getAsString());
        assertEquals(15000, serverCoins(MainActivityTest.ZEYNEP).getUsedCoin());
        GetSubs row = ManagerAll.getInstance().getSubs(MainActivityTest.ZEYNEP.getEmail()).execute().body().get(0);
        assertEquals("wbt_vip_subs_weekly", row.getUyelikpaketi());
        assertEquals("Pasif", row.getAktifpasif());
        assertEquals("External", row.getOrderid());
    }

    @Test
    public void aSpendTheServerRefusesLeavesTheCoins() throws Exception {
        CoinsActivity coins = open(MainActivityTest.ZEYNEP, "15000");
        // Takes 10000 coins away on the server only. The screen still shows 15000 when the app
        // then tries to spend them.
        assertTrue(ManagerAll.getInstance().addCoins(MainActivityTest.ZEYNEP.getEmail(), -10000).execute().body().isTf());

        coins.findViewById(R.id.oneweekvipcoin).performClick();
        confirm();
        AppHost.await(() -> AppHost.dialogText().contains("Please send mail"));
        // The server's counts stay as the direct call left them, 5000 total and 10000 used,
        // although the mail dialog still appears.
        assertEquals(5000, serverCoins(MainActivityTest.ZEYNEP).getTotalCoin());
        assertEquals(10000, serverCoins(MainActivityTest.ZEYNEP).getUsedCoin());
    }

    @Test
    public void theMinutesRefreshStopsWithTheScreen() throws Exception {
        // Makes the account the last signed-in one, because the screen is built here without the
        // account extra that AppHost.open adds.
        GoogleSignIn.getSignedInAccountFromIntent(AppHost.chosen(MainActivityTest.ZEYNEP));
        ActivityController<CoinsActivity> screen;
        synchronized (host.server) {
            screen = Robolectric.buildActivity(CoinsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CoinsActivity.class)).setup();
        }
        AppHost.await(() -> "15000".equals(text(screen.get(), R.id.totalcoinTV)));
        // After destroy, 61 seconds of looper time pass. A repeating refresh left behind would
        // still have a task scheduled; ZERO means none is.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
