/*
 * Collects a subject and a message from the signed-in Google user and sends them to the server as
 * a question through ManagerAll. onCreate reads the account first. tanimla then binds the views
 * and builds the sender line and the FAQ link, and click wires the send button. click needs the
 * btnOK reference that tanimla sets, so the two must run in that order. Pressing the button runs
 * validateText and then SoruSorReg. Its callback either shows the server's reply in a dialog and
 * clears the form through delete, or toasts the server's text.
 */
package com.melravo.bettingtips.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.model.AskModel;
import com.melravo.bettingtips.restapi.CallbackWithRetry;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.DialogHelper;
import com.melravo.bettingtips.utils.Warnings;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUs extends AppCompatActivity {


    final Context context = this;
    private EditText txtSubject,txtMessage;
    private Button btnOK;
    private GoogleSignInAccount googleSignInAccount;
    /**
     * Same key string that Signin uses when it passes the account on to MainActivity.
     */
    public static final String GOOGLE_ACCOUNT = "google_account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contactus);

        this.googleSignInAccount = getIntent().getParcelableExtra(GOOGLE_ACCOUNT);
        // The cached GoogleSignIn account overwrites the value just read from the intent, so
        // everything below uses the last signed-in account, which is null when no one is signed
        // in.
        this.googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);

        // tanimla must run before click, because click attaches its listener to btnOK, which
        // tanimla looks up.
        tanimla();
        click();


        Toolbar toolbar = findViewById(R.id.toolbarContactUs);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.Contact_Us));
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Checks the trimmed fields in order, subject first, and reports only the first empty one. For
     * example, a subject of three spaces fails here, and the message field is neither checked nor
     * cleared. Both errors are cleared only when both fields have text.
     */
    private boolean validateText(){
        String subject = txtSubject.getText().toString().trim();
        String message = txtMessage.getText().toString().trim();

        if (subject.isEmpty()){
            txtSubject.setError(context.getString(R.string.Subject_cant_be_empty));
            return false;
        }else if (message.isEmpty()){
            txtMessage.setError(context.getString(R.string.Message_cant_be_empty));
            return false;
        }else{
            txtSubject.setError(null);
            txtMessage.setError(null);
            return true;
        }

    }

    public void tanimla(){

            txtSubject = findViewById(R.id.txtSubject);
            txtMessage = findViewById(R.id.txtMessage);
            TextView txtSender = findViewById(R.id.txtSender);
            TextView linkToFaq = findViewById(R.id.linkToFaq);
            btnOK = findViewById(R.id.btnOK);
            // A null account shows the unknown-sender text instead of an email.
            if(this.googleSignInAccount != null) {
                txtSender.setText(context.getString(R.string.Sender)+googleSignInAccount.getEmail());
            }else{
                txtSender.setText(context.getString(R.string.Senderunknow));
            }
        // Tapping the span opens HowToUse, and cancelPendingInputEvents drops the click still
        // queued for the TextView. updateDrawState paints the link red and underlined.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent2 = new Intent(ContactUs.this,
                        HowToUse.class);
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

            // expandTemplate puts the clickable word in place of the ^1 mark in the resource
            // string and keeps its span. If the template has no ^1, the link text does not appear.
            CharSequence template = context.getString(R.string.Please_click_to_read_frequently_asked_questions_);
            SpannableString ss = new SpannableString(context.getString(R.string.Here));
            ss.setSpan(clickableSpan,0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CharSequence result = TextUtils.expandTemplate(template,ss);

            linkToFaq.setText(result);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            linkToFaq.setMovementMethod(LinkMovementMethod.getInstance());
    }



    public void click(){
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateText()) {
                    return;
                } else {
                    // The text sent is untrimmed, since trimming is used only for the emptiness
                    // check. Type "1" is the fixed value this screen passes.
                    String email = googleSignInAccount.getEmail();
                    String name = googleSignInAccount.getDisplayName();
                    String subject = txtSubject.getEditableText().toString();
                    String message = txtMessage.getEditableText().toString();

                    SoruSorReg(email, name, subject, message, "1");
                }
            }
        });
    }

    /**
     * Empties both fields. It is called only after the server accepts the question, so a rejected
     * or failed send keeps the user's text.
     */
    private void delete(){
        txtSubject.setText("");
        txtMessage.setText("");
    }

    /**
     * Sends the question with Retrofit's enqueue, so the method returns before any reply arrives.
     * If the body's tf flag is true, the server text is shown in a dialog that closes only with
     * OK, and then the form is cleared. A false flag toasts the server text, and a null body shows
     * nothing.
     */
    public void SoruSorReg(String email, String name, String subject, String message, String type) {
        ManagerAll.getInstance().soruSor(email, name, subject, message, type).enqueue(new CallbackWithRetry<AskModel>() {
            @Override
            public void onResponse(Call<AskModel> call, Response<AskModel> response) {
                if(response.body() != null) {
                    if (response.body().isTf()) {
                        String content = response.body().getText();
                        AlertDialog.Builder builder = DialogHelper.alertBuilder(ContactUs.this);
                        builder.setMessage(content);
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        });
                        builder.show();
                        delete();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                response.body().getText(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Runs the parent class's failure handling first, then reports a connection problem.
            @Override
            public void onFailure(Call<AskModel> call, Throwable t) {
                super.onFailure(call, t);
                Toast.makeText(getApplicationContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
            }
        });
    }




}
