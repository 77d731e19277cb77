/*
 * Shows a toolbar screen with a WebView that loads a fixed strategies page from a remote host.
 * Back navigation from the system button or the toolbar arrow clears the WebView cache and closes
 * the screen.
 */
package com.melravo.bettingtips.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melravo.bettingtips.R;

import java.util.Objects;

public class BetStrategies extends AppCompatActivity {
    WebView web;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_betstrategies);

        tanimla();

        Toolbar toolbar = findViewById(R.id.toolbarHowtouse);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.Bet_strategies));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        web.clearCache(true);
        finish();
    }
    /**
     * Called from onCreate after setContentView, because findViewById needs the inflated layout
     * before web can be assigned and loaded.
     */
    public void tanimla()
    {
        web = findViewById(R.id.webViewhowtouse);
        web.loadUrl("https://www.tips-host.example/betstrategies/index.html");
    }
}
