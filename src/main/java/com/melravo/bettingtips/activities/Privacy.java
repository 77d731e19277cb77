/*
 * Shows the privacy policy bundled with the app in a WebView, under a toolbar whose back arrow
 * closes the screen.
 */
package com.melravo.bettingtips.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melravo.bettingtips.R;

import java.util.Objects;

public class Privacy extends AppCompatActivity {

    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy);
        tanimla();

        Toolbar toolbar = findViewById(R.id.toolbarPrivacy);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.privacy_policy));
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

    }

    /**
     * The toolbar's navigation arrow also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void tanimla(){
        web = findViewById(R.id.webViewPrivacy);
        web.loadUrl("file:///android_asset/privacy.html");
    }

}
