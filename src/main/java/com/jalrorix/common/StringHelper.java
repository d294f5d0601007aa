/*
 * A string of spaces is not empty for isEmpty but blank for isBlank.
 */
package com.jalrorix.common;

public class StringHelper {

	// null or ""
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	// null or only white space
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}
}
