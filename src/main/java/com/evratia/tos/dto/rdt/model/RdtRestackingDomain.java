/*
 * Holds one record's data as a serializable bean: container, machine and user identifiers, four
 * position index strings, a previous and a new location, and a job order sequence and point. There
 * is no logic: each getter returns its field as stored and each setter overwrites it without
 * checks, so null or empty strings pass straight through. Several fields share names and types
 * with JobOrderListDomain, so values can be copied across one at a time with no conversion.
 */
package com.evratia.tos.dto.rdt.model;

import java.io.Serializable;

public class RdtRestackingDomain implements Serializable {

	/**
	 * Fixed at 1 so Java serialization accepts streams written by other builds of this class;
	 * adding fields stays compatible, but changing a field's type breaks reading of older streams.
	 */
	private static final long serialVersionUID = 1L;

	private String block;
	private String cntrIso;
	private String contno;
	/**
	 * The four position index fields are strings, not numbers, so arithmetic on them, such as the
	 * tier plus one that YardMapDomain.getLocation applies, needs parsing first.
	 */
	private String crntPsnIdxNo1;
	private String crntPsnIdxNo2;
	private String crntPsnIdxNo3;
	private String crntPsnIdxNo4;
	private String foreAfter;
	/**
	 * The only primitive field: unset, it reads 0 while the String fields read null, so a point of
	 * 0 cannot be told apart from one never given.
	 */
	private int jobOdrPoint;
	private String jobOdrSeqno;
	private String mchNo;
	private String mchTeam;
	private String mcontno;
	/**
	 * Set independently of preLocation; nothing here checks that the two differ or that either is
	 * a well-formed location.
	 */
	private String newLocation;
	private String newYtNo;
	private String preLocation;
	private String regNo;
	private String stcode;
	private String userId;

	public String getBlock() {
		return block;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public String getCntrIso() {
		return cntrIso;
	}

	public void setCntrIso(String cntrIso) {
		this.cntrIso = cntrIso;
	}

	public String getContno() {
		return contno;
	}

	public void setContno(String contno) {
		this.contno = contno;
	}

	public String getCrntPsnIdxNo1() {
		return crntPsnIdxNo1;
	}

	public void setCrntPsnIdxNo1(String crntPsnIdxNo1) {
		this.crntPsnIdxNo1 = crntPsnIdxNo1;
	}

	public String getCrntPsnIdxNo2() {
		return crntPsnIdxNo2;
	}

	public void setCrntPsnIdxNo2(String crntPsnIdxNo2) {
		this.crntPsnIdxNo2 = crntPsnIdxNo2;
	}

	public String getCrntPsnIdxNo3() {
		return crntPsnIdxNo3;
	}

	public void setCrntPsnIdxNo3(String crntPsnIdxNo3) {
		this.crntPsnIdxNo3 = crntPsnIdxNo3;
	}

	public String getCrntPsnIdxNo4() {
		return crntPsnIdxNo4;
	}

	public void setCrntPsnIdxNo4(String crntPsnIdxNo4) {
		this.crntPsnIdxNo4 = crntPsnIdxNo4;
	}

	public String getForeAfter() {
		return foreAfter;
	}

	public void setForeAfter(String foreAfter) {
		this.foreAfter = foreAfter;
	}

	public int getJobOdrPoint() {
		return jobOdrPoint;
	}

	public void setJobOdrPoint(int jobOdrPoint) {
		this.jobOdrPoint = jobOdrPoint;
	}

	public String getJobOdrSeqno() {
		return jobOdrSeqno;
	}

	public void setJobOdrSeqno(String jobOdrSeqno) {
		this.jobOdrSeqno = jobOdrSeqno;
	}

	public String getMchNo() {
		return mchNo;
	}

	public void setMchNo(String mchNo) {
		this.mchNo = mchNo;
	}

	public String getMchTeam() {
		return mchTeam;
	}

	public void setMchTeam(String mchTeam) {
		this.mchTeam = mchTeam;
	}

	public String getMcontno() {
		return mcontno;
	}

	public void setMcontno(String mcontno) {
		this.mcontno = mcontno;
	}

	public String getNewLocation() {
		return newLocation;
	}

	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}

	public String getNewYtNo() {
		return newYtNo;
	}

	public void setNewYtNo(String newYtNo) {
		this.newYtNo = newYtNo;
	}

	public String getPreLocation() {
		return preLocation;
	}

	public void setPreLocation(String preLocation) {
		this.preLocation = preLocation;
	}

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public String getStcode() {
		return stcode;
	}

	public void setStcode(String stcode) {
		this.stcode = stcode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
