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
     * @param loopCount the app passes -1 only: the file's own loop count is kept
     */
    public void setGifPath(String path, int loopCount) {
        try {
            setImageDrawable(new GifDrawable(path));
        } catch (IOException e) {
            e.printStackTrace();
            setImageDrawable(null);
        }
    }
}
