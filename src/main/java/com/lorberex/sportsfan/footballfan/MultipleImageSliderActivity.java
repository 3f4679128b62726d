/*
 * Shows a list of image URLs from the intent in a swipeable pager with a circle page indicator,
 * beginning at the image the user picked. A tap on the cover image closes the activity.
 */
package com.lorberex.sportsfan.footballfan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.feed2.FanUtils;

import app.binding.PagerBindingBase;

import java.util.ArrayList;

import app.callbacks.SliderPageListener;

import chat.ImagePagerAdapter;

public class MultipleImageSliderActivity extends AppCompatActivity implements View.OnClickListener {
    public PagerBindingBase binding;
    public MultipleImageSliderActivity activity;
    public ArrayList<String> imageList;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.multiple_image_slider_layout);
        activity = MultipleImageSliderActivity.this;

        binding.refreshViews();


        binding.coverImage.setOnClickListener(this);

        // The list is passed as a serializable "imageList" extra, and "pos" picks the image to
        // show first; pos defaults to 0.
        imageList = (ArrayList<String>) getIntent().getSerializableExtra("imageList");
        int pos = getIntent().getIntExtra("pos", 0);


        try {
            // Moves the chosen image to the front, e.g. [a, b, c] with pos 2 becomes [c, a, b].
            // remove(Object) drops the first equal entry. An out-of-range pos throws here, is
            // logged, and leaves the order unchanged.
            String mainImage = imageList.get(pos);
            imageList.remove(mainImage);
            imageList.add(0, mainImage);

        } catch (Exception e) {
            FanUtils.logDebug(":::MultiImageSliderActivity:catch:::");
            e.printStackTrace();
        }



        int listSize;

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(activity, imageList);
        binding.viewPager.setAdapter(imagePagerAdapter);

        binding.pageIndicator.setViewPager(binding.viewPager);
        float density = getResources().getDisplayMetrics().density;


        //Set circle indicator radius
        binding.pageIndicator.setRadius(5 * density);

        listSize = imageList.size();
        binding.pageIndicator.setOnPageChangeListener(new SliderPageListener(this));


    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
