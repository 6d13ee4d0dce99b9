/*
 * Holds app-wide static state that screens share, namely the chosen category, the current event
 * and user, and the selected news item, plus small helpers that read it. One screen writes these
 * fields and a later one reads them. A reader therefore sees whatever was set last, or null for
 * the object fields and an empty string for the category fields if nothing was set.
 */
package com.calsalor.wball;

import android.content.Context;
import android.os.Build;

import com.calsalor.wball.model.Event;
import com.calsalor.wball.model.Session;
import com.calsalor.wball.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.security.MessageDigest;

/*
 * 全局状态与常用工具
 */
public class AppConfig {
	// the chosen category: categoryId is sent to the server, categoryName is shown in titles
	public static String categoryId = "";
	public static String categoryName = "";
	public static Event currentEvent;
	public static UserInfo currentUser;
	public static Session selectedNews;

	public static void init(Context context) {
		// Must run before any ImageLoader display call, such as the one in CategoryAdapter,
		// because the loader refuses to display images until it is initialised.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	public static String getSdkVersion(Context context) {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static boolean isEmpty(String s) {
		// Whitespace-only strings count as empty, so "  " is treated like null.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isLoggedIn() {
		return currentUser != null && !isEmpty(currentUser.getUserId());
	}

	// football unless the category is one of the basketball leagues
	public static boolean isFootball() {
		// The comparison ignores case, and an empty or null categoryName counts as football.
		return !"NBA".equalsIgnoreCase(categoryName) && !"CBA".equalsIgnoreCase(categoryName);
	}

	// MD5 as lower case hex, the form in which passwords are sent and stored
	public static String encode(String s) {
		try {
			// A null s, or a missing MD5 or UTF-8 support, throws inside the try and comes back
			// wrapped in a RuntimeException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0..255 and padding to two digits makes each of the 16 digest bytes
				// exactly two characters, so the result is always 32 characters long; byte 0x0A
				// becomes "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int getResourceId(Context context, String name) {
		// Looks the name up among the app's drawables; an unknown name yields 0.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
