/*
 * Unlocks a list of coupon matches with a code the user enters, and stores an accepted code in
 * Mypreferences so that later visits verify it again without typing. On the first onCreateView it
 * loads preferences, wires the views and computes today's date in tanimla, re-verifies any stored
 * code, then requests today's "Coupon" matches. A pull-to-refresh requests the matches again.
 * CouponVerify shows linearMacLayout on success or shows the server text in red on failure, while
 * getMatches either fills the RecyclerView or shows the no-match text; the two requests run
 * independently of each other.
 */
package com.melravo.bettingtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.adapter.MatchAdapter;
import com.melravo.bettingtips.model.CouponModel;
import com.melravo.bettingtips.model.GetMac;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.Mypreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    public View view;
    private Mypreferences mypreferences;

    ConstraintLayout constraintLayout;
    LinearLayout linearMacLayout;
    TextView textView;
    EditText editText;

    private List<GetMac> maclist;
    private RecyclerView MatchRecylerview;
    private MatchAdapter MatchAdapter;
    private String getCurrentDate;
    private TextView nomatchtxt;


    /**
     * Sends coupon_code to the server for checking. When the tf flag is true, the code is saved
     * under the "coupon" key so that unlockCouponPage finds it next time. When it is false, the
     * input is cleared and the server's text is shown in red. An exception during handling, for
     * example from getResources when the fragment is detached, shows a short error toast, which is
     * itself guarded because getString also needs an attached fragment.
     */
    private void CouponVerify(String coupon_code) {
        ManagerAll.getInstance().getCoupon(coupon_code).enqueue(new Callback<CouponModel>() {
            @Override
            public void onResponse(Call<CouponModel> call, Response<CouponModel> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().isTf()) {
                            linearMacLayout.setVisibility(View.VISIBLE);
                            mypreferences.putString("coupon", coupon_code);
                        } else {
                            textView.setText(response.body().getText());
                            editText.getText().clear();
                            textView.setTextColor(getResources().getColor(R.color.Red));

                        }
                    }
                } catch (Exception ex) {
                    try {
                        Toast.makeText(getContext(), getString(R.string.unknow_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception ee) {
                    }
                }

            }

            @Override
            public void onFailure(Call<CouponModel> call, Throwable t) {

            }
        });
    }

    private void getMatches(String currentDate) {
        // A list counts as usable only when it is non-empty and its first item's tf flag is true;
        // any other body makes the no-match text visible. For example, a one-item list whose item
        // has tf false shows the no-match text.
        ManagerAll.getInstance().getMaclarim("Coupon", currentDate).enqueue(new Callback<List<GetMac>>() {
            @Override
            public void onResponse(Call<List<GetMac>> call, Response<List<GetMac>> response) {
                if (response.body() != null) {
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        //get api data to recycaler view data list
                        maclist = response.body();
                        //pass results to recyler view adapter class
                        MatchAdapter = new MatchAdapter(maclist, getContext());
                        //set adpater ya recylerview
                        MatchRecylerview.setAdapter(MatchAdapter);
                    } else {
                        nomatchtxt.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetMac>> call, Throwable t) {
                // isAdded guards getString, which throws when the fragment has no attached
                // context.
                if (isAdded()) {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * This only stops the refresh spinner; the data itself comes from getMatches.
     */
    private void loadRecyclerViewData() {

        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setupSharedPreferences() {
        mypreferences = Mypreferences.getInstance(this.getContext());
    }

    private void unlockCouponPage() {
        // A stored code is sent to the server again on each first view creation. With no stored
        // code the page stays as it was laid out.
        String couponCode = mypreferences.getString("coupon", null);
        if (couponCode != null) {
            CouponVerify(couponCode);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_coupon, container, false);

            // Order matters here: preferences must exist before unlockCouponPage reads them, and
            // tanimla must set the views and getCurrentDate before the requests and their
            // callbacks use them.
            setupSharedPreferences();
            tanimla();
            unlockCouponPage();
            // getCurrentDate is computed only once, in tanimla, so a refresh on a later day still
            // asks for the date on which the view was first created.
            getMatches(getCurrentDate);

            mSwipeRefreshLayout = view.findViewById(R.id.MacScreen);
            mSwipeRefreshLayout.setOnRefreshListener(this);

            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark
            );

            // The posted block turns the spinner on and then immediately off again through
            // loadRecyclerViewData, so the spinner is not kept on while the requests run.
            mSwipeRefreshLayout.post(() -> {

                mSwipeRefreshLayout.setRefreshing(true);

                loadRecyclerViewData();

            });


        }
        return view;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; new results replace the adapter only when the response
        // arrives.
        getMatches(getCurrentDate);
        loadRecyclerViewData();

    }

    public void tanimla() {
        textView = view.findViewById(R.id.textView1);
        editText = (EditText) view.findViewById(R.id.editTextDialogUserInput);
        Button areButton = view.findViewById(R.id.confirmButton);
        areButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is sent as typed, with no trimming and no check for emptiness.
                CouponVerify(editText.getText().toString());
            }
        });
        nomatchtxt = (TextView) view.findViewById(R.id.nomatchtxt);
        Calendar calendar = Calendar.getInstance();
        // Four-digit year, month and day separated by dots, formatted with Latin digits, as the
        // server reads them.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        // For day 5 of month 3 the month and day parts come out as "03" and "05", always
        // zero-padded to two digits.
        getCurrentDate = simpleDateFormat.format(calendar.getTime());
        maclist = new ArrayList<>();
        MatchRecylerview = (RecyclerView) view.findViewById(R.id.Match_Recylerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The layout manager is set before any adapter exists; an adapter is attached only from
        // getMatches.
        MatchRecylerview.setLayoutManager(layoutManager);

        linearMacLayout = view.findViewById(R.id.linearMacLayout);
        constraintLayout = view.findViewById(R.id.constraintLayout);


    }


}
