/*
 * Holds two unrelated helpers: line breaking of text, and conversion of the detail answer into the
 * Listing's lists. fillDetail reads each section through list, which turns a missing key into an
 * empty array, so an answer lacking a section leaves that list empty. Image paths are joined to
 * the API address exactly as given.
 */
package com.jalrorix.common;

import com.jalrorix.c.ClassSession;
import com.jalrorix.c.Listing;
import com.jalrorix.c.Member;
import com.jalrorix.c.Review;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpanUtils {

	/** Breaks the text into lines of at most n characters. */
	public static String format(String text, int n) {
		StringBuilder sb = new StringBuilder();
		// n must be positive, since zero never advances i; e.g. abcdefg with n 3 gives abc, def
		// and g on three lines, and empty text gives an empty string.
		for (int i = 0; i < text.length(); i += n) {
			if (i > 0)
				sb.append('\n');
			sb.append(text, i, Math.min(i + n, text.length()));
		}
		return sb.toString();
	}

	/**
	 * Fills the detail lists from the client_traininfo.html answer: courses, teachers, students,
	 * photos (paths under the API address), latest comments and the comment count.
	 */
	public static void fillDetail(Listing info, JSONObject json) {
		List courses = new ArrayList();
		JSONArray array = list(json, "courses");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			Member course = new Member();
			course.setId(item.optString("id", ""));
			course.setName(item.optString("name", ""));
			course.setSubtitle(item.optString("subtitle", ""));
			course.setDescription(item.optString("desc", ""));
			course.setInfo(item.optString("info", ""));
			course.setPrice(item.optString("price", ""));
			courses.add(course);
		}
		info.setCourses(courses);
		info.setTeachers(sessions(list(json, "teachers")));
		info.setStudents(sessions(list(json, "students")));

		ArrayList images = new ArrayList();
		array = list(json, "photos");
		for (int i = 0; i < array.length(); i++)
			images.add(AppUtils.getApiUrl() + array.optString(i, ""));
		info.setImages(images);

		ArrayList comments = new ArrayList();
		array = list(json, "comments");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			Review review = new Review();
			review.setCourseName(item.optString("cname", ""));
			review.setAuthor(item.optString("uname", ""));
			review.setContent(item.optString("content", ""));
			review.setCreateTime(item.optString("createTime", ""));
			// A review without scores shows 4.0 for each of the three.
			review.setMsScore(item.optDouble("starMS", 4.0));
			review.setTdScore(item.optDouble("starTD", 4.0));
			review.setSdScore(item.optDouble("starSD", 4.0));
			comments.add(review);
		}
		info.setComments(comments);
		// The total comes from the answer, not from the number of comments read here.
		info.setCommentCount(json.optLong("commentCount", 0));
	}

	// teacher or student cards
	private static List sessions(JSONArray array) {
		List items = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			ClassSession session = new ClassSession();
			session.setName(item.optString("name", ""));
			session.setSubtitle(item.optString("subtitle", ""));
			session.setDescription(item.optString("desc", ""));
			session.setRemark(item.optString("remark", ""));
			session.setPrice(item.optString("price", ""));
			// An item without img still gets the bare API address as its image URL.
			session.setImageUrl(AppUtils.getApiUrl() + item.optString("img", ""));
			items.add(session);
		}
		return items;
	}

	private static JSONArray list(JSONObject json, String key) {
		JSONArray array = json.optJSONArray(key);
		return array == null ? new JSONArray() : array;
	}
}
