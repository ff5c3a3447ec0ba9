/*
 * Service interface with one query returning TeamCodeDomain records for a userId and vmtNo.
 */
package com.evratia.tos.dto.rdt.control;

import com.evratia.tos.dto.general.model.TeamCodeDomain;

import java.util.ArrayList;

public interface GCVmtControl {

	public ArrayList<TeamCodeDomain> getListTeamCodeByVmtNo(String userId, String vmtNo);
}
