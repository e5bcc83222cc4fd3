/*
 * Static front over Universal Image Loader's singleton. init must receive a configuration before
 * the display and cache calls are used. The displayImage overloads pass a URI and a view to the
 * library, and they fall back to lazily built default options when none are given. Three option
 * sets are cached in static fields and built on first request, and two of them depend on whether
 * the device runs below API 11. Exceptions from display and cache clearing are printed instead of
 * thrown.
 */
package com.ld.guns.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.ld.guns.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class ImageLoader {
    private static DisplayImageOptions defaultOptions;
    private static DisplayImageOptions defaultOptions2;
    /**
     * Read once when the class loads, so each option set matches the running platform.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    private static DisplayImageOptions iconGiftOptions;

    public static void displayImage(String uri, ImageView imageView){
        // Null options make the three-argument overload use getDefaultDisplayOptions.
        displayImage(uri, imageView, null);
    }
    public static DisplayImageOptions getDisplayIconGift() {
        // Built on the first call and reused afterwards. The loadimageview drawable is used while
        // loading, for an empty URI and on failure. Images are cached in memory and on disk,
        // subsampled by powers of two, decoded as RGB_565 and faded in over 500 ms.
        if (iconGiftOptions == null) {
            iconGiftOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loadimageview)
                    .showImageForEmptyUri(R.drawable.loadimageview)
                    .showImageOnFail(R.drawable.loadimageview)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new FadeInBitmapDisplayer(500)).build();
        }
        return iconGiftOptions;
    }
    /**
     * Hands the configuration to the library singleton. Until this runs, the library's display
     * calls fail, and the wrappers here only print that failure.
     */
    public static void init(ImageLoaderConfiguration configuration){
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .init(configuration);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options){
        try {
            // The caller's options are used when given; otherwise the cached defaults apply.
            if(options != null){
                com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                        .displayImage(uri, imageView, options);
            }
            else com.nostra13.universalimageloader.core.ImageLoader
                    .getInstance().displayImage(uri, imageView, getDefaultDisplayOptions());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, SimpleImageLoadingListener imageLoadingListener){
        try {
            // Same selection as the three-argument overload, and the listener is also passed on to
            // receive loading events.
            if(options != null){
                com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                        .displayImage(uri, imageView, options, imageLoadingListener);
            }
            else com.nostra13.universalimageloader.core.ImageLoader
                    .getInstance().displayImage(uri, imageView, getDefaultDisplayOptions(), imageLoadingListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static DisplayImageOptions getDefaultDisplayOptions() {
        if (defaultOptions == null) {
            // Below API 11 the options use a random placeholder, exact scaling, disk-only caching
            // and no EXIF handling. Utils.randomBackground runs only once, when the options are
            // built, so every image shares the placeholder chosen then.
            if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
                defaultOptions = new DisplayImageOptions.Builder()
                        .showImageOnLoading(Utils.randomBackground())
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheOnDisk(true).cacheInMemory(false)
                        .considerExifParams(false)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
            } else {
                // From API 11 the options use the loading7 placeholder, power-of-two subsampling,
                // memory and disk caching, and EXIF orientation.
                defaultOptions = new DisplayImageOptions.Builder()

                        .showImageOnLoading(R.drawable.loading7)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
            }
        }
        return defaultOptions;
    }

    public static DisplayImageOptions getDefaultDisplayOptions2() {
        if (defaultOptions2 == null) {
            // Same platform split as getDefaultDisplayOptions, except that loadimageview also
            // covers failures and empty URIs in both branches.
            if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
                defaultOptions2 = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.loadimageview)
                        .showImageOnFail(R.drawable.loadimageview)
                        .showImageForEmptyUri(R.drawable.loadimageview)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheOnDisk(true).cacheInMemory(false)
                        .considerExifParams(false)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
            } else {
                defaultOptions2 = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.loadimageview)
                        .showImageOnFail(R.drawable.loadimageview)
                        .showImageForEmptyUri(R.drawable.loadimageview)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
            }
        }
        return defaultOptions2;
    }

    public static void clearDiskCache() {
        try {
            // Clears only the disk cache; the memory cache is left as it is.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
