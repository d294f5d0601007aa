/*
 * track builds an entry from the institution, puts it in front of the loaded list and writes the
 * whole list back, so each call rewrites the stored value. loadHistory and saveHistory convert
 * between the stored JSON and Enrollment objects field by field. Nothing here removes an entry, so
 * repeated views stay as separate entries.
 */
package com.jalrorix.common;

import android.content.Context;

import com.jalrorix.c.Enrollment;
import com.jalrorix.c.Institution;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * History of viewed institutions, newest first, kept as a JSON list in PrefsStore. An entry is an
 * Enrollment, stored under the keys id, name, logo, time and label.
 */
public class ClickTracker {

	public static void track(Context context, Institution institution, String label) {
		Enrollment item = new Enrollment();
		item.setInstitutionId(institution.getId());
		item.setInstitutionName(institution.getName());
		item.setLogo(institution.getLogo());
		item.setTime(AppUtils.getCurrentTimeText());
		item.setLabel(label);
		List items = loadHistory(context);
		// Index 0 keeps the newest first; the same institution viewed twice appears twice.
		items.add(0, item);
		saveHistory(context, items);
	}

	public static List loadHistory(Context context) {
		List items = new ArrayList();
		String text = PrefsStore.getString(context, "com.jalrorix", "TRAIN_HISTORY", "[]");
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Enrollment item = new Enrollment();
				item.setInstitutionId(obj.optString("id", ""));
				item.setInstitutionName(obj.optString("name", ""));
				item.setLogo(obj.optString("logo", ""));
				item.setTime(obj.optString("time", ""));
				item.setLabel(obj.optString("label", ""));
				items.add(item);
			}
		} catch (JSONException e) {
			// A malformed stored text gives an empty list; a non-object element stops the loop,
			// keeping only the entries read before it.
			e.printStackTrace();
		}
		return items;
	}

	public static void saveHistory(Context context, List items) {
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < items.size(); i++) {
				// The list must hold only Enrollment objects; any other element throws
				// ClassCastException.
				Enrollment item = (Enrollment) items.get(i);
				JSONObject obj = new JSONObject();
				obj.put("id", item.getInstitutionId());
				obj.put("name", item.getInstitutionName());
				obj.put("logo", item.getLogo());
				obj.put("time", item.getTime());
				obj.put("label", item.getLabel());
				array.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even after a JSONException, storing the entries converted before it.
		PrefsStore.putString(context, "com.jalrorix", "TRAIN_HISTORY", array.toString());
	}
}
