/*
 * Login screen that makes the sign-in button depend on two consent checkboxes. defination wires
 * the views: each consent label gets a clickable link that navigates to the terms or privacy page.
 * The sign-in card hands off to MainActivity.googleSign when both boxes are ticked, and otherwise
 * shows a warning dialog. The inflated view is cached, so this wiring happens once per fragment
 * instance.
 */
package com.melravo.bettingtips.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.activity.MainActivity;
import com.melravo.bettingtips.utils.DialogHelper;

public class LoginFragment extends Fragment {
    private View view;
    private NavController navController;


    CheckBox checkBoxTerms;
    CheckBox checkBoxPrivacy;

    TextView privacyPolicyTexView;
    TextView termsAndConditionTexView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_login, container, false);

            defination();
        }
        return view;
    }


    private void defination(){
        // Stored because the link spans use it later, when a link is tapped.
        navController =  NavHostFragment.findNavController(this);

        checkBoxTerms = view.findViewById(R.id.checkBoxTerms);
        checkBoxPrivacy = view.findViewById(R.id.checkBoxPrivacy);

        // These fields must be set before any span is clicked, because the span's onClick picks
        // its destination by comparing the clicked TextView against them by reference.
        privacyPolicyTexView = view.findViewById(R.id.tvPrivacy);
        termsAndConditionTexView = view.findViewById(R.id.tvTerms);

        setClickableString("Privacy Policy","I have read and accepted",privacyPolicyTexView);
        setClickableString("Terms & Conditions","I have read and accepted",termsAndConditionTexView);

        CardView btnGoogle = view.findViewById(R.id.btnGoogle);

        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both boxes must be ticked. With only one ticked, the warning dialog appears and
                // sign-in is not started.
                if (controlCheckboxes()==true){
                    MainActivity.getInstance().googleSign();
                }else{
                    showMyCustomAlertDialog();
                }
            }
        });
    }


    private void setClickableString(String linkText,String acceptText, final TextView yourTextView){
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (yourTextView==termsAndConditionTexView){
                    navController.navigate(R.id.action_login_fragment_nav_to_termsFragment);

                }else if (yourTextView==privacyPolicyTexView){
                    navController.navigate(R.id.action_login_fragment_nav_to_privacyFragment);

                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Reads the color through the cached view's resources each time the span is drawn.
                ds.setColor(view.getResources().getColor(R.color.red));
                ds.setUnderlineText(true);
            }
        };

        SpannableString link = new SpannableString(linkText);
        // The span covers the whole link text. With EXCLUSIVE_EXCLUSIVE, text inserted at either
        // edge does not extend the span.
        link.setSpan(clickableSpan, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String template =acceptText + " ^1";
        yourTextView.setText(TextUtils.expandTemplate(template, link));
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        yourTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    private boolean controlCheckboxes(){
        if (checkBoxTerms.isChecked()==true&&checkBoxPrivacy.isChecked()==true){
            return true;
        }
        return false;
    }

    private void showMyCustomAlertDialog(){
        AlertDialog.Builder alertDialog = DialogHelper.alertBuilder(getContext());
        alertDialog.setMessage("Please first accept terms and privacy policies");
        alertDialog.setTitle("Warning");
        // Not cancelable, so a back press or a tap outside does not close the dialog; only OK
        // does.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
