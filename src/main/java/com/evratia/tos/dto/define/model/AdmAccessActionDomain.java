/*
 * Serializable object passed to CdsUserControl.getSpecificAccessAuthList, which also returns a
 * list of this type; three String fields and one String array with plain accessors.
 */
package com.evratia.tos.dto.define.model;

import java.io.Serializable;

public class AdmAccessActionDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mnuId;
	/**
	 * The setter keeps the caller's array and the getter returns that same array, so edits through
	 * either reference show in both.
	 */
	private String[] multiGrpId;
	private String tmlCd;
	private String useCd;

	public String getMnuId() {
		return mnuId;
	}

	public void setMnuId(String mnuId) {
		this.mnuId = mnuId;
	}

	public String[] getMultiGrpId() {
		return multiGrpId;
	}

	public void setMultiGrpId(String[] multiGrpId) {
		this.multiGrpId = multiGrpId;
	}

	public String getTmlCd() {
		return tmlCd;
	}

	public void setTmlCd(String tmlCd) {
		this.tmlCd = tmlCd;
	}

	public String getUseCd() {
		return useCd;
	}

	public void setUseCd(String useCd) {
		this.useCd = useCd;
	}
}
