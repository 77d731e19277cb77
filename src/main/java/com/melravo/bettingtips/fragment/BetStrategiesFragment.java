/*
 * Shows one fixed web page inside a WebView and reloads it when the user pulls to refresh.
 * onCreateView inflates the layout only once and keeps it in the public view field, so later calls
 * return the same tree. On that first call, tanimla wires the WebView and then the first load is
 * queued. onRefresh clears the WebView cache before reloading the same address.
 */
package com.melravo.bettingtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.activity.MainActivity;

public class BetStrategiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    public View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // xml den tanimlama
    private WebView web;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_betstrategies, container, false);


            // tanimla must run before the posted load below, because it assigns the web field that
            // the load uses.
            tanimla();// tanimlamalar
            MainActivity.getInstance().isNetworkActive();
            mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark
            );

            // Posting puts the first load on the UI message queue, so it runs after onCreateView
            // has returned the view.
            mSwipeRefreshLayout.post(() -> web.loadUrl("https://www.tips-portal.example/betstrategies/index.html"));


        }

        return view;
    }

    @Override
    public void onRefresh() {
        web.clearCache(true);
        web.loadUrl("https://www.tips-portal.example/betstrategies/index.html");
        // The spinner is stopped as soon as the reload is issued, not when the page has finished
        // loading.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // tanimlamalar
    public void tanimla() {

        web = view.findViewById(R.id.webView);
        web.clearCache(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        web.setWebViewClient(new WebViewClient());
    }

}
