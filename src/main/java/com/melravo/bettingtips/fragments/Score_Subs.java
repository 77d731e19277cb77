/*
 * Presents four score subscription purchase buttons and forwards the selected product ID to the
 * host's billing menu. onAttach casts the host to BillingInterface. onCreateView inflates once and
 * runs tanimla, which binds the buttons and starts a three-second delayed task from
 * assignBillingPrices that writes price labels. Those prices are read from static BillingService
 * fields at the moment the task fires.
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

public class Score_Subs extends Fragment {
    /**
     * Reused on later onCreateView calls, so tanimla and the delayed label task run only for the
     * first inflation.
     */
    public View view;

    /**
     * One product ID per button, passed unchanged to startBillingMenu when that button is tapped.
     */
    private static final String threemonths = "wbt_score_subs_3months";
    private static final String monthly = "wbt_score_subs_monthly";
    private static final String sixmonths = "wbt_score_subs_6months";
    private static final String twelvemonths = "wbt_score_subs_12months";

    /**
     * Assigned from the host in onAttach and read by every click handler.
     */
    BillingInterface billingInterface;

    /**
     * Hold the delayed task that writes the button labels.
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
            view = inflater.inflate(R.layout.frag_score_subs, container, false);
            //Tanimla
            tanimla();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Rejects a host without BillingInterface immediately, so a missing billing implementation
        // surfaces at attach rather than at the first purchase tap.
        if (!(context instanceof BillingInterface))
            throw new RuntimeException(context.toString() + " must implement BillingInterface");

        billingInterface = (BillingInterface) context;
    }

    public void tanimla()
    {
        // Scheduled before the buttons are found; safe ordering depends on the delay, since the
        // findViewById calls below complete before the task can run on this thread.
        assignBillingPrices();

        monthlyBuyBtn = view.findViewById(R.id.MonthlyBuyBtn);
        threeMonthsBuyBtn = view.findViewById(R.id.ThreemonthsBuyBtn);
        sixMonthsBuyBtn = view.findViewById(R.id.SixmonthsBuyBtn);
        twelveMonthsBuyBtn = view.findViewById(R.id.TwelvemonthsBuyBtn);

        // Makes links embedded in the explanation texts clickable.
        TextView MesajExplain = view.findViewById(R.id.MesajExplain);
        MesajExplain.setMovementMethod(LinkMovementMethod.getInstance());

        TextView MesajExplain2 = view.findViewById(R.id.MesajExplain2);
        MesajExplain2.setMovementMethod(LinkMovementMethod.getInstance());

        // Here view is the lambda's own parameter, meaning the tapped button, not the fragment's
        // layout field.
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
        // Bound to the Looper of the thread creating it, the main thread in this path, so the task
        // may touch the buttons.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each label resource is formatted with the matching score price from
                // BillingService, such as wbt_score_subs_monthly for the monthly button.
                monthlyBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_monthly, BillingService.wbt_score_subs_monthly));
                threeMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_3months, BillingService.wbt_score_subs_3months));
                sixMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_6months, BillingService.wbt_score_subs_6months));
                twelveMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_yearly, BillingService.wbt_score_subs_12months));
            }
        };
        // Runs once, 3000 ms later, using whatever BillingService values exist then; nothing here
        // refreshes the labels afterwards.
        handler.postDelayed(runnable, 3000);
    }
}
