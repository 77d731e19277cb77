/*
 * Lists today's matches in the "Draw" category, fetched from the server through ManagerAll, and
 * refetches them when the user pulls to refresh. On the first onCreateView it inflates the layout,
 * lets tanimla find the views and compute today's date, and then requests the matches. The result
 * either fills the RecyclerView or shows the no-match text. The date is fixed when the view is
 * first built and reused by every refresh. The list fields are package-private, and
 * DrawMatchCallback in this package reads and sets them directly.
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

public class DrawFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    List<GetMac> maclist;
    RecyclerView matchRecylerview;
    MatchAdapter MatchAdapter;
    TextView nomatchtxt;
    private String getCurrentDate;

    /**
     * The first element's tf flag decides the outcome. The list and the no-match text are toggled
     * against each other, so only one is shown. Failures warn.
     */
    private void getMatches(String currentDate) {
        // Each successful response builds a fresh MatchAdapter from the response list instead of
        // updating the previous adapter.
        ManagerAll.getInstance().getMaclarim("Draw", currentDate).enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
                if (response.body() != null) {
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        //get api data to recycaler view data list
                        maclist = response.body();
                        //pass results to recyler view adapter class
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        //set adpater to recylerview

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
                // The toast is skipped when the fragment is detached, because getString needs an
                // attached context.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                }
            }



        });
    }

    /**
     * This only stops the refresh spinner; it loads nothing itself.
     */
    void loadRecyclerViewData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {


            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_free, container, false);
            tanimla();
            getMatches(getCurrentDate);
            MainActivity.getInstance().isNetworkActive();

            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);

            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark
            );

            // The spinner is turned on and then immediately off again, so it is not shown while
            // the request is in flight.
            mSwipeRefreshLayout.post(() -> {

                mSwipeRefreshLayout.setRefreshing(true);

                loadRecyclerViewData();

            });


        }
        return view;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right after the request is queued; the list changes later, when
        // the response arrives.
        getMatches(getCurrentDate);
        loadRecyclerViewData();

    }

    public void tanimla() {
        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        // Four-digit year, month and day separated by dots, formatted with Latin digits, as the
        // server reads them.
        getCurrentDate = simpleDateFormat.format(calendar.getTime());
        // This empty list is a placeholder until a successful response replaces it.
        maclist = new ArrayList<>();
        matchRecylerview =  view.findViewById(R.id.recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The layout manager is set here, while the adapter is attached only from getMatches.
        matchRecylerview.setLayoutManager(layoutManager);


    }

}
