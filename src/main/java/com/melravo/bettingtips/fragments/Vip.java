/*
 * Shows the "Vip" match list for the current day in a swipe-to-refresh list, reusing the
 * fragment_free layout and MatchAdapter. On first view creation, tanimla binds the views and
 * builds a dotted date string, and getMatches queues a ManagerAll request. Its callback fills the
 * list or shows the empty text. A swipe rebuilds the date before asking again, and on failure the
 * toast text comes from Warnings.internetProblemText.
 */
package com.melravo.bettingtips.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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

public class Vip extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Dotted day string, first set in tanimla and replaced on each refresh.
     */
    private String getCurrentDate;
    List<GetMac> maclist;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView matchRecylerview;
    TextView nomatchtxt;
    MatchAdapter MatchAdapter;

    public View view;

    private void getMatches(String date) {
        Call<List<GetMac>> call = ManagerAll.getInstance().getMaclarim("Vip",date);
        call.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
                // Retrofit returns a null body for non-success statuses, which leaves the list and
                // empty text untouched.
                if (response.body() != null) {
                    // Displays data only for a non-empty list whose first item's isTf() is true;
                    // an empty list or false flag gives GONE on the list and the empty text.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        maclist=response.body();
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        matchRecylerview.setAdapter(MatchAdapter);
                        nomatchtxt.setVisibility(View.INVISIBLE);
                        matchRecylerview.setVisibility(View.VISIBLE);
                        // Reached only in the filled branch. mSwipeRefreshLayout is set by now,
                        // because the Retrofit callback is delivered on the main thread after
                        // onCreateView returns.
                        loadRecyclerViewData();
                    } else {
                        matchRecylerview.setVisibility(View.GONE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                // Guarded because a reply can come back after the fragment has left its activity.
                if (isAdded()) {
                    Toast.makeText(getContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void loadRecyclerViewData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_free, container, false);
            // tanimla runs first so getCurrentDate and the view fields exist.
            tanimla();
            getMatches(getCurrentDate);
            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
            // Runs after layout, switching the spinner on and at once off through
            // loadRecyclerViewData.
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
        getMatches(getCurrentDate);
        // Stops the spinner immediately after queuing, not on the reply.
        loadRecyclerViewData();
    }
    public void tanimla() {
        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        Calendar calendar = Calendar.getInstance();
        // Same dotted pattern as ScoreFragment. Latin digits, as the server reads
        // them, whatever the device's locale.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(calendar.getTime());
        // Replaced by the response list once a filled reply arrives.
        maclist = new ArrayList<>();
        matchRecylerview = view.findViewById(R.id.recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        matchRecylerview.setLayoutManager(layoutManager);
    }
}
