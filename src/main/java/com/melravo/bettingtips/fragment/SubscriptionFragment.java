/*
 * Lists the subscriptions tied to the user's email, which it reads from an ItemViewModel shared
 * with the host activity. On first view creation, defination binds the views and reads the email.
 * getSubsinfo then queues a ManagerAll request, and its callback shows either a SubsAdapter list
 * or the empty text. There is no refresh path, so the request runs once per fragment instance
 * while the inflated view stays cached.
 */
package com.melravo.bettingtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.activity.MainActivity;
import com.melravo.bettingtips.adapter.SubsAdapter;
import com.melravo.bettingtips.model.GetSubs;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.viewmodel.ItemViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionFragment extends Fragment{

    private SubsAdapter SubsAdapter;
    private List<GetSubs> SubsList;
    private RecyclerView SubsRecylerview;
    private TextView nosubstxt;

    private View view;
    private String profileEmail;
    private ItemViewModel viewModel;

    private void defination() {
        // Scoped to requireActivity(), so this is the same ItemViewModel instance the activity
        // holds; requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);
        // Reads the email once, so later changes are not observed, and a value not yet set arrives
        // as null and goes on to getSubs as is.
        profileEmail=viewModel.getEmail().getValue();
        SubsList = new ArrayList<>();
        SubsRecylerview = view.findViewById(R.id.SubsRecylerviewLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        SubsRecylerview.setLayoutManager(layoutManager);
        nosubstxt=view.findViewById(R.id.nosubstxt);
    }
    private void getSubsinfo(String email) {
        Call<List<GetSubs>> call = ManagerAll.getInstance().getSubs(email);
        call.enqueue(new Callback<List<GetSubs>>() {
            @Override
            public void onResponse(Call<List<GetSubs>> call, Response<List<GetSubs>> response) {
                // Retrofit gives a null body for non-success statuses; nothing on screen changes
                // then.
                if (response.body() != null) {
                    // Shown only when the list is non-empty and its first item's isTf() is true.
                    // The empty case uses INVISIBLE, so the list keeps its layout space, where the
                    // match fragments use GONE.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        SubsList=response.body();
                        SubsAdapter = new SubsAdapter(SubsList, getContext());
                        SubsRecylerview.setAdapter(SubsAdapter);
                        SubsRecylerview.setVisibility(View.VISIBLE);
                        nosubstxt.setVisibility(View.INVISIBLE);
                    } else {
                        SubsRecylerview.setVisibility(View.INVISIBLE);
                        nosubstxt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetSubs>> call, Throwable t) {
                // A failed request is reported to the user with a long toast while the fragment is
                // attached.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.internet_error),Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view==null) {
            view = inflater.inflate(R.layout.fragment_subscription, container, false);
            defination();
            // Must follow defination, which supplies profileEmail and the views the callback
            // writes to.
            getSubsinfo(profileEmail);
            MainActivity.getInstance().isNetworkActive();
        }
        return view;
    }
}
