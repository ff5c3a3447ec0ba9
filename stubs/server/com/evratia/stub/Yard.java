/* Part of the stand-in for the terminal operating server, which can't be had here: see TerminalServer. */
package com.evratia.stub;

import static com.evratia.util.NullChecker.nvl;

import com.evratia.tos.container.ContainerUtil;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.yard.model.YardBayDomain;
import com.evratia.tos.dto.yard.model.YardBlockDomain;
import com.evratia.tos.dto.yard.model.YardMapDomain;
import com.evratia.tos.dto.yard.model.YardRowDomain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

/**
 * The stand-in's state, read from yard.txt: the yard map and one table per kind of record (containers,
 * job orders, users, machines...), each row a map from column name to text. Also the yard rules the
 * services share: which container stands where, whether a container may be set down in a slot, and
 * how a container row looks to the client. Not thread-safe: TerminalServer serializes all calls.
 */
final class Yard {

	private static final String[] PLAN = { "pBlockIndex", "pBayIndex", "pRowIdx", "pTierIdx" };
	private static final Map<String, String> JOB_NAMES = pairs("GI=Gate In,GC=Gate-Out Cancel,GO=Gate-Out,MI=Move In,"
			+ "RH=Rehandling,MO=Move Out,DS=Discharging,LC=Loading Cancel,LD=Loading,AH=Auto Rehandling,MT=Empty Out");

	final YardMapDomain map = new YardMapDomain();
	private final Map<String, List<Map<String, String>>> tables = new HashMap<>();

	Yard(InputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String[] cols = null;
		String line;
		for (int n = 1; (line = r.readLine()) != null; n++) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			if (f[0].startsWith("@")) {
				cols = f;
				t(f[0].substring(1));
				continue;
			}
			if (cols == null || f.length != cols.length - 1) {
				throw new IOException("yard.txt line " + n + ": " + f.length + " columns, the table has " + (cols == null ? 0 : cols.length - 1));
			}
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < f.length; i++) {
				row.put(cols[i + 1], f[i].trim());
			}
			t(cols[0].substring(1)).add(row);
		}
		ArrayList<YardBlockDomain> blocks = new ArrayList<>();
		for (Map<String, String> b : t("block")) {
			YardBlockDomain block = bean(new YardBlockDomain(), b);
			ArrayList<YardRowDomain> rows = new ArrayList<>();
			for (String name : b.get("rows").isEmpty() ? new String[0] : b.get("rows").split(",")) {
				YardRowDomain row = new YardRowDomain();
				row.setRowIndex(String.valueOf(rows.size()));
				row.setRowName(name);
				rows.add(row);
			}
			ArrayList<YardBayDomain> bays = new ArrayList<>();
			for (Map<String, String> bay : all("bay", "blckIdxNo", block.getBlckIdxNo())) {
				bays.add(bean(new YardBayDomain(), bay));
			}
			block.setRowList(rows);
			block.setBayList(bays);
			block.setMaxBayKnt(bays.size());
			blocks.add(block);
		}
		map.setBlockList(blocks);
		for (Map<String, String> c : t("cntr")) {
			if (inYard(c) && !isArea(c.get("blockIndex"))
					&& (bays(c.get("blockIndex"), c.get("bayIndex"), c.get("cyyContIso")).isEmpty() || at(c.get("blockIndex"), c.get("bayIndex"), c.get("rowIdx"), c.get("tierIdx")) != c)) {
				throw new IOException("yard.txt: " + c.get("cyyContContno") + " has no slot of its own at " + location(c));
			}
		}
	}

	// ---- tables

	List<Map<String, String>> t(String kind) {
		return tables.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	/** The rows of a table whose columns hold the given values: all(kind, column, value, column, value...). */
	List<Map<String, String>> all(String kind, String... kv) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> row : t(kind)) {
			boolean match = true;
			for (int i = 0; i < kv.length; i += 2) {
				match &= row.get(kv[i]) != null && row.get(kv[i]).equals(kv[i + 1]);
			}
			if (match) {
				out.add(row);
			}
		}
		return out;
	}

	Map<String, String> one(String kind, String... kv) {
		List<Map<String, String>> rows = all(kind, kv);
		return rows.isEmpty() ? null : rows.get(0);
	}

	Map<String, String> cntr(String contno, int point) {
		return one("cntr", "cyyContContno", contno, "cyyContPoint", String.valueOf(point));
	}

	/** The container of an EqId text "number-point". */
	Map<String, String> cntr(String eqId) {
		int dash = eqId == null ? -1 : eqId.lastIndexOf('-');
		return dash < 0 || !eqId.substring(dash + 1).matches("\\d+") ? null : cntr(eqId.substring(0, dash), Integer.parseInt(eqId.substring(dash + 1)));
	}

	Map<String, String> cntrOf(Map<String, String> job) {
		return one("cntr", "cyyContContno", job.get("cyyContContno"), "cyyContPoint", job.get("cyyContPoint"));
	}

	/** The visit of that container number that stands in the yard, or null. */
	Map<String, String> inYard(String contno) {
		for (Map<String, String> c : all("cntr", "cyyContContno", contno)) {
			if (inYard(c)) {
				return c;
			}
		}
		return null;
	}

	static boolean open(Map<String, String> job) {
		return "Q".equals(job.get("jobOdrStatus")) || "P".equals(job.get("jobOdrStatus"));
	}

	Map<String, String> job(String seqno) {
		Map<String, String> job = one("job", "jobOdrSeqno", nvl(seqno));
		return job != null && open(job) ? job : null;
	}

	/** The open job order of a container, or null. */
	Map<String, String> jobOf(Map<String, String> c) {
		for (Map<String, String> job : all("job", "cyyContContno", c.get("cyyContContno"), "cyyContPoint", c.get("cyyContPoint"))) {
			if (open(job)) {
				return job;
			}
		}
		return null;
	}

	/** Holds (status P) or releases (status Q) an order; a release hands it back to the machine it was planned for. */
	static void hold(Map<String, String> job, boolean hold, String mchNo) {
		if (hold && !"P".equals(job.get("jobOdrStatus"))) {
			job.put("planned", job.get("jobOdrArmgc"));
		}
		job.put("jobOdrStatus", hold ? "P" : "Q");
		job.put("jobOdrArmgc", hold ? mchNo : nvl(job.remove("planned")));
	}

	// ---- yard

	boolean isArea(String blckIdxNo) {
		YardBlockDomain block = map.getBlock(nvl(blckIdxNo));
		return block != null && YardMapDomain.AREA_BLOCK.equals(block.getBlockType());
	}

	static boolean inYard(Map<String, String> c) {
		return !c.get("blockIndex").isEmpty();
	}

	String location(Map<String, String> c) {
		return inYard(c) ? map.getLocation(c.get("blockIndex"), c.get("bayIndex"), c.get("rowIdx"), c.get("tierIdx"), c.get("cyyContIso")) : "";
	}

	/** The 20 ft bays a container of that ISO code standing in bay takes: both bays under one 40 ft name for 40 and 45 ft. */
	List<String> bays(String blckIdxNo, String bayIndex, String iso) {
		List<String> out = new ArrayList<>();
		YardBayDomain bay = map.getBay(blckIdxNo, bayIndex);
		if (bay != null && "20".equals(new ContainerUtil().getISOLengthByISO(iso))) {
			out.add(bayIndex);
		} else if (bay != null && !nvl(bay.getBay40Name()).isEmpty()) {
			for (YardBayDomain other : map.getBlock(blckIdxNo).getBayList()) {
				if (bay.getBay40Name().equals(other.getBay40Name())) {
					out.add(other.getBayIndex());
				}
			}
		}
		return out;
	}

	/** The container that takes that slot of a bay block, or null. */
	Map<String, String> at(String blckIdxNo, String bayIndex, String rowIdx, String tierIdx) {
		if (isArea(blckIdxNo) || rowIdx == null || tierIdx == null) {
			return null;
		}
		for (Map<String, String> c : all("cntr", "blockIndex", blckIdxNo, "rowIdx", rowIdx, "tierIdx", tierIdx)) {
			if (bays(blckIdxNo, c.get("bayIndex"), c.get("cyyContIso")).contains(bayIndex)) {
				return c;
			}
		}
		return null;
	}

	/** The container standing on c, or null. */
	Map<String, String> onTop(Map<String, String> c) {
		if (!inYard(c) || isArea(c.get("blockIndex"))) {
			return null;
		}
		String up = String.valueOf(Integer.parseInt(c.get("tierIdx")) + 1);
		for (String bay : bays(c.get("blockIndex"), c.get("bayIndex"), c.get("cyyContIso"))) {
			Map<String, String> above = at(c.get("blockIndex"), bay, c.get("rowIdx"), up);
			if (above != null) {
				return above;
			}
		}
		return null;
	}

	/** The no-work type covering that cell, or null; the same reading as the client's bay drawing. */
	String noWork(String blckIdxNo, String bayIndex, int row, int tier) {
		int usable = map.getBlock(blckIdxNo).getUsblTrKnt();
		for (Map<String, String> area : all("nowork", "blckIdxNo", blckIdxNo, "bayIndex", bayIndex)) {
			String type = area.get("tpNoWork");
			String[] r = area.get("rowIdx").split("~", -1);
			if ("NWTR".equals(type)) {
				if (row == Integer.parseInt(r[0]) && tier >= Integer.parseInt(area.get("tierIdx"))) {
					return type;
				}
			} else if (row >= Integer.parseInt(r[0]) && row <= Integer.parseInt(r[1]) && (r[2].isEmpty()
					? !"NWAA".equals(type) || tier + 1 < usable : tier >= Integer.parseInt(r[2]) && tier <= Integer.parseInt(r[3]))) {
				return type;
			}
		}
		return null;
	}

	/**
	 * 0 when container c may be set down at that place, else a completion code: 21 no such block, 5 not
	 * a usable cell (no such bay, row or tier, a no-work cell, or nothing underneath), 2 a 40 ft
	 * container in a bay without a 40 ft name, 50 the slot is taken. Any place of an area block will do.
	 */
	int canPlace(Map<String, String> c, String blckIdxNo, String bayIndex, String rowIdx, String tierIdx) {
		YardBlockDomain block = map.getBlock(nvl(blckIdxNo));
		if (block == null) {
			return 21;
		}
		if (isArea(blckIdxNo)) {
			return 0;
		}
		if (map.getBay(blckIdxNo, bayIndex) == null || !nvl(rowIdx).matches("\\d+") || !nvl(tierIdx).matches("\\d+")
				|| Integer.parseInt(rowIdx) >= block.getRowList().size() || Integer.parseInt(tierIdx) >= block.getUsblTrKnt()) {
			return 5;
		}
		List<String> bays = bays(blckIdxNo, bayIndex, c.get("cyyContIso"));
		if (bays.isEmpty()) {
			return 2;
		}
		int tier = Integer.parseInt(tierIdx);
		for (String bay : bays) {
			Map<String, String> there = at(blckIdxNo, bay, rowIdx, tierIdx);
			if (there != null && there != c) {
				return 50;
			}
			Map<String, String> below = tier == 0 ? null : at(blckIdxNo, bay, rowIdx, String.valueOf(tier - 1));
			if (noWork(blckIdxNo, bay, Integer.parseInt(rowIdx), tier) != null || tier > 0 && (below == null || below == c)) {
				return 5;
			}
		}
		return 0;
	}

	static String text(int code) {
		return code == 2 ? "Bay exclusively used for 20ft only." : code == 21 ? "The position does not exist."
				: code == 50 ? "Position already occupied by another container." : "Invalid bay position.";
	}

	void place(Map<String, String> c, String blckIdxNo, String bayIndex, String rowIdx, String tierIdx) {
		boolean area = blckIdxNo.isEmpty() || isArea(blckIdxNo);
		c.put("blockIndex", blckIdxNo);
		c.put("bayIndex", area ? "" : bayIndex);
		c.put("rowIdx", area ? "" : rowIdx);
		c.put("tierIdx", area ? "" : tierIdx);
	}

	/**
	 * The slot of the same bay, outside row avoidRow, where container c could go: the lowest stack top,
	 * then the row nearest avoidRow. Slots an open order plans to fill are left alone. {row, tier} or null.
	 */
	String[] freeSlot(Map<String, String> c, String avoidRow) {
		String block = c.get("blockIndex"), bay = c.get("bayIndex");
		String[] best = null;
		int bestTier = Integer.MAX_VALUE, bestDist = Integer.MAX_VALUE;
		for (YardRowDomain row : map.getRowList(block)) {
			for (int tier = 0; tier < map.getBlock(block).getUsblTrKnt() && !row.getRowIndex().equals(avoidRow); tier++) {
				String t = String.valueOf(tier);
				if (canPlace(c, block, bay, row.getRowIndex(), t) == 0 && !planned(block, bay, row.getRowIndex(), t)) {
					int dist = Math.abs(Integer.parseInt(row.getRowIndex()) - Integer.parseInt(avoidRow));
					if (tier < bestTier || tier == bestTier && dist < bestDist) {
						best = new String[] { row.getRowIndex(), t };
						bestTier = tier;
						bestDist = dist;
					}
					break;
				}
			}
		}
		return best;
	}

	private boolean planned(String... slot) {
		for (Map<String, String> job : t("job")) {
			boolean ah = "AH".equals(job.get("jobOdrJobtype"));
			boolean match = open(job);
			for (int i = 0; i < 4; i++) {
				match &= slot[i].equals(job.get(ah ? "jobOdrPlanIdx" + (i + 1) : PLAN[i]));
			}
			if (match) {
				return true;
			}
		}
		return false;
	}

	/** A container as the client sees it, with its open job order (or the given one) merged in. */
	RdtDomain row(Map<String, String> c, Map<String, String> job) {
		Map<String, String> m = new HashMap<>(c);
		job = job != null ? job : jobOf(c);
		if (job != null) {
			m.putAll(job);
			for (int i = 0; i < 4 && "AH".equals(job.get("jobOdrJobtype")); i++) {
				m.put(PLAN[i], job.get("jobOdrPlanIdx" + (i + 1)));
			}
		}
		m.put("cyyContClocation", location(c));
		m.put("cyyContPlocation", map.getLocation(nvl(m.get(PLAN[0])), nvl(m.get(PLAN[1])), nvl(m.get(PLAN[2])), nvl(m.get(PLAN[3])), c.get("cyyContIso")));
		m.put("cyyContSituationDesc", job != null ? JOB_NAMES.get(job.get("jobOdrJobtype")) : inYard(c) ? "Stacking" : "On Chassis");
		return bean(new RdtDomain(), m);
	}

	// ---- helpers

	/** Sets the bean's properties from the map's entries of the same name; other entries, and empty numbers, are skipped. */
	static <T> T bean(T bean, Map<String, String> values) {
		BeanWrapperImpl w = new BeanWrapperImpl(bean);
		values.forEach((k, v) -> {
			if (v != null && w.isWritableProperty(k) && (!v.isEmpty() || w.getPropertyType(k) == String.class)) {
				w.setPropertyValue(k, v);
			}
		});
		return bean;
	}

	static Map<String, String> pairs(String text) {
		Map<String, String> m = new HashMap<>();
		for (String pair : text.split(",")) {
			m.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		return m;
	}

	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
