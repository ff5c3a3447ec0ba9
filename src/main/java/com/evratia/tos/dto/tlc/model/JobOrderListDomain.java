/*
 * Carries one job order as a serializable bean: the cyyCont container fields (class, commodity,
 * type, ISO, operator), four position index strings, and the order's sequence, point, job type,
 * vessel, voyage, queue, user and Yt fields. JobOrderListControl's completion calls and
 * AutoShufflingControl.createAutoRehandleOrderInSameBay take it as their only data argument, so
 * whatever they read must be set before the call. Getters and setters only store and return
 * values, with no validation and no defaults beyond Java's own.
 */
package com.evratia.tos.dto.tlc.model;

import java.io.Serializable;

public class JobOrderListDomain implements Serializable {

	/**
	 * Kept at 1 so serialized orders stay readable across builds, as long as only compatible
	 * changes such as added fields are made.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as strings; if these are handed on to YardMapDomain.getLocation, the tier index must
	 * be digits only, or a non-area block yields an empty location.
	 */
	private String crntPsnIdxNo1;
	private String crntPsnIdxNo2;
	private String crntPsnIdxNo3;
	private String crntPsnIdxNo4;
	private String cyyContClass;
	private String cyyContCommodity;
	private String cyyContConttype;
	/**
	 * If passed as the iso argument of YardMapDomain.getLocation, a code whose length
	 * ContainerUtil reports as "20" selects the bay's 20 ft name, and any other length selects the
	 * 40 ft name.
	 */
	private String cyyContIso;
	private String cyyContOperator;
	private String indexLocation;
	private String jobOdrArmgc;
	/**
	 * With jobOdrPoint it forms the String and int pair that EqId's constructor takes; for example
	 * "C1" with point 2 gives the id "C1-2".
	 */
	private String jobOdrContno;
	private String jobOdrDirect;
	private String jobOdrForeafter;
	/**
	 * If tested with CommonUtil.isYardInJob, the code must match one of that list's entries
	 * exactly, case included; "gi" or null gives false.
	 */
	private String jobOdrJobtype;
	/**
	 * Primitive, so an order built without setting it has point 0 rather than null.
	 */
	private int jobOdrPoint;
	private String jobOdrQueuename;
	private String jobOdrSeqno;
	/**
	 * Separate from userid below: setting one leaves the other untouched, so callers fill
	 * whichever field the consumer reads.
	 */
	private String jobOdrUserid;
	private String jobOdrVessel;
	private String jobOdrVoyage;
	private String jobOdrYtno;
	private String jobOdrYtPrior;
	private String jobOdrYtTopos;
	private String jobOdrYtTravel;
	private String userid;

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

	public String getCyyContClass() {
		return cyyContClass;
	}

	public void setCyyContClass(String cyyContClass) {
		this.cyyContClass = cyyContClass;
	}

	public String getCyyContCommodity() {
		return cyyContCommodity;
	}

	public void setCyyContCommodity(String cyyContCommodity) {
		this.cyyContCommodity = cyyContCommodity;
	}

	public String getCyyContConttype() {
		return cyyContConttype;
	}

	public void setCyyContConttype(String cyyContConttype) {
		this.cyyContConttype = cyyContConttype;
	}

	public String getCyyContIso() {
		return cyyContIso;
	}

	public void setCyyContIso(String cyyContIso) {
		this.cyyContIso = cyyContIso;
	}

	public String getCyyContOperator() {
		return cyyContOperator;
	}

	public void setCyyContOperator(String cyyContOperator) {
		this.cyyContOperator = cyyContOperator;
	}

	public String getIndexLocation() {
		return indexLocation;
	}

	public void setIndexLocation(String indexLocation) {
		this.indexLocation = indexLocation;
	}

	public String getJobOdrArmgc() {
		return jobOdrArmgc;
	}

	public void setJobOdrArmgc(String jobOdrArmgc) {
		this.jobOdrArmgc = jobOdrArmgc;
	}

	public String getJobOdrContno() {
		return jobOdrContno;
	}

	public void setJobOdrContno(String jobOdrContno) {
		this.jobOdrContno = jobOdrContno;
	}

	public String getJobOdrDirect() {
		return jobOdrDirect;
	}

	public void setJobOdrDirect(String jobOdrDirect) {
		this.jobOdrDirect = jobOdrDirect;
	}

	public String getJobOdrForeafter() {
		return jobOdrForeafter;
	}

	public void setJobOdrForeafter(String jobOdrForeafter) {
		this.jobOdrForeafter = jobOdrForeafter;
	}

	public String getJobOdrJobtype() {
		return jobOdrJobtype;
	}

	public void setJobOdrJobtype(String jobOdrJobtype) {
		this.jobOdrJobtype = jobOdrJobtype;
	}

	public int getJobOdrPoint() {
		return jobOdrPoint;
	}

	public void setJobOdrPoint(int jobOdrPoint) {
		this.jobOdrPoint = jobOdrPoint;
	}

	public String getJobOdrQueuename() {
		return jobOdrQueuename;
	}

	public void setJobOdrQueuename(String jobOdrQueuename) {
		this.jobOdrQueuename = jobOdrQueuename;
	}

	public String getJobOdrSeqno() {
		return jobOdrSeqno;
	}

	public void setJobOdrSeqno(String jobOdrSeqno) {
		this.jobOdrSeqno = jobOdrSeqno;
	}

	public String getJobOdrUserid() {
		return jobOdrUserid;
	}

	public void setJobOdrUserid(String jobOdrUserid) {
		this.jobOdrUserid = jobOdrUserid;
	}

	public String getJobOdrVessel() {
		return jobOdrVessel;
	}

	public void setJobOdrVessel(String jobOdrVessel) {
		this.jobOdrVessel = jobOdrVessel;
	}

	public String getJobOdrVoyage() {
		return jobOdrVoyage;
	}

	public void setJobOdrVoyage(String jobOdrVoyage) {
		this.jobOdrVoyage = jobOdrVoyage;
	}

	public String getJobOdrYtno() {
		return jobOdrYtno;
	}

	public void setJobOdrYtno(String jobOdrYtno) {
		this.jobOdrYtno = jobOdrYtno;
	}

	public String getJobOdrYtPrior() {
		return jobOdrYtPrior;
	}

	public void setJobOdrYtPrior(String jobOdrYtPrior) {
		this.jobOdrYtPrior = jobOdrYtPrior;
	}

	public String getJobOdrYtTopos() {
		return jobOdrYtTopos;
	}

	public void setJobOdrYtTopos(String jobOdrYtTopos) {
		this.jobOdrYtTopos = jobOdrYtTopos;
	}

	public String getJobOdrYtTravel() {
		return jobOdrYtTravel;
	}

	public void setJobOdrYtTravel(String jobOdrYtTravel) {
		this.jobOdrYtTravel = jobOdrYtTravel;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
