/*
 * Shows the signed-in Google account's given name, family name, email and photo, and offers a
 * logout button. onCreate binds the views and sets up the toolbar. It then builds an auto-managed
 * GoogleApiClient whose sign-in options request the email, and launches the sign-in intent
 * straight away. The result comes back through onActivityResult, matched by the request code, and
 * handleResultGoogleSignIn copies the account fields into the views. Logout signs out through the
 * same client, then opens Signin and finishes this screen.
 */
package com.melravo.bettingtips.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.picasso.Picasso;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.utils.Warnings;

import java.util.Objects;

public class Signout extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{

    Button btnLogout;

    LinearLayout lyProfile;

    /**
     * Request code for the sign-in intent; onActivityResult reads a sign-in result only when a
     * result carries this value.
     */
    private static final int code = 100;

    private GoogleApiClient googleApiClient;

    TextView tvEmail, tvName, tvSurname;
    ImageView ivUser ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signout);
        // Views are bound before btnLogout gets its listener and before a sign-in result tries to
        // fill the text and image views.
        tanimla();
        Toolbar toolbar = findViewById(R.id.toolbarSignout);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("My Google Profile");
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestEmail().build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed below.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options).build();

        // Called from every onCreate, so the sign-in intent is launched each time the activity is
        // created, including after recreation.
        googleSocialLogin();

        btnLogout.setOnClickListener(view -> googleLogout());


    } // end of onCreate


    private void googleSocialLogin() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, code);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes get only the superclass handling above.
        if (requestCode == code) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleResultGoogleSignIn(result);
        }
    }

    /** Kullanılan bütün bileşenleri burada tanımlıyoruz */
    public void tanimla() {

        ivUser= findViewById(R.id.ivUser);
        tvName = findViewById(R.id.tvName);
        tvSurname = findViewById(R.id.tvSurname);
        tvEmail = findViewById(R.id.tvEmail);
        btnLogout =findViewById(R.id.btnLogout);
        lyProfile=findViewById(R.id.lyProfile);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Any failed client connection shows the shared internet-problem text as a long toast.
        Toast.makeText(getApplicationContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
    }

    private void handleResultGoogleSignIn(GoogleSignInResult result) {
        // A failed or cancelled sign-in does nothing, so the views keep whatever the layout gives
        // them.
        if (result.isSuccess()) {

            //Bilgileri aldık (results)
            GoogleSignInAccount account = result.getSignInAccount();
            // requireNonNull throws if a successful result still carries no account.
            String givenName = Objects.requireNonNull(account).getGivenName();
            String familyName = account.getFamilyName();
            String email = account.getEmail();
            Uri profile_pic = account.getPhotoUrl();

            //xml e bas
            tvName.setText(givenName);
            tvSurname.setText(familyName);
            tvEmail.setText(email);
            Picasso.get().load(profile_pic).into(ivUser); //Bu satı picasso kütüphanesiyle ekleyelim

        }
    }

    public void googleLogout() {
        // The next screen opens only inside the callback, after the sign-out request completes,
        // whatever status it reports; finish then removes this screen.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
            startActivity(new Intent(Signout.this,Signin.class));
            finish();
        });
    }

}
