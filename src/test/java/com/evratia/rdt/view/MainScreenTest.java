/*
 * Tests the main screen's own behaviour. This covers where it opens, the job list with its paging,
 * type filters and scope buttons, and moving by block, bay, row page and tier page. It also covers
 * the header and footer actions: location, work stops, log-off and the work clock. Each test opens
 * a logged-on screen for TC01 at block 1, bay index 2 through Screen.open. Results are read from
 * the widgets and from the data behind Env, so every check ties what is shown to what is stored.
 */
package com.evratia.rdt.view;

import static com.evratia.support.Screen.BAY;
import static com.evratia.support.Screen.BLOCK;
import static com.evratia.support.Screen.LIST;
import static com.evratia.support.Screen.TIERS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rdt.view.figure.CellFigure;
import com.evratia.support.Env;
import com.evratia.support.Screen;
import com.evratia.support.Ui;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.yt.control.YardTrailerControl;
import com.evratia.tos.dto.yt.model.MchWorkStopDomain;
import com.evratia.tos.vmt.config.Configuration;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The main screen: opening it, the job list, moving about the yard, and the header and footer jobs. */
@Timeout(60)
class MainScreenTest {

	/**
	 * The 16 orders of block A1 in list order. With 1010 in AR1 and 1018 to 1020 in A2, they make
	 * the 20 orders listed under ALL.
	 */
	private static final List<String> BLOCK_A1 = List.of("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009",
			"1011", "1012", "1013", "1014", "1015", "1016", "1017");

	@Test
	void opensAtTheMachinesLastPositionAndSwitchesItOn() throws Exception {
		Screen.open(s -> {
			// The screen opens where the machine record last left it. Each header label, block A1,
			// bay 03, machine and user, must be found.
			assertEquals("1-2", s.view.getBlckIdxNo() + "-" + s.view.getBayIdxNo());
			for (String header : List.of("A1", "03", "TC01", "KIM MINSU")) {
				Ui.label(s.shell, header);
			}
			assertEquals("EVRU7110976", s.in("4-0"));
			assertEquals("HMMU5140026", s.in("1-0"), "a 40 ft container of the bay pair");
			assertEquals("", s.in("6-0"));
			assertEquals(BLOCK_A1, s.jobs());
			assertEquals("16", s.orderLabel());
			assertEquals("O", Env.machine().getCdyMchnOnoff());
		});
	}

	@Test
	void pagesTheJobListEightAtATime() throws Exception {
		Screen.open(s -> {
			// Pages hold 8 orders. The list ▲ is disabled on the first page and ▼ on the last, and
			// a ▼ press on the last page keeps it.
			assertEquals(BLOCK_A1.subList(0, 8), s.page());
			assertFalse(s.up(LIST).getEnabled());
			s.down(s.dn(LIST));
			assertEquals(BLOCK_A1.subList(8, 16), s.page());
			assertFalse(s.dn(LIST).getEnabled());
			s.down(s.dn(LIST));
			assertEquals(BLOCK_A1.subList(8, 16), s.page(), "the last page is kept");
			s.down(s.up(LIST));
			assertEquals(BLOCK_A1.subList(0, 8), s.page());
			// Under ALL, 20 orders make pages of 8, 8 and 4, so two ▼ presses reach 1017 to 1020.
			s.down("ALL");
			s.down(s.dn(LIST));
			s.down(s.dn(LIST));
			assertEquals(List.of("1017", "1018", "1019", "1020"), s.page(), "20 orders: the third page holds 4");
		});
	}

	@Test
	void filtersTheListByJobType() throws Exception {
		Screen.open(s -> {
			// Type buttons are found by image, which flips between _off and _on when pressed. Each
			// lit type adds its orders: GI alone gives 1001 and 1002, and adding GO brings in four
			// more. Pressing ALL restores the full block list and turns the type buttons off.
			s.down(s.img("btn_gi_off.png"));
			assertEquals(List.of("1001", "1002"), s.jobs());
			s.down(s.img("btn_go_off.png"));
			assertEquals(List.of("1001", "1002", "1003", "1004", "1015", "1016"), s.jobs());
			s.down(s.img("btn_gi_on.png"));
			assertEquals(List.of("1003", "1004", "1015", "1016"), s.jobs());
			s.down(s.img("btn_all_off.png"));
			assertEquals(BLOCK_A1, s.jobs());
			s.img("btn_all_on.png"); // lit again, the type buttons off
		});
	}

	@Test
	void changesTheScopeOfTheList() throws Exception {
		Screen.open(s -> {
			// Holding 1007 first shows that a scope change releases it, taking its status from P
			// back to Q.
			s.pressJob("1007");
			s.down("JOB SET");
			assertEquals("P", Env.job("1007").getJobOdrStatus());
			s.down("ALL");
			assertEquals(20, s.jobs().size());
			assertEquals("Q", Env.job("1007").getJobOdrStatus(), "a scope change releases the held order");
			// The TC01 label switches between this machine only and all machines. ALL gives 17 for
			// TC01 alone, BLOCK gives 15, and the block-all-machines image brings back A1's 16.
			s.down(Ui.label(s.shell, "TC01"));
			assertEquals(17, s.jobs().size(), "only this machine: no orders of TC02");
			assertFalse(s.jobs().contains("1004") || s.jobs().contains("1019") || s.jobs().contains("1020"));
			s.down("BLOCK");
			assertEquals(15, s.jobs().size());
			s.down(s.img("blockAllMch.png"));
			assertEquals(BLOCK_A1, s.jobs(), "the block for all machines");
			s.down(Ui.label(s.shell, "TC01"));
			s.down("ALL");
			assertEquals(20, s.jobs().size());
		});
	}

	@Test
	void refreshReleasesTheOrderAndRedraws() throws Exception {
		Screen.open(s -> {
			s.pressJob("1007");
			s.down("JOB SET");
			// The move is made in the data only, so 3-1 still shows the container until Refresh
			// redraws. Refresh also releases 1007 and returns the complete button to a disabled
			// Set Down.
			Env.move("SZLU1987020", "1", "2", "6", "0");
			assertEquals("SZLU1987020", s.in("3-1"));
			s.down("Refresh");
			assertEquals("Q", Env.job("1007").getJobOdrStatus());
			assertEquals("", s.view.labContNo.getText());
			assertEquals("Set Down", s.view.btnComp.getText());
			assertFalse(s.view.btnComp.getEnabled());
			assertEquals("SZLU1987020", s.in("6-0"));
			assertEquals("", s.in("3-1"));
		});
	}

	@Test
	void movesBetweenBlocks() throws Exception {
		Screen.open(s -> {
			// BLOCK ▲ goes from A1 to A2, index 2 at bay index 1, then to index 3, an area block
			// with no cells whose only order is 1010.
			s.down(s.up(BLOCK));
			assertEquals("2-1", s.view.getBlckIdxNo() + "-" + s.view.getBayIdxNo());
			assertEquals(List.of("1018", "1019", "1020"), s.jobs());
			assertEquals("On Chassis", s.view.btnComp.getText());
			List<CellFigure> cells = new ArrayList<>(Ui.figures(CellFigure.class, c -> true));
			// Sorting by x shows the leftmost cell is row 5, since A2 numbers its rows from the
			// right.
			cells.sort((a, b) -> a.getBounds().x - b.getBounds().x);
			assertEquals("5", cells.get(0).getRowIdx(), "rows of A2 run from the right");
			s.down(s.up(BLOCK));
			assertEquals("3", s.view.getBlckIdxNo());
			assertTrue(s.view.virtual);
			assertTrue(Ui.figures(CellFigure.class, c -> true).isEmpty(), "an area block has no bay to draw");
			assertEquals(List.of("1010"), s.jobs());
			assertEquals("Set Down", s.view.btnComp.getText());
			assertTrue(s.view.btnComp.getEnabled());
			s.down(s.dn(BLOCK));
			assertEquals("2", s.view.getBlckIdxNo());
			// Pressing the block label opens a block chooser and then a bay chooser; A1 and bay 07
			// land on block 1, bay index 4.
			s.down(Ui.label(s.shell, "A2"), block -> s.press(Ui.figure(BlockFigure.class, f -> "A1".equals(f.getBayNo()))),
					bays -> s.press(Ui.figure(BlockFigure.class, f -> "07".equals(f.getBayNo()))));
			assertEquals("1-4", s.view.getBlckIdxNo() + "-" + s.view.getBayIdxNo());
			assertEquals("HMMU5451408", s.in("6-0"));
			assertEquals(BLOCK_A1, s.jobs());
		});
	}

	@Test
	void movesBetweenBays() throws Exception {
		Screen.open(s -> {
			// Bay ▲ moves from index 2 to 3, bay 05, and three ▼ presses stop at index 1, the
			// first bay.
			s.down(s.up(BAY));
			assertEquals("3", s.view.getBayIdxNo());
			Ui.label(s.shell, "05");
			assertEquals("SZLU1732483", s.in("5-0"));
			s.down(s.dn(BAY));
			s.down(s.dn(BAY));
			s.down(s.dn(BAY));
			assertEquals("1", s.view.getBayIdxNo(), "the first bay is kept");
			assertEquals("TGHU2581766", s.in("0-1"));
			CellFigure forty = s.cell("1-0");
			// The 40 ft cell is drawn before and after its ISO code changes to 4EG1, and identical
			// pixels show both codes draw alike.
			byte[] drawn = Screen.pixels(forty);
			forty.getRdtDomain().setCyyContIso("4EG1");
			assertArrayEquals(drawn, Screen.pixels(forty), "a 40 ft ISO code with a letter for its height");
			// The bay label opens the bay chooser; bay 11 is index 6.
			s.down(Ui.label(s.shell, "01"), bays -> s.press(Ui.figure(BlockFigure.class, f -> "11".equals(f.getBayNo()))));
			assertEquals("6", s.view.getBayIdxNo());
			assertEquals("TCLU2298150", s.in("4-0"));
		});
	}

	@Test
	void pagesRowsAndTiersOfTheBay() throws Exception {
		Screen.open(s -> {
			// Cell numbers are row-tier. The first view covers rows 0-6 and tiers 0-5, ▶ pages to
			// rows 7-8, and tier ▲ to tiers 6-7. Selecting 1017, whose slot is on tier 6, opens
			// the second tier page directly.
			assertEquals(grid(0, 6, 0, 5), cellNos());
			// At the start only ▶ and tier ▲ are enabled.
			assertEquals("false true true false", arrows(s));
			s.down(s.btn("▶"));
			assertEquals(grid(7, 8, 0, 5), cellNos());
			assertEquals("true false true false", arrows(s));
			s.down(s.up(TIERS));
			assertEquals(grid(7, 8, 6, 7), cellNos(), "8 usable tiers: the second page holds 2");
			assertEquals("true false false true", arrows(s));
			s.down(s.btn("◀"));
			s.down(s.dn(TIERS));
			assertEquals(grid(0, 6, 0, 5), cellNos());
			s.pressJob("1017");
			assertEquals(grid(0, 6, 6, 7), cellNos(), "an order on tier 7 opens the second tier page");
			assertTrue(Screen.marked(s.cell("5-6")));
		});
	}

	@Test
	void reportsTheMachinesLocation() throws Exception {
		Screen.open(s -> {
			s.down(s.up(BAY));
			// CHG LOC stores the shown position on the machine record: A1-05 with block and bay
			// indexes 1 and 3, or the area block name AR1 two blocks up.
			assertEquals(List.of("The location is changed to A1-05"), s.down("CHG LOC"));
			RdtDomain m = Env.machine();
			assertEquals("A1-05 1 3", m.getCdyMchnTposition() + " " + m.getBlockIndex() + " " + m.getBayIndex());
			s.down(s.up(BLOCK));
			s.down(s.up(BLOCK));
			assertEquals(List.of("The location is changed to AR1"), s.down("CHG LOC"));
			assertEquals("AR1", Env.machine().getCdyMchnTposition());
		});
	}

	@Test
	void startsAndEndsAWorkStop() throws Exception {
		// Work stops are read directly from the yardTrailerService bean, keyed by the machine
		// number set in tc01.
		YardTrailerControl stops = Env.bean("yardTrailerService");
		MchWorkStopDomain tc01 = new MchWorkStopDomain();
		tc01.setMchStopNo("TC01");
		Screen.open(s -> {
			// Available opens the stop dialog, where Meal stores stop code 02 and relabels the
			// button Unavailable. End Stop then removes the stop and the Available button returns.
			s.down("Available", w -> {
				Ui.label(w, "Working");
				Ui.select(Ui.button(w, "Meal"));
			});
			assertEquals("Unavailable", s.btn("Unavailable").getText());
			assertEquals("02", stops.getMchWorkStopList(tc01).get(0).getMchStopCode());
			s.down("Unavailable", w -> {
				Ui.label(w, "Stopped  02 Meal");
				Ui.select(Ui.button(w, "End Stop"));
			});
			s.btn("Available");
			assertTrue(stops.getMchWorkStopList(tc01).isEmpty());
		});
	}

	@Test
	void logsOffReleasingTheHeldOrder() throws Exception {
		Screen.open(s -> {
			s.pressJob("1007");
			s.down("JOB SET");
			s.down("Logout", w -> {
				// Log Off and Power Off are only looked up, not pressed; Close must dispose the
				// dialog.
				Ui.button(w, "Log Off");
				Ui.button(w, "Power Off");
				Ui.down(Ui.button(w, "Close"));
				assertTrue(w.isDisposed());
			});
			// Log Off and Power Off confirm in a native box, then end the process: their log-out is run directly.
			Method logOut = ExitView.class.getDeclaredMethod("setRdtLogOut");
			logOut.setAccessible(true);
			// The private log-out runs on a fresh ExitView tied to the main view. Afterwards the
			// held order is back at Q, no log-in row remains, and the machine flag reads F.
			logOut.invoke(new ExitView(new Shell(), s.view));
			assertEquals("Q", Env.job("1007").getJobOdrStatus());
			assertEquals(0, Env.rdt().selectLogInUser("100001", "TC01"));
			assertEquals("F", Env.machine().getCdyMchnOnoff());
		});
	}

	@Test
	void showsTheTimeWorkedSinceLogOn() throws Exception {
		Env.reset();
		// The start is set 3600+120+3 = 3723 s ago, that is 1 h 2 min 3 s, so a clock label
		// reading 01:02:ss must appear within 5 s.
		long start = System.currentTimeMillis() - (3600 + 120 + 3) * 1000L;
		Configuration.getInstance().setStartDateTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(start)));
		Ui.session((view, shell) -> assertTrue(Ui.pumpUntil(
				() -> !Ui.all(shell, Label.class, l -> l.getText().matches("01:02:\\d\\d")).isEmpty(), 5000)));
	}

	/**
	 * The row-tier numbers of all drawn cells, sorted so they compare equal to grid.
	 */
	private static TreeSet<String> cellNos() {
		TreeSet<String> out = new TreeSet<>();
		Ui.figures(CellFigure.class, c -> true).forEach(c -> out.add(c.getCellNo()));
		return out;
	}

	/**
	 * Every row-tier number for the inclusive ranges; grid(7, 8, 6, 7) gives 7-6, 7-7, 8-6 and
	 * 8-7.
	 */
	private static TreeSet<String> grid(int row0, int row1, int tier0, int tier1) {
		TreeSet<String> out = new TreeSet<>();
		for (int r = row0; r <= row1; r++) {
			for (int t = tier0; t <= tier1; t++) {
				out.add(r + "-" + t);
			}
		}
		return out;
	}

	/** Enabled state of ◀ ▶ ▲ ▼ of the bay. */
	private static String arrows(Screen s) {
		return s.btn("◀").getEnabled() + " " + s.btn("▶").getEnabled() + " " + s.up(TIERS).getEnabled() + " " + s.dn(TIERS).getEnabled();
	}
}
