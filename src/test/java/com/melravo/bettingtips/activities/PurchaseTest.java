/*
 * Robolectric tests of buying a plan. Plan buttons must show the store's prices, and a paid
 * purchase is handed to MainActivity's billingService through onPurchasesUpdated, which records a
 * subscription row, reports it in a dialog and unlocks the matching tab. Every test opens
 * MainActivity for MainActivityTest.ZEYNEP, delivers purchases with paid, and reads the stored
 * rows back with getSubs through subscriptions or awaitRows. End dates are compared in dd.MM.yyyy
 * form, counted in days from today.
 */
package com.melravo.bettingtips.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.play.core.review.ReviewManager;
import com.melravo.bettingtips.AppHost;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.fragments.Premium;
import com.melravo.bettingtips.model.GetSubs;
import com.melravo.bettingtips.restapi.ManagerAll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Ten copies of the 10-character "paid-token", which makes a 100-character token. One test
     * swaps in "short-token" to get a purchase that is recorded as Pasif.
     */
    private static final String TOKEN = String.join("", Collections.nCopies(10, "paid-token"));

    @Rule
    public final AppHost.Running host = new AppHost.Running();

    /** A paid purchase from the store: set up by the tests alone, the store stand-in makes none. */
    private static void paid(MainActivity main, String sku, String orderId, String token) throws Exception {
        // Builds the purchase from its JSON form, with purchaseState 1 (purchased) and
        // acknowledged false. It is delivered with response code OK and a one-element list, the
        // way the billing library reports a successful purchase.
        Purchase purchase = new Purchase("{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"" + token
                + "\",\"skus\":[\"" + sku + "\"],\"purchaseState\":1,\"acknowledged\":false}", "signature");
        main.billingService.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    private static List<GetSubs> subscriptions(String email) throws Exception {
        return ManagerAll.getInstance().getSubs(email).execute().body();
    }

    /**
     * Polls until the stored row count equals count exactly. A failing API call is rethrown as
     * AssertionError, because the lambda cannot throw a checked exception.
     */
    private static void awaitRows(int count) throws InterruptedException {
        AppHost.await(() -> {
            try {
                return subscriptions(MainActivityTest.ZEYNEP.getEmail()).size() == count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Today plus the given days, in the same dd.MM.yyyy default-locale form as the stored end date
     * and the dialog. For example, inDays(90) is the end date expected for a 3months plan.
     */
    private static String inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Idling the main looper for three seconds lets the store's price lookups reach the plan
     * buttons in slots 2 and 3. Tapping Monthly produces no paid purchase, so the first stored
     * row's tf must stay false and no new dialog may appear.
     */
    @Test
    public void plansShowTheStorePricesAndAnUnpaidPurchaseRecordsNothing() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        android.view.View plans = main.mFragmentList.get(2).getView();
        assertEquals("Monthly $9.99", ((Button) plans.findViewById(R.id.MonthlyBuyBtn)).getText().toString());
        assertEquals("3 Months $24.99", ((Button) plans.findViewById(R.id.ThreemonthsBuyBtn)).getText().toString());
        assertEquals("6 Months $44.99", ((Button) plans.findViewById(R.id.SixmonthsBuyBtn)).getText().toString());
        assertEquals("12 Months $79.99", ((Button) plans.findViewById(R.id.TwelvemonthsBuyBtn)).getText().toString());
        Button vipMonthly = main.mFragmentList.get(3).getView().findViewById(R.id.MonthlyBuyBtn);
        assertEquals("Monthly $14.99", vipMonthly.getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        plans.findViewById(R.id.MonthlyBuyBtn).performClick();
        AppHost.await(() -> true);
        assertFalse(subscriptions(MainActivityTest.ZEYNEP.getEmail()).get(0).isTf());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * A paid premium 3months purchase must show a congratulations dialog with the end date 90 days
     * ahead, start the review request, and store an "Aktif" row carrying the order id. The
     * dialog's positive button then puts Premium in place of the purchase screen in slot 2.
     */
    @Test
    public void aPaidPurchaseIsRecordedAndUnlocksItsTab() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        paid(main, "wbt_premium_subs_3months", "GPA.3317-1234-5678-90123", TOKEN);

        AppHost.await(() -> AppHost.dialogText().contains("Congratulations!"));
        assertTrue(AppHost.dialogText().contains("will expire at " + inDays(90)));
        assertEquals(ReviewManager.ACTION_REVIEW, shadowOf(main).getNextStartedActivity().getAction());
        GetSubs row = subscriptions(MainActivityTest.ZEYNEP.getEmail()).get(0);
        assertEquals("Aktif", row.getAktifpasif());
        assertEquals("GPA.3317-1234-5678-90123", row.getOrderid());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> main.mFragmentList.get(2) instanceof Premium);
    }

    @Test
    public void thePlanLengthSetsTheEndDate() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        Map<String, String> ends = new HashMap<>();
        ends.put("wbt_premium_subs_monthly", inDays(30));
        ends.put("wbt_vip_subs_3months", inDays(90));
        ends.put("wbt_draw_subs_6months", inDays(180));
        ends.put("wbt_score_subs_12months", inDays(360));
        for (String sku : ends.keySet()) {
            paid(main, sku, "GPA.3300-" + sku, TOKEN + sku);
        }
        awaitRows(4);
        for (GetSubs row : subscriptions(MainActivityTest.ZEYNEP.getEmail())) {
            // The SKU is the assertion message, so a failure names the plan whose end date is
            // wrong.
            assertEquals(row.getUyelikpaketi(), ends.get(row.getUyelikpaketi()), row.getEnddate());
        }
    }

    /**
     * The first order id is refused with a warning that mentions (GPA). The second order carries
     * "short-token" as its token. Both purchases are still stored, but as "Pasif".
     */
    @Test
    public void anOrderFailingTheCheckIsRecordedPassiveWithAWarning() throws Exception {
        MainActivity main = AppHost.open(MainActivity.class, MainActivityTest.ZEYNEP);
        paid(main, "wbt_vip_subs_monthly", "GPA.1299-0000-0000-00000", TOKEN);
        // The warning is read right after paid returns, without waiting, so it must be shown
        // synchronously inside onPurchasesUpdated.
        assertTrue(AppHost.dialogText().contains("(GPA)"));
        paid(main, "wbt_draw_subs_monthly", "GPA.3311-0000-0000-00000", "short-token");

        awaitRows(2);
        for (GetSubs row : subscriptions(MainActivityTest.ZEYNEP.getEmail())) {
            assertEquals("Pasif", row.getAktifpasif());
        }
    }
}
