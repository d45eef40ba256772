// Stand-in for the image slider library: shows the slides one at a time, each loaded from its URL
// with Glide; a tap moves on to the next slide.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {

    public final ImageView imageView;
    public List<SlideModel> imageList = new ArrayList<>();
    public int current;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The library's slider pages by swipe and can cycle on its own. This stub changes slide
        // only on a tap, wrapping from the last slide back to the first.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current + 1);
            }
        });
    }

    public void setImageList(List<SlideModel> imageList) {
        this.imageList = imageList;
        show(0);
    }

    private void show(int index) {
        if (imageList.isEmpty()) {
            return;
        }
        current = index % imageList.size();
        SlideModel slide = imageList.get(current);
        imageView.setScaleType(slide.centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Glide.with(imageView).load(slide.imageUrl).into(imageView);
    }
}
