package com.evratia.util;

/**
 * Null-safe string helpers.
 */
public class NullChecker {

	/** Returns "" for null, else the string itself. */
	public static String nvl(String str) {
		return str == null ? "" : str;
	}

	/** Returns "" for null, else the string itself. */
	public static String fixNullString(String str) {
		return nvl(str);
	}

	/** True for null or "". */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
