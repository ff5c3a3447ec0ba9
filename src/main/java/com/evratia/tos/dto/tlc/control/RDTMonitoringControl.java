package com.evratia.tos.dto.tlc.control;

import com.evratia.tos.dto.tlc.model.RDTMonitoringDomain;

import java.util.ArrayList;

/**
 * One lookup that maps an RDTMonitoringDomain parameter to a list of the same type.
 */
public interface RDTMonitoringControl {

	public ArrayList<RDTMonitoringDomain> getMachineSendMsgList(RDTMonitoringDomain prm);
}
