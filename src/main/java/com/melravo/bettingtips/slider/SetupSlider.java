/*
 * Loads slide records asynchronously through ManagerAll and shows them in an auto-cycling
 * SliderView. When a usable reply arrives, getSlides first calls initImageSlider to attach a new
 * SliderAdapter. It then feeds each record through addNewItem. The adapter field is shared by
 * addNewItem and removeLastItem, so both depend on a successful load having happened first.
 */
package com.melravo.bettingtips.slider;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.melravo.bettingtips.model.SliderModel;
import com.melravo.bettingtips.restapi.ManagerAll;
import com.melravo.bettingtips.utils.Mypreferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetupSlider {
    private SliderAdapter adapter;
    private List<SliderModel> slideList;
    final Context context;
    private final Mypreferences mypreferences;

    public SetupSlider(Context context) {
        this.context = context;
        mypreferences = Mypreferences.getInstance(context);
    }

    /**
     * adapter is null until initImageSlider has run, so calling this before the first usable
     * response throws a NullPointerException.
     */
    public void addNewItem(String imageUrl, String slidelink, String slidedescription) {
        SliderItem item = new SliderItem();
        item.setDescription(slidedescription);
        item.setImageUrl(imageUrl);
        item.setImagelink(slidelink);
        adapter.addItem(item);
    }

    public void getSlides(String status, SliderView sliderView) {


        ManagerAll.getInstance().getSlides(status).enqueue(new Callback<List<SliderModel>>() {
            @Override
            public void onResponse(Call<List<SliderModel>> call, Response<List<SliderModel>> response) {
                // A null body, as on an HTTP error reply, is skipped silently with no toast.
                if (response.body() != null) {
                    // The isTf flag of the first record gates the whole list. For example,
                    // [A(tf=false), B(tf=true)] shows the toast and no slides at all.
                    if (!response.body().isEmpty() && response.body().get(0).isTf()) {
                        slideList = response.body();
                        // Each successful reply builds a new adapter, so calling getSlides again
                        // replaces the earlier slides instead of appending to them.
                        initImageSlider(sliderView);
                        for (int i = 0; i < slideList.size(); i++) {
                            addNewItem(slideList.get(i).getSlideimage(), slideList.get(i).getSlidelink(), slideList.get(i).getSlidedescription());
                        }
                    } else {
                        Toast.makeText(context, "No data exist", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Network or parsing failures are ignored, so whatever the slider showed before stays
            // unchanged.
            @Override
            public void onFailure(Call<List<SliderModel>> call, Throwable t) {

            }
        });
    }

    public void initImageSlider(SliderView sliderView) {

        adapter = new SliderAdapter(context);

        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorEnabled(false);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        // Combined with back-and-forth cycling, each slide stays for 5 seconds before the slider
        // moves on, reversing direction at either end.
        sliderView.setScrollTimeInSec(5);
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();

    }

    /**
     * The View argument is not read. The guard turns a call on an empty adapter into a no-op, but
     * adapter itself must already exist.
     */
    public void removeLastItem(View v) {
        if (adapter.getCount() - 1 >= 0)
            adapter.deleteItem(adapter.getCount() - 1);
    }
}
