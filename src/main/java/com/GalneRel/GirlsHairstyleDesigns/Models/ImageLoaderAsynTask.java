/*
 * Displays an address in an ImageView through the process-wide Universal Image Loader instance,
 * which is set up on first use with the default configuration. All calls share one options object
 * that keeps decoded pictures in memory and their files on disk, so revisiting a page reuses
 * earlier loads.
 */
package com.GalneRel.GirlsHairstyleDesigns.Models;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads pictures into views off the main thread through Universal Image Loader, which reads both
 * web addresses and "assets://folder/file" addresses.
 */
public class ImageLoaderAsynTask {

    private static final DisplayImageOptions ALL_CACHE_OPEN = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static void showImageAsynWithAllCacheOpen(ImageView imageView, String uri) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // The application context is used so that the loader, which lasts for the whole
            // process, keeps no Activity alive.
            imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        imageLoader.displayImage(uri, imageView, ALL_CACHE_OPEN);
    }
}
