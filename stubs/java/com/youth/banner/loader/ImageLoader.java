// Stand-in for the youth Banner library's image loader: Banner hands each slide's ImageView to it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Shows path (whatever was passed to Banner.setImages: a URL, a drawable id, ...) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
