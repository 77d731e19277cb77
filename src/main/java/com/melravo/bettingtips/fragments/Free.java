/*
 * Fetches the "Free" list of GetMac items for today's date through ManagerAll and shows it in a
 * RecyclerView. When the list is empty or its first item's flag is false, a no-match message is
 * shown instead. onCreateView builds the view once, tanimla finds the widgets and sets the date
 * string, and getFreeMatches sends the asynchronous request whose callback installs a new adapter.
 * Pulling down repeats the request with a freshly taken date. The view, widgets and date live in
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

public class Free extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView Free_Match_Recylerview;
    private List<GetMac> freemaclist;
    private MatchAdapter MatchAdapter;
    /**
     * Date string sent with each request, set by tanimla and onRefresh. The pattern gives a
     * four-digit year, then a two-digit month and day, joined by dots.
     */
    private String getCurrentDate;
    private TextView freenomatchtxt;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation happens only on the first call. Because the instance is retained, the same
        // view is returned after a configuration change and no new request is sent.
        if (view == null) {
            view = inflater.inflate(R.layout.frag_free, container, false);
            // Must come before getFreeMatches, since it sets the date string and the widgets that
            // the callback uses.
            tanimla();
            getFreeMatches(getCurrentDate);

            setRetainInstance(true);

            // Found after the request is sent, which is fine because the callback never reads this
            // field.
            mSwipeRefreshLayout = view.findViewById(R.id.MacScreenFree);

            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

            // Posted so it runs after layout. The spinner is switched on and off in one task, so
            // it does not track the request.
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
        // The request is only enqueued here, so the spinner is stopped on the next line before any
        // reply arrives.
        getFreeMatches(getCurrentDate);
        loadRecyclerViewData();
    }

    private void loadRecyclerViewData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void tanimla() {
        // Needs the inflated view, so this can only run after view is assigned.
        freenomatchtxt = view.findViewById(R.id.freenomatchtxt);
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the digits ASCII regardless of the device locale.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(calendar.getTime());
        freemaclist = new ArrayList<>();
        Free_Match_Recylerview = view.findViewById(R.id.Free_Match_Recylerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        Free_Match_Recylerview.setLayoutManager(layoutManager);
    }

    private void getFreeMatches(String currentDate) {
        // "Free" selects the category for the server, and the date string is passed unchanged.
        Call<List<GetMac>> freematch = ManagerAll.getInstance().getMaclarim("Free", currentDate);
        // Retrofit on Android delivers these callbacks on the main thread, so touching views here
        // is allowed.
        freematch.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {

                // A null body changes nothing on screen; onFailure leaves the list and warns.
                if (response.body() != null) {
                    // Only element 0 is checked. For example, a reply of five items whose first
                    // isTf() is false hides all five and shows the no-match text.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        freemaclist = response.body();
                        // A new adapter is built for every accepted reply instead of the old one
                        // being updated.
                        MatchAdapter = new MatchAdapter(freemaclist, getContext());
                        Free_Match_Recylerview.setAdapter(MatchAdapter);
                        Free_Match_Recylerview.setVisibility(View.VISIBLE);
                        freenomatchtxt.setVisibility(View.INVISIBLE);
                    } else {
                        // INVISIBLE rather than GONE, so the list still takes up its space.
                        Free_Match_Recylerview.setVisibility(View.INVISIBLE);
                        freenomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                // Once detached, getContext() returns null, so the toast is shown only while the
                // fragment is added.
                if (isAdded()) {
                    Toast.makeText(getContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
