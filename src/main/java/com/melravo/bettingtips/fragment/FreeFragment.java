/*
 * Lists the day's matches in the "Free" category. onCreateView inflates the layout once, tanimla
 * finds the views and formats today's date, and getMatches requests that date's list
 * asynchronously through ManagerAll. Its callback either fills the RecyclerView with a new
 * MatchAdapter or hides the list and shows the no-match text. After any non-null reply, exactly
 * one of the list and the text is visible. Pull-to-refresh repeats the request with the same
 * stored date.
 */
package com.melravo.bettingtips.fragment;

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
import com.melravo.bettingtips.activity.MainActivity;
import com.melravo.bettingtips.adapter.MatchAdapter;
import com.melravo.bettingtips.model.GetMac;
import com.melravo.bettingtips.restapi.ManagerAll;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public View view;
    private RecyclerView matchRecylerview;
    private MatchAdapter MatchAdapter;
    private List<GetMac> maclist;
    private String getCurrentDate;
    private TextView nomatchtxt;

    private SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_free, container, false);

            // tanimla must come first because it sets getCurrentDate and the RecyclerView that
            // getMatches and its callback use.
            tanimla();
            getMatches(getCurrentDate);

            MainActivity.getInstance().isNetworkActive();

            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            // Runs after layout. It shows the spinner and hides it at once, without waiting for
            // the request started above.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });
        }


        return view;
    }


    private void loadRecyclerViewData() {
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        getMatches(getCurrentDate);
        loadRecyclerViewData();
    }


    public void tanimla() {
        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        Calendar c = Calendar.getInstance();
        // Formats the date as a four-digit year, two-digit month and two-digit day separated by
        // dots. Locale.US keeps the digits ASCII whatever the device language. The date is
        // computed only here, so later refreshes ask for the same day even after the calendar date
        // changes.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(c.getTime());
        maclist = new ArrayList<>();
        matchRecylerview = view.findViewById(R.id.recylerview);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        matchRecylerview.setLayoutManager(mLayoutManager);
    }

    private void getMatches(String date) {
        ManagerAll.getInstance().getMaclarim("Free", date).enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {

                // A null body leaves the screen as it was. Only the first item's isTf is checked.
                // For example, a three-item list whose first item has it true shows all three
                // items, while an empty list or a false first item shows the no-match text
                // instead.
                if (response.body() != null) {
                    if (!response.body().isEmpty() && response.body().get(0).isTf() == true) {
                        maclist = response.body();
                        // A new adapter is built for each successful reply, replacing the previous
                        // one rather than updating it.
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        matchRecylerview.setAdapter(MatchAdapter);
                        matchRecylerview.setVisibility(View.VISIBLE);
                        nomatchtxt.setVisibility(View.INVISIBLE);

                    }else{
                        matchRecylerview.setVisibility(View.GONE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures warn, and the screen keeps whatever it showed before.
            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
