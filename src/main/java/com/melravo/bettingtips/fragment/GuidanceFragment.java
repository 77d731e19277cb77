/*
 * Shows a fixed web page in a WebView inside a pull-to-refresh layout. tanimla clears the WebView
 * cache and sets a plain WebViewClient, so links open inside the WebView instead of being handed
 * to another app. The first load is posted until after layout.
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

public class GuidanceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public View view;
    private WebView web;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is cached, so the page loads only on the first onCreateView. Later calls return
        // the same WebView with whatever page it currently shows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_guidance, container, false);
            tanimla();

            MainActivity.getInstance().isNetworkActive();
            mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            mSwipeRefreshLayout.post(() -> {
                web.loadUrl("https://www.tips-guide.example/howtouse/index.html");
            });
        }

        return view;
    }

    @Override
    public void onRefresh() {
        // Clearing the cache, including disk files, makes the reload fetch a fresh copy. The
        // spinner is hidden right away, not when the page finishes loading.
        web.clearCache(true);
        web.loadUrl("https://www.tips-guide.example/howtouse/index.html");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void tanimla() {
        web = view.findViewById(R.id.webView);
        web.clearCache(true);
        web.setWebViewClient(new WebViewClient());
    }

}
