/*
 * Checks that the in-app browser activity's WebView loads the URL given in the openURL extra, and
 * one fixed site when the intent has none.
 */
package com.melravo.bettingtips.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melravo.bettingtips.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InappBrowserTest {

    /**
     * Runs a new activity for the intent through Robolectric's setup(), up to resumed, and returns
     * the URL its WebView's shadow last recorded as loaded.
     */
    private static String loaded(Intent intent) {
        InappBrowser browser = Robolectric.buildActivity(InappBrowser.class, intent).setup().get();
        return shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheGivenUrlElseTheFallbackSite() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InappBrowser.class);
        assertEquals("http://www.site.example", loaded(intent));
        assertEquals("https://vip.portal.example/tips", loaded(intent.putExtra("openURL", "https://vip.portal.example/tips")));
    }
}
