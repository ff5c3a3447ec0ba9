/*
 * Service interface for the machine terminal; most of its methods take an RdtDomain argument, the
 * rest take strings, a Map or nothing.
 */
package com.evratia.tos.dto.rdt.control;

import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.rdt.model.RdtRowMappDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface RdtControl {

	public String funEmptySwap(RdtRestackingDomain rsDomain);

	public List<RdtDomain> getBayBoxDataList(RdtDomain rdtDomain);

	public ArrayList<RdtRowMappDomain> getCdyMappingRowList();

	/**
	 * Raw HashMap: key and value types are not declared, so callers must cast what they read.
	 */
	public HashMap getCdyYardNwrowList();

	public ArrayList<RdtDomain> getCyyContinerList(RdtDomain rdtDomain);

	public List<RdtDomain> getJobOrderContList(RdtDomain rdtDomain);

	public ArrayList<RdtDomain> getJobRequestCont(RdtDomain rdtDomain);

	public RdtDomain getMachine(RdtDomain domain);

	public ArrayList<RdtDomain> getVirtualStacking(RdtDomain domain);

	public ArrayList<RdtDomain> getYtNoList(RdtDomain rdtDomain);

	/**
	 * The Map parameter is raw too; its expected keys are not declared here.
	 */
	public String selectLogInMachineCheck(Map param);

	public int selectLogInUser(String userId, String mcnNo);

	public RdtDomain selectRdtUser(RdtDomain domain);

	public void setJobOdrStatus(RdtDomain rdtDomain);

	public String setRdtLogIn(RdtDomain domain);

	/**
	 * Takes a separate logOutFlag string beside the domain.
	 */
	public void setRdtLogOut(RdtDomain rdtDomain, String logOutFlag);

	public void updateCdyMachinTposition(RdtDomain rdtDomain);

	public void updateCdyMachineOnOff(RdtDomain rdtDomain);

	public int updateGradeKAP(RdtDomain rdtDomain);

	public void updateJobOrderRotate(RdtDomain rdtDomain);

	public void updateRdtLogin(RdtDomain domain);
}
