/*
 * Covers container work done without a job order. This includes picking a container in a cell and
 * setting it down elsewhere, and moving containers into, between and out of area blocks. It also
 * covers searching a container to take its order, the inquiry dialog's grade change and the empty
 * swap of an empty-out order. Screen.open gives a logged-on screen at block 1, bay index 2, and
 * s.press and s.down return the messages raised. Env.at gives a position as block-bay-row-tier, or
 * a block index followed by dashes for an area block.
 */
package com.evratia.rdt.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.support.Env;
import com.evratia.support.Screen;
import com.evratia.support.Ui;

import java.util.List;

import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Working a container with no order in hand: restack, area blocks, search, inquiry, empty swap. */
@Timeout(60)
class ContainerJobsTest {

	@Test
	void restacksAContainerToTheSuggestedSlot() throws Exception {
		Screen.open(s -> {
			// Bay ▼ then ▲ returns to the starting bay; the check is that the first cell press
			// after this navigation still selects without a message.
			s.down(s.dn(Screen.BAY));
			s.down(s.up(Screen.BAY));
			assertEquals(List.of(), s.press(s.cell("4-0")), "the first press after a navigation");
			assertEquals("EVRU7110976", s.view.labContNo.getText());
			assertTrue(Screen.marked(s.cell("4-0")));
			// Selecting a container marks its cell and also marks a free slot flagged for
			// rehandling, here 6-0, as the suggested target.
			assertTrue(s.cell("6-0").isRhMvmnt() && Screen.marked(s.cell("6-0")), "the free slot suggested for it");
			// Pressing the suggested slot restacks at once: the data places the container at block
			// 1, bay 2, row 6, tier 0. The old cell empties and the container label clears.
			assertEquals(List.of(), s.press(s.cell("6-0")));
			assertEquals("1-2-6-0", Env.at("EVRU7110976"));
			assertEquals("EVRU7110976", s.in("6-0"));
			assertEquals("", s.in("4-0"));
			assertEquals("", s.view.labContNo.getText());
		});
	}

	@Test
	void aRestackRefusesAnOccupiedTargetAndAContainerUnderOthers() throws Exception {
		Screen.open(s -> {
			s.press(s.cell("4-0"));
			// The refusal of occupied cell 0-0 also drops the selection, which lets 5-0 be picked
			// next. The container at 5-0 has another container above it and stays where it is.
			assertEquals(List.of("Container exists in On Chassis position."), s.press(s.cell("0-0")));
			assertEquals("", RdtRestackingInstanceDomain.getInstance().getContno(), "the selection is dropped");
			s.press(s.cell("5-0"));
			assertEquals(List.of("There are another container above this container!!"), s.press(s.cell("6-0")));
			assertEquals("1-2-5-0", Env.at("HMMU6320845"));
			assertEquals("HMMU6320845", s.in("5-0"));
		});
	}

	@Test
	void movesAContainerBetweenAreaBlocks() throws Exception {
		Screen.open(s -> {
			s.press(s.cell("4-0"));
			// With the situation set to null, the table's column 8 for the selected container is
			// expected to be empty.
			RdtRestackingInstanceDomain.getInstance().getRdtDomain().setCyyContCsituation(null);
			// The first opening only checks that the selected container is preset as the table's
			// first row.
			assertEquals(List.of(), s.down("Area Block", area -> {
				TableItem row = Ui.one(area, Table.class, x -> true).getItem(0);
				assertEquals("EVRU7110976|", row.getText(1) + "|" + row.getText(8), "the selected container, no situation");
				Ui.down(Ui.button(area, "Close"));
			}));
			List<String> msgs = s.down("Area Block", area -> {
				// Two AR2 labels, one for the block searched and one for the block to move to.
				assertEquals(2, Ui.all(area, Label.class, l -> "AR2".equals(l.getText())).size(), "the area blocks to search and to move to");
				Ui.keys(area, "713");
				// The index picks the first of the dialog's Search buttons. The first Change is
				// refused because the target still equals the current block. One ▼ on the second
				// chooser then moves the target to AR1, and Env.at reads 3---, AR1 being block
				// index 3.
				Ui.down(Ui.button(area, "Search", 0));
				Table t = Ui.one(area, Table.class, x -> true);
				assertEquals("MSKU7139842 AR2", t.getItem(0).getText(1) + " " + t.getItem(0).getText(7));
				Ui.row(t, 0, false);
				Ui.down(Ui.button(area, "Change"));
				Ui.down(Ui.button(area, "▼", 1));
				Ui.down(Ui.button(area, "Change"));
				Ui.down(Ui.button(area, "Close"));
			});
			assertEquals(List.of("Changed position is identical to current position!", "Set down Position changed at the AR1"), msgs);
			assertEquals("3---", Env.at("MSKU7139842"));
		});
	}

	@Test
	void takesAContainerOutOfAnAreaBlockIntoACell() throws Exception {
		Screen.open(s -> {
			s.down("Area Block", area -> {
				// ▼ changes the searched block, 164 finds the container, and Position hands it to
				// the main screen as the selection, so a cell press sets it down at 1-2-6-0.
				Ui.down(Ui.button(area, "▼", 0));
				Ui.keys(area, "164");
				Ui.down(Ui.button(area, "Search", 0));
				Ui.row(Ui.one(area, Table.class, x -> true), 0, false);
				Ui.down(Ui.button(area, "Position"));
			});
			assertEquals("TGHU1648675", s.view.labContNo.getText());
			assertEquals(List.of(), s.press(s.cell("6-0")));
			assertEquals("1-2-6-0", Env.at("TGHU1648675"));
			assertEquals("TGHU1648675", s.in("6-0"));
		});
	}

	@Test
	void searchesAContainerAndTakesItsOrder() throws Exception {
		Screen.open(s -> {
			List<String> msgs = s.down("Search", search -> {
				// Two digits are refused with the digit-count message. The keyed digits then add
				// up to 2396, and the second search finds only TRLU2396433.
				Ui.keys(search, "23");
				Ui.down(Ui.button(search, "Search"));
				Ui.keys(search, "96");
				Ui.down(Ui.button(search, "Search"));
				Table t = Ui.one(search, Table.class, x -> true);
				assertEquals(1, t.getItemCount());
				assertEquals("TRLU2396433 Discharging A1-05-3-1", t.getItem(0).getText(1) + " " + t.getItem(0).getText(5) + " " + t.getItem(0).getText(7));
				// Taking the row takes over the container's order. The selection gets order 1009
				// and cell 2-0, and the screen jumps to block 1, bay 3 with 2-0 marked.
				Ui.row(t, 0, true);
			});
			assertEquals(List.of("Must be more than 3 digits!"), msgs);
			RdtRestackingInstanceDomain sel = RdtRestackingInstanceDomain.getInstance();
			assertEquals("1009 2-0", sel.getJobSeqNo() + " " + sel.getCellNo());
			assertEquals("1-3", s.view.getBlckIdxNo() + "-" + s.view.getBayIdxNo());
			assertEquals("TRLU2396433", s.view.labContNo.getText());
			assertTrue(Screen.marked(s.cell("2-0")));

			s.down("Search", search -> {
				Ui.keys(search, "2483");
				Ui.down(Ui.button(search, "Search"));
				Ui.row(Ui.one(search, Table.class, x -> true), 0, true);
			});
			// 1016 is a rotate order, shown by the Complete label; once held, Complete rotates its
			// container in place and sets the rotate flag to N.
			assertEquals("1016 Complete", sel.getJobSeqNo() + " " + s.view.btnComp.getText());
			s.down("JOB SET");
			assertEquals(List.of(), s.down(s.view.btnComp));
			assertEquals("N", Env.job("1016").getJobOdrGnrotate());
			assertEquals("1-3-5-0", Env.at("SZLU1732483"), "rotated in place");
		});
	}

	@Test
	void inquiresAContainerAndChangesTheGradeOfAnEmpty() throws Exception {
		Screen.open(s -> {
			s.press(s.cell("5-1"));
			List<String> msgs = s.down(s.view.labContNo, info -> {
				// Fields are joined by |, so the checks match whole fields: container number, ISO
				// code and position.
				String texts = Ui.texts(info);
				assertTrue(texts.contains("MSKU3251279|") && texts.contains("|22G1|") && texts.contains("|A1-03-6-2|"), texts);
				// The G3 button and Save change this empty container's grade to G3, reported as
				// "Modified G3 Grade.".
				Ui.down(Ui.button(info, Screen.icon("btn_g3_d.png")));
				Ui.down(Ui.button(info, "Save"));
				Ui.down(Ui.button(info, "Close"));
			});
			assertEquals(List.of("Modified G3 Grade."), msgs);
			assertEquals("G3", Env.container("MSKU3251279").getCycContContGrade());

			// Pressing 5-1 again deselects it so that 4-0, a full container, can be inquired; its
			// grade change is refused and its grade stays empty.
			s.press(s.cell("5-1"));
			s.press(s.cell("4-0"));
			msgs = s.down(s.view.labContNo, info -> {
				Ui.down(Ui.button(info, Screen.icon("btn_g1_d.png")));
				Ui.down(Ui.button(info, "Save"));
				Ui.down(Ui.button(info, "Close"));
			});
			assertEquals(List.of("Modifying Full Container Grade forbidden!"), msgs);
			assertEquals("", Env.container("EVRU7110976").getCycContContGrade());
			// Opened directly with no container, Save gives the same refusal.
			msgs = Ui.run(() -> new InquiryContView(s.shell).open(Env.rdt(), null), info -> {
				Ui.down(Ui.button(info, "Save"));
				Ui.down(Ui.button(info, "Close"));
			});
			assertEquals(List.of("Modifying Full Container Grade forbidden!"), msgs, "no container");
		});
	}

	@Test
	void swapsTheEmptyOfAnEmptyOutOrder() throws Exception {
		Screen.open(s -> {
			// 1017 is an empty-out order. Swap finds another empty by digits, and Save replaces
			// the order's container, reported as old >>> new.
			s.pressJob("1017");
			List<String> msgs = s.down("Swap", swap -> {
				Ui.keys(swap, "4036");
				Ui.down(Ui.button(swap, "Search"));
				Table t = Ui.one(swap, Table.class, x -> true);
				assertEquals("EVRU4036772", t.getItem(0).getText(1));
				Ui.row(t, 0, false);
				Ui.down(Ui.button(swap, "Save"));
			});
			assertEquals(List.of("EVRU1951190 >>> EVRU4036772\nChanged."), msgs);
			assertEquals("EVRU4036772", Env.job("1017").getCyyContContno());
		});
	}
}
