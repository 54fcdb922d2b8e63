// Stand-in for android-gif-drawable's GifImageView: an ImageView that shows a GIF file through the
// stand-in GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the GIF at path, or nothing when it cannot be decoded.
     *
     * @param loopCount how many times it plays (0 = forever); below 0 keeps the file's own count
     */
    public void setGifPath(String path, int loopCount) {
        try {
            GifDrawable drawable = new GifDrawable(path);
            if (loopCount >= 0) {
                drawable.setLoopCount(loopCount);
            }
            setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
            setImageDrawable(null);
        }
    }
}
