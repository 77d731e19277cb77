/*
 * Offers four VIP subscription purchase buttons and passes the tapped product ID to the host
 * activity's billing menu. onAttach requires the host to be a BillingInterface. onCreateView
 * inflates once and calls tanimla, which hooks up the buttons and has assignBillingPrices post a
 * label update three seconds out. That update takes its prices from static BillingService fields
 * as they stand when it runs.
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

public class Vip_Subs extends Fragment {
    /**
     * Stays set after the first inflation, so returning views later skips tanimla and does not
     * schedule another label task.
     */
    public View view;

    /**
     * Each constant is the product ID that its matching button sends to startBillingMenu.
     */
    private static final String threemonths = "wbt_vip_subs_3months";
    private static final String monthly = "wbt_vip_subs_monthly";
    private static final String sixmonths = "wbt_vip_subs_6months";
    private static final String twelvemonths = "wbt_vip_subs_12months";

    /**
     * Comes from onAttach; the click handlers call through it.
     */
    BillingInterface billingInterface;

    /**
     * Owned by assignBillingPrices for its single delayed label write.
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
            view = inflater.inflate(R.layout.frag_vip_subs, container, false);
            //Tanimla
            tanimla();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host lacking BillingInterface causes an exception here at attach time rather than a
        // failure at purchase time.
        if (!(context instanceof BillingInterface))
            throw new RuntimeException(context.toString() + " must implement BillingInterface");

        billingInterface = (BillingInterface) context;
    }

    public void tanimla()
    {
        // Posted ahead of the button lookups below; the three-second delay ensures those lookups,
        // done synchronously in this call, are complete when it runs.
        assignBillingPrices();

        monthlyBuyBtn = view.findViewById(R.id.MonthlyBuyBtn);
        threeMonthsBuyBtn = view.findViewById(R.id.ThreemonthsBuyBtn);
        sixMonthsBuyBtn = view.findViewById(R.id.SixmonthsBuyBtn);
        twelveMonthsBuyBtn = view.findViewById(R.id.TwelvemonthsBuyBtn);

        // Lets taps on links in these texts open them.
        TextView MesajExplain = view.findViewById(R.id.MesajExplain);
        MesajExplain.setMovementMethod(LinkMovementMethod.getInstance());

        TextView MesajExplain2 = view.findViewById(R.id.MesajExplain2);
        MesajExplain2.setMovementMethod(LinkMovementMethod.getInstance());

        // The lambda's view parameter hides the field and refers to the clicked button.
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
        // Uses the current thread's Looper, which is the UI thread when created from onCreateView,
        // so setText is allowed in the task.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each resource string is formatted with the VIP price held in BillingService for
                // the same term, e.g. wbt_vip_subs_monthly for the monthly button.
                monthlyBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_monthly, BillingService.wbt_vip_subs_monthly));
                threeMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_3months, BillingService.wbt_vip_subs_3months));
                sixMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_6months, BillingService.wbt_vip_subs_6months));
                twelveMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_yearly, BillingService.wbt_vip_subs_12months));
            }
        };
        // Fires once after 3000 ms and uses the BillingService values present then; no later
        // update happens here.
        handler.postDelayed(runnable, 3000);
    }
}
