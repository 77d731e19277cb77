/*
 * Shows four purchase buttons for the premium subscriptions and hands the chosen product ID to the
 * host activity's billing flow. onAttach takes the host as a BillingInterface. onCreateView
 * inflates the layout once and calls tanimla, which wires the buttons and schedules
 * assignBillingPrices to write price labels three seconds later. The price text comes from static
 * fields on BillingService and is read only when that delayed task runs.
 */
package com.melravo.bettingtips.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.billing.BillingInterface;
import com.melravo.bettingtips.billing.BillingService;

public class Premium_Subs extends Fragment {
    /**
     * Kept after the first inflation, so later onCreateView calls return the same hierarchy and
     * skip tanimla.
     */
    public View view;

    /**
     * Product IDs passed to startBillingMenu; each purchase button is bound to exactly one of
     * these four.
     */
    private static final String threemonths = "wbt_premium_subs_3months";
    private static final String monthly = "wbt_premium_subs_monthly";
    private static final String sixmonths = "wbt_premium_subs_6months";
    private static final String twelvemonths = "wbt_premium_subs_12months";

    /**
     * Set in onAttach from the host context; the four click handlers read it.
     */
    BillingInterface billingInterface;

    /**
     * Created by assignBillingPrices for the one delayed label update.
     */
    Handler handler;
    Runnable runnable;

    private Button monthlyBuyBtn;
    private Button threeMonthsBuyBtn;
    private Button sixMonthsBuyBtn;
    private Button twelveMonthsBuyBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate
        if (view == null) {
            view = inflater.inflate(R.layout.frag_premium_subs, container, false);
            //Tanimla
            tanimla();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that does not implement BillingInterface fails here, at attach time, rather
        // than later when a button is clicked.
        if (!(context instanceof BillingInterface))
            throw new RuntimeException(context.toString() + " must implement BillingInterface");

        billingInterface = (BillingInterface) context;
    }

    public void tanimla()
    {
        // Called before the buttons are looked up below. This works because the label task only
        // runs after a delay, while the lookups finish synchronously in this same call on the same
        // thread.
        assignBillingPrices();

        monthlyBuyBtn = view.findViewById(R.id.MonthlyBuyBtn);
        threeMonthsBuyBtn = view.findViewById(R.id.ThreemonthsBuyBtn);
        sixMonthsBuyBtn = view.findViewById(R.id.SixmonthsBuyBtn);
        twelveMonthsBuyBtn = view.findViewById(R.id.TwelvemonthsBuyBtn);

        // LinkMovementMethod lets links inside these explanation texts respond to taps.
        TextView MesajExplain = view.findViewById(R.id.MesajExplain);
        MesajExplain.setMovementMethod(LinkMovementMethod.getInstance());

        TextView MesajExplain2 = view.findViewById(R.id.MesajExplain2);
        MesajExplain2.setMovementMethod(LinkMovementMethod.getInstance());

        // The lambda parameter shadows the field view; inside each listener it is the clicked
        // button, not the inflated layout.
        monthlyBuyBtn.setOnClickListener(view -> {
            if (billingInterface != null)
                billingInterface.startBillingMenu(monthly);
        });

        threeMonthsBuyBtn.setOnClickListener(view -> {
            if (billingInterface != null)
                billingInterface.startBillingMenu(threemonths);
        });

        sixMonthsBuyBtn.setOnClickListener(view -> {
            if (billingInterface != null)
                billingInterface.startBillingMenu(sixmonths);
        });

        twelveMonthsBuyBtn.setOnClickListener(view -> {
            if (billingInterface != null)
                billingInterface.startBillingMenu(twelvemonths);
        });
    }

    public void assignBillingPrices()
    {
        // A no-argument Handler binds to the calling thread's Looper, which is the main thread
        // when reached from onCreateView, so the labels are set on the UI thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each button's string resource takes the matching BillingService value as its
                // format argument; for example, the monthly label formats wbt_premium_subs_monthly
                // into subscription_button_text_monthly.
                monthlyBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_monthly, BillingService.wbt_premium_subs_monthly));
                threeMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_3months, BillingService.wbt_premium_subs_3months));
                sixMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_6months, BillingService.wbt_premium_subs_6months));
                twelveMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_yearly, BillingService.wbt_premium_subs_12months));
            }
        };
        // After 3000 ms the button fields must already be assigned. The labels show whatever
        // BillingService holds at that moment and are not updated again here.
        handler.postDelayed(runnable, 3000);
    }
}
