// Stand-in for the image slider library's slide: one image by its URL.
package com.denzcoskun.imageslider.models;

public class SlideModel {

    public final String imageUrl;
    public final boolean centerCrop;

    public SlideModel(String imageUrl, boolean centerCrop) {
        this.imageUrl = imageUrl;
        this.centerCrop = centerCrop;
    }
}
