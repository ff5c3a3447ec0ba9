/*
 * Keeps one lazily built, process-wide instance. Its constructor copies rdtNo and mchGubun from
 * RuntimeConfig's env ini, and callers fill the user fields afterwards through setUserInfo.
 * Because the constructor is public, extra instances can also exist outside getInstance.
 */
package com.evratia.tos.vmt.config;

import com.evratia.tos.ui.core.config.RuntimeConfig;

import java.io.FileNotFoundException;

public class Configuration {

	/**
	 * Volatile so the unlocked read in getInstance sees a fully constructed object.
	 */
	private static volatile Configuration instance;

	private static final String LINE_SPLITTER = System.getProperty("line.separator");
	/**
	 * Escaped because String.split takes a regex, where a bare ^ would match line start.
	 */
	private static final String ITEM_SPLITTER = "\\^";

	public String	rdtNo;
	public String	userId;
	public String	userTeam;
	public String	userName;
	public String	mchGubun;
	public final String 	port = "N";

	private String startDateTime;

	/**
	 * The second null check, inside the lock, stops two threads that both saw null from each
	 * building an instance.
	 */
	public static Configuration getInstance() {
		if (instance == null) {
			synchronized (Configuration.class) {
				if (instance == null) {
					instance = new Configuration();
				}
			}
		}

		return instance;
	}

	/**
	 * A FileNotFoundException is only printed, leaving rdtNo and mchGubun null.
	 */
	public Configuration() {

		try {
			readIniFile();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void setUserInfo (String userId, String userName, String userTeam){
		this.userId   = userId;
		this.userName = userName;
		this.userTeam = userTeam;
	}

	public void readIniFile() throws FileNotFoundException {

		rdtNo = 	RuntimeConfig.getEnvIni().getVmtNo();
		mchGubun = 	RuntimeConfig.getEnvIni().getVmtType();
	}

	/**
	 * Returns the text after the first '=': "a=b=c" gives "b=c", and with no '=' indexOf is -1, so
	 * the whole string returns.
	 */
	public String getRealData (String st){
		return st.substring(st.indexOf("=")+1);
    }

	public String getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}
}
