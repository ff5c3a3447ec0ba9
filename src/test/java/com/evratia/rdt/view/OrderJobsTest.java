/*
 * Covers work on a job order from the main screen: selecting and deselecting it, holding it with
 * JOB SET, and completing it in a cell, on a chassis or in an area block. It also covers rotating
 * an order and giving it a YT from a pool. The tests read the shared selection singleton, the
 * screen widgets and the order data behind Env. A held order moves from Q to P, and Env.job
 * returning null is taken as the sign an order was completed. The complete button's label follows
 * the kind of the selected order.
 */
package com.evratia.rdt.view;

import static com.evratia.support.Screen.BLOCK;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.support.Env;
import com.evratia.support.Screen;
import com.evratia.support.Ui;
import com.evratia.tos.dto.rdt.model.RdtDomain;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Working a job order: select it, hold it, complete it (cell, Set Down, On Chassis, Area), rotate it, give it a YT. */
@Timeout(60)
class OrderJobsTest {

	/**
	 * The screen's selection is this shared singleton, so tests read what the screen selected from
	 * it.
	 */
	private static RdtRestackingInstanceDomain selection() {
		return RdtRestackingInstanceDomain.getInstance();
	}

	@Test
	void selectsAndDeselectsAnOrder() throws Exception {
		Screen.open(s -> {
			s.pressJob("1005");
			// Selecting an order jumps to the bay of its planned slot and marks both the slot and
			// the order. The label reads position/total, 5/16, as 1005 is fifth of the 16 in A1.
			assertEquals("1-4", s.view.getBlckIdxNo() + "-" + s.view.getBayIdxNo(), "the bay of the planned slot");
			assertTrue(Screen.marked(s.cell("2-0")), "the planned slot is marked");
			assertTrue(Screen.marked(s.job("1005")));
			assertEquals("5/16", s.orderLabel());
			assertEquals("BMOU1488458 YT103", s.view.labContNo.getText() + " " + s.view.labRegNo.getText());
			assertEquals("Set Down", s.view.btnComp.getText());
			assertTrue(s.view.btnVirtualBlock.getVisible(), "a yard-in order may go to an area block");
			assertEquals("1005", selection().getJobSeqNo());
			// Pressing the same order again deselects it. The selection's domain becomes null and
			// the label returns to the bare total.
			s.pressJob("1005");
			assertNull(selection().getRdtDomain());
			assertFalse(Screen.marked(s.job("1005")));
			assertEquals("16", s.orderLabel());
			assertEquals("", s.view.labContNo.getText());
		});
	}

	@Test
	void jobSetHoldsTheSelectedOrder() throws Exception {
		Screen.open(s -> {
			// JOB SET with nothing selected is refused. With 1007 it sets status P and holder
			// TC01, in the data and in the list's copy, and the button becomes an enabled On
			// Chassis.
			assertEquals(List.of("Select the job order!!"), s.down("JOB SET"));
			s.pressJob("1007");
			assertEquals(List.of(), s.down("JOB SET"));
			RdtDomain held = Env.job("1007");
			assertEquals("P TC01", held.getJobOdrStatus() + " " + held.getJobOdrArmgc());
			assertEquals("P", s.job("1007").getRdtDomain().getJobOdrStatus());
			assertEquals("On Chassis", s.view.btnComp.getText());
			assertTrue(s.view.btnComp.getEnabled());
		});
	}

	@Test
	void jobSetRefusesUnderAPluggedReeferAndRehandlesAContainerOnTop() throws Exception {
		Screen.open(s -> {
			s.pressJob("1013");
			// 1013 is refused while its reefer is plugged and stays at Q.
			assertEquals(List.of("Disconnect Reefer Plug first"), s.down("JOB SET"));
			assertEquals("Q", Env.job("1013").getJobOdrStatus());

			// 1003's container has another on top. JOB SET leaves 1003 at Q and instead selects
			// and holds an AH order for the top container, completed with Set Down.
			s.pressJob("1003");
			assertEquals(List.of(), s.down("JOB SET"));
			assertEquals("Q", Env.job("1003").getJobOdrStatus(), "the order under the container waits");
			RdtDomain ah = selection().getRdtDomain();
			assertEquals("AH TGHU2581766", selection().getJobType() + " " + ah.getCyyContContno(), "the rehandle order is selected");
			RdtDomain served = Env.job(ah.getJobOdrSeqno());
			assertEquals("AH P TC01", served.getJobOdrJobtype() + " " + served.getJobOdrStatus() + " " + served.getJobOdrArmgc());
			assertEquals("Set Down", s.view.btnComp.getText());
			assertTrue(s.view.btnComp.getEnabled());
		});
	}

	@Test
	void completesAHeldOrderInThePressedCell() throws Exception {
		Screen.open(s -> {
			s.pressJob("1009");
			s.down("JOB SET");
			// With 1009 held, pressing its planned cell 2-0 completes it. The container goes to
			// 1-3-2-0, the order leaves the data and the list, and the selection clears.
			assertEquals(List.of(), s.press(s.cell("2-0")));
			assertEquals("1-3-2-0", Env.at("TRLU2396433"));
			assertNull(Env.job("1009"));
			assertEquals("TRLU2396433", s.in("2-0"));
			assertFalse(s.jobs().contains("1009"));
			assertNull(selection().getRdtDomain());
		});
	}

	@Test
	void aCellPressRefusesWhatCannotBeSetDown() throws Exception {
		Screen.open(s -> {
			// Each refusal is checked in turn: an empty cell with nothing selected and an
			// uncleared reefer plug. Then come cells on the second row page of bays 3 and 5, one
			// with no work area and one a tunnel. Last are an empty-out order that must use On
			// Chassis and an occupied cell for a held order, which stays P.
			assertEquals(List.of("Empty area."), s.press(s.cell("6-0")), "nothing selected");
			assertEquals(List.of("WARNING!! \nThe reefer plug is not cleared"), s.press(s.cell("3-1")));
			s.toBay("3");
			s.down(s.btn("▶"));
			assertEquals(List.of("Unavailable position(No Work Area) to set down."), s.press(s.cell("8-5")));
			s.toBay("5");
			s.down(s.btn("▶"));
			assertEquals(List.of("Unavailable position(Tunnel) to set down."), s.press(s.cell("8-0")));
			s.pressJob("1017");
			assertEquals(List.of("Click the On Chassis button!"), s.press(s.cell("0-6")), "an empty-out order");
			s.pressJob("1009");
			s.down("JOB SET");
			assertEquals(List.of("Container cannot be set down.\nSince position already occupied by another container."),
					s.press(s.cell("5-0")));
			assertEquals("P", Env.job("1009").getJobOdrStatus());
		});
	}

	@Test
	void completesWithOnChassisAndSetDown() throws Exception {
		Screen.open(s -> {
			s.pressJob("1007");
			s.down("JOB SET");
			// On Chassis opens a Fore/After dialog. The fore icon for the order's own F is only
			// looked up, After is pressed, and OK lifts the container off the yard, so Env.at
			// returns "".
			List<String> msgs = s.down(s.view.btnComp, foreAfter -> {
				assertEquals("Select the Fore/After on the job container", foreAfter.getText());
				Ui.button(foreAfter, Screen.icon("btn_cont_fore_v.png")); // the order's own "F"
				Ui.down(Ui.button(foreAfter, Screen.icon("btn_cont_after_d.png")));
				Ui.down(Ui.button(foreAfter, "OK"));
			});
			assertEquals(List.of("SUCCESS!!"), msgs);
			assertEquals("", Env.at("EVRU7110976"), "lifted onto the YT");
			assertNull(Env.job("1007"));

			// Two BLOCK ▲ presses reach AR1, where 1010 completes with Set Down into block index 3
			// and the button then disables.
			s.down(s.up(BLOCK));
			s.down(s.up(BLOCK));
			s.pressJob("1010");
			s.down("JOB SET");
			assertEquals("Set Down", s.view.btnComp.getText());
			assertEquals(List.of("SUCCESS!!"), s.down(s.view.btnComp));
			assertEquals("3---", Env.at("TGHU5394990"), "set down in area block AR1");
			assertFalse(s.view.btnComp.getEnabled());
		});
	}

	@Test
	void theCompleteButtonRefusesOrdersNotReady() throws Exception {
		Screen.open(s -> {
			// Each order gives one refusal: 1008 has no YT, 1014 is on custom hold, 1012 is not
			// held by JOB SET, and 1004 is in progress by another YC. 1004's container stays at
			// 1-1-2-1.
			s.pressJob("1008");
			assertEquals(List.of("No YT allocated."), s.down(s.view.btnComp));
			s.pressJob("1014");
			assertEquals(List.of("Custom held container."), s.down(s.view.btnComp));
			s.pressJob("1012");
			assertEquals(List.of("Check the job status!"), s.down(s.view.btnComp), "not held by JOB SET");
			s.pressJob("1004");
			assertEquals(List.of("This container is in progress by another YC !!!"), s.down(s.view.btnComp));
			assertEquals("1-1-2-1", Env.at("CMAU1506317"));
		});
	}

	@Test
	void rotatesAnOrder() throws Exception {
		Screen.open(s -> {
			s.pressJob("1016");
			assertTrue(Screen.marked(s.job("1016")));
			assertEquals("15/16", s.orderLabel());
			assertEquals("Complete", s.view.btnComp.getText());
			// Complete rotates 1016 in place without JOB SET, sets its rotate flag to N and leaves
			// a disabled Set Down.
			assertEquals(List.of(), s.down(s.view.btnComp));
			assertEquals("N", Env.job("1016").getJobOdrGnrotate());
			assertEquals("1-3-5-0", Env.at("SZLU1732483"), "rotated in place");
			assertEquals("Set Down", s.view.btnComp.getText());
			assertFalse(s.view.btnComp.getEnabled());
			// Marking the list's copy of 1005 for rotation shows that a yard-in order to rotate
			// still offers the area block button.
			s.job("1005").getRdtDomain().setJobOdrGnrotate("Y");
			s.pressJob("1005");
			assertTrue(s.view.btnVirtualBlock.getVisible(), "a yard-in order to rotate may go to an area block");
		});
	}

	@Test
	void setsAHeldOrderDownIntoAnAreaBlock() throws Exception {
		Screen.open(s -> {
			s.pressJob("1009");
			s.down("JOB SET");
			// The area block button opens a block chooser; picking AR2 sets the container down in
			// block index 4, and the screen follows there.
			List<String> msgs = s.down(s.view.btnVirtualBlock,
					blocks -> s.press(Ui.figure(BlockFigure.class, f -> "AR2".equals(f.getBayNo()))));
			assertEquals(List.of("Set down to the block AR2"), msgs);
			assertEquals("4---", Env.at("TRLU2396433"));
			assertEquals("4", s.view.getBlckIdxNo());
			assertNull(Env.job("1009"));
		});
	}

	@Test
	void allocatesAYtFromThePool() throws Exception {
		Screen.open(s -> {
			s.pressJob("1008");
			// The YT label opens the list of free YTs in the pool. The selected YT is allocated
			// and then shows both on the label and on the order.
			List<String> msgs = s.down(s.view.labRegNo, pool -> {
				org.eclipse.swt.widgets.List list = Ui.one(pool, org.eclipse.swt.widgets.List.class, l -> true);
				assertArrayEquals(new String[] { "YT107", "YT108" }, list.getItems(), "the free YTs of pool P1");
				list.setSelection(0);
				Ui.down(list);
				Ui.down(Ui.button(pool, "Allocate"));
			});
			assertEquals(List.of("Complete Allocation."), msgs);
			assertEquals("YT107", s.view.labRegNo.getText());
			assertEquals("YT107", Env.job("1008").getJobOdrYtno());
			s.pressJob("1013");
			msgs = s.down(s.view.labRegNo, pool -> {
				org.eclipse.swt.widgets.List list = Ui.one(pool, org.eclipse.swt.widgets.List.class, l -> true);
				// YT numbers can be plain digits, as 207 shows; it is found by indexOf rather than
				// by position.
				list.setSelection(list.indexOf("207"));
				Ui.down(list);
				Ui.down(Ui.button(pool, "Allocate"));
			});
			assertEquals(List.of("Complete Allocation."), msgs, "a numeric ITV row");
			assertEquals("207", Env.job("1013").getJobOdrYtno());
			s.pressJob("1008");
			s.down("JOB SET");
			// Once 1008 is held, pressing the YT label is refused and the order keeps its YT.
			assertEquals(List.of("Cannot Execute the Processing Job."), s.down(s.view.labRegNo), "held orders keep their YT");
		});
	}

}
