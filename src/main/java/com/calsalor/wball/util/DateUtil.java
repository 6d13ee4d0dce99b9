/*
 * Formats epoch millis as 24-hour HH:mm:ss in the default time zone, with a new formatter for each
 * call.
 */
package com.calsalor.wball.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatHourMinSec(long millis) {
		return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
	}
}
