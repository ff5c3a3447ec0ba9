package com.evratia.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

	/** The current time of day down to the millisecond, e.g. "143005123". */
	public static String getDayMilliSeqTime() {
		return new SimpleDateFormat("HHmmssSSS").format(new Date());
	}
}
