/*
 * Serializable pair passed to YardTrailerControl's work-stop calls: mchStopNo names the machine in
 * all three, and mchStopCode gives the reason when a stop starts.
 */
package com.evratia.tos.dto.yt.model;

import java.io.Serializable;

public class MchWorkStopDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mchStopNo;
	private String mchStopCode;

	public String getMchStopNo() {
		return mchStopNo;
	}

	public void setMchStopNo(String mchStopNo) {
		this.mchStopNo = mchStopNo;
	}

	public String getMchStopCode() {
		return mchStopCode;
	}

	public void setMchStopCode(String mchStopCode) {
		this.mchStopCode = mchStopCode;
	}
}
