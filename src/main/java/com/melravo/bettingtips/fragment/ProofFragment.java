/*
 * Shows the "Success" match list for the current day in a swipe-to-refresh list, with a text shown
 * in its place when there is nothing to list. On first view creation, tanimla binds the views and
 * fixes the date string. getSuccessMatches then queues a ManagerAll request, and its callback
 * either installs a new MatchProofAdapter or shows the empty text. A swipe repeats the request
 * with the same stored date, and the cached view means this setup runs once per fragment instance.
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
import com.melravo.bettingtips.adapter.MatchProofAdapter;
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

public class ProofFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private MatchProofAdapter MatchAdapter;
    /**
     * Day string sent to the server, made of a four-digit year, month and day joined by dashes;
     * set once in tanimla and reused by every refresh.
     */
    private String getCurrentDate;
    private List<GetMac> maclist;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView matchRecylerview;
    private TextView nomatchtxt;
    public View view;

    private void getSuccessMatches(String date) {
        Call<List<GetMac>> call = ManagerAll.getInstance().getMaclarim("Success",date);
        call.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
                // Retrofit leaves the body null for non-success HTTP statuses, and then the list
                // and empty text stay as they were.
                if (response.body() != null) {
                    // The list appears only when it is non-empty and its first item's isTf() is
                    // true; otherwise the list is removed with GONE and the empty text is shown.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        maclist=response.body();
                        MatchAdapter = new MatchProofAdapter(maclist, getContext());
                        matchRecylerview.setAdapter(MatchAdapter);
                        matchRecylerview.setVisibility(View.VISIBLE);
                        nomatchtxt.setVisibility(View.INVISIBLE);
                    } else {
                        matchRecylerview.setVisibility(View.GONE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                // getString needs an attached fragment and throws otherwise, so a failure that
                // arrives after detaching is dropped silently.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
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
            view = inflater.inflate(R.layout.fragment_proof, container, false);
            // tanimla must run first, because it sets the date passed on the next line.
            tanimla();
            getSuccessMatches(getCurrentDate);
            MainActivity.getInstance().isNetworkActive();

            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
            // The posted task runs after the view is attached, switches the spinner on, then
            // straight back off through loadRecyclerViewData.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });
        }
        return view;
    }

    @Override
    public void onRefresh() {
        getSuccessMatches(getCurrentDate);
        // The spinner stops as soon as the request is queued, before any reply arrives.
        loadRecyclerViewData();
    }

    public void tanimla() {
        nomatchtxt=view.findViewById(R.id.nomatchtxt);
        Calendar calendar = Calendar.getInstance();
        getCurrentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        maclist = new ArrayList<>();
        matchRecylerview = view.findViewById(R.id.recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        matchRecylerview.setLayoutManager(layoutManager);
    }

}
