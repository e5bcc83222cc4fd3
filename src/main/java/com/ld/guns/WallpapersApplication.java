/*
 * Configures the Universal Image Loader singleton once, when the process starts, before any
 * activity runs. Pre-Honeycomb devices get a lighter setup.
 */
package com.ld.guns;

import android.app.Application;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class WallpapersApplication extends Application {

	/**
	 * Connect and read timeouts in milliseconds (60000 = 60 s) for BaseImageDownloader.
	 */
	private static int DEFAULT_TIME_OUT = 60000;

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoaderConfiguration();
	}

	@SuppressWarnings("deprecation")
	private void initImageLoaderConfiguration() {
		ImageLoaderConfiguration config;
		// Below Honeycomb the setup uses one worker thread, a weak-reference memory cache and
		// debug logs; otherwise it keeps the library's default pool and memory cache. Both setups
		// cap disk-cached images at 480x800, keep one size per image in memory, name cache files
		// by MD5 and process requests LIFO so the newest ones load first.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.threadPoolSize(1)
					.threadPriority(Thread.MIN_PRIORITY + 2)
					.diskCacheExtraOptions(480, 800, null)
					.memoryCache(new WeakMemoryCache())
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.imageDownloader(new BaseImageDownloader(getApplicationContext(), DEFAULT_TIME_OUT, DEFAULT_TIME_OUT))
					.writeDebugLogs().build();
		} else {
			config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.threadPriority(Thread.MIN_PRIORITY + 2)
					.diskCacheExtraOptions(480, 800, null)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.imageDownloader(new BaseImageDownloader(getApplicationContext(), DEFAULT_TIME_OUT, DEFAULT_TIME_OUT))
					.build();
		}
		// The singleton must be initialised before any ImageLoader display call.
		ImageLoader.getInstance().init(config);
	}
}
