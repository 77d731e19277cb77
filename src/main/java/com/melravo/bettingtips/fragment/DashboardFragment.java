/*
 * Builds a home screen that shows the user's name and profile picture from the activity-scoped
 * ItemViewModel, an image slider, and a set of cards that each navigate to another screen. The
 * layout is inflated once and kept in a field. On that first onCreateView, defination wires the
 * observers and card clicks, and then startSlider loads the slides. The name and picture update
 * live through LiveData observers, and each card click goes through navigate, which drops any
 * navigation exception.
 */
package com.melravo.bettingtips.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.slider.SetupSlider;
import com.melravo.bettingtips.utils.Mypreferences;
import com.melravo.bettingtips.viewmodel.ItemViewModel;

public class DashboardFragment extends Fragment {

    private static final String TAG = "Dashboard_log";

    private String profileEmail;
    private String profileUserName;
    private Mypreferences mypreferences;
    private View view;
    private NavController navController;
    private ItemViewModel viewModel;


    private void defination() {
        TextView textViewUserFullName = view.findViewById(R.id.userFullName);
        // Setting the TextView selected is what lets marquee scrolling start when the layout
        // enables marquee on it.
        textViewUserFullName.setOnClickListener(v -> {
            textViewUserFullName.setSelected(true);
        });

        ImageView imageViewProfilePic = view.findViewById(R.id.userPic);

        viewModel = new ViewModelProvider(requireActivity()).get(ItemViewModel.class);
        // These read the current values only once; the name on screen is kept up to date by the
        // observer below instead.
        profileEmail = viewModel.getEmail().getValue();
        profileUserName = viewModel.getName().getValue();


        // The fragment itself is the lifecycle owner, so the observer is removed only when the
        // fragment is destroyed. Because defination runs once per fragment instance, each observer
        // is registered only once.
        viewModel.getName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newProfileUserName) {
                textViewUserFullName.setText(newProfileUserName);
            }
        });

        viewModel.getUri().observe(this, new Observer<Uri>() {
            @Override
            public void onChanged(Uri newProfilePicUri) {
                // A null Uri falls back to the bundled profile drawable; both loads are
                // center-cropped to fill the ImageView.
                if (newProfilePicUri != null) {
                    Picasso.get().load(newProfilePicUri).centerCrop().fit().into(imageViewProfilePic);
                } else {
                    Picasso.get().load(R.drawable.profile).centerCrop().fit().into(imageViewProfilePic);
                }
            }
        });


        // The controller is looked up only once, here; navigate checks it for null before use.
        navController = NavHostFragment.findNavController(this);

        CardView premium = view.findViewById(R.id.premium_cardview_id);
        premium.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_premiumFragment));

        CardView htft = view.findViewById(R.id.htft_cardview_id);
        htft.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_htftFragment));


        // The card with id vip_cardview_id leads to the gold screen action.
        CardView correct = view.findViewById(R.id.vip_cardview_id);
        correct.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_goldFragment));

        CardView score = view.findViewById(R.id.score_cardview_id);
        score.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_scoreFragment));

        CardView proof = view.findViewById(R.id.proof_cardview_id);
        proof.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_proofFragment));

        CardView free = view.findViewById(R.id.free_cardview_id);
        free.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_freeFragment));

        CardView guidance = view.findViewById(R.id.guidance_cardview_id);
        guidance.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_guidanceFragment));


        CardView draw = view.findViewById(R.id.draw_cardview_id);
        draw.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_draw_fragment));

        CardView coupon = view.findViewById(R.id.coupon_cardview_id);
        coupon.setOnClickListener(v -> navigate(R.id.action_dashboard_fragment_nav_to_coupon_fragment));


    }

    /**
     * Navigates by action id. A null controller shows an error toast instead. Any exception from
     * the navigation call, such as one for an action that is not valid from the current
     * destination, is caught and ignored.
     */
    private void navigate(int destinationId) {

        try {
            if (navController != null) {
                navController.navigate(destinationId);
            } else {
                Toast.makeText(getContext(), getString(R.string.unknow_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        }
    }

    private void setupSharedPreferences() {
        mypreferences = Mypreferences.getInstance(this.getContext());
    }

    private void startSlider() {
        SliderView sliderView = view.findViewById(R.id.imageSlider);

        // Hands the slider view and the "Active" argument to SetupSlider.getSlides; this fragment
        // keeps no reference to the slides it loads.
        SetupSlider setupSlider = new SetupSlider(getContext());
        setupSlider.getSlides("Active", sliderView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (view == null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_dashboard, container, false);

            setupSharedPreferences();

            defination();
            startSlider();
        }
        return view;
    }
}
