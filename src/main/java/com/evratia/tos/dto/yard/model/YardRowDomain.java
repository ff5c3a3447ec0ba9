/*
 * Describes one yard row: getLocation matches rowIndex with equals and puts rowName third, e.g.
 * block "A", bay "01", row "03" and tier index "0" give "A-01-03-1".
 */
package com.evratia.tos.dto.yard.model;

import java.io.Serializable;

public class YardRowDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rowIndex;
	private String rowName;

	public String getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(String rowIndex) {
		this.rowIndex = rowIndex;
	}

	public String getRowName() {
		return rowName;
	}

	public void setRowName(String rowName) {
		this.rowName = rowName;
	}
}
