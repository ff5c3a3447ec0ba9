/*
 * Mutable bean of ping-test and FTP settings, each field with a getter and setter and no
 * validation. Ints default to 0 and Strings to null.
 */
package com.evratia.tos.vmt.config;

public class ServerConfig {
	private int pingTestPort;
	private String ftpServer;
	private String ftpUserId;
	/**
	 * Kept as a plain String and handed back as is by getFtpUserPassword.
	 */
	private String ftpUserPassword;
	private int ftpServerPort;
	/**
	 * 0 until set; setPingTestCount enforces no minimum.
	 */
	private int pingTestCount;

	public int getPingTestCount() {
		return pingTestCount;
	}

	public void setPingTestCount(int pingTestCount) {
		this.pingTestCount = pingTestCount;
	}

	public int getPingTestPort() {
		return pingTestPort;
	}

	public void setPingTestPort(int pingTestPort) {
		this.pingTestPort = pingTestPort;
	}

	public String getFtpServer() {
		return ftpServer;
	}

	public void setFtpServer(String ftpServer) {
		this.ftpServer = ftpServer;
	}

	public String getFtpUserId() {
		return ftpUserId;
	}

	public void setFtpUserId(String ftpUserId) {
		this.ftpUserId = ftpUserId;
	}

	public String getFtpUserPassword() {
		return ftpUserPassword;
	}

	public void setFtpUserPassword(String ftpUserPassword) {
		this.ftpUserPassword = ftpUserPassword;
	}

	public int getFtpServerPort() {
		return ftpServerPort;
	}

	/**
	 * Any int is stored, with no port range check.
	 */
	public void setFtpServerPort(int ftpServerPort) {
		this.ftpServerPort = ftpServerPort;
	}
}
