/*
 * Reads the stored JSON lists again on every call, without caching, and matches them by position:
 * the current city's index in the city list selects its area list. A missing or malformed stored
 * value reads as an empty list, so every method still works before the lists have been stored. The
 * chosen city is written only by saveCurrentCity, otherwise the first known city is used.
 */
package com.jalrorix.common;

import android.content.Context;

import com.jalrorix.c.CourseDictionary;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cities, areas and sub-categories from the lists the launch stored (VersionCheckCallback):
 * DATA_ALL_CITY is a list of city names, DATA_ALL_AREA_LIST a list of area-name lists in the
 * same order, DATA_MENU_SEC__LSIT a list of sub-category lists in the order of the categories.
 */
public class CityHelper {

	private static final String FILE = "com.jalrorix";

	/** The chosen city, else the first known one. */
	public static String getCity(Context context) {
		String city = PrefsStore.getString(context, FILE, "CURRENT_CITY", "");
		// An empty stored value means no city was chosen; with no known cities the result stays
		// empty.
		if (city.equals("")) {
			String[] cities = getCities(context);
			if (cities.length > 0)
				city = cities[0];
		}
		return city;
	}

	public static String[] getCities(Context context) {
		return toArray(read(context, "DATA_ALL_CITY"));
	}

	/** The current city's areas; entry 0 is the whole city. */
	public static String[] getAreas(Context context) {
		// i is the city's position in the city list, negative when absent; then, or when no area
		// list exists at that index, only the whole-city entry is returned.
		int i = AppUtils.indexOfTrimmed(getCity(context), getCities(context));
		JSONArray areas = read(context, "DATA_ALL_AREA_LIST");
		return AppUtils.prependItem(i < 0 ? new String[0] : toArray(areas.optJSONArray(i)), "全城");
	}

	public static String[][] getSubCategories(Context context) {
		JSONArray menu = read(context, "DATA_MENU_SEC__LSIT");
		if (menu.length() == 0)
			return CourseDictionary.subjectGroups;
		String[][] groups = new String[menu.length()][];
		for (int i = 0; i < groups.length; i++)
			groups[i] = toArray(menu.optJSONArray(i));
		return groups;
	}

	/** True when the name of a known city stands in the address. */
	public static boolean isKnownCity(Context context, String address) {
		return findCity(context, address) != null;
	}

	/** Makes the known city named in the address the current one. */
	public static void saveCurrentCity(Context context, String address) {
		String city = findCity(context, address);
		if (city != null)
			PrefsStore.putString(context, FILE, "CURRENT_CITY", city);
	}

	private static String findCity(Context context, String address) {
		for (String city : getCities(context)) {
			// Empty names are skipped because every address contains the empty string; the first
			// listed city found wins, e.g. with cities [A, AB] an address containing AB yields A.
			if (!city.equals("") && address.contains(city))
				return city;
		}
		return null;
	}

	private static JSONArray read(Context context, String key) {
		try {
			return new JSONArray(PrefsStore.getString(context, FILE, key, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private static String[] toArray(JSONArray array) {
		if (array == null)
			return new String[0];
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++)
			values[i] = array.optString(i, "");
		return values;
	}
}
