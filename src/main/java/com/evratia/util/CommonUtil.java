package com.evratia.util;

import java.util.Arrays;
import java.util.List;

public class CommonUtil {

	/** Job types whose container comes into the yard; GO, MT, MO and LD take it out. */
	private static final List<String> YARD_IN_JOBS = Arrays.asList("GI", "DS", "MI", "RH", "AH", "GC", "LC");

	public static boolean isYardInJob(String jobType) {
		return YARD_IN_JOBS.contains(jobType);
	}
}
