/*
 * Serializable holder of one String, mchTeamCode; GCVmtControl returns lists of this type.
 */
package com.evratia.tos.dto.general.model;

import java.io.Serializable;

public class TeamCodeDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mchTeamCode;

	public String getMchTeamCode() {
		return mchTeamCode;
	}

	public void setMchTeamCode(String mchTeamCode) {
		this.mchTeamCode = mchTeamCode;
	}
}
