/*
 * Each constant holds its own name as text, so the key looked up in the file changes only if the
 * literal itself changes.
 */
package com.evratia.tos.core.config;

/**
 * Keys of the flags in the settings properties file.
 */
public class ConfigIds {
	public static final String FORCED_YARD_ROW_ASC = "FORCED_YARD_ROW_ASC";
	public static final String PDA_SINGLE_LOGIN_CHK = "PDA_SINGLE_LOGIN_CHK";
	public static final String VMT_FORCE_LOGOFF = "VMT_FORCE_LOGOFF";
	public static final String VMT_ONLY_MACHINE_JOB = "VMT_ONLY_MACHINE_JOB";
	public static final String VMT_TEAM_DRIVER = "VMT_TEAM_DRIVER";
	public static final String VMT_TRUCK_FULL_NUMBER = "VMT_TRUCK_FULL_NUMBER";
}
