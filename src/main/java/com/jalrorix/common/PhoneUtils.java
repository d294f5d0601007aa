/*
 * Opens the dialer with the number filled in; ACTION_DIAL does not place the call.
 */
package com.jalrorix.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
	public static void dial(Context context, String phone) {
		Uri number = Uri.parse("tel:" + phone);
		Intent intent = new Intent(Intent.ACTION_DIAL, number);
		context.startActivity(intent);
	}
}
