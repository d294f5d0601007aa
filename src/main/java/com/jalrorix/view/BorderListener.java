/*
 * Callbacks that BorderScrollView fires when scrolling reaches the bottom or the top of its
 * content.
 */
package com.jalrorix.view;

public interface BorderListener {
	public void onReachTop();

	public void onReachBottom();
}
