/*
 * Puts remote images into ImageViews. DisplayImage answers at once from a bitmap map keyed by URL;
 * otherwise it shows the placeholder and hands the URL to a pool of three threads, whose task
 * downloads it, stores the result in the map and posts it to the main thread. One instance's map
 * and pool are shared by all its calls, and no entry is ever removed.
 */
package com.ixreno.bitcoinguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs: downloads off the main thread, keeps each loaded bitmap in memory by URL.
 */
public class ImageLoader {

	private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/**
	 * Sets the bitmap already loaded for url at once, else R.drawable.icon until the download ends.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.icon);
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = download(url);
				// A failed download caches nothing and leaves the placeholder showing, so the next
				// call for that URL tries again.
				if (loaded == null) {
					return;
				}
				cache.put(url, loaded);
				// Views may only be touched on the main thread, hence the post through the
				// main-looper handler.
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			InputStream is = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("ImageLoader", e.toString());
			return null;
		}
	}
}
