package com.jalrorix.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public abstract class ImageLoaderUtils {
	private static com.nostra13.universalimageloader.core.g imageLoader;
	
	public static com.nostra13.universalimageloader.core.d createDisplayOptions(int loadingRes,int emptyRes,int failRes){
		com.nostra13.universalimageloader.core.d options = new com.nostra13.universalimageloader.core.f()
		.A(loadingRes)
		.C(emptyRes)
		.B(failRes)
		.et()
		.eu()
		.a(ImageScaleType.EXACTLY_STRETCHED)
		.a(Bitmap.Config.RGB_565)
		.D(100)
		.a(new com.nostra13.universalimageloader.core.b.b(1000)).ev();
		return options;
	}
	
	
	public static com.nostra13.universalimageloader.core.g initImageLoader(Context context){
		final File cacheDir = com.nostra13.universalimageloader.b.e.o(context, "ImageLoader/Cache");
		com.nostra13.universalimageloader.core.h config = new com.nostra13.universalimageloader.core.j(context)
				.c(480, 800)
				.E(3)
				.F(3)
				.a(new com.nostra13.universalimageloader.a.b.a.d(2 * 1048576))
				.G(2 * 1048576)
				.H(20 * 1048576)
				.a(new com.nostra13.universalimageloader.a.a.b.b())
				.a(QueueProcessingType.LIFO)
				.I(100)
				.a(new com.nostra13.universalimageloader.a.a.a.c(cacheDir))
				.eA();
		
		 imageLoader = com.nostra13.universalimageloader.core.g.ew();
		 imageLoader.a(config);
		 return imageLoader;
	}
}
