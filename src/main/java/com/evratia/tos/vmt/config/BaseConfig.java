/*
 * Holds ten settings as a mutable bean, each with a getter and setter. Setters store values as
 * given with no checks, so int fields read 0 and String fields read null until something sets
 * them.
 */
package com.evratia.tos.vmt.config;

public class BaseConfig {
	
	/**
	 * Ports are plain ints: 0 is the unset default, and no range such as 1 to 65535 is enforced.
	 */
	private int socketPort;
	private String socketHost;
	private int rmiPort;
	private String serverHost;
	private int pingTestPort;
	/**
	 * Nothing ties initSize to maxSize, so either may be set larger than the other.
	 */
	private int initSize;
	private int maxSize;
	private int waitTime;
	/**
	 * Free-form string; no set of allowed values is checked here.
	 */
	private String mode;
	private String updateSite;
	
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public int getSocketPort() {
		return socketPort;
	}
	public String getSocketHost() {
		return socketHost;
	}
	public int getRmiPort() {
		return rmiPort;
	}
	public String getServerHost() {
		return serverHost;
	}
	public int getPingTestPort() {
		return pingTestPort;
	}
	public int getInitSize() {
		return initSize;
	}
	public int getMaxSize() {
		return maxSize;
	}
	public int getWaitTime() {
		return waitTime;
	}
	public void setSocketPort(int socketPort) {
		this.socketPort = socketPort;
	}
	public void setSocketHost(String socketHost) {
		this.socketHost = socketHost;
	}
	public void setRmiPort(int rmiPort) {
		this.rmiPort = rmiPort;
	}
	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}
	public void setPingTestPort(int pingTestPort) {
		this.pingTestPort = pingTestPort;
	}
	public void setInitSize(int initSize) {
		this.initSize = initSize;
	}
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}
	public String getUpdateSite() {
		return updateSite;
	}
	/**
	 * Null is accepted and later returned unchanged by getUpdateSite.
	 */
	public void setUpdateSite(String updateSite) {
		this.updateSite = updateSite;
	}
}
