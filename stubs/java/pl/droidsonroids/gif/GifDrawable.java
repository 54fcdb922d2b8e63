// Stand-in for android-gif-drawable's GifDrawable: decodes a GIF file with Glide's gifdecoder and
// plays its frames on the main thread while visible, for the file's own number of loops (0 =
// forever) unless setLoopCount changes it; listeners hear when the last loop ends.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Runnable {
    private final StandardGifDecoder mDecoder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> mListeners = new CopyOnWriteArrayList<AnimationListener>();
    private Bitmap mFrame;
    private int mLoopCount;
    private int mLoopsDone;
    private boolean mCompleted;

    /**
     * @throws IOException when the file cannot be read or holds no GIF frames
     */
    public GifDrawable(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("cannot read " + filePath);
                }
                read += n;
            }
        } finally {
            in.close();
        }
        // Frames are decoded in Java by Glide's StandardGifDecoder, from the whole file held in
        // memory. The library's GifDrawable decodes through its native giflib code instead.
        mDecoder = new StandardGifDecoder(new FrameBitmaps());
        if (mDecoder.read(data) != GifDecoder.STATUS_OK || mDecoder.getFrameCount() == 0) {
            // An unreadable or frameless file gives a plain IOException here. The library throws
            // its GifIOException subclass, which carries an error code.
            throw new IOException("not a GIF: " + filePath);
        }
        mLoopCount = mDecoder.getTotalIterationCount();
        mDecoder.advance();
        mFrame = mDecoder.getNextFrame();
        mHandler.postDelayed(this, mDecoder.getNextDelay());
    }

    /**
     * @param loopCount how many times the animation plays; 0 = forever
     */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    /**
     * Shows frame number frame (0 = first) and goes on playing from there.
     */
    public void seekToFrame(int frame) {
        mDecoder.resetFrameIndex();
        for (int i = 0; i <= frame % mDecoder.getFrameCount(); i++) {
            mDecoder.advance();
            mFrame = mDecoder.getNextFrame();
        }
        invalidateSelf();
        restart();
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    /**
     * Shows the next frame, or ends the animation after the last frame of its last loop.
     */
    @Override
    public void run() {
        mDecoder.advance();
        if (mDecoder.getCurrentFrameIndex() == 0 && mLoopCount > 0 && ++mLoopsDone >= mLoopCount) {
            mCompleted = true;
            for (AnimationListener listener : mListeners) {
                listener.onAnimationCompleted();
            }
            return;
        }
        mFrame = mDecoder.getNextFrame();
        invalidateSelf();
        mHandler.postDelayed(this, mDecoder.getNextDelay());
    }

    private void restart() {
        mHandler.removeCallbacks(this);
        if (!mCompleted && isVisible()) {
            mHandler.postDelayed(this, mDecoder.getNextDelay());
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        restart();
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mDecoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDecoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Plain allocations for the decoder's frames and buffers.
     */
    private static class FrameBitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
