package com.evratia.tos.loc;

import java.io.Serializable;

/**
 * A yard slot: the row index and the 0-based tier index in a bay.
 */
public class Position implements Serializable {

	private static final long serialVersionUID = 1L;

	private int row;
	private int tier;

	public Position(int row, int tier) {
		this.row = row;
		this.tier = tier;
	}

	public int getRow() {
		return row;
	}

	public int getTier() {
		return tier;
	}
}
