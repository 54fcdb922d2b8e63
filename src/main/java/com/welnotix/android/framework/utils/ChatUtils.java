/*
 * Process-wide singleton that holds two LRU memory caches, one for bitmaps and one for GIF
 * drawables. Each cache has a budget of 5% of the maximum heap, counted in kilobytes. Keys are
 * "img_" or "gif_" plus a resource id or a path, so resource id 5 and the path "5" share one entry
 * in the same cache.
 */
package com.welnotix.android.framework.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.welnotix.android.sdk.lib.util.BitmapUtils;

import pl.droidsonroids.gif.GifDrawable;

public class ChatUtils {
	
	/**
	 * Created lazily by the synchronized getInstance, so all callers share these caches.
	 */
	private static ChatUtils sImageCache;
	
	private LruCache<String, Bitmap> mImageCache;
	
	private LruCache<String, GifDrawable> mGifCache;

	public static synchronized ChatUtils getInstance() {
		if (sImageCache == null) {
			sImageCache = new ChatUtils();
		}
		return sImageCache;
	}
	
	private ChatUtils() {
		// Example: a 256 MB max heap is 268435456 bytes, 5% of which rounds to 13421773 bytes, or
		// 13107 KB. Each of the two caches gets that budget separately.
		final long memClass = Runtime.getRuntime().maxMemory();
		final float percent = 0.05f;
        final int memCacheSize = Math.round(percent * memClass);
        initMemCache(memCacheSize);
	}
	
	private void initMemCache(int memCacheSize) {
        // Cache sizes are counted in kilobytes
        // Sizes are counted in KB, and every bitmap counts at least 1, so tiny bitmaps still use
        // up budget.
        mImageCache = new LruCache<String, Bitmap>(memCacheSize / 1024) {
            @Override
            protected void entryRemoved(final boolean evicted, final String key, final Bitmap oldValue, final Bitmap newValue) {
            }

            @Override
            protected int sizeOf(final String key, final Bitmap bitmap) {
                int bitmapSize = BitmapUtils.getBitmapSize(bitmap) / 1024;
                return bitmapSize == 0 ? 1 : bitmapSize;
            }

        };
        // A GIF counts its ARGB_8888 frame in KB, at least 1, so the limit is memory as for bitmaps.
        mGifCache = new LruCache<String, GifDrawable>(memCacheSize / 1024) {
            @Override
            protected int sizeOf(final String key, final GifDrawable gif) {
                return Math.max(1, gif.getIntrinsicWidth() * gif.getIntrinsicHeight() * 4 / 1024);
            }
        };
	}
	
	public void putImage(int resourceId, Bitmap bitmap) {
		if (bitmap != null) {
			// LruCache rejects null values, so null bitmaps are skipped here instead of being
			// stored.
			mImageCache.put("img_" + resourceId, bitmap);
		}
	}
	
	public Bitmap getImage(int resourceId) {
		// Looks up the same key that putImage(int, …) builds; a miss returns null.
		return mImageCache.get("img_" + resourceId);
	}

	public Bitmap getImage(String path) {
		return mImageCache.get("img_" + path);
	}

	public void putImage(String path, Bitmap bitmap) {
		if (bitmap != null) {
			mImageCache.put("img_" + path, bitmap);
		}
	}
	
	public void putGifDrawable(int resourceId, GifDrawable gifDrawable) {
		if (gifDrawable != null) {
			mGifCache.put("gif_" + resourceId, gifDrawable);
		}
	}
	
	public GifDrawable getGifDrawable(int resourceId) {
		return mGifCache.get("gif_" + resourceId);
	}

	public void putGifDrawable(String path, GifDrawable gifDrawable) {
		if (gifDrawable != null) {
			mGifCache.put("gif_" + path, gifDrawable);
		}
	}

	public GifDrawable getGifDrawable(String path) {
		return mGifCache.get("gif_" + path);
	}
	
	public void clear() {
		// evictAll empties the cache; the size check only skips the call when the cache is already
		// empty.
		if (mImageCache != null && mImageCache.size() > 0) {
			mImageCache.evictAll();
		}
		
		if (mGifCache != null && mGifCache.size() > 0) {
			mGifCache.evictAll();
		}
	}

}
