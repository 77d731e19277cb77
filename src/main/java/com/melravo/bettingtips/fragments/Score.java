/*
 * Loads the "Score" match list for today's date through ManagerAll and fills a RecyclerView,
 * falling back to a no-match text when the reply is empty or not flagged. onCreateView sets things
 * up once. tanimla prepares the date string and list, getMatches queues the request, and the
 * SwipeRefreshLayout routes pulls to onRefresh, which rebuilds the date and asks again. Every
 * accepted reply builds a fresh MatchAdapter from the returned list.
 */
package com.melravo.bettingtips.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

/**
 * Lists matches returned under the "Score" category for today's date. Pull-to-refresh requests
 * them again.
 */
public class Score extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Inflated only once; because the instance is retained, later onCreateView calls hand back
     * this same view without repeating setup.
     */
    public View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView MatchRecylerview;
    /**
     * Empty after tanimla; afterwards it is replaced by the body of each accepted response.
     */
    private List<GetMac> maclist;
    private MatchAdapter MatchAdapter;

    /**
     * Date string in dot-separated year.month.day form, sent as the second argument of
     * getMaclarim.
     */
    private String getCurrentDate;
    private TextView nomatchtxt;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate
        if (view == null) {
            view = inflater.inflate(R.layout.frag_score, container, false);
            //Tanimla
            tanimla();
            //Get Matches
            getMatches(getCurrentDate);
            //Retain Instance State
            setRetainInstance(true);
            // Pull to Refresh
            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
            // Runs after the layout is attached. The indicator is turned on and immediately
            // cleared within this one task, so it does not track the request started above.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });
        }
        return view;
    }

    /**
     * Queues a new request for today's date and hides the indicator immediately, before any
     * response.
     */
    @Override
    public void onRefresh() {
        // Takes today's date again, so a refresh after midnight asks for the new day.
        getCurrentDate = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Calendar.getInstance().getTime());
        //Get Matches
        getMatches(getCurrentDate);

        loadRecyclerViewData();
    }

    private void loadRecyclerViewData(){
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void tanimla()
    {
        nomatchtxt = view.findViewById(R.id.nomatchtxt);
        //Get currentdate
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        // Latin digits, as the server reads them, whatever the device's locale.
        getCurrentDate = df.format(c.getTime());

        maclist = new ArrayList<>();
        MatchRecylerview = view.findViewById(R.id.Match_Recylerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        MatchRecylerview.setLayoutManager(manager);
    }

    /**
     * The parameter hides the field with the same name; the callers pass that field in.
     */
    private void getMatches(String getCurrentDate){
        // Retrofit on Android runs enqueue callbacks on the main thread, which is why the views
        // are updated in place below.
        Call<List<GetMac>> call = ManagerAll.getInstance().getMaclarim("Score", getCurrentDate);
        call.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(@NonNull Call<List<GetMac>> call, @NonNull Response<List<GetMac>> response) {

                // A null body changes nothing on screen; a failed call warns.
                if (response.body() != null)
                {
                    //Check TF
                    if (!response.body().isEmpty() && response.body().get(0).isTf())
                    {
                        maclist = response.body();
                        MatchAdapter = new MatchAdapter(maclist,getContext());
                        MatchRecylerview.setAdapter(MatchAdapter);
                        MatchRecylerview.setVisibility(View.VISIBLE);
                        nomatchtxt.setVisibility(View.INVISIBLE);
                    }else {
                        MatchRecylerview.setVisibility(View.INVISIBLE);
                        nomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<GetMac>> call, @NonNull Throwable t) {
                // Once the fragment is detached there is no context, so the warning is shown only
                // while it is added.
                if (isAdded()) {
                    Toast.makeText(getContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
