/*
 * Shows the signed-in user's subscriptions in a RecyclerView, or a no-subscriptions message in its
 * place. onCreate resolves the account, and tanimla sets up the list and reads profileEmail from
 * that account. getSubsinfo then requests the list for that email and switches which of the two
 * views is visible when the reply comes back.
 */
package com.melravo.bettingtips.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.adapter.SubsAdapter;
import com.melravo.bettingtips.model.GetSubs;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.Warnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySubscriptions extends AppCompatActivity {


    public List<GetSubs> SubsList;
    public RecyclerView SubsRecylerview;
    public SubsAdapter SubsAdapter;
    public static final String GOOGLE_ACCOUNT = "google_account";
    private GoogleSignInAccount googleSignInAccount;
    public String profileEmail;
    private TextView nosubstxt;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mysubscriptions);

    this.googleSignInAccount = getIntent().getParcelableExtra(GOOGLE_ACCOUNT);
    // The cached GoogleSignIn account replaces the intent extra read on the line above.
    this.googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);

    // tanimla has to come first, because it fills profileEmail, which getSubsinfo sends to the
    // server.
    tanimla();
    getSubsinfo(profileEmail);

    Toolbar toolbar = findViewById(R.id.toolbarSubscription);
    setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.my_subsriptions));
    toolbar.setNavigationOnClickListener(view -> {
        onBackPressed();
    });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

public void tanimla(){
        SubsList = new ArrayList<>();
        SubsRecylerview = findViewById(R.id.SubsRecylerviewLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        SubsRecylerview.setLayoutManager(linearLayoutManager);
    this.profileEmail = googleSignInAccount.getEmail();
    nosubstxt = findViewById(R.id.nosubstxt);

}

/**
 * Retrofit's enqueue returns at once, and the views change only in the callback. The list is shown
 * only when the reply is non-empty and its first item has tf true, so a reply of one item with tf
 * false counts as no subscriptions. A null body leaves both views as they were.
 */
public void getSubsinfo(String mailto){
        ManagerAll.getInstance().getSubs(mailto).enqueue(new Callback<List<GetSubs>>() {
            @Override
            public void onResponse(Call<List<GetSubs>> call, Response<List<GetSubs>> response) {
                if(response.body() != null) {
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        SubsList = response.body();
                        // A new adapter is built for each successful reply instead of updating the
                        // old one.
                        SubsAdapter = new SubsAdapter(SubsList, getApplicationContext());
                        SubsRecylerview.setAdapter(SubsAdapter);
                        SubsRecylerview.setVisibility(View.VISIBLE);
                        nosubstxt.setVisibility(View.INVISIBLE);
                    } else {
                        SubsRecylerview.setVisibility(View.INVISIBLE);
                        nosubstxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed request only shows a toast, and the views keep their previous visibility.
            @Override
            public void onFailure(Call<List<GetSubs>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
            }
        });
}



}
