/*
 * Sets up Universal Image Loader: createDisplayOptions builds per-view display settings, and
 * initImageLoader configures the library singleton and keeps it in a static field. initImageLoader
 * must run before any image is displayed.
 */
package com.jalrorix.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public abstract class ImageLoaderUtils {
	private static ImageLoader imageLoader;
	
	public static DisplayImageOptions createDisplayOptions(int loadingRes,int emptyRes,int failRes){
		// RGB_565 stores 2 bytes per pixel; each image waits 100 ms before loading, fades in over
		// 1000 ms, and is cached both in memory and on disk.
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(loadingRes)
		.showImageForEmptyUri(emptyRes)
		.showImageOnFail(failRes)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(100)
		.displayer(new FadeInBitmapDisplayer(1000)).build();
	}
	
	
	public static ImageLoader initImageLoader(Context context){
		final File cacheDir = StorageUtils.getOwnCacheDirectory(context, "ImageLoader/Cache");
		// 1048576 bytes is 1 MiB, so the memory caches hold 2 MiB and the disk settings 20 MiB and
		// 100 files; images decoded for memory are capped at 480x800, and LIFO serves the newest
		// request first, such as rows just scrolled into view.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(3)
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1048576))
				.memoryCacheSize(2 * 1048576)
				.diskCacheSize(20 * 1048576)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.build();
		
		 imageLoader = ImageLoader.getInstance();
		 imageLoader.init(config);
		 return imageLoader;
	}
}
