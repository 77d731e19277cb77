/*
 * Offers four subscription lengths for the Draw category. Each button starts the host's billing
 * flow with its own product id string. After a fixed delay, the button labels are filled in with
 * prices read from BillingService. onAttach takes the host as BillingInterface, onCreateView
 * inflates the layout once, and tanimla finds the widgets and sets the click handlers. The prices
 * are read from static fields at the moment the delayed task runs.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.billing.BillingInterface;
import com.melravo.bettingtips.billing.BillingService;

public class Draw_Subs extends Fragment {

    public View view;

    /**
     * Product id handed to startBillingMenu; the 3, 6 and 12 month ids below follow the same form.
     */
    private static final String monthly = "wbt_draw_subs_monthly";

    private static final String threemonths = "wbt_draw_subs_3months";

    private static final String sixmonths = "wbt_draw_subs_6months";

    private static final String twelvemonths = "wbt_draw_subs_12months";

    private Button monthlyBuyBtn;

    private Button threeMonthsBuyBtn;

    private Button sixMonthsBuyBtn;

    private Button twelveMonthsBuyBtn;

    /**
     * Set in onAttach, which runs before onCreateView, so clicks normally find it non-null.
     */
    BillingInterface billingInterface;

    Runnable runnable;
    Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and wires the buttons only once; later calls return the cached view with its
        // handlers intact.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_draw_subs, container, false);
            tanimla();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot open the billing flow, rather than leaving
        // every button dead.
        if (!(context instanceof BillingInterface)) {
            throw new RuntimeException(context.toString()
                    + " must implement BillingInterface");
        }
        billingInterface = (BillingInterface) context;
    }

    public void tanimla() {
        // Runs before the buttons are looked up. This works because the labels are set 3000 ms
        // later, when the four button fields are already assigned.
        assignBillingPrices();

        monthlyBuyBtn = view.findViewById(R.id.MonthlyBuyBtn);

        threeMonthsBuyBtn = view.findViewById(R.id.ThreemonthsBuyBtn);

        sixMonthsBuyBtn = view.findViewById(R.id.SixmonthsBuyBtn);

        twelveMonthsBuyBtn = view.findViewById(R.id.TwelvemonthsBuyBtn);

        TextView MesajExplain = view.findViewById(R.id.MesajExplain);
        TextView MesajExplain2 = view.findViewById(R.id.MesajExplain2);
        // LinkMovementMethod makes links inside these texts respond to taps.
        MesajExplain.setMovementMethod(LinkMovementMethod.getInstance());
        MesajExplain2.setMovementMethod(LinkMovementMethod.getInstance());

        monthlyBuyBtn.setOnClickListener(v -> {
            // Skips the click quietly when no host is set.
            if (billingInterface != null) {
                billingInterface.startBillingMenu(monthly);
            }
        });

        threeMonthsBuyBtn.setOnClickListener(v -> {
            if (billingInterface != null) {
                billingInterface.startBillingMenu(threemonths);
            }
        });

        sixMonthsBuyBtn.setOnClickListener(v -> {
            if (billingInterface != null) {
                billingInterface.startBillingMenu(sixmonths);
            }
        });

        twelveMonthsBuyBtn.setOnClickListener(v -> {
            if (billingInterface != null) {
                billingInterface.startBillingMenu(twelvemonths);
            }
        });

    }

    public void assignBillingPrices() {
        // A Handler built with no argument posts to the current thread's looper, here the main
        // thread, so the task may set button text.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each label is the string resource formatted with the matching price. A price
                // that is filled in after the wait only appears once the view is rebuilt.
                monthlyBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_monthly, BillingService.wbt_draw_subs_monthly));
                threeMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_3months, BillingService.wbt_draw_subs_3months));
                sixMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_6months, BillingService.wbt_draw_subs_6months));
                twelveMonthsBuyBtn.setText(view.getContext().getString(R.string.subscription_button_text_yearly, BillingService.wbt_draw_subs_12months));
            }
        };
        // If the prices are not yet set when the 3000 ms have passed, the labels show whatever the
        // fields hold at that moment.
        handler.postDelayed(runnable, 3000);
    }

}
