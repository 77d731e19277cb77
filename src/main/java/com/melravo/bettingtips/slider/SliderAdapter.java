/*
 * An adapter for the auto image slider. It keeps a list of SliderItems, binds each one's
 * description and Glide-loaded image into the item layout, and routes taps by the item's link
 * string. Known labels navigate through the NavController found on MainActivity's host fragment,
 * "Contact Us" calls MainActivity directly, and any other value opens InappBrowser with the link
 * as its URL. Every list change calls notifyDataSetChanged so the slider redraws.
 */
package com.melravo.bettingtips.slider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.melravo.bettingtips.R;
import com.melravo.bettingtips.activity.InappBrowser;
import com.melravo.bettingtips.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private Context context;
    /**
     * The list starts empty, and getCount reports its size as the number of pages.
     */
    private List<SliderItem> mSliderItems = new ArrayList<>();
    private NavController navController;

    public SliderAdapter(Context context) {
        this.context = context;
        try {
            // Any lookup failure is swallowed. navController then stays null, and every later tap
            // on a navigating label shows the unknown-error toast instead.
            navController = Navigation.findNavController(MainActivity.getInstance(), R.id.nav_host_fragment_activity_main);
        } catch (Exception e) {

        }
    }

    /**
     * Exceptions thrown by navController.navigate, such as for a destination absent from the
     * current graph, are caught and dropped.
     */
    private void navigate(int id) {
        try {
            if (navController != null) {
                navController.navigate(id);
            } else
                Toast.makeText(context, context.getString(R.string.unknow_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }


    /**
     * Stores the caller's list object itself rather than a copy, so later edits by the caller show
     * up after the next notify.
     */
    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and size minus 1, otherwise List.remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout_ attributes on the item layout's root
        // element are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        final SliderItem sliderItem = mSliderItems.get(position);
        viewHolder.textViewDescription.setText(sliderItem.getDescription());
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

        // The load is tied to the item view's lifecycle. DiskCacheStrategy.ALL keeps both the
        // original download and the resized result on disk.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is exact and case-sensitive: "free" falls to the default branch and
                // opens the browser with "free" as the URL. A null link throws
                // NullPointerException when switched on.
                switch (sliderItem .getImagelink()) {
                    case "Free":
                        navigate(R.id.free_fragment_nav);
                        break;
                    case "Premium":
                        navigate(R.id.premium_fragment_nav);
                        break;

                    case "Vip":
                        navigate(R.id.vip_fragment_nav);
                        break;
                    case "Score":
                        navigate(R.id.score_fragment_nav);
                        break;

                    case "Draw":
                        navigate(R.id.draw_fragment_nav);
                        break;
                    case "HT-FT":
                        navigate(R.id.htft_fragment_nav);
                        break;
                    case "Proof":
                        navigate(R.id.proof_fragment_nav);
                        break;
                    case "Guidance":
                        navigate(R.id.guidance_fragment_nav);
                        break;
                    case "Subscription":
                        navigate(R.id.subscription_fragment_nav);
                        break;
                    case "Contact Us":
                        // This branch skips the NavController and so still works when the
                        // controller lookup failed.
                        MainActivity.getInstance().showContactUsFrag();
                        break;
                    default:
                        // Every unmatched link, including a normal web address, is handed to
                        // InappBrowser under the extra key "openURL".
                        Intent intent = new Intent(context, InappBrowser.class);
                        intent.putExtra("openURL", sliderItem.getImagelink());
                        context.startActivity(intent);
                        break;
                }
            }
        });

    }


    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Looks up the item's views once at creation so that binding does not repeat findViewById for
     * every page.
     */
    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
