/* Part of the stand-in for the terminal operating server, which can't be had here: see TerminalServer. */
package com.evratia.stub;

import static com.evratia.util.NullChecker.nvl;

import com.evratia.tos.dto.tlc.control.JobOrderListControl;
import com.evratia.tos.dto.tlc.model.JobOrderListDomain;
import com.evratia.tos.dto.tlc.model.SwapConditions;
import com.evratia.tos.dto.yard.control.YardPlanContInfoControl;
import com.evratia.tos.dto.yard.model.YardPlanContInfoDomain;
import com.evratia.tos.job.order.rehandling.control.AutoShufflingControl;
import com.evratia.tos.loc.Position;
import com.evratia.tos.pno.swap.control.SwapControl;
import com.evratia.tos.yard.rehandling.RhMovement;
import com.evratia.tos.yard.rehandling.RhSlotChoice;
import com.evratia.tos.yard.rehandling.RhSlotSelector;
import com.evratia.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Completing job orders, restacking, automatic rehandle orders and their slots, YT allocation:
 * "jobOrderListService", "yardPlanContInfoService", "autoShufflingService", "rhSlotSelector", "swapService".
 */
final class JobService implements JobOrderListControl, YardPlanContInfoControl, AutoShufflingControl, RhSlotSelector, SwapControl {

	/** The container's situation after an order of each type. */
	private static final Map<String, String> DONE = Yard.pairs("GI=YGY,MI=YYY,DS=YSY,GO=OYG,MT=OYG,MO=OYY,LD=OYS,GC=YGR,LC=YSR,RH=YYR,AH=YYR");

	private final Yard y;

	JobService(Yard yard) {
		this.y = yard;
	}

	// ---- completion: 0, or a code ContainerRestackHandler.convertErrorcode explains

	public int doneJobOrderForReceival(JobOrderListDomain j, boolean onChassis) {
		return done(j, "GI");
	}

	public int doneJobOrderForDischarge(JobOrderListDomain j, boolean onChassis) {
		return done(j, "DS");
	}

	public int doneJobOrderForMIStacking(JobOrderListDomain j) {
		return done(j, "MI", "RH", "AH");
	}

	public int doneJobOrderForGateOutCancel(JobOrderListDomain j) {
		return done(j, "GC");
	}

	public int doneJobOrderForLoadingCancel(JobOrderListDomain j) {
		return done(j, "LC");
	}

	public int doneJobOrderForOnChassis(JobOrderListDomain j, boolean onChassis) {
		return done(j, "GO", "MT");
	}

	public int doneJobOrderForMIOnChassis(JobOrderListDomain j) {
		return done(j, "MO");
	}

	public int doneJobOrderForLoading(JobOrderListDomain j, boolean onChassis) {
		return done(j, "LD");
	}

	/**
	 * Ends the held order jobOdrSeqno: a yard-in order sets its container down at crntPsnIdxNo1..4, a
	 * yard-out one lifts it from there onto the truck or YT. -1 when the order is not held by
	 * jobOdrArmgc, 22 no such open order, 42 a type this call does not complete, 6 the container is not
	 * at the given place, 7 another container stands on it, 40 a plugged reefer, 30000 a customs hold on
	 * loading; else Yard.canPlace's codes.
	 */
	private int done(JobOrderListDomain d, String... types) {
		Map<String, String> job = y.job(d.getJobOdrSeqno());
		Map<String, String> c = job == null ? null : y.cntrOf(job);
		if (c == null || !job.get("cyyContContno").equals(d.getJobOdrContno())) {
			return 22;
		}
		String type = job.get("jobOdrJobtype");
		if (!Arrays.asList(types).contains(type)) {
			return 42;
		}
		if (!"P".equals(job.get("jobOdrStatus")) || !job.get("jobOdrArmgc").equals(d.getJobOdrArmgc())) {
			return -1;
		}
		String[] at = { nvl(d.getCrntPsnIdxNo1()), nvl(d.getCrntPsnIdxNo2()), nvl(d.getCrntPsnIdxNo3()), nvl(d.getCrntPsnIdxNo4()) };
		if (!CommonUtil.isYardInJob(type)) {
			if (!Yard.inYard(c) || !Arrays.equals(at, new String[] { c.get("blockIndex"), c.get("bayIndex"), c.get("rowIdx"), c.get("tierIdx") })) {
				return 6;
			}
			int code = y.onTop(c) != null ? 7 : "Y".equals(c.get("reeferPlugin")) ? 40 : "LD".equals(type) && "Y".equals(c.get("cycHoldSetcheck")) ? 30000 : 0;
			if (code != 0) {
				return code;
			}
			y.place(c, "", "", "", "");
		} else {
			int code = y.onTop(c) != null ? 7 : y.canPlace(c, at[0], at[1], at[2], at[3]);
			if (code != 0) {
				return code;
			}
			y.place(c, at[0], at[1], at[2], at[3]);
		}
		c.put("cyyContCsituation", DONE.get(type));
		c.put("cyyContPsituation", "");
		job.put("jobOdrStatus", "C");
		job.put("jobOdrForeafter", nvl(d.getJobOdrForeafter()));
		return 0;
	}

	// ---- restacking

	/** Moves the container to crntPsnIdxNo1..4 (block alone for an area block): "" or why not. */
	public String updateCurrentLocation(YardPlanContInfoDomain d) {
		Map<String, String> c = y.cntr(nvl(d.getContNo()), d.getPoint());
		c = c != null && Yard.inYard(c) ? c : y.inYard(nvl(d.getContNo()));
		if (c == null) {
			return "Container " + d.getContNo() + " is not in the yard.";
		}
		Map<String, String> job = y.jobOf(c);
		if (job != null && "P".equals(job.get("jobOdrStatus")) && !job.get("jobOdrArmgc").equals(d.getMachineid())) {
			return "This container is in progress by another YC !!!";
		}
		boolean area = y.isArea(d.getCrntPsnIdxNo1());
		String[] to = { nvl(d.getCrntPsnIdxNo1()), area ? "" : nvl(d.getCrntPsnIdxNo2()), area ? "" : nvl(d.getCrntPsnIdxNo3()), area ? "" : nvl(d.getCrntPsnIdxNo4()) };
		if (Arrays.equals(to, new String[] { c.get("blockIndex"), c.get("bayIndex"), c.get("rowIdx"), c.get("tierIdx") })) {
			return "Changed position is identical to current position!";
		}
		if (y.onTop(c) != null) {
			return "There are another container above this container!!";
		}
		int code = y.canPlace(c, to[0], to[1], to[2], to[3]);
		if (code != 0) {
			return Yard.text(code);
		}
		y.place(c, to[0], to[1], to[2], to[3]);
		return "";
	}

	/** True when no container takes that slot (any place of an area block, or no place given). */
	public boolean isEmptyCurrentLoc(YardPlanContInfoDomain d) {
		return y.at(nvl(d.getCrntPsnIdxNo1()), d.getCrntPsnIdxNo2(), d.getCrntPsnIdxNo3(), d.getCrntPsnIdxNo4()) == null;
	}

	// ---- automatic rehandling

	/**
	 * For the order of container jobOdrContno: when another container stands on it, an AH order moves
	 * the topmost one to a free slot of the same bay. The AH order (new, or the open one) is held for
	 * jobOdrArmgc and true returned; false when nothing stands on it or the top one cannot be moved
	 * (a plugged reefer, its own order, no free slot).
	 */
	public boolean createAutoRehandleOrderInSameBay(JobOrderListDomain d) {
		Map<String, String> c = y.cntr(nvl(d.getJobOdrContno()), d.getJobOdrPoint()), top = null;
		for (Map<String, String> o = c == null ? null : y.onTop(c); o != null; o = y.onTop(o)) {
			top = o;
		}
		Map<String, String> ah = top == null ? null : y.jobOf(top);
		if (top == null || "Y".equals(top.get("reeferPlugin")) || ah != null && (!"AH".equals(ah.get("jobOdrJobtype"))
				|| "P".equals(ah.get("jobOdrStatus")) && !ah.get("jobOdrArmgc").equals(d.getJobOdrArmgc()))) {
			return false;
		}
		if (ah == null) {
			String[] slot = y.freeSlot(top, c.get("rowIdx"));
			if (slot == null) {
				return false;
			}
			Map<String, String> fresh = new LinkedHashMap<>();
			int seqno = 0;
			for (Map<String, String> job : y.t("job")) {
				seqno = Math.max(seqno, Integer.parseInt(job.get("jobOdrSeqno")));
				job.keySet().forEach(k -> fresh.putIfAbsent(k, ""));
			}
			ah = fresh;
			ah.put("jobOdrSeqno", String.valueOf(seqno + 1));
			ah.put("jobOdrJobtype", "AH");
			ah.put("cyyContContno", top.get("cyyContContno"));
			ah.put("cyyContPoint", top.get("cyyContPoint"));
			ah.put("jobOdrGnrotate", "N");
			ah.put("jobOdrPlanIdx1", top.get("blockIndex"));
			ah.put("jobOdrPlanIdx2", top.get("bayIndex"));
			ah.put("jobOdrPlanIdx3", slot[0]);
			ah.put("jobOdrPlanIdx4", slot[1]);
			ah.put("indatetime", Yard.now());
			y.t("job").add(ah);
		}
		Yard.hold(ah, true, nvl(d.getJobOdrArmgc()));
		return true;
	}

	/** A free slot of the same bay, outside its row, for the container of eqId ("number-point"). */
	public RhMovement makeRhMovementInSameBay(String ruleId, String eqId, String mchNo) {
		Map<String, String> c = y.cntr(eqId);
		return c == null || !Yard.inYard(c) || y.isArea(c.get("blockIndex"))
				? new RhMovement(new RhSlotChoice(null, "Container " + eqId + " is not in a yard bay.")) : move(c, c.get("rowIdx"));
	}

	/** One move per container standing on the one of eqId, topmost first, each to a free slot of the bay outside that row. */
	public List<RhMovement> makeRhMovementsByWorkingCntr(String ruleId, String eqId, String mchNo) {
		ArrayList<RhMovement> out = new ArrayList<>();
		Map<String, String> c = y.cntr(eqId);
		List<Map<String, String>> above = new ArrayList<>();
		for (Map<String, String> o = c == null ? null : y.onTop(c); o != null; o = y.onTop(o)) {
			above.add(0, o);
		}
		List<String[]> was = new ArrayList<>();
		for (Map<String, String> o : above) {
			// each container is moved for the moment, so the next one sees the bay as it would then be
			was.add(new String[] { o.get("blockIndex"), o.get("bayIndex"), o.get("rowIdx"), o.get("tierIdx") });
			RhMovement move = move(o, c.get("rowIdx"));
			Position p = move.getRhSlotChoice().getPosition();
			out.add(move);
			y.place(o, o.get("blockIndex"), o.get("bayIndex"), p == null ? "" : String.valueOf(p.getRow()), p == null ? "" : String.valueOf(p.getTier()));
		}
		for (int i = 0; i < above.size(); i++) {
			y.place(above.get(i), was.get(i)[0], was.get(i)[1], was.get(i)[2], was.get(i)[3]);
		}
		return out;
	}

	private RhMovement move(Map<String, String> c, String avoidRow) {
		String[] slot = y.freeSlot(c, avoidRow);
		return new RhMovement(slot == null ? new RhSlotChoice(null, "No free slot for " + c.get("cyyContContno") + " in " + y.location(c))
				: new RhSlotChoice(new Position(Integer.parseInt(slot[0]), Integer.parseInt(slot[1])), null));
	}

	// ---- YT allocation

	/** "" when YT ytNo may take over the released MO or LD order jbSeq of cntrNo, else why not. */
	public String validation4ManualSwap(SwapConditions s, String ytNo) {
		Map<String, String> job = y.job(s.getJbSeq()), yt = y.one("yt", "cdyMchnCode", nvl(ytNo)), other = ytJob(y, ytNo);
		if (job == null || !job.get("cyyContContno").equals(s.getCntrNo())) {
			return "Job order " + s.getJbSeq() + " of " + s.getCntrNo() + " does not exist.";
		}
		String pool = job.get("jobOdrPoolname");
		return !Arrays.asList("MO", "LD").contains(job.get("jobOdrJobtype")) ? "YT allocation can do the job at MO/LD."
				: "P".equals(job.get("jobOdrStatus")) ? "Cannot Execute the Processing Job."
				: yt == null ? "ITV " + ytNo + " does not exist."
				: !pool.isEmpty() && !pool.equals(yt.get("jobOdrPoolname")) ? "ITV " + ytNo + " is not in pool " + pool + "."
				: other == job ? "ITV " + ytNo + " is already allocated to this job."
				: other != null ? "ITV " + ytNo + " is allocated to " + other.get("cyyContContno") + "." : "";
	}

	/** Allocates YT ytNo to the order when validation4ManualSwap allows it. */
	public boolean isAllowSwap4Manual(SwapConditions s, String ytNo) {
		if (!validation4ManualSwap(s, ytNo).isEmpty()) {
			return false;
		}
		y.job(s.getJbSeq()).put("jobOdrYtno", ytNo);
		return true;
	}

	/** The open order YT ytNo is allocated to, or null. */
	static Map<String, String> ytJob(Yard y, String ytNo) {
		for (Map<String, String> job : y.all("job", "jobOdrYtno", nvl(ytNo))) {
			if (Yard.open(job)) {
				return job;
			}
		}
		return null;
	}
}
