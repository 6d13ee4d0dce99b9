/*
 * Delegates to AppConfig.isEmpty, so whitespace-only replies also fail.
 */
package com.calsalor.wball;

public class ResponseValidator {

	// a reply is usable when it is there and not blank
	public static boolean isValid(String response) {
		return !AppConfig.isEmpty(response);
	}
}
