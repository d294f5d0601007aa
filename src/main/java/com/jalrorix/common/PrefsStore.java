/*
 * Each call opens the named preferences file in private mode; putString uses commit, so the value
 * is written when it returns and a following getString sees it.
 */
package com.jalrorix.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in a SharedPreferences file; a null value removes the key.
 */
public class PrefsStore {

	public static String getString(Context context, String file, String key, String def) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
	}

	public static void putString(Context context, String file, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file,
				Context.MODE_PRIVATE).edit();
		if (value == null)
			editor.remove(key);
		else
			editor.putString(key, value);
		editor.commit();
	}
}
