package com.evratia.tos.vmt.dto.control;


/**
 * One boolean check on an RDT number string.
 */
public interface VmtCommonControl {

	public boolean chkPM(String rdtNo);
}
