/*
 * Lists the day's matches in the "Htft" category. It uses the same fragment_free layout, and so
 * the same view IDs, as the Free list. tanimla prepares the views and today's date, getMatches
 * queues the request, and its callback shows either the list or the no-match text. Unlike the Free
 * list, a successful reply here also hides the refresh spinner. Pull-to-refresh resends the
 * request for the stored date.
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

public class HtftFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    public View view;
    RecyclerView matchRecylerview;
    MatchAdapter MatchAdapter;
    List <GetMac> maclist;
    TextView nomatchtxt;
    /**
     * Set once in tanimla and reused by every refresh, so the requested day never advances while
     * this fragment instance lives.
     */
    private String getCurrentDate;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            // The layout is shared with the other match lists, so the IDs looked up below must
            // exist in fragment_free.
            view = inflater.inflate(R.layout.fragment_free, container, false);
            tanimla();
            // Depends on tanimla having set the date and the RecyclerView. The reply arrives later
            // on the callback.
            getMatches(getCurrentDate);

            MainActivity.getInstance().isNetworkActive();

            mSwipeRefreshLayout =  view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            // After layout, the spinner is shown and cleared at once, independent of the request
            // already queued.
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
        // The request is asynchronous, so the immediate loadRecyclerViewData hides the spinner
        // before any data arrives.
        getMatches(getCurrentDate);
        loadRecyclerViewData();    }




    public void tanimla() {

        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        Calendar c = Calendar.getInstance();
        // Four-digit year, two-digit month and two-digit day joined by dots, with ASCII digits
        // because of Locale.US.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(c.getTime());
        maclist = new ArrayList<>();
        matchRecylerview = view.findViewById(R.id.recylerview);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        matchRecylerview.setLayoutManager(mLayoutManager);

    }

    private void getMatches(String date){
        ManagerAll.getInstance().getMaclarim("Htft",date).enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
                // A null body changes nothing on screen.
                if (response.body() != null) {
                    // Only the first element's isTf decides the outcome. A two-item reply whose
                    // first item has it true shows both items, while an empty reply or a false
                    // first item falls to the no-match branch.
                    if (!response.body().isEmpty() && response.body().get(0).isTf() == true) {
                        maclist=  response.body();
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        matchRecylerview.setAdapter(MatchAdapter);
                        nomatchtxt.setVisibility(View.INVISIBLE);
                        matchRecylerview.setVisibility(View.VISIBLE);
                        // Hides the spinner once data is shown. The no-match branch does not call
                        // it, leaving that to onRefresh's immediate call.
                        loadRecyclerViewData();
                    }else{
                        matchRecylerview.setVisibility(View.GONE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures warn and leave the previous list or message in place.
            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                }
            }
        });

    }



}
