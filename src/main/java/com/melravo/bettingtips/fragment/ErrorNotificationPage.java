/*
 * Shows an error screen with two actions. The try-again button checks connectivity: with a
 * connection it asks MainActivity to run its login selection, and without one it shows a snackbar.
 * The go-back link navigates to the login destination. The inflated view is cached in a field, so
 * the setup runs once per fragment instance. Pull-to-refresh only hides the spinner and reloads
 * nothing.
 */
package com.melravo.bettingtips.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravo.bettingtips.R;
import com.melravo.bettingtips.activity.MainActivity;
import com.melravo.bettingtips.utils.NetworkUtils;

public class ErrorNotificationPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public View view;
    private NavController navController;

    private void loadRecyclerViewData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A later onCreateView returns the cached view, so listeners are attached only once.
        // tanimla must run after inflation because it looks up its views through the view field.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_errornotificationpage, container, false);
            tanimla();
            mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            // Posted so it runs after the layout is attached. The indicator is shown and then
            // hidden again straight away.
            mSwipeRefreshLayout.post(() -> {
                mSwipeRefreshLayout.setRefreshing(true);
                loadRecyclerViewData();
            });
        }
        return view;
    }

    @Override
    public void onRefresh() {
        loadRecyclerViewData();
    }

    public  void  tanimla(){
        navController =  NavHostFragment.findNavController(this);
        TextView msgTextv = view.findViewById(R.id.msgTextv);
        TextView gobackTextv = view.findViewById(R.id.gobackTextv);
        Button tryAgainButton = view.findViewById(R.id.tryAgainButton);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a connection, control passes to MainActivity. Without one, the user stays
                // on this screen and sees the internet error text.
                if (NetworkUtils.isNetworkConnected(getContext())){
                    MainActivity.getInstance().loginSelect();
                }else{
                    MainActivity.getInstance().snackbarSimple(getResources().getString(R.string.internet_error));
                }
            }
        });

        gobackTextv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the user to the login destination whatever the network state.
                navController.navigate(R.id.login_fragment_nav);
            }
        });
    }
}
