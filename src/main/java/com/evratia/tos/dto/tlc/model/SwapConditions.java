/*
 * Serializable bean of a container number, job sequence, point, updating user and Yt number,
 * passed as the conditions argument to both SwapControl methods.
 */
package com.evratia.tos.dto.tlc.model;

import java.io.Serializable;

public class SwapConditions implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cntrNo;
	private String jbSeq;
	/**
	 * Primitive, so it reads 0 when never set.
	 */
	private int point;
	private String updateUserId;
	/**
	 * SwapControl's methods also take a ytNo argument of their own, so this field and that
	 * argument can differ.
	 */
	private String ytNo;

	public String getCntrNo() {
		return cntrNo;
	}

	public void setCntrNo(String cntrNo) {
		this.cntrNo = cntrNo;
	}

	public String getJbSeq() {
		return jbSeq;
	}

	public void setJbSeq(String jbSeq) {
		this.jbSeq = jbSeq;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public String getYtNo() {
		return ytNo;
	}

	public void setYtNo(String ytNo) {
		this.ytNo = ytNo;
	}
}
