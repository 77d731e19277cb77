/*
 * Handles a match-list response for a DrawFragment by writing straight into that fragment's
 * package-private fields. When the list is non-empty and its first item's tf flag is true, it
 * installs a new MatchAdapter, shows the list, hides the no-match text and stops the refresh
 * spinner. Any other non-null body hides the list and shows the text. A failed request leaves the
 * fragment unchanged.
 */
package com.melravo.bettingtips.fragment;

import android.view.View;

import com.melravo.bettingtips.adapter.MatchAdapter;
import com.melravo.bettingtips.model.GetMac;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DrawMatchCallback implements Callback<List<GetMac>> {
    /**
     * The fragment is held for as long as the callback lives, so its views must already exist when
     * the response arrives.
     */
    private final DrawFragment fragment;


    DrawMatchCallback(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
        // A null body, as Retrofit returns for a non-success HTTP status, leaves the fragment's
        // views untouched.
        if (response.body() != null) {
            if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                //get api data to recycaler view data list
                fragment.maclist = response.body();
                //pass results to recyler view adapter class
                fragment.MatchAdapter = new MatchAdapter(fragment.maclist, fragment.getContext());
                //set adpater to recylerview
                fragment.matchRecylerview.setAdapter(fragment.MatchAdapter);
                fragment.nomatchtxt.setVisibility(View.INVISIBLE);
                fragment.matchRecylerview.setVisibility(View.VISIBLE);

                fragment.loadRecyclerViewData();
            } else {

                fragment.matchRecylerview.setVisibility(View.GONE);
                fragment.nomatchtxt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(Call<List<GetMac>> call, Throwable t) {

    }
}
