package com.evratia.tos.dto.yard.model;

import com.evratia.tos.container.ContainerUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The yard's geometry: its blocks, each with its bays and rows. Lookups take the yard indexes.
 */
public class YardMapDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String AREA_BLOCK = "1009A";

	private ArrayList<YardBlockDomain> blockList = new ArrayList<YardBlockDomain>();

	public List<YardBlockDomain> getBlockList() {
		return blockList;
	}

	public void setBlockList(ArrayList<YardBlockDomain> blockList) {
		this.blockList = blockList;
	}

	public YardBlockDomain getBlock(String blckIdxNo) {
		for (YardBlockDomain block : blockList) {
			if (block.getBlckIdxNo().equals(blckIdxNo)) {
				return block;
			}
		}
		return null;
	}

	public YardBlockDomain getBlockByName(String blckNm) {
		for (YardBlockDomain block : blockList) {
			if (block.getBlckNm().equals(blckNm)) {
				return block;
			}
		}
		return null;
	}

	public List<YardRowDomain> getRowList(String blckIdxNo) {
		return getBlock(blckIdxNo).getRowList();
	}

	/** The bay of that index in the block, or null. */
	public YardBayDomain getBay(String blckIdxNo, String bayIndex) {
		YardBlockDomain block = getBlock(blckIdxNo);
		if (block != null && block.getBayList() != null) {
			for (YardBayDomain bay : block.getBayList()) {
				if (bay.getBayIndex().equals(bayIndex)) {
					return bay;
				}
			}
		}
		return null;
	}

	/** The bay shown under that (20 ft) name in the named block, or null. */
	public YardBayDomain getBayByName(String blckNm, String bayName) {
		YardBlockDomain block = getBlockByName(blckNm);
		if (block != null && block.getBayList() != null) {
			for (YardBayDomain bay : block.getBayList()) {
				if (bayName.equals(bay.getBay20Name())) {
					return bay;
				}
			}
		}
		return null;
	}

	/**
	 * "block-bay" for a container of that ISO code in a bay: a 40 or 45 ft container takes the
	 * bay's 40 ft name. An area block gives its name alone; "" when there is no such place.
	 */
	public String getLocation(String blckIdxNo, String bayIndex, String iso) {
		YardBlockDomain block = getBlock(blckIdxNo);
		if (block == null) {
			return "";
		}
		if (AREA_BLOCK.equals(block.getBlockType())) {
			return block.getBlckNm();
		}
		YardBayDomain bay = getBay(blckIdxNo, bayIndex);
		if (bay == null) {
			return "";
		}
		String bayName = "20".equals(new ContainerUtil().getISOLengthByISO(iso)) ? bay.getBay20Name() : bay.getBay40Name();
		return bayName == null || bayName.isEmpty() ? "" : block.getBlckNm() + "-" + bayName;
	}

	/**
	 * "block-bay-row-tier" for a cell, the tier counted from 1; the block name alone for an area
	 * block; "" when there is no such cell.
	 */
	public String getLocation(String blckIdxNo, String bayIndex, String rowIndex, String tierIndex, String iso) {
		String location = getLocation(blckIdxNo, bayIndex, iso);
		if (location.isEmpty() || AREA_BLOCK.equals(getBlock(blckIdxNo).getBlockType())) {
			return location;
		}
		for (YardRowDomain row : getRowList(blckIdxNo)) {
			if (row.getRowIndex().equals(rowIndex) && tierIndex.matches("[0-9]+")) {
				return location + "-" + row.getRowName() + "-" + (Integer.parseInt(tierIndex) + 1);
			}
		}
		return "";
	}
}
