/*
 * Describes one yard block: its index and name, its type, its list of bays and rows, and counts
 * and flags. YardMapDomain searches its blockList by blckIdxNo or blckNm, then the bayList and
 * rowList inside the block it finds, to resolve and format locations. The int counts read 0 until
 * set.
 */
package com.evratia.tos.dto.yard.model;

import java.io.Serializable;
import java.util.List;

public class YardBlockDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String bayDirCd;
	/**
	 * May be null: YardMapDomain.getBay checks for that and returns null, so no location is
	 * produced.
	 */
	private List<YardBayDomain> bayList;
	/**
	 * YardMapDomain.getBlock calls equals on this, so every block in a map needs it set; with
	 * duplicates, the first block in list order wins.
	 */
	private String blckIdxNo;
	/**
	 * Matched by getBlockByName and used as the first part of every location, e.g. "A" in
	 * "A-01-03-1".
	 */
	private String blckNm;
	/**
	 * When equal to YardMapDomain.AREA_BLOCK, getLocation returns just the block name and skips
	 * bays and rows.
	 */
	private String blockType;
	private int maxBayKnt;
	private int maxTrKnt;
	private String rowDirCd;
	/**
	 * The five-argument getLocation iterates this without a null check, so any non-area block with
	 * resolvable bays needs it set.
	 */
	private List<YardRowDomain> rowList;
	private int usblTrKnt;
	private String useFlg;
	private String vrtlFlg;

	public String getBayDirCd() {
		return bayDirCd;
	}

	public void setBayDirCd(String bayDirCd) {
		this.bayDirCd = bayDirCd;
	}

	public List<YardBayDomain> getBayList() {
		return bayList;
	}

	public void setBayList(List<YardBayDomain> bayList) {
		this.bayList = bayList;
	}

	public String getBlckIdxNo() {
		return blckIdxNo;
	}

	public void setBlckIdxNo(String blckIdxNo) {
		this.blckIdxNo = blckIdxNo;
	}

	public String getBlckNm() {
		return blckNm;
	}

	public void setBlckNm(String blckNm) {
		this.blckNm = blckNm;
	}

	public String getBlockType() {
		return blockType;
	}

	public void setBlockType(String blockType) {
		this.blockType = blockType;
	}

	public int getMaxBayKnt() {
		return maxBayKnt;
	}

	public void setMaxBayKnt(int maxBayKnt) {
		this.maxBayKnt = maxBayKnt;
	}

	public int getMaxTrKnt() {
		return maxTrKnt;
	}

	public void setMaxTrKnt(int maxTrKnt) {
		this.maxTrKnt = maxTrKnt;
	}

	public String getRowDirCd() {
		return rowDirCd;
	}

	public void setRowDirCd(String rowDirCd) {
		this.rowDirCd = rowDirCd;
	}

	public List<YardRowDomain> getRowList() {
		return rowList;
	}

	public void setRowList(List<YardRowDomain> rowList) {
		this.rowList = rowList;
	}

	public int getUsblTrKnt() {
		return usblTrKnt;
	}

	public void setUsblTrKnt(int usblTrKnt) {
		this.usblTrKnt = usblTrKnt;
	}

	public String getUseFlg() {
		return useFlg;
	}

	public void setUseFlg(String useFlg) {
		this.useFlg = useFlg;
	}

	public String getVrtlFlg() {
		return vrtlFlg;
	}

	public void setVrtlFlg(String vrtlFlg) {
		this.vrtlFlg = vrtlFlg;
	}
}
