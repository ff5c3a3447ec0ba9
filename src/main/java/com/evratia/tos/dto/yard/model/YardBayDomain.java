/*
 * Describes one bay of a yard block: its index, a 20 ft and a 40 ft display name, and a tier
 * count. YardMapDomain finds bays by bayIndex and builds locations from the names.
 */
package com.evratia.tos.dto.yard.model;

import java.io.Serializable;

public class YardBayDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Used by YardMapDomain.getLocation when the ISO length is "20", and matched by getBayByName;
	 * if null or empty, getLocation returns "".
	 */
	private String bay20Name;
	/**
	 * Used for every ISO length other than "20".
	 */
	private String bay40Name;
	/**
	 * Matched with equals by YardMapDomain.getBay, so it must be non-null.
	 */
	private String bayIndex;
	private int usableTierCount;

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

	public int getUsableTierCount() {
		return usableTierCount;
	}

	public void setUsableTierCount(int usableTierCount) {
		this.usableTierCount = usableTierCount;
	}
}
