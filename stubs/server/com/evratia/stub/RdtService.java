/* Part of the stand-in for the terminal operating server, which can't be had here: see TerminalServer. */
package com.evratia.stub;

import static com.evratia.util.NullChecker.nvl;

import com.evratia.tos.container.ContainerUtil;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.rdt.model.RdtRowMappDomain;
import com.evratia.tos.dto.yard.model.YardBayDomain;
import com.evratia.tos.dto.yard.model.YardBlockDomain;
import com.evratia.tos.dto.yard.model.YardRowDomain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** "rdtService": log-on and sessions, machines, job lists, bay contents, searches, hold and release. */
final class RdtService implements RdtControl {

	private final Yard y;

	RdtService(Yard yard) {
		this.y = yard;
	}

	// ---- log-on, sessions, machines

	public RdtDomain selectRdtUser(RdtDomain d) {
		Map<String, String> u = y.one("user", "cdsUserId", nvl(d.getCdsUserId()), "cdsUserPassword", nvl(d.getCdsUserPassword()));
		if (u == null) {
			return null;
		}
		RdtDomain r = new RdtDomain();
		r.setCdsUserId(u.get("cdsUserId"));
		r.setCdsUserName(u.get("cdsUserName"));
		r.setCdsUserGroup(u.get("cdsUserGroup"));
		r.setMchTmdrEqtype(d.getMchTmdrEqtype());
		return r;
	}

	/** "" when the log-on may go ahead; a reason when the machine is in another user's hands, or (pdaChk "true") the user works elsewhere. */
	public String selectLogInMachineCheck(Map param) {
		String user = String.valueOf(param.get("userId")), mch = String.valueOf(param.get("mchnCode"));
		for (Map<String, String> s : y.t("session")) {
			if (s.get("cdyMchnCode").equals(mch) && !s.get("userId").equals(user)) {
				return mch + " is in use by user " + s.get("userId") + ".";
			}
			if (s.get("userId").equals(user) && !s.get("cdyMchnCode").equals(mch) && "true".equals(param.get("pdaChk"))) {
				return "User " + user + " is logged on at " + s.get("cdyMchnCode") + ".";
			}
		}
		return "";
	}

	public RdtDomain getMachine(RdtDomain d) {
		Map<String, String> m = machine(d);
		if (m == null) {
			return null;
		}
		RdtDomain r = Yard.bean(new RdtDomain(), m);
		YardBlockDomain block = y.map.getBlock(m.get("blockIndex"));
		r.setMchNo(m.get("cdyMchnCode"));
		r.setBlockName(block == null ? "" : block.getBlckNm());
		return r;
	}

	public void updateRdtLogin(RdtDomain d) {
		Map<String, String> m = machine(d);
		if (m != null) {
			m.put("userId", nvl(d.getUserId()));
			m.put("mchTmdrCode", nvl(d.getMchTmdrCode()));
			m.put("cdyMchnOnoff", "O");
		}
	}

	/** Opens the session of the user on the machine, ending the user's and the machine's earlier ones; "machine@start time". */
	public String setRdtLogIn(RdtDomain d) {
		String mch = nvl(d.getMchNo()).isEmpty() ? nvl(d.getCdyMchnCode()) : d.getMchNo();
		y.t("session").removeIf(s -> s.get("cdyMchnCode").equals(mch) || s.get("userId").equals(d.getUserId()));
		Map<String, String> s = new HashMap<>();
		s.put("cdyMchnCode", mch);
		s.put("userId", nvl(d.getUserId()));
		s.put("mchTmdrCode", nvl(d.getMchTmdrCode()));
		s.put("startDateTime", Yard.now());
		y.t("session").add(s);
		return mch + "@" + s.get("startDateTime");
	}

	public int selectLogInUser(String userId, String mchNo) {
		return y.one("session", "cdyMchnCode", nvl(mchNo), "userId", nvl(userId)) == null ? 0 : 1;
	}

	/** Ends the machine's session, releases the orders it still holds and reports it off. */
	public void setRdtLogOut(RdtDomain d, String logOutFlag) {
		String mch = nvl(d.getMchNo());
		y.t("session").removeIf(s -> s.get("cdyMchnCode").equals(mch));
		for (Map<String, String> job : y.all("job", "jobOdrStatus", "P", "jobOdrArmgc", mch)) {
			Yard.hold(job, false, mch);
		}
		Map<String, String> m = y.one("machine", "cdyMchnCode", mch);
		if (m != null) {
			m.put("userId", "");
			m.put("mchTmdrCode", "");
			m.put("cdyMchnOnoff", "F");
		}
	}

	/** The machine's position: "block-bay" with both indexes, or an area block's name alone. */
	public void updateCdyMachinTposition(RdtDomain d) {
		Map<String, String> m = machine(d);
		if (m != null) {
			String pos = nvl(d.getCdyMchnTposition());
			YardBlockDomain block = y.map.getBlockByName(pos.split("-")[0]);
			m.put("cdyMchnTposition", pos);
			m.put("blockIndex", !nvl(d.getBlockIndex()).isEmpty() ? d.getBlockIndex() : block == null ? "" : block.getBlckIdxNo());
			m.put("bayIndex", pos.contains("-") ? nvl(d.getBayIndex()) : "");
		}
	}

	public void updateCdyMachineOnOff(RdtDomain d) {
		Map<String, String> m = machine(d);
		if (m != null) {
			m.put("cdyMchnOnoff", nvl(d.getCdyMchnOnoff()));
		}
	}

	private Map<String, String> machine(RdtDomain d) {
		return y.one("machine", "cdyMchnCode", nvl(d.getCdyMchnCode()).isEmpty() ? nvl(d.getMchNo()) : d.getCdyMchnCode());
	}

	// ---- job orders

	/**
	 * The open orders. mchGubun "B": those whose container stands in, or is planned for, the block
	 * blckIdxNo (or the block named ybayBlock); otherwise every block. mchNo given: the released orders
	 * free or planned for that machine plus those it holds; empty: every open order. jobtypeArr null: all types.
	 */
	public List<RdtDomain> getJobOrderContList(RdtDomain d) {
		String mch = nvl(d.getMchNo()), block = nvl(d.getBlckIdxNo());
		if (block.isEmpty() && y.map.getBlockByName(nvl(d.getYbayBlock())) != null) {
			block = y.map.getBlockByName(d.getYbayBlock()).getBlckIdxNo();
		}
		List<String> types = d.getJobtypeArr() == null ? null : Arrays.asList(d.getJobtypeArr());
		ArrayList<RdtDomain> out = new ArrayList<>();
		for (Map<String, String> job : y.t("job")) {
			Map<String, String> c = y.cntrOf(job);
			String armgc = job.get("jobOdrArmgc");
			if (!Yard.open(job) || c == null || types != null && !types.contains(job.get("jobOdrJobtype"))
					|| !mch.isEmpty() && !mch.equals(armgc) && (!armgc.isEmpty() || "P".equals(job.get("jobOdrStatus")))
					|| "B".equals(d.getMchGubun()) && !block.equals(c.get("blockIndex")) && !block.equals(job.get("pBlockIndex")) && !block.equals(job.get("jobOdrPlanIdx1"))) {
				continue;
			}
			out.add(y.row(c, job));
		}
		return out;
	}

	/** Holds (jobOdrStatus "P", for the machine jobOdrArmgc) or releases ("Q", only by the machine holding it) an open order. */
	public void setJobOdrStatus(RdtDomain d) {
		Map<String, String> job = y.job(d.getJobOdrSeqno());
		if (job == null || d.getJobOdrContNo() != null && !d.getJobOdrContNo().equals(job.get("cyyContContno"))) {
			return;
		}
		boolean held = "P".equals(job.get("jobOdrStatus")), mine = job.get("jobOdrArmgc").equals(d.getJobOdrArmgc());
		if ("P".equals(d.getJobOdrStatus()) && (!held || mine) || "Q".equals(d.getJobOdrStatus()) && held && mine) {
			Yard.hold(job, "P".equals(d.getJobOdrStatus()), nvl(d.getJobOdrArmgc()));
		}
	}

	/** The rotation asked for by the order is done: its flag is cleared. */
	public void updateJobOrderRotate(RdtDomain d) {
		Map<String, String> job = y.job(d.getJobOdrSeqno());
		if (job != null) {
			job.put("jobOdrGnrotate", "N");
		}
	}

	/**
	 * Puts the empty container mcontno (standing in the yard, no order) on the empty gate-out order
	 * jobOdrSeqno of contno instead: "00", or the code RdtView.setEmptyMessgaeChange explains.
	 */
	public String funEmptySwap(RdtRestackingDomain rs) {
		if (nvl(rs.getMcontno()).isEmpty()) {
			return "99";
		}
		Map<String, String> job = y.job(rs.getJobOdrSeqno());
		Map<String, String> old = job == null ? null : y.cntrOf(job), c = y.inYard(rs.getMcontno());
		if (old == null || !Arrays.asList("GO", "MT").contains(job.get("jobOdrJobtype")) || !old.get("cyyContContno").equals(rs.getContno())
				|| !"M".equals(old.get("cyyContStatus"))) {
			return "92";
		}
		if (c == null) {
			return "90";
		}
		ContainerUtil util = new ContainerUtil();
		String code = !"M".equals(c.get("cyyContStatus")) ? "20" : !c.get("cyyContOperator").equals(old.get("cyyContOperator")) ? "21"
				: !util.getISOLengthByISO(c.get("cyyContIso")).equals(util.getISOLengthByISO(old.get("cyyContIso"))) ? "22"
				: !c.get("cyyContConttype").equals(old.get("cyyContConttype")) ? "23" : !c.get("cyyContIso").equals(old.get("cyyContIso")) ? "24"
				: !(c.get("cycHoldCode") + c.get("cycHoldSetcheck")).isEmpty() ? "25" : !c.get("cycContContGrade").isEmpty() ? "26"
				: !c.get("cycContDamagecode").isEmpty() ? "27" : y.jobOf(c) != null ? "80" : "00";
		if ("00".equals(code)) {
			job.put("cyyContContno", c.get("cyyContContno"));
			job.put("cyyContPoint", c.get("cyyContPoint"));
			c.put("cyyContPsituation", old.get("cyyContPsituation"));
			old.put("cyyContPsituation", "");
		}
		return code;
	}

	// ---- bay, rows, searches

	/** The containers taking a place in bay ybayBayname of block blckIdxNo (a 40 ft one in both its bays), then the bay's no-work rows. */
	public List<RdtDomain> getBayBoxDataList(RdtDomain d) {
		String block = nvl(d.getBlckIdxNo()), bay = nvl(d.getYbayBayname());
		ArrayList<RdtDomain> out = new ArrayList<>();
		for (Map<String, String> c : y.all("cntr", "blockIndex", block)) {
			if (y.isArea(block) || y.bays(block, c.get("bayIndex"), c.get("cyyContIso")).contains(bay)) {
				out.add(y.row(c, null));
			}
		}
		for (Map<String, String> area : y.all("nowork", "blckIdxNo", block, "bayIndex", bay)) {
			RdtDomain r = Yard.bean(new RdtDomain(), area);
			r.setBlockIndex(block);
			out.add(r);
		}
		return out;
	}

	public ArrayList<RdtRowMappDomain> getCdyMappingRowList() {
		ArrayList<RdtRowMappDomain> out = new ArrayList<>();
		for (YardBlockDomain block : y.map.getBlockList()) {
			block.getRowList().forEach(row -> out.add(new RdtRowMappDomain()));
		}
		return out;
	}

	/** Every no-work cell of the bay blocks, keyed "block-bay-row-tier" by names, the tier counted from 1; the value is its no-work type. */
	public HashMap getCdyYardNwrowList() {
		HashMap<String, String> out = new HashMap<>();
		for (YardBlockDomain block : y.map.getBlockList()) {
			for (YardBayDomain bay : block.getBayList()) {
				for (YardRowDomain row : block.getRowList()) {
					for (int tier = 0; tier < block.getUsblTrKnt(); tier++) {
						String type = y.noWork(block.getBlckIdxNo(), bay.getBayIndex(), Integer.parseInt(row.getRowIndex()), tier);
						if (type != null) {
							out.put(block.getBlckNm() + "-" + bay.getBay20Name() + "-" + row.getRowName() + "-" + (tier + 1), type);
						}
					}
				}
			}
		}
		return out;
	}

	/** Containers in the yard whose number contains cyyContContno, with their open order if any. */
	public ArrayList<RdtDomain> getCyyContinerList(RdtDomain d) {
		ArrayList<RdtDomain> out = new ArrayList<>();
		for (Map<String, String> c : y.t("cntr")) {
			if (Yard.inYard(c) && c.get("cyyContContno").contains(nvl(d.getCyyContContno()))) {
				out.add(y.row(c, null));
			}
		}
		return out;
	}

	/** Containers whose number contains cyyContContno: one row per open order, or one without an order for a container in the yard. */
	public ArrayList<RdtDomain> getJobRequestCont(RdtDomain d) {
		ArrayList<RdtDomain> out = new ArrayList<>();
		for (Map<String, String> c : y.t("cntr")) {
			if (!c.get("cyyContContno").contains(nvl(d.getCyyContContno()))) {
				continue;
			}
			int n = out.size();
			for (Map<String, String> job : y.all("job", "cyyContContno", c.get("cyyContContno"), "cyyContPoint", c.get("cyyContPoint"))) {
				if (Yard.open(job)) {
					out.add(y.row(c, job));
				}
			}
			if (out.size() == n && Yard.inYard(c)) {
				out.add(y.row(c, null));
			}
		}
		return out;
	}

	/** Containers of the area block blockIndex (or the one named cdyYblkBlock) whose number contains cyyContContno. */
	public ArrayList<RdtDomain> getVirtualStacking(RdtDomain d) {
		String block = nvl(d.getBlockIndex());
		if (block.isEmpty() && y.map.getBlockByName(nvl(d.getCdyYblkBlock())) != null) {
			block = y.map.getBlockByName(d.getCdyYblkBlock()).getBlckIdxNo();
		}
		ArrayList<RdtDomain> out = new ArrayList<>();
		for (Map<String, String> c : y.all("cntr", "blockIndex", block)) {
			if (c.get("cyyContContno").contains(nvl(d.getCyyContContno()))) {
				out.add(y.row(c, null));
			}
		}
		return out;
	}

	/** The free YTs of pool jobOdrPoolname whose code contains cdyMchnCode. */
	public ArrayList<RdtDomain> getYtNoList(RdtDomain d) {
		ArrayList<RdtDomain> out = new ArrayList<>();
		for (Map<String, String> yt : y.all("yt", "jobOdrPoolname", nvl(d.getJobOdrPoolname()))) {
			if (yt.get("cdyMchnCode").contains(nvl(d.getCdyMchnCode())) && JobService.ytJob(y, yt.get("cdyMchnCode")) == null) {
				out.add(Yard.bean(new RdtDomain(), yt));
			}
		}
		return out;
	}

	/** Sets the grade of an empty container ("NO" clears it): 1, or 0 for an unknown container, a full one or an unknown grade. */
	public int updateGradeKAP(RdtDomain d) {
		Map<String, String> c = y.cntr(nvl(d.getCyyContContno()), d.getCyyContPoint());
		String grade = nvl(d.getCycContContGrade());
		if (c == null || !"M".equals(c.get("cyyContStatus")) || !grade.matches("NO|G[1-5]")) {
			return 0;
		}
		c.put("cycContContGrade", "NO".equals(grade) ? "" : grade);
		return 1;
	}
}
