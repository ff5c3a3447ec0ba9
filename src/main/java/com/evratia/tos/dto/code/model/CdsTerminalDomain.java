/*
 * Serializable holder of a single String, returned by TerminalCodeControl.getCdsTerminalByCode;
 * the field is null until set.
 */
package com.evratia.tos.dto.code.model;

import java.io.Serializable;

public class CdsTerminalDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cdsTmnlInCode;

	public String getCdsTmnlInCode() {
		return cdsTmnlInCode;
	}

	public void setCdsTmnlInCode(String cdsTmnlInCode) {
		this.cdsTmnlInCode = cdsTmnlInCode;
	}
}
