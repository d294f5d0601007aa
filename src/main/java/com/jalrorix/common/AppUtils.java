/*
 * Static helpers shared across the app: server base addresses read from system properties, the
 * signed-in user read back from the encoded USER_INFO preference, input checks, category lookups,
 * and location and distance formatting. Locations travel as "longitude,latitude" strings:
 * getCurrentLocationString writes them in that order from the LocationCache singleton, and
 * parseLatLng and distanceFromCurrentLocation read index 1 as latitude and index 0 as longitude.
 * Category helpers depend on the static CourseDictionary.categories array.
 */
package com.jalrorix.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.jalrorix.c.Account;
import com.jalrorix.c.CourseDictionary;
import com.jalrorix.c.LocationCache;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	
	/** The API server address (system property jalrorix.api), ending in '/'. */
	public static String getApiUrl() {
		return System.getProperty("jalrorix.api", "http://203.0.113.10:7070/");
	}

	/** The list-logo and hot-image server address (system property jalrorix.image), ending in '/'. */
	public static String getImageUrl() {
		return System.getProperty("jalrorix.image", "http://203.0.113.1:7070/");
	}

	public static String[] withDefaultFirst(String text){
		// The result is the same length as categories, so text takes slot 0 and the last category
		// drops out: categories {a,b,c} gives {text,a,b}.
		String[] arr = new String[CourseDictionary.categories.length];
		arr[0] = text;
		for (int i = 1; i < arr.length ; i++) {
			arr[i] = CourseDictionary.categories[i - 1];
		}
		return arr;
	}
	
	public static String getUserDisplayInfo(Context context) {
		String userText = PrefsStore.getString(context, "com.jalrorix", "USER_INFO", "");
		if (userText.equals("")) {
			return "";
		} else {
			// The stored value is encoded, so it passes through DataEncoder before JSON parsing;
			// optString turns missing fields into empty strings, and only malformed JSON yields
			// "".
			String userInfo = DataEncoder.decode(userText);
			try {
				JSONObject obj = new JSONObject(userInfo);
				String nickname = obj.optString("name", "");
				String phone = obj.optString("phone", "");
				return "昵    称：" + nickname
						+ "\r\n手机号：" + phone;
			} catch (JSONException e) {
				return "";
			}
		}
	}

	public static boolean isValidNickname(String nickname) {
		Pattern pn = Pattern
				.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5]{2,10}$");
		Matcher m = pn.matcher(nickname);
		return m.matches();
	}

	public static Account getCurrentUser(Context context) {
		String userText = PrefsStore.getString(context, "com.jalrorix", "USER_INFO", "");
		Account account = null;
		if (!userText.equals("")) {
			String userInfo = DataEncoder.decode(userText);
			try {
				JSONObject obj = new JSONObject(userInfo);
				account = new Account();
				// getString throws on any missing key, so a record lacking id, password or phone
				// gives null rather than a partly filled Account.
				account.setId(obj.getString("id"));
				account.setPassword(obj.getString("password"));
				account.setPhone(obj.getString("phone"));
			} catch (JSONException e) {
				account = null;
			}
		}
		return account;
	}

	public static boolean isValidPhone(String phone) {
		Pattern p = Pattern
				.compile("^[1][3,4,5,7,8][0-9]{9}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	public static boolean isValidPassword(String password) {
		if (password != null && password.length() >= 6
				&& password.length() <= 16) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isValidCode(String code) {
		return code.length() == 6;
	}

	public static int indexOfTrimmed(String val, String[] arr) {
		for (int i = 0; i < arr.length; i++) {
			// Only val is trimmed, so entries must match exactly; the first matching index wins.
			if (arr[i].equals(val.trim())) {
				return i;
			}
		}
		return -1;
	}

	public static String[] prependItem(String[] arr, String item) {
		String[] vals = new String[arr.length + 1];
		vals[0] = item;
		for (int i = 1; i < vals.length; i++) {
			vals[i] = arr[i - 1];
		}
		return vals;
	}

	public static double distanceMeters(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
	      float[] results = new float[1];
	      Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
	      return results[0];
	}

	public static String resolveCategoryName(String code, Context context) {
		// The code has the form "major_minor": a negative minor such as "2_-1" picks
		// categories[2], while "2_3" picks row 2, column 3 of the sub-category table.
		int n1 = Integer.parseInt(code.split("_")[0]);
		int n2 = Integer.parseInt(code.split("_")[1]);
		if (n2 < 0) {
			return CourseDictionary.categories[n1];
		} else {
			String[][] values = CityHelper.getSubCategories(context);
			return values[n1][n2];
		}
	}
	
	public static String getCurrentTimeText(){
		return new SimpleDateFormat("MM - dd\nHH:mm").format(new Date());
	}
	
	public static String getCurrentLocationString(){
		Double latitude = LocationCache.getInstance().getLatitude();
		Double longitude = LocationCache.getInstance().getLongitude();
		if(latitude != null && longitude != null){
			return longitude + "," + latitude;
		}else{
			return "";
		}
	}
	
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// The pixels are already copied into output, so recycling here leaves result intact; the
		// caller must not draw bmp afterwards. PNG is lossless, so the quality of 100 has no
		// effect.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String formatDistance(double distance){
		String result="";
		// Below 1000 the meters are rounded to a whole number, so 850.6 gives 851 with the meter
		// suffix; from 1000 up the value is shown in kilometers to one decimal, rounded half up,
		// so 1250 gives 1.3 and 12345 gives 12.3.
		if(distance<1000){
			result += Math.round(distance) + "米";
		}else{
			BigDecimal b1 = new BigDecimal(distance / 1000.0);
		    distance = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		    result += distance + "公里";
		}
		return result;
	}
	
	public static String getVersion(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns "-1" when the package lookup fails.
			return "-1";
		}
	}

	public static String statusText(int status) {
		// Codes 0, 1 and 2 have their own labels; every other value, negatives included, gets the
		// last label.
		if (status == 0) {
			return "预约中";
		} else if (status == 1) {
			return "预约成功";
		} else if (status == 2) {
			return "预约失败";
		} else {
			return "已取消";
		}
	}
	
	public static String toFullWidth(String text){
		if (text == null)
		    return text;
		    StringBuilder sb = new StringBuilder(text.length());
		    char[] chars = text.toCharArray();
		    // Printable ASCII '!'..'~' is shifted by 65248 (0xFEE0) into the fullwidth forms
		    // block, so 'A' (65) becomes 65313; a space maps to the ideographic space U+3000, and
		    // every other character is copied unchanged.
		    for (int i = 0; i<chars.length; i++){
		        if (chars[i]==' ')
		            sb.append('\u3000');
		        else if(chars[i]>='!'&& chars[i]<='~')
		            sb.append((char)(chars[i]+65248));
		        else
		            sb.append(chars[i]);
		    }
		    return sb.toString();
	}
	
	public static LatLng parseLatLng(String value){
		LatLng latlng = null;
		if(value != null && value.contains(",")){ 
			try{
				// Any parse failure, including a missing part after the comma, is swallowed and
				// leaves the result null.
				latlng = new LatLng(Double.parseDouble(value.split(",")[1]), Double.parseDouble(value.split(",")[0]));
			}catch(Exception ex){	
			}
		}
		return latlng;
	}
	
	// True when the value is not blank and does not end with a slash.
	public static boolean isNonBlank(String value){
		return value !=null && !value.equals("") && !value.trim().equals("") && !value.endsWith("/");
	}

	public static String distanceFromCurrentLocation(String location) {
		String distanceText = "";
		Double latitude = LocationCache.getInstance().getLatitude();
		Double longitude = LocationCache.getInstance().getLongitude();
		if(latitude != null && longitude != null){
			try{
				// The stored location is parsed as "longitude,latitude"; with no cached fix or an
				// unparsable string, the result stays empty.
				distanceText = formatDistance(
						distanceMeters(
								latitude, 
								longitude, 
								Double.parseDouble(location.split(",")[1]),
								Double.parseDouble(location.split(",")[0]))
						);
			}catch(Exception ex){	
			}
		}
		return distanceText;
	}
}
