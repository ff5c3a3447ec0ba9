/*
 * Serializable pair of a machine code and a message string;
 * RDTMonitoringControl.getMachineSendMsgList takes one as its parameter and returns a list of
 * them.
 */
package com.evratia.tos.dto.tlc.model;

import java.io.Serializable;

public class RDTMonitoringDomain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String machineCode;
	private String machineSndMsg;

	public String getMachineCode() {
		return machineCode;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	public String getMachineSndMsg() {
		return machineSndMsg;
	}

	public void setMachineSndMsg(String machineSndMsg) {
		this.machineSndMsg = machineSndMsg;
	}
}
