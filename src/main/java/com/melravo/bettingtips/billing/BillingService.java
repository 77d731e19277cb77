/*
 * Wraps the Play Billing client for buying subscriptions and recording them on the app's backend.
 * runBillingclient must run first: it builds the client with this object as purchase listener and
 * connects. Once setup succeeds it queries twenty subscription ids, caching their details by id
 * and their prices in static fields. startPurchaseFlow launches the purchase from those cached
 * details, and the store reports back to onPurchasesUpdated, which hands each purchase to
 * handlePurchase. handlePurchase works out dates, checks the order id and token, sends the record
 * through addSubstoDb and acknowledges accepted purchases, while a shared progress dialog covers
 * the wait.
 */
package com.melravo.bettingtips.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.melravo.bettingtips.activities.MainActivity;
import com.melravo.bettingtips.model.AddSubs;
import com.melravo.bettingtips.restapi.CallbackWithRetry;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.DialogHelper;
import com.melravo.bettingtips.utils.Warnings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class BillingService implements PurchasesUpdatedListener {

    private final static String TAG = "InAppBilling";

    /*Client for servicing the billing system*/
    private BillingClient mBillingClient;

    /*SKU details by SKU id, and the subscription SKUs to query */
    private final Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    /**
     * Ids to query, appended on each successful setup without being cleared first; the map above
     * is filled from the query results and is what startPurchaseFlow reads.
     */
    public List<String> skuList = new ArrayList<>();

    /*Price of skus */
    public static String wbt_vip_subs_monthly, wbt_vip_subs_3months, wbt_vip_subs_6months, wbt_vip_subs_12months;
    /**
     * Static, so every instance shares these prices; each stays null until a details query returns
     * its id, and holds the store's formatted price string unchanged.
     */
    public static String wbt_score_subs_monthly, wbt_score_subs_3months, wbt_score_subs_6months, wbt_score_subs_12months;
    public static String wbt_htft_subs_monthly, wbt_htft_subs_3months, wbt_htft_subs_6months, wbt_htft_subs_12months;
    public static String wbt_premium_subs_monthly, wbt_premium_subs_3months, wbt_premium_subs_6months, wbt_premium_subs_12months;
    public static String wbt_draw_subs_monthly, wbt_draw_subs_3months, wbt_draw_subs_6months, wbt_draw_subs_12months;

    /*Context for activity */
    final Context context;

    /**
     * Passed to every acknowledgePurchase call; its callback takes no action on the result.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        }
    };

    /**
     * Created once in the constructor, shown when a purchase reaches PURCHASED, and dismissed only
     * from the success dialog's OK button.
     */
    private ProgressDialog mProgress;

    /**
     * context has to be an Activity for startPurchaseFlow's cast, and has to be able to host the
     * progress and alert dialogs.
     */
    public BillingService(Context context) {

        this.context = context;
        mProgress = new ProgressDialog(context);
        mProgress.setTitle("Updating section...");
        mProgress.setMessage("Please wait...");
        // Cancelable, so the user can close the wait dialog with back before the backend answers.
        mProgress.setCancelable(true);
        mProgress.setIndeterminate(true);

    }

    /**
     * Initializing the billngClient and connecting to it, to start the buying system
     */
    public void runBillingclient() {

        // The billing library requires enablePendingPurchases before build; setListener makes
        // onPurchasesUpdated receive the purchase results from this client.
        mBillingClient = BillingClient
                .newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Connection is asynchronous, so prices and cached details exist only after this callback
        // and the query below finish, not when runBillingclient returns.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any setup code other than OK leaves the id list, the map and the prices
                // untouched.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready; query the subscription SKU details.

                    skuList.add("wbt_vip_subs_monthly");
                    skuList.add("wbt_vip_subs_3months");
                    skuList.add("wbt_vip_subs_6months");
                    skuList.add("wbt_vip_subs_12months");
                    skuList.add("wbt_score_subs_monthly");
                    skuList.add("wbt_score_subs_3months");
                    skuList.add("wbt_score_subs_6months");
                    skuList.add("wbt_score_subs_12months");
                    skuList.add("wbt_htft_subs_monthly");
                    skuList.add("wbt_htft_subs_3months");
                    skuList.add("wbt_htft_subs_6months");
                    skuList.add("wbt_htft_subs_12months");
                    skuList.add("wbt_premium_subs_monthly");
                    skuList.add("wbt_premium_subs_3months");
                    skuList.add("wbt_premium_subs_6months");
                    skuList.add("wbt_premium_subs_12months");
                    skuList.add("wbt_draw_subs_monthly");
                    skuList.add("wbt_draw_subs_3months");
                    skuList.add("wbt_draw_subs_6months");
                    skuList.add("wbt_draw_subs_12months");

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    // The query also runs asynchronously; its lambda is the only place the map and
                    // price fields are written.
                    mBillingClient.querySkuDetailsAsync(
                            params.build(),
                            (billingResult1, skuDetailsList) -> {

                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                                    // Each returned detail is cached by id for startPurchaseFlow,
                                    // then its price is copied into the matching static field by
                                    // the switch.
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        String sku = skuDetails.getSku();
                                        String price = skuDetails.getPrice();

                                        switch (sku) {
                                            case "wbt_vip_subs_monthly":
                                                wbt_vip_subs_monthly = price;
                                                break;
                                            case "wbt_vip_subs_3months":
                                                wbt_vip_subs_3months = price;
                                                break;
                                            case "wbt_vip_subs_6months":
                                                wbt_vip_subs_6months = price;
                                                break;
                                            case "wbt_vip_subs_12months":
                                                wbt_vip_subs_12months = price;
                                                break;
                                            case "wbt_score_subs_monthly":
                                                wbt_score_subs_monthly = price;
                                                break;
                                            case "wbt_score_subs_3months":
                                                wbt_score_subs_3months = price;
                                                break;
                                            case "wbt_score_subs_6months":
                                                wbt_score_subs_6months = price;
                                                break;
                                            case "wbt_score_subs_12months":
                                                wbt_score_subs_12months = price;
                                                break;
                                            case "wbt_htft_subs_monthly":
                                                wbt_htft_subs_monthly = price;
                                                break;
                                            case "wbt_htft_subs_3months":
                                                wbt_htft_subs_3months = price;
                                                break;
                                            case "wbt_htft_subs_6months":
                                                wbt_htft_subs_6months = price;
                                                break;
                                            case "wbt_htft_subs_12months":
                                                wbt_htft_subs_12months = price;
                                                break;
                                            case "wbt_premium_subs_monthly":
                                                wbt_premium_subs_monthly = price;
                                                break;
                                            case "wbt_premium_subs_3months":
                                                wbt_premium_subs_3months = price;
                                                break;
                                            case "wbt_premium_subs_6months":
                                                wbt_premium_subs_6months = price;
                                                break;
                                            case "wbt_premium_subs_12months":
                                                wbt_premium_subs_12months = price;
                                                break;
                                            case "wbt_draw_subs_monthly":
                                                wbt_draw_subs_monthly = price;
                                                break;
                                            case "wbt_draw_subs_3months":
                                                wbt_draw_subs_3months = price;
                                                break;
                                            case "wbt_draw_subs_6months":
                                                wbt_draw_subs_6months = price;
                                                break;
                                            case "wbt_draw_subs_12months":
                                                wbt_draw_subs_12months = price;
                                                break;
                                        }

                                    }

                                }

                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; nothing here starts the connection again.
                Log.d(TAG, "billing disconnected");
            }
        });

    }


    /**
     * Called when purchases are updated; each bought item is handled.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK result with a null list skips this branch and falls through to the last one, where
        // it is logged as another code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "User Canceled" + billingResult.getResponseCode());

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.d(TAG, "item already owned" + billingResult.getResponseCode());
        } else {
            // Handle any other error codes.
            Log.d(TAG, "Other code" + billingResult.getResponseCode());
        }
    }

    /**
     * Records a bought subscription and acknowledges it when the order id and token look valid.
     */
    void handlePurchase(Purchase purchase) {

        // Pending and other states are skipped, so nothing is recorded or acknowledged until the
        // purchase reaches PURCHASED.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (mProgress != null) {
                mProgress.show();
            }
            // A signed-in Google account is needed: requireNonNull below throws when none is
            // stored, before any request is sent.
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
            String developer_payload = purchase.getPurchaseToken();
            String GPA = purchase.getOrderId();
            // Only the first product id of the purchase is recorded and used to choose the
            // duration.
            String satnalma_ismi = purchase.getSkus().get(0);
            String fullName = Objects.requireNonNull(acct).getDisplayName();
            String Eposta = acct.getEmail();
            String durum = "Aktif";
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The start date and the purchase timestamp are both formatted from c before c is
            // moved forward for the end date.
            String date_today = df.format(c.getTime());
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String tarih_saat = df2.format(c.getTime());

            // Duration is chosen by substring of the id: monthly adds 30 days, 3months 90, 6months
            // 180 and 12months 360. For example, wbt_draw_subs_6months bought on day D ends on D
            // plus 180 days. An id matching none of them gets an end date equal to its start date.
            if (satnalma_ismi.contains("monthly")) {
                c.add(Calendar.DATE, 30);
            } else if (satnalma_ismi.contains("3months")) {
                c.add(Calendar.DATE, 90);
            } else if (satnalma_ismi.contains("6months")) {
                c.add(Calendar.DATE, 180);
            } else if(satnalma_ismi.contains("12months")){
                c.add(Calendar.DATE, 360);
            }
            String bitis_tarihi = df.format(c.getTime()); // this is end date

            // The single & evaluates both sides. The record goes out as Aktif only when the order
            // id begins with the literal prefix and the purchase token is longer than 90
            // characters.
            if (GPA.startsWith("GPA.33") & (developer_payload.length() > 90)) {

                addSubstoDb(Eposta, fullName, satnalma_ismi, date_today, bitis_tarihi, tarih_saat, GPA, developer_payload, durum);
                // Acknowledgement follows queuing the backend request, not its success, and is
                // skipped for purchases the store already reports as acknowledged.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                }

            } else {
                // A purchase that fails the check is still recorded, marked Pasif, and is not
                // acknowledged here; the user gets a warning dialog instead.
                durum = "Pasif";
                addSubstoDb(Eposta, fullName, satnalma_ismi, date_today, bitis_tarihi, tarih_saat, GPA, developer_payload, durum);
                AlertDialog.Builder alert = DialogHelper.alertBuilder(context);
                alert.setTitle("Warning!");
                alert.setMessage("Encountered a problem while registering this subscription to your account (GPA). \n Please contact with us via email support@mail.example to fix problem");
                alert.setCancelable(false);
                alert.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                alert.show();
            }
        }
    }

    /**
     * Sends one subscription record to the backend through ManagerAll with a CallbackWithRetry,
     * passing the nine strings in the order given. aktifpasif carries the Aktif or Pasif value
     * chosen by handlePurchase. The dialogs it opens need context to still be showing.
     */
    public void addSubstoDb(String emailadr, String uyeadsoyad, String uyelikadi, String baslama, String bitis, String satinalma,
                            String gpa, String token, String aktifpasif) {

        ManagerAll
                .getInstance()
                .AddSubscriptions(emailadr, uyeadsoyad, uyelikadi, baslama, bitis, satinalma, gpa, token, aktifpasif)
                .enqueue(new CallbackWithRetry<AddSubs>() {
                    @Override
                    public void onResponse(Call<AddSubs> call, Response<AddSubs> response) {
                        // A response with no body is ignored: no dialog and no toast.
                        if (response.body() != null) {
                            if (response.body().isTf()) {
                                String aktifPasif = String.valueOf(response.body().getAktifpasif());
                                // The success dialog appears only when tf is true and the backend
                                // echoes Aktif; an accepted Pasif record shows nothing here.
                                if (aktifPasif.equals("Aktif")) {
                                    // The end date shown comes from the response body, not from
                                    // the date computed in handlePurchase.
                                    String message = "Your subscription has just started and will expire at " + response.body().getEnddate() + "\nPlease contact with us for any problem via mail support@mail.example. \nThank you for choosing us...\nWe wish you successful bets.";
                                    AlertDialog.Builder alert = DialogHelper.alertBuilder(context);
                                    alert.setTitle("Congratulations!");
                                    alert.setMessage(message);
                                    alert.setCancelable(false);
                                    alert.setPositiveButton("OK", (dialog, which) -> {
                                        dialog.dismiss();
                                        // Pressing OK refreshes subscription info for this email
                                        // in the instance returned by MainActivity.getInstance,
                                        // then closes the progress dialog.
                                        MainActivity menuContext = MainActivity.getInstance();
                                        menuContext.getSubsinfoMainActivity(emailadr);

                                        mProgress.dismiss();

                                    });
                                    // The dialog is shown and the review flow starts at once,
                                    // without waiting for OK.
                                    alert.show();
                                    // Ask the user for an in-app review.
                                    MainActivity.getInstance().startReviewFlow();
                                }

                            } else {
                                // A false tf flag shows a warning dialog whose only button
                                // dismisses it.
                                AlertDialog.Builder alert = DialogHelper.alertBuilder(context);
                                alert.setTitle("Warning!");
                                alert.setMessage("Encountered a problem while registering this subscription to your account (DB). \n Please contact with us via email support@mail.example to fix problem");
                                alert.setCancelable(false);
                                alert.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                                alert.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddSubs> call, Throwable t) {
                        // CallbackWithRetry's own failure handling runs first, then the
                        // internet-problem toast is shown.
                        super.onFailure(call, t);
                        Toast.makeText(context, Warnings.internetProblemText, Toast.LENGTH_LONG).show();
                    }
                });

    }

    //Launch the billing flow for the given SKU
    public void startPurchaseFlow(String sku) {

        // requireNonNull throws if sku has no cached details, e.g. when the details query has not
        // yet returned it.
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(Objects.requireNonNull(mSkuDetailsMap.get(sku)))
                .build();
        // launchBillingFlow takes an Activity, so context is cast and a non-Activity context
        // throws ClassCastException; the outcome arrives later in onPurchasesUpdated.
        mBillingClient.launchBillingFlow((Activity) context, billingFlowParams);
    }


}
