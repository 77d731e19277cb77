/*
 * Shows the "Score" match list for the current day in a swipe-to-refresh list, inflated from the
 * fragment_free layout. On first view creation, tanimla binds the views and builds a dotted date
 * string, and getMatches queues a ManagerAll request. Its callback fills a MatchAdapter or shows
 * the empty text. Swiping repeats the request with the date stored at creation, and the cached
 * view keeps the whole setup to once per fragment instance.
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

public class ScoreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Dotted year.month.day string, fixed in tanimla and reused by every refresh.
     */
    private String getCurrentDate;
    List<GetMac> maclist;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView matchRecylerview;
    TextView nomatchtxt;
    MatchAdapter MatchAdapter;

    public View view;

    private void getMatches(String date) {
        Call<List<GetMac>> call = ManagerAll.getInstance().getMaclarim("Score", date);
        call.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
                // A null body, as Retrofit gives for a non-success status, leaves the screen
                // unchanged.
                if (response.body() != null) {
                    // Needs a non-empty list whose first item reports isTf() true; anything else
                    // hides the list with GONE and shows the empty text.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        maclist=response.body();
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        matchRecylerview.setAdapter(MatchAdapter);
                        nomatchtxt.setVisibility(View.INVISIBLE);
                        matchRecylerview.setVisibility(View.VISIBLE);
                        // Only this filled branch stops the spinner from the callback.
                        // mSwipeRefreshLayout is already set here, because the Android Retrofit
                        // callback runs on the main thread after onCreateView has returned.
                        loadRecyclerViewData();
                    } else {
                        matchRecylerview.setVisibility(View.GONE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                // Skipped when detached, since getString would throw without a host.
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
            view = inflater.inflate(R.layout.fragment_free, container, false);
            // tanimla sets getCurrentDate and the view fields before they are used.
            tanimla();
            getMatches(getCurrentDate);
            MainActivity.getInstance().isNetworkActive();
            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
            // Posted so it runs after layout; the spinner is turned on and immediately off in the
            // same task.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });
        }
        return view;
    }

    @Override
    public void onRefresh() {
        getMatches(getCurrentDate);
        // Stops the spinner right after queuing, whatever the reply.
        loadRecyclerViewData();
    }

    public void tanimla() {
        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        Calendar calendar = Calendar.getInstance();
        // Dotted separators, unlike the dashed form used for the "Success" request.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(calendar.getTime());
        maclist = new ArrayList<>();
        matchRecylerview = view.findViewById(R.id.recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        matchRecylerview.setLayoutManager(layoutManager);
    }
}
