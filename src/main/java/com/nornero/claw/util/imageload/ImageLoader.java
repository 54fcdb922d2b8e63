package com.nornero.claw.util.imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {
    public static void loadStringRes(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
