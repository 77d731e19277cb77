/*
 * Runs the Google sign-in screen. The user must tick both the terms box and the privacy box before
 * the Google sign-in flow starts; otherwise a dialog with its own copies of the boxes appears. An
 * account already cached when onCreate runs is checked with the server in onStart through
 * girischeck. A fresh sign-in comes back in onActivityResult and is sent to register. Both server
 * calls share the account field and the mProgress dialog. A true tf flag leads to onLoggedIn,
 * which hands the account to MainActivity and closes this screen, and a false flag shows a
 * disabled-account dialog and signs out of Google.
 */
package com.melravo.bettingtips.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.skyfishjy.library.RippleBackground;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.LoginModel;
import com.melravo.bettingtips.model.Register;
import com.melravo.bettingtips.restapi.CallbackWithRetry;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.DialogHelper;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class Signin extends AppCompatActivity {

    /**
     * The current Google account, set from the cached sign-in in onCreate or from the sign-in
     * result. The server callbacks read it to build messages and to pass it on to MainActivity.
     */
    private GoogleSignInAccount account;

    // log tag
    private static final String TAG = "Android Clarified";
    private GoogleSignInClient googleSignInClient;
    final Context context = this;
    /**
     * Progress dialog shared by the whole sign-in flow. It is shown before each Google or server
     * step and dismissed in the callbacks that end it.
     */
    private ProgressDialog mProgress;

    private SignInButton googleSignInButton;
    /**
     * Both boxes must be checked to start sign-in. The dialog in showMyCustomAlertDialog can tick
     * them but never clears them.
     */
    CheckBox checkBoxTerms;
    CheckBox checkBoxPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signin);
        tanimla();
        RippleBackground rippleBackground=findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        checkBoxTerms = findViewById(R.id.checkBoxTerms);
        checkBoxPrivacy = findViewById(R.id.checkBoxPrivacy);

        TextView privacyPolicy = findViewById(R.id.privacyPolicy);
        TextView termsOfAgreement = findViewById(R.id.termsOfAgreement);
        // Plays the library's Flash animation on the login info text over 10,000 ms.
        YoYo.with(Techniques.Flash)
                .duration(10000)
                .playOn(findViewById(R.id.logininfo_text));
        /*
           google sign in secenekleri ayarlaniyor
         */
        mProgress = new ProgressDialog(context);
        // Cancelable, so the user can back out of the spinner, though this does not stop a request
        // already sent.
        mProgress.setTitle("Signing in...");
        mProgress.setMessage("Please wait...");
        mProgress.setCancelable(true);
        mProgress.setIndeterminate(true);

        // Default sign-in plus the email scope, which the later getEmail calls for the server
        // checks depend on.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

            googleSignInClient = GoogleSignIn.getClient(this, gso);

        // button onClickListener
        googleSignInButton.setOnClickListener(view -> {
            // Request code 101 must match the check in onActivityResult. The spinner is shown
            // after the Google screen launches and stays until the result or a server reply
            // dismisses it.
            if (checkBoxTerms.isChecked() && checkBoxPrivacy.isChecked()) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 101);
                mProgress.show();
            }else{
             showMyCustomAlertDialog();
             }
        });
        /*
            Daha once giris yapmis kullanici hesabi alinir;
            onStart icinde kontrol edilir.
         */
        account = GoogleSignIn.getLastSignedInAccount(this);

        // Tapping the privacy link opens Privacy, and cancelPendingInputEvents drops the click
        // still queued for the TextView itself. These spans keep the default link color and only
        // force the underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(Signin.this,
                        Privacy.class);
                startActivity(intent2);
                widget.cancelPendingInputEvents();
            }
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(Signin.this,
                        TermsAndConditions.class);
                startActivity(intent2);
                widget.cancelPendingInputEvents();
            }
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
            }
        };

        String termConditions = "Terms and Conditions";
        SpannableString ssTerm = new SpannableString(termConditions);
        ssTerm.setSpan(clickableSpan2,0,ssTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence term = "I have read and accepted ^1";
        CharSequence result = TextUtils.expandTemplate(term,ssTerm);

        String privacypol = "Privacy Policy";
        SpannableString ssPolicy = new SpannableString(privacypol);
        ssPolicy.setSpan(clickableSpan,0,ssPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence tekstpolicy = "I have read and accepted ^1";
        CharSequence result1 = TextUtils.expandTemplate(tekstpolicy,ssPolicy);

        termsOfAgreement.setText(result);
        privacyPolicy.setText(result1);
        // LinkMovementMethod lets both TextViews pass taps to their ClickableSpans.
        termsOfAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void tanimla(){
        googleSignInButton = findViewById(R.id.sign_in_button);
    }

    /**
     * Builds a standalone Dialog from custom_dialog that repeats both agreements with red links.
     * Its checkboxes are locals that shadow the activity fields, which is why Signin.this is used
     * when their state is copied back.
     */
    public void showMyCustomAlertDialog()
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        // A transparent window background lets the custom layout's own background show instead of
        // the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CheckBox checkBoxTerms = dialog.findViewById(R.id.checkBoxTermsDialog);
        CheckBox checkBoxPrivacy = dialog.findViewById(R.id.checkBoxPrivacyDialog);
        TextView privacyPolicy = dialog.findViewById(R.id.privacyPolicyDialog);
        TextView termsOfAgreement = dialog.findViewById(R.id.termsOfAgreementDialog);
        Button cancelButton = dialog.findViewById(R.id.button_iptal);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(Signin.this,
                        Privacy.class);
                startActivity(intent2);
                widget.cancelPendingInputEvents();
            }
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getResources().getColor(R.color.red));
                textPaint.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(Signin.this,
                        TermsAndConditions.class);
                startActivity(intent2);
                widget.cancelPendingInputEvents();
            }
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getResources().getColor(R.color.red));
                textPaint.setUnderlineText(true);
            }
        };

        String termConditions = "Terms and Conditions";
        SpannableString ssTerm = new SpannableString(termConditions);
        ssTerm.setSpan(clickableSpan2,0,ssTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence term = "I have read and accepted ^1";
        CharSequence result = TextUtils.expandTemplate(term,ssTerm);

        String privacypol = "Privacy Policy";
        SpannableString ssPolicy = new SpannableString(privacypol);
        ssPolicy.setSpan(clickableSpan,0,ssPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence tekstpolicy = "I have read and accepted ^1";
        CharSequence result1 = TextUtils.expandTemplate(tekstpolicy,ssPolicy);

        termsOfAgreement.setText(result);
        privacyPolicy.setText(result1);
        termsOfAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // The button copies each box the user ticked in the dialog onto the matching activity box,
        // then dismisses. For example, with only privacy ticked, only the activity's privacy box
        // is set and the terms box keeps its earlier state. Unticked dialog boxes never clear the
        // activity's boxes.
        cancelButton.setOnClickListener(v -> {
            if(checkBoxTerms.isChecked() && checkBoxPrivacy.isChecked()){
                Signin.this.checkBoxPrivacy.setChecked(true);
                Signin.this.checkBoxTerms.setChecked(true);
                dialog.dismiss();}
            else if(checkBoxPrivacy.isChecked()){
                Signin.this.checkBoxPrivacy.setChecked(true);
                dialog.dismiss();
            }else if(checkBoxTerms.isChecked()){
                Signin.this.checkBoxTerms.setChecked(true);
                dialog.dismiss();
            }else{
                dialog.dismiss();
            }
        });

        dialog.show();

        // The size is set after show(), which stretches the dialog to the screen width while its
        // height follows its content.
        Window window = dialog.getWindow();
        if(window != null)
        {
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }


    /*
        Daha once giris yapmis kullanici varsa hesabi sunucuda
        kontrol ediliyor. Giris basarisiz ise mesaj veriliyor.
     */
    @Override
    public void onStart() {
        // Runs each time the screen starts, after onCreate on first launch, so a cached account
        // triggers the server check without any tap.
        super.onStart();
        if (account!=null) {
            mProgress.show();
            girischeck(account.getEmail());
        }
    }


    /**
     * A cancelled result dismisses the spinner whatever the request code. For 101 with RESULT_OK,
     * getResult either yields the account or throws ApiException; in that case the status code is
     * logged and the spinner is closed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_CANCELED)
        {
            mProgress.dismiss();
        }
        // SIGN IN CODE (101) FOR ACTIVITY RESULT
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Get the signed in account
            try {
                account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                String profileName = Objects.requireNonNull(account).getGivenName();
                String profileFamilyName = account.getFamilyName();
                String profileEmail = account.getEmail();
                // The nickname joins the given name and the family name with a space, so "Ana" and
                // "Lee" give "Ana Lee". The sign-up date is sent as an empty string and the
                // provider as "google".
                String profileNickname = profileName+" "+profileFamilyName;

                register(profileEmail,profileNickname,"","google");
            } catch (ApiException e) {
                Log.w(TAG,"signInResult:failed code=" + e.getStatusCode());
                mProgress.dismiss();
            }
        }
    }


    /*
        Giris basarili ise hesap MainActivity activity class
        gonderilerek buraya geciliyor.
     */
    private void onLoggedIn(GoogleSignInAccount googleSignInAccount) {
        // Puts the account under "google_account", the key the other screens read as
        // GOOGLE_ACCOUNT. finish() means Back does not return to the sign-in screen.
        Intent intent = new Intent(Signin.this, MainActivity.class);
        intent.putExtra("google_account", googleSignInAccount);
        startActivity(intent);
        finish();
        mProgress.dismiss();
    }

    /**
     * Asks the server whether this email may log in. tf true continues to MainActivity. tf false
     * shows the disabled-account message, which closes only with OK, and signs out of the Google
     * client. A null body only hides the spinner.
     */
    public void girischeck(String kontrolEmail){
        ManagerAll.getInstance().girisKontrol(kontrolEmail).enqueue(new CallbackWithRetry<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if(response.body() != null) {
                    if (response.body().isTf()) {
                        onLoggedIn(account);
                    } else {
                        String content = "This account ("+account.getEmail()+") has been disabled. Please contact with us via email support@tips-app.example";
                        AlertDialog.Builder builder = DialogHelper.alertBuilder(Signin.this);
                        builder.setMessage(content);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        });
                        builder.show();
                        googleSignInClient.signOut();
                        mProgress.dismiss();
                    }
                } else {
                    mProgress.dismiss();
                }
            }

            // Runs the parent's failure handling, then hides the spinner and shows a toast.
            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                super.onFailure(call, t);
                mProgress.dismiss();
                Toast.makeText(getApplicationContext(), "User giris check error", Toast.LENGTH_LONG).show();
            }
        });
    }
 /**
  * Registers the account just returned by Google. Its reply is handled as in girischeck: true
  * proceeds to onLoggedIn, and false shows the disabled message and signs out.
  */
 public void register(final String recepemail, String recepnickname, String recepsignupdate, String provided){
     ManagerAll.getInstance().kayitOl(recepemail,recepnickname,recepsignupdate,provided).enqueue(new CallbackWithRetry<Register>() {
         @Override
         public void onResponse(Call<Register> call, Response<Register> response) {
             if(response.body() != null) {
                 if (response.body().isTf()) {
                     onLoggedIn(account);
                 }else {
                     String content = "This account ("+account.getEmail()+") has been disabled. Please contact with us via email support@tips-app.example";
                     AlertDialog.Builder builder = DialogHelper.alertBuilder(Signin.this);
                     builder.setMessage(content);
                     builder.setCancelable(false);
                     builder.setPositiveButton("OK", (dialogInterface, i) -> {
                         dialogInterface.dismiss();
                     });
                     builder.show();
                     googleSignInClient.signOut();
                     mProgress.dismiss();
                 }
             } else {
                 mProgress.dismiss();
             }
         }

         // Same failure path as girischeck, with a registration error toast.
         @Override
         public void onFailure(Call<Register> call, Throwable t) {
             super.onFailure(call, t);
             mProgress.dismiss();
             Toast.makeText(getApplicationContext(), "User registration error", Toast.LENGTH_LONG).show();
         }
     });
 }

}
