package com.evratia.tos.eq.cntr.jat3;

/**
 * Identifies a container visit: the container number and its point.
 */
public class EqId {

	private String cntrNo;
	private int point;

	public EqId(String cntrNo, int point) {
		this.cntrNo = cntrNo;
		this.point = point;
	}

	/** "container number-point", e.g. "ABCU1234567-1". */
	public String getId() {
		return cntrNo + "-" + point;
	}
}
