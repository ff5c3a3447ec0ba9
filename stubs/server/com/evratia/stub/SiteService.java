/* Part of the stand-in for the terminal operating server, which can't be had here: see TerminalServer. */
package com.evratia.stub;

import static com.evratia.util.NullChecker.nvl;

import com.evratia.tos.dto.code.control.CdsUserControl;
import com.evratia.tos.dto.code.control.TerminalCodeControl;
import com.evratia.tos.dto.code.model.CdsTerminalDomain;
import com.evratia.tos.dto.define.model.AdmAccessActionDomain;
import com.evratia.tos.dto.general.model.TeamCodeDomain;
import com.evratia.tos.dto.rdt.control.GCVmtControl;
import com.evratia.tos.dto.tlc.control.RDTMonitoringControl;
import com.evratia.tos.dto.tlc.model.RDTMonitoringDomain;
import com.evratia.tos.dto.yard.control.YardMapControl;
import com.evratia.tos.dto.yard.model.YardMapDomain;
import com.evratia.tos.dto.yt.control.YardTrailerControl;
import com.evratia.tos.dto.yt.model.MchWorkStopDomain;
import com.evratia.tos.vmt.dto.control.VmtCommonControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The small services: "yardMapService", "cdsUserService", "terminalCodeService", "gcVmtService",
 * "rdtMonitoringService", "yardTrailerService", "vmtCommonService".
 */
final class SiteService implements YardMapControl, CdsUserControl, TerminalCodeControl, GCVmtControl, RDTMonitoringControl,
		YardTrailerControl, VmtCommonControl {

	private final Yard y;

	SiteService(Yard yard) {
		this.y = yard;
	}

	public YardMapDomain getYardMap() {
		return y.map;
	}

	/** The rights of each of the groups multiGrpId on menu mnuId of terminal tmlCd that have one (useCd "N" refuses). */
	public ArrayList<AdmAccessActionDomain> getSpecificAccessAuthList(AdmAccessActionDomain a) {
		ArrayList<AdmAccessActionDomain> out = new ArrayList<>();
		for (String group : a.getMultiGrpId() == null ? new String[0] : a.getMultiGrpId()) {
			for (Map<String, String> right : y.all("access", "tmlCd", nvl(a.getTmlCd()), "mnuId", nvl(a.getMnuId()), "grpId", group.trim())) {
				AdmAccessActionDomain r = Yard.bean(new AdmAccessActionDomain(), right);
				r.setMultiGrpId(new String[] { group.trim() });
				out.add(r);
			}
		}
		return out;
	}

	public CdsTerminalDomain getCdsTerminalByCode(String terminalCode) {
		Map<String, String> t = y.one("terminal", "code", nvl(terminalCode));
		return t == null ? null : Yard.bean(new CdsTerminalDomain(), t);
	}

	/** The teams of machine vmtNo, "name : code". */
	public ArrayList<TeamCodeDomain> getListTeamCodeByVmtNo(String userId, String vmtNo) {
		ArrayList<TeamCodeDomain> out = new ArrayList<>();
		y.all("team", "cdyMchnCode", nvl(vmtNo)).forEach(team -> out.add(Yard.bean(new TeamCodeDomain(), team)));
		return out;
	}

	/** One entry: the machine's oldest undelivered message, now delivered, or "" when there is none. */
	public ArrayList<RDTMonitoringDomain> getMachineSendMsgList(RDTMonitoringDomain prm) {
		Map<String, String> m = y.one("message", "machineCode", nvl(prm.getMachineCode()));
		y.t("message").remove(m);
		Map<String, String> entry = new HashMap<>();
		entry.put("machineCode", nvl(prm.getMachineCode()));
		entry.put("machineSndMsg", m == null ? "" : m.get("machineSndMsg"));
		ArrayList<RDTMonitoringDomain> out = new ArrayList<>();
		out.add(Yard.bean(new RDTMonitoringDomain(), entry));
		return out;
	}

	public ArrayList<MchWorkStopDomain> getMchWorkStopList(MchWorkStopDomain d) {
		ArrayList<MchWorkStopDomain> out = new ArrayList<>();
		y.all("stop", "mchStopNo", nvl(d.getMchStopNo())).forEach(stop -> out.add(Yard.bean(new MchWorkStopDomain(), stop)));
		return out;
	}

	/** Opens a work stop of the machine mchStopNo for the reason mchStopCode, unless one is open already. */
	public void startMchWorkStop(MchWorkStopDomain d) {
		if (y.one("stop", "mchStopNo", nvl(d.getMchStopNo())) == null) {
			Map<String, String> stop = new HashMap<>();
			stop.put("mchStopNo", nvl(d.getMchStopNo()));
			stop.put("mchStopCode", nvl(d.getMchStopCode()));
			y.t("stop").add(stop);
		}
	}

	public void endMchWorkStop(MchWorkStopDomain d) {
		y.t("stop").removeAll(y.all("stop", "mchStopNo", nvl(d.getMchStopNo())));
	}

	/** True when the machine has run past its preventive-maintenance limit. */
	public boolean chkPM(String rdtNo) {
		Map<String, String> m = y.one("machine", "cdyMchnCode", nvl(rdtNo));
		return m != null && Integer.parseInt(m.get("pmHours")) > Integer.parseInt(m.get("pmLimit"));
	}
}
