/*
 * Fetches the "Premium" list of GetMac items for today's date through ManagerAll and shows it in a
 * RecyclerView. When the list is empty or its first item's flag is false, a no-match message is
 * shown instead. onCreateView builds the view once, tanimla finds the widgets and sets the date
 * string, and getMatches sends the asynchronous request whose callback installs a new adapter. A
 * swipe refresh repeats the request with a freshly taken date. The view, widgets and date live in
 * fields shared by these methods.
 */
package com.melravo.bettingtips.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.adapter.MatchAdapter;
import com.melravo.bettingtips.model.GetMac;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.Warnings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Premium extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView MatchRecylerview;
    private List<GetMac> maclist;
    private MatchAdapter MatchAdapter;
    /**
     * Date string sent with each request, set by tanimla and onRefresh. The pattern gives a
     * four-digit year, then a two-digit month and day, joined by dots.
     */
    private String getCurrentDate;
    private TextView nomatchtxt;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is created once and cached. Since the instance is retained, later calls return
        // it without another request.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_premium, container, false);
            // Must run before getMatches, which needs the date string and, in its callback, the
            // widgets found here.
            tanimla();
            getMatches(getCurrentDate);

            setRetainInstance(true);

            // Found after the request goes out, which is harmless because the callback never reads
            // it.
            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);

            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

            // Posted so it runs after layout. The spinner is shown and hidden in the same task, so
            // it does not reflect the request.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });

        }
        return view;

    }

    @Override
    public void onRefresh() {
        // Takes today's date again, so a refresh after midnight asks for the new day.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Calendar.getInstance().getTime());
        // The call is only enqueued here, so the following line hides the spinner before the reply
        // arrives.
        getMatches(getCurrentDate);
        loadRecyclerViewData();
    }

    private void loadRecyclerViewData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void tanimla() {
        // Reads from view, so this must run after inflation.
        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        Calendar calendar = Calendar.getInstance();
        // Locale.US makes the digits ASCII on every device locale.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(calendar.getTime());
        maclist = new ArrayList<>();
        MatchRecylerview = view.findViewById(R.id.Match_Recylerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        MatchRecylerview.setLayoutManager(layoutManager);
    }

    private void getMatches(String currentDate) {
        // "Premium" selects the category for the server, and the date string is passed unchanged.
        Call<List<GetMac>> match = ManagerAll.getInstance().getMaclarim("Premium", currentDate);
        // Retrofit on Android runs these callbacks on the main thread, so view updates here are
        // permitted.
        match.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {

                // A null body leaves the list and message as they were; onFailure warns.
                if (response.body() != null) {
                    // Only item 0 is checked. For example, four items whose first isTf() is false
                    // show the no-match text instead of the list.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        maclist = response.body();
                        // A fresh adapter is made for each accepted reply rather than the old one
                        // being updated.
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        MatchRecylerview.setAdapter(MatchAdapter);
                        MatchRecylerview.setVisibility(View.VISIBLE);
                        nomatchtxt.setVisibility(View.INVISIBLE);
                    } else {
                        // INVISIBLE keeps the list's layout space, unlike GONE.
                        MatchRecylerview.setVisibility(View.INVISIBLE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                // getContext() is null once detached, so the toast only appears while the fragment
                // is added.
                if (isAdded()) {
                    Toast.makeText(getContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
