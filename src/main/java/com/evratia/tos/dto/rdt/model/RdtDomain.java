/*
 * Serializable bean used as the argument of most RdtControl methods and returned by several of
 * them, singly or in lists. It has only private fields, each with a plain getter and setter; no
 * setter checks, trims or copies its argument, and no accessor reads any other field, so every
 * value is exactly what the last caller stored.
 */
package com.evratia.tos.dto.rdt.model;

import java.io.Serializable;

public class RdtDomain implements Serializable {

	/**
	 * Fixed at 1, so deserialization accepts data written by other builds of the class as long as
	 * this value and the field types agree.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * bay20Name and bay40Name are set independently; nothing in this class keeps them consistent.
	 */
	private String bay20Name;
	private String bay40Name;
	/**
	 * bayIndex, blockIndex, rowIdx and tierIdx each have a p-prefixed counterpart further down;
	 * the two sets are separate fields.
	 */
	private String bayIndex;
	/**
	 * blckIdxNo and blockIndex are distinct fields with separate accessors.
	 */
	private String blckIdxNo;
	private String blockIndex;
	private String blockName;
	/**
	 * All four cdsUser fields are Strings; cdsUserPassword is not transient, so it is written with
	 * the other fields when the object is serialized.
	 */
	private String cdsUserGroup;
	private String cdsUserId;
	private String cdsUserName;
	private String cdsUserPassword;
	/**
	 * RdtControl's updateCdyMachinTposition and updateCdyMachineOnOff take the whole domain, not
	 * these fields alone.
	 */
	private String cdyMchnCode;
	private String cdyMchnOnoff;
	private String cdyMchnTposition;
	private String cdyYblkBlock;
	private String cycContContGrade;
	private String cycContDamagecode;
	/**
	 * Primitive doubles start at 0.0, so a weight of 0.0 cannot be told apart from one never set,
	 * and no null can be stored.
	 */
	private double cycContEweight;
	private double cycContPweight;
	/**
	 * cycHoldCode and cycHoldSetcheck are stored separately; setting one does not touch the other.
	 */
	private String cycHoldCode;
	private String cycHoldSetcheck;
	/**
	 * The cyyCont fields from here to cyyContStatus are Strings, except cyyContPoint, which is an
	 * int.
	 */
	private String cyyContClass;
	private String cyyContClocation;
	private String cyyContCommodity;
	private String cyyContContno;
	private String cyyContConttype;
	private String cyyContCsituation;
	private String cyyContDischport;
	private String cyyContInvessel;
	private String cyyContInvoyage;
	private String cyyContIso;
	private String cyyContOperator;
	private String cyyContOutvessel;
	private String cyyContOutvoyage;
	private String cyyContPlocation;
	/**
	 * An int, so it reads 0 both when unset and when set to zero.
	 */
	private int cyyContPoint;
	private String cyyContPsituation;
	private String cyyContSituationDesc;
	private String cyyContStatus;
	/**
	 * Kept as a String, not a date type; no format is parsed or checked here.
	 */
	private String indatetime;
	/**
	 * The jobOdr fields through jobOdrYtTravel are all Strings, including jobOdrSeqno and the four
	 * plan indexes, so any numeric ordering is up to the caller: as text, "10" sorts before "9".
	 */
	private String jobOdrArmgc;
	private String jobOdrContNo;
	private String jobOdrDirect;
	private String jobOdrForeafter;
	private String jobOdrGnrotate;
	private String jobOdrJobtype;
	private String jobOdrPlanIdx1;
	private String jobOdrPlanIdx2;
	private String jobOdrPlanIdx3;
	private String jobOdrPlanIdx4;
	private String jobOdrPoolname;
	private String jobOdrQueuename;
	private String jobOdrRegNo;
	private String jobOdrSeqno;
	/**
	 * Only a holder; RdtControl.setJobOdrStatus takes the whole domain.
	 */
	private String jobOdrStatus;
	private String jobOdrVessel;
	private String jobOdrVoyage;
	private String jobOdrYtno;
	private String jobOdrYtPrior;
	private String jobOdrYtTravel;
	/**
	 * The setter stores the caller's array and the getter hands back that same array, so changes
	 * made through either side show in both.
	 */
	private String[] jobtypeArr;
	/**
	 * Separate from the cyyCont location fields; no code in this class copies between them.
	 */
	private String mappClocation;
	private String mappPlocation;
	private String mchGubun;
	private String mchNo;
	private String mchTmdrCode;
	private String mchTmdrEqtype;
	/**
	 * These mirror bayIndex, blockIndex, rowIdx and tierIdx as independent values.
	 */
	private String pBayIndex;
	private String pBlockIndex;
	private String pRowIdx;
	private String pTierIdx;
	private String reeferPlugin;
	private String rowIdx;
	/**
	 * Stored as unchecked text; TimerView reads its start time from Configuration, not from this
	 * object.
	 */
	private String startDateTime;
	private String tierIdx;
	private String tpNoWork;
	private String userId;
	private String vspShpInstow;
	private String vspShpPlandate;
	/**
	 * An int that starts at 0, like cyyContPoint.
	 */
	private int vspShpPlanseq;
	private String vspShpStowage;
	/**
	 * ybayBayname and its Minus and Plus variants are three independent Strings; none is derived
	 * from another here.
	 */
	private String ybayBayname;
	private String ybayBaynameMinus;
	private String ybayBaynamePlus;
	private String ybayBlock;
	private String ytAprchLane;

	public String getBay20Name() {
		return bay20Name;
	}

	public void setBay20Name(String bay20Name) {
		this.bay20Name = bay20Name;
	}

	public String getBay40Name() {
		return bay40Name;
	}

	public void setBay40Name(String bay40Name) {
		this.bay40Name = bay40Name;
	}

	public String getBayIndex() {
		return bayIndex;
	}

	public void setBayIndex(String bayIndex) {
		this.bayIndex = bayIndex;
	}

	public String getBlckIdxNo() {
		return blckIdxNo;
	}

	public void setBlckIdxNo(String blckIdxNo) {
		this.blckIdxNo = blckIdxNo;
	}

	public String getBlockIndex() {
		return blockIndex;
	}

	public void setBlockIndex(String blockIndex) {
		this.blockIndex = blockIndex;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public String getCdsUserGroup() {
		return cdsUserGroup;
	}

	public void setCdsUserGroup(String cdsUserGroup) {
		this.cdsUserGroup = cdsUserGroup;
	}

	public String getCdsUserId() {
		return cdsUserId;
	}

	public void setCdsUserId(String cdsUserId) {
		this.cdsUserId = cdsUserId;
	}

	public String getCdsUserName() {
		return cdsUserName;
	}

	public void setCdsUserName(String cdsUserName) {
		this.cdsUserName = cdsUserName;
	}

	public String getCdsUserPassword() {
		return cdsUserPassword;
	}

	public void setCdsUserPassword(String cdsUserPassword) {
		this.cdsUserPassword = cdsUserPassword;
	}

	public String getCdyMchnCode() {
		return cdyMchnCode;
	}

	public void setCdyMchnCode(String cdyMchnCode) {
		this.cdyMchnCode = cdyMchnCode;
	}

	public String getCdyMchnOnoff() {
		return cdyMchnOnoff;
	}

	public void setCdyMchnOnoff(String cdyMchnOnoff) {
		this.cdyMchnOnoff = cdyMchnOnoff;
	}

	public String getCdyMchnTposition() {
		return cdyMchnTposition;
	}

	public void setCdyMchnTposition(String cdyMchnTposition) {
		this.cdyMchnTposition = cdyMchnTposition;
	}

	public String getCdyYblkBlock() {
		return cdyYblkBlock;
	}

	public void setCdyYblkBlock(String cdyYblkBlock) {
		this.cdyYblkBlock = cdyYblkBlock;
	}

	public String getCycContContGrade() {
		return cycContContGrade;
	}

	public void setCycContContGrade(String cycContContGrade) {
		this.cycContContGrade = cycContContGrade;
	}

	public String getCycContDamagecode() {
		return cycContDamagecode;
	}

	public void setCycContDamagecode(String cycContDamagecode) {
		this.cycContDamagecode = cycContDamagecode;
	}

	/**
	 * Returns 0.0 when never set.
	 */
	public double getCycContEweight() {
		return cycContEweight;
	}

	/**
	 * Takes a primitive double, so a caller with no weight has to pass some number.
	 */
	public void setCycContEweight(double cycContEweight) {
		this.cycContEweight = cycContEweight;
	}

	public double getCycContPweight() {
		return cycContPweight;
	}

	public void setCycContPweight(double cycContPweight) {
		this.cycContPweight = cycContPweight;
	}

	public String getCycHoldCode() {
		return cycHoldCode;
	}

	public void setCycHoldCode(String cycHoldCode) {
		this.cycHoldCode = cycHoldCode;
	}

	public String getCycHoldSetcheck() {
		return cycHoldSetcheck;
	}

	public void setCycHoldSetcheck(String cycHoldSetcheck) {
		this.cycHoldSetcheck = cycHoldSetcheck;
	}

	public String getCyyContClass() {
		return cyyContClass;
	}

	public void setCyyContClass(String cyyContClass) {
		this.cyyContClass = cyyContClass;
	}

	public String getCyyContClocation() {
		return cyyContClocation;
	}

	public void setCyyContClocation(String cyyContClocation) {
		this.cyyContClocation = cyyContClocation;
	}

	public String getCyyContCommodity() {
		return cyyContCommodity;
	}

	public void setCyyContCommodity(String cyyContCommodity) {
		this.cyyContCommodity = cyyContCommodity;
	}

	public String getCyyContContno() {
		return cyyContContno;
	}

	public void setCyyContContno(String cyyContContno) {
		this.cyyContContno = cyyContContno;
	}

	public String getCyyContConttype() {
		return cyyContConttype;
	}

	public void setCyyContConttype(String cyyContConttype) {
		this.cyyContConttype = cyyContConttype;
	}

	public String getCyyContCsituation() {
		return cyyContCsituation;
	}

	public void setCyyContCsituation(String cyyContCsituation) {
		this.cyyContCsituation = cyyContCsituation;
	}

	public String getCyyContDischport() {
		return cyyContDischport;
	}

	public void setCyyContDischport(String cyyContDischport) {
		this.cyyContDischport = cyyContDischport;
	}

	public String getCyyContInvessel() {
		return cyyContInvessel;
	}

	public void setCyyContInvessel(String cyyContInvessel) {
		this.cyyContInvessel = cyyContInvessel;
	}

	public String getCyyContInvoyage() {
		return cyyContInvoyage;
	}

	public void setCyyContInvoyage(String cyyContInvoyage) {
		this.cyyContInvoyage = cyyContInvoyage;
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

	public String getCyyContOutvessel() {
		return cyyContOutvessel;
	}

	public void setCyyContOutvessel(String cyyContOutvessel) {
		this.cyyContOutvessel = cyyContOutvessel;
	}

	public String getCyyContOutvoyage() {
		return cyyContOutvoyage;
	}

	public void setCyyContOutvoyage(String cyyContOutvoyage) {
		this.cyyContOutvoyage = cyyContOutvoyage;
	}

	public String getCyyContPlocation() {
		return cyyContPlocation;
	}

	public void setCyyContPlocation(String cyyContPlocation) {
		this.cyyContPlocation = cyyContPlocation;
	}

	/**
	 * Returns 0 when never set.
	 */
	public int getCyyContPoint() {
		return cyyContPoint;
	}

	public void setCyyContPoint(int cyyContPoint) {
		this.cyyContPoint = cyyContPoint;
	}

	public String getCyyContPsituation() {
		return cyyContPsituation;
	}

	public void setCyyContPsituation(String cyyContPsituation) {
		this.cyyContPsituation = cyyContPsituation;
	}

	public String getCyyContSituationDesc() {
		return cyyContSituationDesc;
	}

	public void setCyyContSituationDesc(String cyyContSituationDesc) {
		this.cyyContSituationDesc = cyyContSituationDesc;
	}

	public String getCyyContStatus() {
		return cyyContStatus;
	}

	public void setCyyContStatus(String cyyContStatus) {
		this.cyyContStatus = cyyContStatus;
	}

	public String getIndatetime() {
		return indatetime;
	}

	public void setIndatetime(String indatetime) {
		this.indatetime = indatetime;
	}

	public String getJobOdrArmgc() {
		return jobOdrArmgc;
	}

	public void setJobOdrArmgc(String jobOdrArmgc) {
		this.jobOdrArmgc = jobOdrArmgc;
	}

	public String getJobOdrContNo() {
		return jobOdrContNo;
	}

	public void setJobOdrContNo(String jobOdrContNo) {
		this.jobOdrContNo = jobOdrContNo;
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

	public String getJobOdrGnrotate() {
		return jobOdrGnrotate;
	}

	public void setJobOdrGnrotate(String jobOdrGnrotate) {
		this.jobOdrGnrotate = jobOdrGnrotate;
	}

	public String getJobOdrJobtype() {
		return jobOdrJobtype;
	}

	public void setJobOdrJobtype(String jobOdrJobtype) {
		this.jobOdrJobtype = jobOdrJobtype;
	}

	public String getJobOdrPlanIdx1() {
		return jobOdrPlanIdx1;
	}

	public void setJobOdrPlanIdx1(String jobOdrPlanIdx1) {
		this.jobOdrPlanIdx1 = jobOdrPlanIdx1;
	}

	public String getJobOdrPlanIdx2() {
		return jobOdrPlanIdx2;
	}

	public void setJobOdrPlanIdx2(String jobOdrPlanIdx2) {
		this.jobOdrPlanIdx2 = jobOdrPlanIdx2;
	}

	public String getJobOdrPlanIdx3() {
		return jobOdrPlanIdx3;
	}

	public void setJobOdrPlanIdx3(String jobOdrPlanIdx3) {
		this.jobOdrPlanIdx3 = jobOdrPlanIdx3;
	}

	public String getJobOdrPlanIdx4() {
		return jobOdrPlanIdx4;
	}

	public void setJobOdrPlanIdx4(String jobOdrPlanIdx4) {
		this.jobOdrPlanIdx4 = jobOdrPlanIdx4;
	}

	public String getJobOdrPoolname() {
		return jobOdrPoolname;
	}

	public void setJobOdrPoolname(String jobOdrPoolname) {
		this.jobOdrPoolname = jobOdrPoolname;
	}

	public String getJobOdrQueuename() {
		return jobOdrQueuename;
	}

	public void setJobOdrQueuename(String jobOdrQueuename) {
		this.jobOdrQueuename = jobOdrQueuename;
	}

	public String getJobOdrRegNo() {
		return jobOdrRegNo;
	}

	public void setJobOdrRegNo(String jobOdrRegNo) {
		this.jobOdrRegNo = jobOdrRegNo;
	}

	public String getJobOdrSeqno() {
		return jobOdrSeqno;
	}

	public void setJobOdrSeqno(String jobOdrSeqno) {
		this.jobOdrSeqno = jobOdrSeqno;
	}

	public String getJobOdrStatus() {
		return jobOdrStatus;
	}

	public void setJobOdrStatus(String jobOdrStatus) {
		this.jobOdrStatus = jobOdrStatus;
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

	public String getJobOdrYtTravel() {
		return jobOdrYtTravel;
	}

	public void setJobOdrYtTravel(String jobOdrYtTravel) {
		this.jobOdrYtTravel = jobOdrYtTravel;
	}

	/**
	 * Returns the stored array itself, not a copy; null until set.
	 */
	public String[] getJobtypeArr() {
		return jobtypeArr;
	}

	/**
	 * Stores the reference; later edits to the caller's array show through getJobtypeArr.
	 */
	public void setJobtypeArr(String[] jobtypeArr) {
		this.jobtypeArr = jobtypeArr;
	}

	public String getMappClocation() {
		return mappClocation;
	}

	public void setMappClocation(String mappClocation) {
		this.mappClocation = mappClocation;
	}

	public String getMappPlocation() {
		return mappPlocation;
	}

	public void setMappPlocation(String mappPlocation) {
		this.mappPlocation = mappPlocation;
	}

	public String getMchGubun() {
		return mchGubun;
	}

	public void setMchGubun(String mchGubun) {
		this.mchGubun = mchGubun;
	}

	public String getMchNo() {
		return mchNo;
	}

	public void setMchNo(String mchNo) {
		this.mchNo = mchNo;
	}

	public String getMchTmdrCode() {
		return mchTmdrCode;
	}

	public void setMchTmdrCode(String mchTmdrCode) {
		this.mchTmdrCode = mchTmdrCode;
	}

	public String getMchTmdrEqtype() {
		return mchTmdrEqtype;
	}

	public void setMchTmdrEqtype(String mchTmdrEqtype) {
		this.mchTmdrEqtype = mchTmdrEqtype;
	}

	/**
	 * These accessor names keep the field's lower-case p after get and set, as in getpBayIndex,
	 * unlike the capitalised form of the other accessors.
	 */
	public String getpBayIndex() {
		return pBayIndex;
	}

	public void setpBayIndex(String pBayIndex) {
		this.pBayIndex = pBayIndex;
	}

	public String getpBlockIndex() {
		return pBlockIndex;
	}

	public void setpBlockIndex(String pBlockIndex) {
		this.pBlockIndex = pBlockIndex;
	}

	public String getpRowIdx() {
		return pRowIdx;
	}

	public void setpRowIdx(String pRowIdx) {
		this.pRowIdx = pRowIdx;
	}

	public String getpTierIdx() {
		return pTierIdx;
	}

	public void setpTierIdx(String pTierIdx) {
		this.pTierIdx = pTierIdx;
	}

	public String getReeferPlugin() {
		return reeferPlugin;
	}

	public void setReeferPlugin(String reeferPlugin) {
		this.reeferPlugin = reeferPlugin;
	}

	public String getRowIdx() {
		return rowIdx;
	}

	public void setRowIdx(String rowIdx) {
		this.rowIdx = rowIdx;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	/**
	 * Stores any text, including null or an empty string, without checking a date format.
	 */
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getTierIdx() {
		return tierIdx;
	}

	public void setTierIdx(String tierIdx) {
		this.tierIdx = tierIdx;
	}

	public String getTpNoWork() {
		return tpNoWork;
	}

	public void setTpNoWork(String tpNoWork) {
		this.tpNoWork = tpNoWork;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVspShpInstow() {
		return vspShpInstow;
	}

	public void setVspShpInstow(String vspShpInstow) {
		this.vspShpInstow = vspShpInstow;
	}

	public String getVspShpPlandate() {
		return vspShpPlandate;
	}

	public void setVspShpPlandate(String vspShpPlandate) {
		this.vspShpPlandate = vspShpPlandate;
	}

	/**
	 * Returns 0 when never set.
	 */
	public int getVspShpPlanseq() {
		return vspShpPlanseq;
	}

	public void setVspShpPlanseq(int vspShpPlanseq) {
		this.vspShpPlanseq = vspShpPlanseq;
	}

	public String getVspShpStowage() {
		return vspShpStowage;
	}

	public void setVspShpStowage(String vspShpStowage) {
		this.vspShpStowage = vspShpStowage;
	}

	public String getYbayBayname() {
		return ybayBayname;
	}

	public void setYbayBayname(String ybayBayname) {
		this.ybayBayname = ybayBayname;
	}

	public String getYbayBaynameMinus() {
		return ybayBaynameMinus;
	}

	public void setYbayBaynameMinus(String ybayBaynameMinus) {
		this.ybayBaynameMinus = ybayBaynameMinus;
	}

	public String getYbayBaynamePlus() {
		return ybayBaynamePlus;
	}

	public void setYbayBaynamePlus(String ybayBaynamePlus) {
		this.ybayBaynamePlus = ybayBaynamePlus;
	}

	public String getYbayBlock() {
		return ybayBlock;
	}

	public void setYbayBlock(String ybayBlock) {
		this.ybayBlock = ybayBlock;
	}

	public String getYtAprchLane() {
		return ytAprchLane;
	}

	public void setYtAprchLane(String ytAprchLane) {
		this.ytAprchLane = ytAprchLane;
	}
}
