/*
 * Loading indicator that reveals a clipped image step by step. start launches a thread running
 * ProgressRunnable, which raises mProgress and signals ProgressHandler, which copies mProgress
 * into the ClipDrawable level on the handler's thread. stop clears running, the progress and
 * loadingThread, and the runnable's loop ends once it sees the change. The inflated clip_loading
 * layout must hold an ImageView clipImage whose drawable is a ClipDrawable, or the cast in init
 * fails.
 */
package com.jalrorix.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrorix.R;

public class CustomClipLoading extends FrameLayout {
	Thread loadingThread = null;
	private ImageView clipImage;
	ClipDrawable clipDrawable;
	int mProgress = 0;
	boolean running = false;

	public CustomClipLoading(Context context) {
		this(context, null);
	}

	public CustomClipLoading(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomClipLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater infla = LayoutInflater.from(context);
		View view = infla.inflate(R.layout.clip_loading, null);
		addView(view);
		clipImage = (ImageView) findViewById(R.id.clipImage);
		clipDrawable = (ClipDrawable) clipImage.getDrawable();
	}

	/**
	 * Created during construction, so its messages are handled on the thread that built the view.
	 */
	Handler handler = new ProgressHandler(this);

	Runnable progressRunnable = new ProgressRunnable(this);

	/**
	 * 开始
	 */
	public void start() {
		// Ignored while a thread is held, so repeated start calls never begin a second loop.
		if (loadingThread == null && !running) {
			running = true;
			loadingThread = new Thread(progressRunnable);
			loadingThread.start();
		}
	}

	/**
	 * 结束
	 */
	public void stop() {
		// The thread is not interrupted. It ends at its next loop check.
		if (loadingThread != null) {
			running = false;
			mProgress = 0;
			loadingThread = null;
		}
	}

}
