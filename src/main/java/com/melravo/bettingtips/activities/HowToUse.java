/*
 * Shows one help page in a WebView under a toolbar. tanimla loads the page, the toolbar becomes
 * the action bar, and its up arrow runs the same path as Back, which closes the activity.
 */
package com.melravo.bettingtips.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melravo.bettingtips.R;

import java.util.Objects;

public class HowToUse extends AppCompatActivity {
    WebView web;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_howtouse);

        // Must come after setContentView, because tanimla looks up the WebView in the inflated
        // layout.
        tanimla();

        Toolbar toolbar = findViewById(R.id.toolbarHowToUse);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.How_to_use));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Loads the same fixed address each time onCreate runs, for example again after a rotation
     * recreates the activity.
     */
    public void tanimla()
    {
        web = findViewById(R.id.webViewHowToUse);
        web.loadUrl("https://www.tips-guide.example/howtouse/index.html");
    }
}
