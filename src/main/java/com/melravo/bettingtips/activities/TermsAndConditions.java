/*
 * Displays the terms and conditions page bundled in the app's assets inside a WebView, under a
 * toolbar whose up arrow runs the normal back action.
 */
package com.melravo.bettingtips.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melravo.bettingtips.R;

import java.util.Objects;

public class TermsAndConditions extends AppCompatActivity {

    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_terms);
        tanimla();

        Toolbar toolbar = findViewById(R.id.toolbarTermsCond);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.terms_and_conditions));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

    }//end of onCreate method

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void tanimla() {
        web = findViewById(R.id.webViewTerms);
        web.loadUrl("file:///android_asset/terms.html");
    }


}
