/*
 * Fetches the "Success" match list for today's date through ManagerAll and shows it in a
 * RecyclerView, or a placeholder text when the server returns nothing usable. onCreateView builds
 * everything once. tanimla formats the date and prepares the list, getSuccessMatches enqueues the
 * request, and the SwipeRefreshLayout is wired so that onRefresh reads the date again and repeats
 * the request. Each accepted response installs a new adapter instead of updating the old one.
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
import com.melravo.bettingtips.adapter.MatchAdapterProof;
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
 * Lists matches returned under the "Success" category for today's date. Pull-to-refresh requests
 * them again.
 */
public class Proof extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cached layout; with the retained instance, the same fragment and view survive recreation, so
     * setup runs only once.
     */
    public View view;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView proofMatchRecylerview;
    /**
     * Starts as an empty list in tanimla and is replaced wholesale by each accepted response body.
     */
    private List<GetMac> proofmaclist;
    private MatchAdapterProof MatchAdapter;

    /**
     * Today's date as text, written by tanimla and onRefresh and sent as the request's date
     * argument.
     */
    private String getCurrentDate;
    private TextView proofnomatchtxt;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate
        if (view == null) {
            view = inflater.inflate(R.layout.frag_proof, container, false);
            //Tanimla
            tanimla();
            //Retain Instance State
            setRetainInstance(true);
            //Get Success Matches
            getSuccessMatches(getCurrentDate);
            // Pull to Refresh
            mSwipeRefreshLayout = view.findViewById(R.id.MacScreenProof);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
            // Posted so it runs once the layout is attached. It switches the spinner on and
            // straight back off in the same task, so the spinner never waits for the request.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });
        }
        return view;
    }

    /**
     * Sends a new request for today's date. The indicator is cleared right away, not when the
     * response arrives.
     */
    @Override
    public void onRefresh() {
        // Takes today's date again, so a refresh after midnight asks for the new day.
        getCurrentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        //Get Success Matches
        getSuccessMatches(getCurrentDate);

        loadRecyclerViewData();
    }

    private void loadRecyclerViewData(){
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void tanimla()
    {
        proofnomatchtxt = view.findViewById(R.id.proofnomatchtxt);
        //Get currentdate
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Latin digits, as the server reads them, whatever the device's locale.
        getCurrentDate = df.format(c.getTime());

        proofmaclist = new ArrayList<>();
        proofMatchRecylerview = view.findViewById(R.id.Proof_Match_Recylerview);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        proofMatchRecylerview.setLayoutManager(manager);
    }

    /**
     * The parameter shadows the field of the same name; both callers pass the field.
     */
    private void getSuccessMatches(String getCurrentDate){
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the handlers
        // below change views directly.
        Call<List<GetMac>> call = ManagerAll.getInstance().getMaclarim("Success", getCurrentDate);
        call.enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(@NonNull Call<List<GetMac>> call, @NonNull Response<List<GetMac>> response) {

                // A null body leaves the current list and placeholder as they were; a failure warns.
                if (response.body() != null)
                {
                    //Check TF
                    if (!response.body().isEmpty() && response.body().get(0).isTf())
                    {
                        proofmaclist = response.body();
                        MatchAdapter = new MatchAdapterProof(proofmaclist,getContext());
                        proofMatchRecylerview.setAdapter(MatchAdapter);
                        proofMatchRecylerview.setVisibility(View.VISIBLE);
                        proofnomatchtxt.setVisibility(View.INVISIBLE);
                    }else {
                        proofMatchRecylerview.setVisibility(View.INVISIBLE);
                        proofnomatchtxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<GetMac>> call, @NonNull Throwable t) {
                // getContext returns null once the fragment is detached, so the toast is skipped
                // in that case.
                if (isAdded()) {
                    Toast.makeText(getContext(), Warnings.internetProblemText, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
