/*
 * Runs the app's main screen: a toolbar with a navigation drawer, a seven-page ViewPager with
 * matching tabs, and a scrolling banner whose text, colour and size change with the selected tab.
 * onCreate wires up the views, reads the signed-in Google account from the launching intent, and
 * starts two independent network requests. The notification request fills per-page banner fields,
 * and each tab selection later reads them. The subscription request, keyed by the account email,
 * copies the subscriber banner values over the plain ones and swaps locked pages for tip pages for
 * each active, unexpired package, then rebuilds the pager adapter. A static instance and a billing
 * entry point let other classes reach this activity.
 */
package com.melravo.bettingtips.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.billing.BillingInterface;
import com.melravo.bettingtips.billing.BillingService;
import com.melravo.bettingtips.fragments.Draw;
import com.melravo.bettingtips.fragments.Draw_Subs;
import com.melravo.bettingtips.fragments.Free;
import com.melravo.bettingtips.fragments.Htft;
import com.melravo.bettingtips.fragments.Htft_Subs;
import com.melravo.bettingtips.fragments.Premium;
import com.melravo.bettingtips.fragments.Premium_Subs;
import com.melravo.bettingtips.fragments.Proof;
import com.melravo.bettingtips.fragments.Score;
import com.melravo.bettingtips.fragments.Score_Subs;
import com.melravo.bettingtips.fragments.Vip;
import com.melravo.bettingtips.fragments.Vip_Subs;
import com.melravo.bettingtips.model.GetNots;
import com.melravo.bettingtips.model.GetSubs;
import com.melravo.bettingtips.restapi.CallbackWithRetry;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Main activity, drawer item listener and BillingInterface target at once; its adapter and both
 * network callbacks are inner classes that read and write the fields below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingInterface {

    DrawerLayout drawer;
    /**
     * Intent extra key used both to read the account in profiletanimla and to forward it to every
     * drawer-launched screen except sign-out.
     */
    public static final String GOOGLE_ACCOUNT = "google_account";
    /**
     * Last notification response body, stored only when it is non-empty and its first item has
     * isTf set.
     */
    public List<GetNots> NotificationList;
    /**
     * Last subscription response body, stored only when its first item has isTf set.
     */
    public List<GetSubs> SubscriptionList;
    GoogleSignInAccount googleSignInAccount;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    BillingService billingService;
    Menu mMenu;
    /**
     * Copied from the Google account in tanimla; the email is the key for the subscription request
     * made at the end of onCreate.
     */
    public String subscriberEmail, subscriberName;
    TextView profileEmail, profileName;
    ImageView profileImage;
    /**
     * Configured in onCreate and dismissed once the subscription response has been applied.
     */
    private ProgressDialog mProgress;
    ReviewManager reviewManager;
    ReviewInfo reviewInfo;

    /**
     * Banner text per page, read by the tab listener; each stays null until the notification
     * response supplies it.
     */
    String mFree, mVip, mPremium, mDraw, mHtft, mScore, mProof;
    /**
     * Subscriber banner texts, kept apart from the plain ones until a subscription response copies
     * them over.
     */
    String mFreeSub, mVipSub, mPremiumSub, mDrawSub, mHtftSub, mScoreSub,mProofSub;
    /**
     * Banner colours as parsed ARGB ints; 0 until set, which is a fully transparent colour.
     */
    int mRenkFree, mRenkVip, mRenkPremium, mRenkDraw, mRenkHtft, mRenkScore , mRenkProof;
    int mRenkFreeSub, mRenkVipSub, mRenkPremiumSub, mRenkDrawSub, mRenkHtftSub, mRenkScoreSub,mRenkProofSub;
    /**
     * Banner text sizes handed to setTextSize; 0 until the notification response sets them.
     */
    int mSizeFree, mSizeVip, mSizePremium, mSizeDraw, mSizeHtft, mSizeScore , mSizeProof ;
    int mSizeFreeSub, mSizeVipSub, mSizePremiumSub, mSizeDrawSub, mSizeHtftSub, mSizeScoreSub,mSizeProofSub;
    /**
     * Set in onCreate and returned by getInstance, so it holds the most recently created instance
     * and is null before the first one.
     */
    static MainActivity mainActivity;

    final Context context = this;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    public TextView marqueeText;
    /**
     * Pages by position, shared by every ViewPagerAdapter instance: 0 proofs, 1 free, 2 premium, 3
     * VIP, 4 draw, 5 HT-FT, 6 correct score; the subscription callback replaces slots 2 to 6.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Page titles, kept parallel to mFragmentList so that each index gives the title of the
     * fragment at that position.
     */
    List<String> mFragmentTitleList = new ArrayList<>();
    ViewPagerAdapter adapter;

    /**
     * Builds the screen in a fixed order: views are found before any callback can write to them,
     * the pager is filled before the tabs link to it, and the account is read before its email is
     * used for the subscription request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Asks for review info early, so that it may already be available when startReviewFlow is
        // called.
        getReviewInfo();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The billing client is started here; startBillingMenu later forwards purchases to this
        // same service.
        billingService = new BillingService(MainActivity.this);
        billingService.runBillingclient();
        // Published for getInstance right away, before the asynchronous responses arrive.
        mainActivity=this;

        marqueeText = findViewById(R.id.marqueeText);

        // Indeterminate and cancelable; nothing depends on how far the update has progressed.
        mProgress = new ProgressDialog(context);
        mProgress.setTitle("Updating...");
        mProgress.setMessage("Please wait...");
        mProgress.setCancelable(true);
        mProgress.setIndeterminate(true);


        // Asynchronous: the response is handled after onCreate returns and writes to marqueeText,
        // which is why that view is looked up first.
        GetNotifications();

        viewPager = findViewById(R.id.viewpager);
        // A limit of 6 keeps up to six pages on each side of the current one, so all seven pages
        // stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(6);
        // Fills mFragmentList and mFragmentTitleList and sets the adapter; the TabLayout below
        // builds its tabs from these titles.
        setupViewPager(viewPager);
        viewPager.setPageTransformer(true, new ZoomOutSlideTransformer());

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c0e7f6"));
        // The first argument is the normal tab text colour and the second is the selected one.
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#69a90e"));

        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the drawer icons in their own colours instead of one tint.
        navigationView.setItemIconTintList(null);

        // Order matters: profiletanimla loads googleSignInAccount, tanimla copies the email from
        // it, and the subscription request needs that email.
        profiletanimla();
        tanimla();
        getSubsinfoMainActivity(subscriberEmail);

        // Needs tabLayout, which was assigned above.
        prepareTabMenu();
    }

    /**
     * Stores a ReviewInfo only when the request succeeds; on failure reviewInfo stays null and
     * startReviewFlow does nothing.
     */
    private void getReviewInfo() {
        reviewManager = ReviewManagerFactory.create(getApplicationContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    /**
     * Launches the in-app review only after getReviewInfo has succeeded; the completion listener
     * takes no action.
     */
    public void startReviewFlow() {
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                }
            });
        }
    }

    /**
     * Back first closes an open drawer; otherwise a non-cancelable dialog asks whether to exit,
     * and Yes finishes the activity, moves the task back and ends the process.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder alertBox = DialogHelper.alertBuilder(MainActivity.this);
            alertBox.setMessage("Do you want to exit ?");
            alertBox.setCancelable(false);
            alertBox.setPositiveButton("Yes", (dialog, which) -> {
                finish();
                moveTaskToBack(true);
                System.exit(0);
            });
            alertBox.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            alertBox.show();
        }
    }

    /**
     * Reads the account from the intent extra and shows its email and name in the drawer header;
     * the intent must carry an account under GOOGLE_ACCOUNT, or the setText calls throw on the
     * null account.
     */
    public void profiletanimla() {
        googleSignInAccount = getIntent().getParcelableExtra(GOOGLE_ACCOUNT);
        // The profile views live in the drawer's first header view, not in the activity layout, so
        // they are looked up through the header.
        View header = navigationView.getHeaderView(0);
        profileEmail = header.findViewById(R.id.profileEmail);
        profileImage = header.findViewById(R.id.profileImage);
        profileName = header.findViewById(R.id.profileName);

        profileEmail.setText(googleSignInAccount.getEmail());
        profileName.setText(googleSignInAccount.getDisplayName());
    }

    /**
     * Must run after profiletanimla, because it reads googleSignInAccount, which that method
     * assigns.
     */
    public void tanimla() {
        subscriberEmail = googleSignInAccount.getEmail();
        subscriberName = googleSignInAccount.getDisplayName();

    }

    /**
     * Returns the static field set in onCreate, so it is null if no instance has been created yet.
     */
    public static MainActivity getInstance() {
        return mainActivity;
    }

    /**
     * The order of addFrag calls fixes each tab position; positions 2 to 6 start with the locked
     * fragment variants that the subscription callback may replace.
     */
    private void setupViewPager(ViewPager viewPager) {

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Proof(), "PROOFS");
        adapter.addFrag(new Free(), "FREE");
        adapter.addFrag(new Premium_Subs(), "PREMIUM");
        adapter.addFrag(new Vip_Subs(), "VIP");
        adapter.addFrag(new Draw_Subs(), "DRAW");
        adapter.addFrag(new Htft_Subs(), "HT-FT");
        adapter.addFrag(new Score_Subs(), "C.SCORE");
        viewPager.setAdapter(adapter);
    }

    /**
     * On each tab selection, sets the toolbar title, moves the pager and applies that page's
     * banner text, colour and size; for example, tab 3 sets the VIP title with a plus sign and
     * shows mVip in mRenkVip at size mSizeVip.
     */
    public void prepareTabMenu() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions match setupViewPager's order; 0 and 1 get plain titles, while 2 to 6
                // get a plus sign appended.
                if (tab.getPosition() == 0) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.PROOFS));
                    viewPager.setCurrentItem(0, true);
                    // The banner fields are read at selection time, so a tab picks up the
                    // subscriber values copied in after the subscription response.
                    marqueeText.setText(mProof);
                    marqueeText.setTextColor(mRenkProof);
                    marqueeText.setTextSize(mSizeProof);
                    animeMarquee();
                } else if (tab.getPosition() == 1) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.FREE));
                    viewPager.setCurrentItem(1, true);
                    marqueeText.setText(mFree);
                    marqueeText.setTextColor(mRenkFree);
                    marqueeText.setTextSize(mSizeFree);
                    animeMarquee();
                } else if (tab.getPosition() == 2) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.PREMIUM) + "+");
                    viewPager.setCurrentItem(2, true);
                    marqueeText.setText(mPremium);
                    marqueeText.setTextColor(mRenkPremium);
                    marqueeText.setTextSize(mSizePremium);
                    animeMarquee();
                } else if (tab.getPosition() == 3) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.VIP) + "+");
                    viewPager.setCurrentItem(3, true);
                    marqueeText.setText(mVip);
                    marqueeText.setTextColor(mRenkVip);
                    marqueeText.setTextSize(mSizeVip);
                    animeMarquee();
                } else if (tab.getPosition() == 4) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.DRAW) + "+");
                    viewPager.setCurrentItem(4, true);
                    marqueeText.setText(mDraw);
                    marqueeText.setTextColor(mRenkDraw);
                    marqueeText.setTextSize(mSizeDraw);
                    animeMarquee();
                } else if (tab.getPosition() == 5) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.HT_FT) + "+");
                    viewPager.setCurrentItem(5, true);
                    marqueeText.setText(mHtft);
                    marqueeText.setTextColor(mRenkHtft);
                    marqueeText.setTextSize(mSizeHtft);
                    animeMarquee();
                } else if (tab.getPosition() == 6) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(getApplicationContext().getString(R.string.C_SCORE) + "+");
                    viewPager.setCurrentItem(6, true);
                    marqueeText.setText(mScore);
                    marqueeText.setTextColor(mRenkScore);
                    marqueeText.setTextSize(mSizeScore);
                    animeMarquee();
                }
            }

            // Unselect and reselect need no action: the banner only changes when a different tab
            // is selected.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Keeps the inflated menu in mMenu; returning the superclass result lets the menu be
        // shown.
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item opens an external web page in a browser instead of a settings screen.
        if (id == R.id.action_settings) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vip.portal.example")));

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Moves the tab indicator and the pager together; the subscription callback uses it to return
     * to the tab that was selected before the adapter was swapped.
     */
    void selectPage(int pageIndex) {
        tabLayout.setScrollPosition(pageIndex, 0f, true);
        viewPager.setCurrentItem(pageIndex);
    }


    /**
     * A TextView scrolls a MARQUEE only while it is selected; setting END first and switching back
     * to MARQUEE after 400 ms restarts the scroll for the text just set.
     */
    private void animeMarquee() {
        marqueeText.setEllipsize(TextUtils.TruncateAt.END);
        marqueeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                marqueeText.setSelected(true);
                marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }, 400);

    }


    /**
     * Forwards the requested product ids to the billing service started in onCreate.
     */
    @Override
    public void startBillingMenu(String productIds) {
        billingService.startPurchaseFlow(productIds);

    }


    /**
     * Internal screens receive the Google account as an extra, sign-out is started without it, and
     * web, share and rate items leave the app; every branch ends by closing the drawer and
     * returning true to mark the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            // Home only returns the pager to page 0, the proofs tab.
            viewPager.setCurrentItem(0, true);
        } else if (id == R.id.nav_privacy_policy) {
            Intent intent = new Intent(this, Privacy.class);
            intent.putExtra(GOOGLE_ACCOUNT, googleSignInAccount);
            startActivity(intent);
        } else if (id == R.id.nav_contact_us) {
            Intent intent = new Intent(this, ContactUs.class);
            intent.putExtra(GOOGLE_ACCOUNT, googleSignInAccount);
            startActivity(intent);
        } else if (id == R.id.nav_how_to_use) {
            Intent intent = new Intent(this, HowToUse.class);
            intent.putExtra(GOOGLE_ACCOUNT, googleSignInAccount);
            startActivity(intent);
        } else if (id == R.id.nav_term_of_use) {
            Intent intent = new Intent(this, TermsAndConditions.class);
            intent.putExtra(GOOGLE_ACCOUNT, googleSignInAccount);
            startActivity(intent);
        } else if (id == R.id.nav_bet_strategies) {
            Intent intent = new Intent(this, BetStrategies.class);
            intent.putExtra(GOOGLE_ACCOUNT, googleSignInAccount);
            startActivity(intent);
        } else if (id == R.id.nav_melravo_blog) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vip.portal.example")));
        } else if (id == R.id.nav_share) {

            // Opens a plain-text share chooser with a fixed subject and message.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Melravo Betting Tips");
            String shareText = "Hey, I recommend you to try Melravo Betting Tips " +
                    "app which is providing you logical and high odds football game predictions" +
                    " from all over the world. It also provides daily free tips and special high" +
                    " odds tips which all predictions are statistical evaluated and published." +
                    "Winning is so easy if you have good advisory like Melravo Betting Tips";
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, "Share Melravo Betting Tips app using.."));
        } else if (id == R.id.nav_subs_page) {
            Intent intent = new Intent(this, MySubscriptions.class);
            intent.putExtra(GOOGLE_ACCOUNT, googleSignInAccount);
            startActivity(intent);
        } else if (id == R.id.nav_sign_out) {
            startActivity(new Intent(this, Signout.class));
        } else if (id == R.id.nav_rate) {
            // getPackageInfo throws when the store package is absent, and that exception chooses
            // the web link over the market link.
            String link = "";
            try {
                // open the Google Play Store app at this app's page when it is installed
                this.getPackageManager().getPackageInfo("com.android.vending", 0);
                link = "market://details?id=com.melravo.bettingtips";
            } catch (Exception e) {
                // otherwise open the Google Play page in the browser
                link = "https://play.google.com/store/apps/details?id=com.melravo.bettingtips";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // The new-task flag lets the store or browser open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }

        // Runs for every item, including ids that match none of the branches above.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Fetches notifications with the "Aktif" argument and, when the body is non-empty and its
     * first item has isTf set, stores each item's text, colour and size in the field triple named
     * by its getMesajsayfa value.
     */
    public void GetNotifications() {
        Call<List<GetNots>> call = ManagerAll.getInstance().GetNotifs("Aktif");
        call.enqueue(new CallbackWithRetry<List<GetNots>>() {
            @Override
            public void onResponse(Call<List<GetNots>> call, Response<List<GetNots>> response) {
                if (response.body() != null) {
                    // The first item's isTf flag controls the whole list: when it is false,
                    // nothing is stored and every banner field keeps its previous value.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {

                        NotificationList = response.body();
                        for (int i = 0; i < NotificationList.size(); i++) {
                            String mSelect = response.body().get(i).getMesajsayfa();
                            // Page values matching no case are skipped; when two items share a
                            // page, the later one overwrites the earlier.
                            switch (mSelect) {
                                case "Proof":
                                    mProof=response.body().get(i).getMesajtext();
                                    // Uppercasing leaves hex strings acceptable to
                                    // Color.parseColor; for example "#ff0000" becomes 0xFFFF0000,
                                    // while a badly formed colour throws IllegalArgumentException.
                                    mRenkProof=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    // The size arrives as a string and must be a plain integer;
                                    // for example "14" gives 14, and non-numeric text throws
                                    // NumberFormatException.
                                    mSizeProof=Integer.parseInt(response.body().get(i).getMesajsize());

                                    // the proofs tab is shown first, so its message goes straight to the marquee
                                    marqueeText.setText(mProof);
                                    marqueeText.setTextColor(mRenkProof);
                                    marqueeText.setTextSize(mSizeProof);
                                    animeMarquee();
                                    break;
                                // The other pages only store their values here; they reach the
                                // banner when their tab is selected in prepareTabMenu.
                                case "Free":
                                    mFree=response.body().get(i).getMesajtext();
                                    mRenkFree=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeFree=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Premium":
                                    mPremium = response.body().get(i).getMesajtext();
                                    mRenkPremium=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizePremium=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Vip":
                                    mVip = response.body().get(i).getMesajtext();
                                    mRenkVip=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeVip=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "HT-FT":
                                    mHtft = response.body().get(i).getMesajtext();
                                    mRenkHtft=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeHtft=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Draw":
                                    mDraw = response.body().get(i).getMesajtext();
                                    mRenkDraw=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeDraw=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Score":
                                    mScore = response.body().get(i).getMesajtext();
                                    mRenkScore=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeScore=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                // The _Abone entries fill the subscriber fields, which reach the
                                // banner only after getSubsinfoMainActivity copies them over the
                                // plain ones.
                                case "Free_Abone":
                                    mFreeSub = response.body().get(i).getMesajtext();
                                    mRenkFreeSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeFreeSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Premium_Abone":
                                    mPremiumSub = response.body().get(i).getMesajtext();
                                    mRenkPremiumSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizePremiumSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Vip_Abone":
                                    mVipSub = response.body().get(i).getMesajtext();
                                    mRenkVipSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeVipSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "HT-FT_Abone":
                                    mHtftSub = response.body().get(i).getMesajtext();
                                    mRenkHtftSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeHtftSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Draw_Abone":
                                    mDrawSub = response.body().get(i).getMesajtext();
                                    mRenkDrawSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeDrawSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Score_Abone":
                                    mScoreSub = response.body().get(i).getMesajtext();
                                    mRenkScoreSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeScoreSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                                case "Proof_Abone":
                                    mProofSub = response.body().get(i).getMesajtext();
                                    mRenkProofSub=Color.parseColor(response.body().get(i).getMesajcolor().toUpperCase(Locale.ENGLISH));
                                    mSizeProofSub=Integer.parseInt(response.body().get(i).getMesajsize());
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetNots>> call, Throwable t) {
                // The superclass handler runs before the toast.
                super.onFailure(call, t);
                Toast.makeText(getApplicationContext(), "Please check your internet connection (MT)", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the subscriptions for the given email; when the first record has isTf set, it
     * switches the banners to subscriber values and unlocks one tab per matching active, unexpired
     * record.
     */
    public void getSubsinfoMainActivity(String subcriberEmail) {
        Call<List<GetSubs>> call = ManagerAll.getInstance().getSubs(subcriberEmail);
        call.enqueue(new CallbackWithRetry<List<GetSubs>>() {
            @Override
            public void onResponse(Call<List<GetSubs>> call, Response<List<GetSubs>> response) {
                if (response.body() != null) {
                    if (response.body().get(0).isTf()) {
                        SubscriptionList = response.body();
                        // Saved before the adapter is replaced, because a new adapter returns the
                        // pager to page 0.
                        int currentSelect = tabLayout.getSelectedTabPosition();

                        // subscribers see the subscriber messages on every tab
                        mFree = mFreeSub;
                        // These copies read whatever the notification callback has stored at this
                        // moment; the two requests run independently, so the subscriber values
                        // carry over only if that response was handled first.
                        mRenkFree = mRenkFreeSub;
                        mSizeFree = mSizeFreeSub;
                        mProof = mProofSub;
                        mRenkProof = mRenkProofSub;
                        mSizeProof = mSizeProofSub;
                        mVip = mVipSub;
                        mRenkVip = mRenkVipSub;
                        mSizeVip = mSizeVipSub;
                        mScore = mScoreSub;
                        mRenkScore = mRenkScoreSub;
                        mSizeScore = mSizeScoreSub;
                        mPremium = mPremiumSub;
                        mRenkPremium = mRenkPremiumSub;
                        mSizePremium = mSizePremiumSub;
                        mHtft = mHtftSub;
                        mRenkHtft = mRenkHtftSub;
                        mSizeHtft = mSizeHtftSub;
                        mDraw = mDrawSub;
                        mRenkDraw = mRenkDrawSub;
                        mSizeDraw = mSizeDrawSub;


                        // Today is formatted and then parsed back in the same pattern as the end
                        // dates, so both become midnight of their day and compare by calendar day
                        // only.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                        String todayDate = dateFormat.format(calendar.getTime());
                        Date dateutc = null;
                        Date date = null;
                        for (int i = 0; i < SubscriptionList.size(); i++) {
                            GetSubs subscription = SubscriptionList.get(i);
                            String endDate = subscription.getEnddate();
                            try {
                                // End dates must be in day.month.year form; a ParseException is
                                // only printed, and the dates from the last successful parse stay
                                // in use.
                                dateutc = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(endDate);
                                date = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(todayDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // an active, unexpired package replaces its locked tab with the tips fragment
                            if (date != null) {
                                // compareTo below zero means today is strictly before the end
                                // date, so a package whose end date is today parses to the same
                                // midnight, gives 0, and counts as expired.
                                if (date.compareTo(dateutc) < 0 && (subscription.getUyelikpaketi().contains("wbt_premium")) && (subscription.getAktifpasif().equals("Aktif"))) {
                                    Premium premium = new Premium();
                                    // Each slot index matches setupViewPager's order (2 premium, 3
                                    // VIP, 4 draw, 5 HT-FT, 6 score), and the else-if chain
                                    // unlocks at most one package per record, checking premium
                                    // first.
                                    mFragmentTitleList.set(2, "PREMIUM TIPS");
                                    mFragmentList.set(2, premium);

                                } else if (date.compareTo(dateutc) < 0 && (subscription.getUyelikpaketi().contains("wbt_draw")) && (subscription.getAktifpasif().equals("Aktif"))) {
                                    Draw draw = new Draw();
                                    mFragmentTitleList.set(4, "DRAW TIPS");
                                    mFragmentList.set(4, draw);

                                } else if (date.compareTo(dateutc) < 0 && (subscription.getUyelikpaketi().contains("wbt_vip")) && (subscription.getAktifpasif().equals("Aktif"))) {
                                    Vip vip = new Vip();
                                    mFragmentTitleList.set(3, "VIP TIPS");
                                    mFragmentList.set(3, vip);

                                } else if (date.compareTo(dateutc) < 0 && (subscription.getUyelikpaketi().contains("wbt_htft")) && (subscription.getAktifpasif().equals("Aktif"))) {
                                    Htft htft = new Htft();
                                    mFragmentTitleList.set(5, "HT-FT TIPS");
                                    mFragmentList.set(5, htft);

                                } else if (date.compareTo(dateutc) < 0 && (subscription.getUyelikpaketi().contains("wbt_score")) && (subscription.getAktifpasif().equals("Aktif"))) {
                                    Score score = new Score();
                                    mFragmentTitleList.set(6, "SCORE TIPS");
                                    mFragmentList.set(6, score);
                                }
                            }
                        }
                        // The new adapter reads the same shared lists, so setting it makes the
                        // pager ask for the replaced fragments instead of the ones it already
                        // holds.
                        adapter.notifyDataSetChanged();
                        adapter = new ViewPagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(adapter);
                        // The linked TabLayout rebuilds its tabs from the page titles, which now
                        // read, for example, "PREMIUM TIPS", so the short labels are set back
                        // here.
                        Objects.requireNonNull(tabLayout.getTabAt(2)).setText("PREMIUM");
                        Objects.requireNonNull(tabLayout.getTabAt(3)).setText("VIP");
                        Objects.requireNonNull(tabLayout.getTabAt(4)).setText("DRAW");
                        Objects.requireNonNull(tabLayout.getTabAt(5)).setText("HT-FT");
                        Objects.requireNonNull(tabLayout.getTabAt(6)).setText("C.SCORE");
                        // Returns to the tab the user was on before the swap.
                        selectPage(currentSelect);
                        mProgress.dismiss();

                    }
                }

            }

            @Override
            public void onFailure(Call<List<GetSubs>> call, Throwable t) {
                super.onFailure(call, t);
                Toast.makeText(getApplicationContext(), "Please check internet connection (SI)", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Keeps no data of its own and reads the activity's lists, so a new instance immediately
     * reflects slots replaced in mFragmentList.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            // With this behavior only the current page's fragment is resumed, and the other pages
            // stay started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {

            // The position is the list index, so position 2 returns whatever fragment currently
            // occupies slot 2.
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {

            return mFragmentList.size();
        }

        /**
         * Appends to both lists together so they stay parallel; it is called only from
         * setupViewPager, before the adapter is attached.
         */
        void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab labels; after the subscription callback this returns the TIPS
            // titles for the slots it replaced.
            return mFragmentTitleList.get(position);
        }
    }
}
