/*
 * Full-screen WebView screen that loads the URL from the "openURL" intent extra, or a fixed
 * fallback address when that extra is absent.
 */
package com.melravo.bettingtips.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melravo.bettingtips.R;

public class InappBrowser extends AppCompatActivity {

    WebView web;
    String url;


    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the WebView cache is cleared, including disk
        // files because the argument is true.
        super.onBackPressed();
        web.clearCache(true);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_browser);
        if (getIntent().getStringExtra("openURL") != null) {
            url = getIntent().getStringExtra("openURL");
        }
        tanimla();
    }

    /**
     * Must run after setContentView, since it looks up the WebView in the inflated layout.
     */
    public void tanimla() {
        web = findViewById(R.id.webView);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient());
        if (url != null) {
            web.loadUrl(url);
        } else {
            web.loadUrl("http://www.site.example");
        }
    }
}
