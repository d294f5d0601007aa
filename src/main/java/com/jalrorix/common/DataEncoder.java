/*
 * encode and decode are inverses, turning UTF-8 text into single-line Base64 and back, so
 * decode(encode(s)) equals s for any string.
 */
package com.jalrorix.common;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The stored user record: Base64 of its UTF-8 bytes.
 */
public class DataEncoder {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String text) {
		return new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
	}
}
