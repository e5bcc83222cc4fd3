/*
 * Wraps the shared utils ImageLoader for app icons: each call builds display options around one
 * placeholder drawable, then passes them on with the URL and the target view.
 */
package com.ld.guns.moreapp.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Loads app icons for the "More apps" list through Universal Image Loader.
 */
public class ImageLoader {

	/**
	 * Universal Image Loader is configured once by WallpapersApplication, so no context is kept.
	 */
	public ImageLoader(Context context) {
	}

	/**
	 * Shows stubId until the image at url is loaded, and keeps it when the load fails.
	 */
	public void DisplayImage(String url, int stubId, ImageView imageView) {
		// The same stubId covers loading, an empty URL and a failed load, which is why a row with
		// an empty icon_app still gets a drawable; results are cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(stubId)
				.showImageForEmptyUri(stubId)
				.showImageOnFail(stubId)
				.cacheInMemory(true).cacheOnDisk(true).build();
		com.ld.guns.utils.ImageLoader.displayImage(url, imageView, options);
	}
}
