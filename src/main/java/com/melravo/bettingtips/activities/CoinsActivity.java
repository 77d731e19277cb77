/*
 * Lets a signed-in Google user view a coin balance, win coins by spinning a lucky wheel, and spend
 * coins on one-week subscriptions. onCreate reads the account, builds the views in tanimla, and
 * then calls getCoinsinfo. That call fetches the balance from the server, caches it in the "Coins"
 * preferences, and enables the spin button only when the server reports that the wait has passed.
 * A Handler repeats this fetch every minute until onDestroy. When the wheel stops, the won amount
 * is posted and the next spin time is stored twelve hours ahead. Buying a subscription checks
 * total_Coin, asks for confirmation, and then fires three independent requests, the last of which
 * may open an in-app review prompt.
 */
package com.melravo.bettingtips.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.models.AddCoins;
import com.melravo.bettingtips.model.AddSubs;
import com.melravo.bettingtips.models.GetCoins;
import com.melravo.bettingtips.model.MailSubs;
import com.melravo.bettingtips.restapi.CallbackWithRetry;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.DialogHelper;
import com.melravo.bettingtips.utils.Warnings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class CoinsActivity extends AppCompatActivity {

    private LuckyWheelView luckyWheelView;
    private Button spinbutton;
    /**
     * Wheel segments in display order. The selected-item listener reads the won amount back from
     * an entry's secondaryText, so index i here must match wheel segment i.
     */
    List<LuckyItem> data = new ArrayList<>();
    SharedPreferences prefcoins;
    /**
     * Set in onCreateOptionsMenu. getCoinsinfo writes the server balance into this menu's coin
     * action view.
     */
    Menu mMenu;
    private TextView totalCoin, usedCoin, nextSpinDate;
    private ProgressDialog mProgress;
    private String[] randomNumbers;
    private String profileEmail, profileName;

    public static final String GOOGLE_ACCOUNT = "google_account";
    private GoogleSignInAccount googleSignInAccount;

    /**
     * The activity itself, used as the Context for the preferences, the progress dialog and the
     * dialog button strings.
     */
    final Context context = this;
    /**
     * Cleared when a spin starts and set again when the wheel reports its stopped segment, so back
     * navigation is ignored while the wheel turns.
     */
    private boolean allowGotoBack = true;

    /**
     * Last balance reported by the server in getCoinsinfo. It starts at 0, so enoughCoinExist
     * rejects every purchase until a successful response arrives.
     */
    int total_Coin;
    /**
     * Filled asynchronously by getReviewInfo. It stays null if that request fails, and
     * startReviewFlow then does nothing.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    /**
     * Drives the once-a-minute balance refresh. It is created in onCreate on the main thread, so
     * its runnables run on that thread and may touch views.
     */
    private Handler handler;

    /*---------------Weekly subscription costs in coins---------------*/
    private final static int draw_weekly_cost = -16000;
    /**
     * Costs are negative because the same value is later sent to addCoins as the balance change.
     * enoughCoinExist takes the absolute value before comparing.
     */
    private final static int htft_weekly_cost = -17000;
    private final static int premium_weekly_cost = -19000;
    private final static int score_weekly_cost = -18000;
    private final static int vip_weekly_cost = -15000;
    /**
     * External fills both external fields of a subscription bought with coins.
     */
    private static final String External = "External", Aktif = "Aktif";
    /**
     * Subscription names, passed as the subscription name in both the mail request and the stored
     * subscription record.
     */
    private static final String wbt_htft_subs_weekly = "wbt_htft_subs_weekly";
    private static final String wbt_draw_subs_weekly = "wbt_draw_subs_weekly";
    private static final String wbt_vip_subs_weekly = "wbt_vip_subs_weekly";
    private static final String wbt_score_subs_weekly = "wbt_score_subs_weekly";
    private static final String wbt_premium_subs_weekly = "wbt_premium_subs_weekly";
    /*------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        googleSignInAccount = getIntent().getParcelableExtra(GOOGLE_ACCOUNT);
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        // Starts the review-info request early, so reviewInfo can be filled before startReviewFlow
        // needs it after a purchase.
        getReviewInfo();
        // Private "Coins" store for the last total, the used coins and the next spin time. Its
        // values are shown when the server's flag is false and before the first response fills the
        // menu counter.
        prefcoins = context.getSharedPreferences("Coins", Context.MODE_PRIVATE);
        mProgress = new ProgressDialog(context);
        mProgress.setTitle("Loading...");
        mProgress.setMessage("Please wait...");
        // mProgress is dismissed only when the mail request succeeds or the subscription request
        // fails. Being cancelable lets the user close it in every other case.
        mProgress.setCancelable(true);
        mProgress.setIndeterminate(true);
        randomNumbers = new String[]{"20", "50", "80", "100", "120", "150", "200", "250", "350"};
        // Must run before getCoinsinfo, because it sets profileEmail and profileName from the
        // account and binds the views that the response callback writes to.
        tanimla();
        getCoinsinfo(profileEmail, profileName);


        /*-------------Custom Toolbar------------*/
        Toolbar toolbar = findViewById(R.id.toolbarCoin);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.my_coins));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        /*---------------------------------------*/


        handler = new Handler();
        // Re-posts itself after each run, so the fetch repeats every 60 s until onDestroy removes
        // all callbacks. The first repeat comes one minute after the initial fetch above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCoinsinfo(profileEmail, profileName);
                handler.postDelayed(this, 60000); //a minute
            }
        }, 60000);//a minute

    }

    @Override
    protected void onDestroy() {
        // Stops the minute's refresh with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() { //If allowGotoBack is false, the back button will be disabled.
        // The toolbar arrow calls this method, so it is blocked too while a spin is running.
        if (allowGotoBack) {
            super.onBackPressed();
        }
    }

    /**
     * Needs googleSignInAccount to be non-null, because it reads the email and name from it. It
     * also binds every view and wires every button.
     */
    public void tanimla()
    {
        profileEmail = googleSignInAccount.getEmail();
        profileName = googleSignInAccount.getDisplayName();
        totalCoin = findViewById(R.id.totalcoinTV);
        usedCoin = findViewById(R.id.usedcoinTV);
        nextSpinDate = findViewById(R.id.nextSpinDate);


        Button oneweekpremiumButtonCard = findViewById(R.id.oneweekpremiumcoin);
        Button oneweekdrawButtonCard = findViewById(R.id.oneweekdrawcoin);

        Button oneweekhtftButtonCard = findViewById(R.id.oneweekhtftcoin);
        Button oneweekvipButtonCard = findViewById(R.id.oneweekvipcoin);
        Button oneweekscoreButtonCard = findViewById(R.id.oneweekscorecoin);

        // Each card passes its subscription name and its negative weekly cost. For example, the
        // premium card passes -19000, which needs a balance of at least 19000.
        oneweekpremiumButtonCard.setOnClickListener(v -> showDialog(wbt_premium_subs_weekly,premium_weekly_cost));
        oneweekdrawButtonCard.setOnClickListener(v -> showDialog(wbt_draw_subs_weekly,draw_weekly_cost));
        oneweekhtftButtonCard.setOnClickListener(v -> showDialog(wbt_htft_subs_weekly,htft_weekly_cost));
        oneweekvipButtonCard.setOnClickListener(v -> showDialog(wbt_vip_subs_weekly,vip_weekly_cost));
        oneweekscoreButtonCard.setOnClickListener(v -> showDialog(wbt_score_subs_weekly,score_weekly_cost));


        luckyWheelView = findViewById(R.id.luckyWheel);
        spinbutton = findViewById(R.id.spinbutton);
        // Starts disabled. Only a getCoinsinfo response with isTimePast true enables it.
        spinbutton.setEnabled(false);
        spinbutton.setTextColor(Color.parseColor("#306106"));
        spinbutton.setText(R.string.wait_next_spin);

        // Wheel labels. Each label is parsed back to an int when its segment is selected, so every
        // entry must stay a plain integer string. colors needs at least as many entries as this
        // array, because the loop indexes both arrays with the same i.
        String[] coinnumbers = new String[]{
                "20", "50", "80", "100", "120", "150", "200", "250", "350", "450", "500", "1000"
        };
        // Green and yellow alternate, so neighbouring segments always differ in colour.
        Integer[] colors = new Integer[]{
                Color.parseColor("#74EB0C"), Color.parseColor("#F6F638"), Color.parseColor("#74EB0C"), Color.parseColor("#F6F638"),
                Color.parseColor("#74EB0C"), Color.parseColor("#F6F638"), Color.parseColor("#74EB0C"), Color.parseColor("#F6F638"),
                Color.parseColor("#74EB0C"), Color.parseColor("#F6F638"), Color.parseColor("#74EB0C"), Color.parseColor("#F6F638")
        };
        for (int i = 0; i < coinnumbers.length; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.secondaryText = coinnumbers[i];
            luckyItem.color = colors[i];
            data.add(luckyItem);
        }
        luckyWheelView.setData(data);
        luckyWheelView.setRound(8);
        // Touch spinning is turned off, so the wheel turns only through the spin button.
        luckyWheelView.setTouchEnabled(false);
        // The button is disabled before the spin, so a second tap cannot start another one. Back
        // navigation stays blocked until the selected-item listener runs.
        spinbutton.setOnClickListener(v -> {
            spinbutton.setEnabled(false);
            spinbutton.setText(R.string.wait_next_spin);
            turnluckywheels();
            allowGotoBack = false;
        });

        // Runs when the wheel stops, with index set to the segment it landed on. For example,
        // index 3 has label "100", so 100 coins are posted for the user's email.
        luckyWheelView.setLuckyRoundItemSelectedListener(index -> {
            int coin = Integer.parseInt(data.get(index).secondaryText);
            addLuckwheelCoinstoDB(profileEmail, coin);
            allowGotoBack = true;
        });
    }

    public void turnluckywheels() {
        // Picks the target segment at random. The wheel animates to it, and the selected-item
        // listener then awards that segment's label.
        int randomNumber = new Random().nextInt(randomNumbers.length);
        luckyWheelView.startLuckyWheelWithTargetIndex(randomNumber);
    }

    /**
     * Compares the balance cached in total_Coin with the absolute cost. For example, a cost of
     * -16000 returns false when total_Coin is 15999 and true when it is 16000.
     */
    public boolean enoughCoinExist(int totalCost) {
        totalCost = Math.abs(totalCost);
        return total_Coin >= totalCost;
    }

    /**
     * email_Header carries the subscription name. Without enough coins, only an information dialog
     * appears. Otherwise the dates are computed now, so start and end reflect when the dialog
     * opened, not when Yes is pressed.
     */
    public void showDialog(String email_Header,int cost_in_Coins) {
        if (!(enoughCoinExist(cost_in_Coins))) {
            AlertDialog.Builder timeDialogBuilder = DialogHelper.alertBuilder(CoinsActivity.this);
            timeDialogBuilder.setMessage("oops, there is no sufficent coins to subscribe");
            timeDialogBuilder.setCancelable(false);
            timeDialogBuilder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
            if (!isFinishing()) { timeDialogBuilder.show(); }
        }else {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat formatShort = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String StartDate = formatShort.format(calendar.getTime());

            SimpleDateFormat formatLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
            String longDate = formatLong.format(calendar.getTime());

            // The end date is seven days after the start, with month and year rolling over as
            // needed. longDate keeps the exact moment of opening.
            calendar.add(Calendar.DATE,7);
            String EndDate = formatShort.format(calendar.getTime());
            AlertDialog.Builder timeDialogBuilder = DialogHelper.alertBuilder(CoinsActivity.this);
            timeDialogBuilder.setMessage("Do you want to use your coins to subscribe?");
            timeDialogBuilder.setCancelable(false);

            // Three requests start together and none waits for another: the mail request, the coin
            // deduction that sends the negative cost, and the subscription record, all marked
            // "Pasif". One of them may succeed while another fails.
            timeDialogBuilder.setPositiveButton(context.getString(R.string.exit_yes), (dialog, which) -> {
                mProgress.show();
                sendmailfornewSubscription(profileEmail, profileName, email_Header, StartDate, EndDate, longDate, External, External, "Pasif");
                addCoinstoDB(profileEmail, cost_in_Coins, profileName);
                addSubstoDb(profileEmail, profileName, email_Header, StartDate, EndDate, longDate, External, External, "Pasif");
            });

            timeDialogBuilder.setNegativeButton(context.getString(R.string.exit_no), (dialog, which) -> dialog.cancel());
            // show is skipped if the activity is finishing, because a dialog cannot attach to a
            // closing window.
            if (!isFinishing()) { timeDialogBuilder.show(); }
        }
    }


    /**
     * Asks Play for review info in advance. On failure the field stays null and no prompt is ever
     * shown.
     */
    private void getReviewInfo() {
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        Task<ReviewInfo> reviewManagerRequestFlow = reviewManager.requestReviewFlow();
        reviewManagerRequestFlow.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    /**
     * Launches the in-app review prompt only when review info was obtained. The completion result
     * carries nothing to act on, since the review API does not report whether a review was left.
     */
    public void startReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> reviewFlow = reviewManager.launchReviewFlow(CoinsActivity.this, reviewInfo);
            reviewFlow.addOnCompleteListener(task -> {
                // do nothing
            });
        }
    }
    /**
     * Fills the toolbar coin counter from the cached "Total Coin" value, or 0 if nothing is cached
     * yet. getCoinsinfo later overwrites it with the server value.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.coinmenu, menu);
        mMenu = menu;
        MenuItem item = menu.findItem(R.id.coin_menu);
        View v = item.getActionView();
        TextView tv = v.findViewById(R.id.cointextTVcustom);
        tv.setText(String.valueOf(prefcoins.getInt("Total Coin", 0)));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends a balance change for the user. A true flag triggers a fresh getCoinsinfo, so the views
     * and total_Coin show the new balance. Failures are dropped with no message.
     */
    public void addCoinstoDB(String profileEmail, int coin, String profileName) {
        ManagerAll.getInstance().addCoins(profileEmail, coin).enqueue(new Callback<AddCoins>() {
            @Override
            public void onResponse(@NonNull Call<AddCoins> call,  @NonNull Response<AddCoins> response) {
                if (response.body() != null) {
                    if (response.body().isTf()) {
                        getCoinsinfo(profileEmail, profileName);
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<AddCoins> call, @NonNull Throwable t) {
                // do nothing
            }
        });
    }

    /**
     * Reads only the first list element. When its flag is true, it updates the views, total_Coin,
     * the cached preferences and the menu counter, and sets the spin button from isTimePast. When
     * the flag is false, the views fall back to cached values. On network failure nothing changes.
     */
    public void getCoinsinfo(String profileEmail, String profileName) {
        ManagerAll.getInstance().getCoins(profileEmail, profileName).enqueue(new Callback<List<GetCoins>>() {
            @Override
            public void onResponse(@NonNull Call<List<GetCoins>> call,  @NonNull Response<List<GetCoins>> response) {
                if (response.body() != null) {
                    if (response.body().get(0).isTf()) {
                        totalCoin.setText(String.valueOf(response.body().get(0).getTotalCoin()));
                        total_Coin = response.body().get(0).getTotalCoin();
                        usedCoin.setText(String.valueOf(response.body().get(0).getUsedCoin()));
                        // The next spin time comes from preferences, written locally after a
                        // successful spin, not from this response.
                        nextSpinDate.setText(prefcoins.getString("Next Date", "0"));
                        prefcoins.edit().putInt("Total Coin", response.body().get(0).getTotalCoin()).apply();
                        prefcoins.edit().putInt("Used Coin", response.body().get(0).getUsedCoin()).apply();

                        MenuItem item = mMenu.findItem(R.id.coin_menu);
                        View v = item.getActionView();
                        TextView tv =  v.findViewById(R.id.cointextTVcustom);
                        tv.setText(String.valueOf(response.body().get(0).getTotalCoin()));

                        // The server decides whether the wait has passed. The locally stored next
                        // date is only shown to the user.
                        if (response.body().get(0).isTimePast()) {
                            spinbutton.setEnabled(true);
                            spinbutton.setText(R.string.spin);
                        } else {
                            spinbutton.setEnabled(false);
                            spinbutton.setTextColor(Color.parseColor("#306106"));
                            spinbutton.setText(R.string.wait_next_spin);
                        }
                    } else {
                        totalCoin.setText(String.valueOf(prefcoins.getInt("Total Coin", 0)));
                        usedCoin.setText(String.valueOf(prefcoins.getInt("Used Coin", 0)));
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<List<GetCoins>> call, @NonNull Throwable t) {
                // do nothing
            }
        });
    }

    /**
     * Posts wheel winnings through CallbackWithRetry. On a true flag it stores the next spin time,
     * refreshes the balance, and shows a summary with the total returned by this request.
     */
    public void addLuckwheelCoinstoDB(String profileEmail, int coin) {
        ManagerAll.getInstance().addCoins(profileEmail, coin).enqueue(new CallbackWithRetry<AddCoins>() {
            @Override
            public void onResponse(@NonNull Call<AddCoins> call,  @NonNull Response<AddCoins> response) {
                if (response.body() != null) {
                    if (response.body().isTf()) {
                        Calendar calendar = Calendar.getInstance();
                        // Adds twelve hours. For example, 09:30 becomes 21:30 the same day, and
                        // 14:00 rolls over to 02:00 the next day.
                        calendar.add(Calendar.HOUR, 12);
                        Date time = calendar.getTime();
                        SimpleDateFormat formatLong = new SimpleDateFormat("d-MMM / HH:mm", Locale.getDefault());

                        String nextDate = formatLong.format(time);
                        prefcoins.edit().putString("Next Date", nextDate).apply();
                        nextSpinDate.setText(nextDate);
                        // Uses the activity's own profileEmail field. The inner method parameter
                        // shadows that name.
                        getCoinsinfo(CoinsActivity.this.profileEmail, profileName);

                        String message = "Congratulations to be a member of TIPSTER family!" +
                                "\nAwarded  coins: " + coin + "\nYour total coins: " + response.body().getTotalCoin() + "\nNext Spin date: " + nextDate;
                        AlertDialog.Builder timeDialogBuilder = new AlertDialog.Builder(CoinsActivity.this, R.style.ShowAlertDialogThemeCoin);
                        timeDialogBuilder.setMessage(message);
                        timeDialogBuilder.setCancelable(true);
                        timeDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        if(!isFinishing()){timeDialogBuilder.show();}

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddCoins> call, @NonNull Throwable t) {
                // Failure handling, including any retry, is left to CallbackWithRetry.
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Carries the subscription details to the server's mail endpoint. A true flag dismisses the
     * progress dialog and asks the user to email support to activate. A false flag shows a warning
     * whose OK button closes the screen. A network failure shows a toast after CallbackWithRetry's
     * handling.
     */
    public void sendmailfornewSubscription(String email, String username, String Subs_name, String subscribeTime, String finishTimeDate, String longDate, String external, String external2, String aktifpasif) {
        ManagerAll.getInstance().MailtoSubscription(email, username, Subs_name, subscribeTime,  finishTimeDate,
                longDate, external, external2, aktifpasif).enqueue(new CallbackWithRetry<MailSubs>() {
            @Override
            public void onResponse(@NonNull Call<MailSubs> call, @NonNull Response<MailSubs> response) {
                if (response.body() != null) {
                    if (response.body().isTf()) {
                        mProgress.dismiss();
                        // CoinsActivity.this.context is the activity, the same Context used in the
                        // other builders.
                        AlertDialog.Builder timeDialogBuilder = DialogHelper.alertBuilder(CoinsActivity.this.context);
                        timeDialogBuilder.setTitle("Congratulations!");
                        timeDialogBuilder.setMessage("Please send mail to support@tips-host.example in order to activate your subscription.");
                        timeDialogBuilder.setCancelable(false);
                        timeDialogBuilder.setPositiveButton(
                                "OK",
                                (dialog, id) -> dialog.dismiss());

                        if (!CoinsActivity.this.isFinishing()) {
                            timeDialogBuilder.show();
                        }
                    } else {

                        AlertDialog.Builder timeDialogBuilder = DialogHelper.alertBuilder(CoinsActivity.this);
                        timeDialogBuilder.setTitle("Warning!");
                        timeDialogBuilder.setMessage("Encountered a problem while registering this subscription to your " +
                                "account (DA). \n" +
                                " Please contact with us via email support@tips-host.example to fix problem");
                        timeDialogBuilder.setCancelable(false);
                        timeDialogBuilder.setPositiveButton(
                                "OK",
                                (dialog, id) -> finish());

                        if (!CoinsActivity.this.isFinishing()) {
                            timeDialogBuilder.show();
                        }
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<MailSubs> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                Toast.makeText(getApplicationContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Stores the subscription record. Any response, even an unsuccessful one, triggers the review
     * prompt. Only a failure dismisses the progress dialog here.
     */
    public void addSubstoDb(String email, String profilename, String subsname, String subscribeTime, String finishTimeDate,
                            String longDate, String external, String external2, String aktif) {
        ManagerAll.getInstance().AddSubscriptions(email, profilename, subsname, subscribeTime, finishTimeDate,
                longDate, external, external2, aktif).enqueue(new CallbackWithRetry<AddSubs>() {
            @Override
            public void onResponse(@NonNull Call<AddSubs> call, @NonNull Response<AddSubs> response) {
                startReviewFlow();
            }
            @Override
            public void onFailure(@NonNull Call<AddSubs> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                mProgress.dismiss();
            }
        });
    }
}
