package com.evratia.util;

public class StringHandler {

	/** True when the string holds one or more digits and nothing else. */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]+");
	}
}
