/*
 * Drives the log-on dialog through its on-screen keypad and checks what a refused or successful
 * log-on leaves behind: the shared Configuration, the restacking selection singleton, the machine
 * record and the log-in table. freshYard resets the environment and builds a new dialog before
 * each test, so one test's log-on does not carry into the next. The type helper focuses a field
 * with a FocusIn event and then keys digits, so the digits go into the field focused last. Ui.run
 * opens the dialog and returns the message texts the steps raised, in order, which the tests
 * compare with assertEquals.
 */
package com.evratia.rdt.authenticated;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.support.Env;
import com.evratia.support.Settings;
import com.evratia.support.Ui;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.vmt.config.Configuration;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The log-on screen, driven through its keypad. */
@Timeout(60)
class LogonTest {

	/**
	 * Recreated before every test; each test reads its isAuthenticated result after the dialog
	 * closes.
	 */
	private Logon logon;

	@BeforeEach
	void freshYard() throws Exception {
		// The reset comes before the dialog is built, so the dialog never sees state a previous
		// test's log-on left behind.
		Env.reset();
		logon = new Logon(new Shell(Env.display()));
	}

	@Test
	void logsOnWithIdPasswordAndTeam() throws Exception {
		// Walks through each refusal in turn. A password with no ID gives "Please input ID!". Then
		// 100001 with 123456 gives "Incorrect ID,Password.", and 100004 with 444444 gives the
		// permission refusal. Only the last pair succeeds, which matches the order of the three
		// messages asserted after the run.
		List<String> msgs = Ui.run(logon::open, w -> {
			type(w, false, "111111");
			Ui.down(Ui.button(w, "Cancel"));
			type(w, true, "100001");
			type(w, false, "123456");
			type(w, true, "100004");
			type(w, false, "444444");
			type(w, true, "100001");
			type(w, false, "111111");
			// Keying the password of a valid ID checks it at once: the name field fills and the ID
			// field locks before Connect is pressed.
			assertEquals("KIM MINSU", field(w, 2).getText());
			assertFalse(field(w, 0).getEnabled(), "the checked ID is locked");
			CCombo team = Ui.one(w, CCombo.class, c -> true);
			// Team items read "name : code"; selecting index 1 picks code 2, and that 2 is what
			// the configuration, the selection and the machine record hold afterwards.
			assertArrayEquals(new String[] { "T1 : 1", "T2 : 2" }, team.getItems(), "the teams of TC01");
			team.select(1);
			Ui.down(Ui.button(w, "Connect"));
		});
		assertEquals(List.of("Please input ID!", "Incorrect ID,Password.", "You don't have permission to access on this system!"), msgs);
		assertTrue(logon.isAuthenticated());
		Configuration cfg = Configuration.getInstance();
		assertEquals("100001 KIM MINSU 2", cfg.userId + " " + cfg.userName + " " + cfg.userTeam);
		assertEquals("TC01 100001 2", RdtRestackingInstanceDomain.getInstance().getMchNo() + " " + RdtRestackingInstanceDomain.getInstance().getUserId()
				+ " " + RdtRestackingInstanceDomain.getInstance().getMchTeam());
		RdtDomain tc01 = Env.machine();
		assertEquals("100001 2 O", tc01.getUserId() + " " + tc01.getMchTmdrCode() + " " + tc01.getCdyMchnOnoff());
		assertEquals(1, Env.rdt().selectLogInUser("100001", "TC01"));
		// Fourteen digits fits the yyyyMMddHHmmss form that showsTheTimeWorkedSinceLogOn feeds to
		// setStartDateTime.
		assertTrue(cfg.getStartDateTime().matches("\\d{14}"), "the session start, for the work clock");
	}

	@Test
	void logsOnWithAShiftWhenDriversHaveShifts() throws Exception {
		// With driver shifts on, the team combo is hidden. A Connect with no shift raises "Fill in
		// the Shift.", and pressing shift B then connects, storing B where the first test stored
		// team code 2.
		Settings.with("VMT_TEAM_DRIVER=true\n", () -> {
			List<String> msgs = Ui.run(logon::open, w -> {
				assertFalse(Ui.one(w, CCombo.class, c -> true).getVisible());
				type(w, true, "100002");
				type(w, false, "222222");
				Ui.down(Ui.button(w, "Connect"));
				Ui.down(Ui.button(w, "B"));
				Ui.down(Ui.button(w, "Connect"));
			});
			assertEquals(List.of("Fill in the Shift."), msgs);
			assertTrue(logon.isAuthenticated());
			assertEquals("100002 B", Env.machine().getUserId() + " " + Env.machine().getMchTmdrCode());
		});
	}

	@Test
	void cancelsTheInputAndClosesUnauthenticated() throws Exception {
		List<String> msgs = Ui.run(logon::open, w -> {
			type(w, true, "100001");
			type(w, false, "111111");
			// Cancel empties all three fields, unlocks ID and password and clears the team list. A
			// Connect after that only asks for a log-on, and Close ends the dialog
			// unauthenticated.
			Ui.down(Ui.button(w, "Cancel"));
			for (int i = 0; i < 3; i++) {
				assertEquals("", field(w, i).getText());
			}
			assertTrue(field(w, 0).getEnabled() && field(w, 1).getEnabled());
			assertEquals(0, Ui.one(w, CCombo.class, c -> true).getItemCount());
			Ui.down(Ui.button(w, "Connect"));
			Ui.select(Ui.button(w, "Close"));
		});
		assertEquals(List.of("Login Please!!!"), msgs);
		assertFalse(logon.isAuthenticated());
		assertEquals("", Env.machine().getUserId(), "nobody logged on to TC01");
	}

	@Test
	void logsOnAgainAfterAFailedConnect() throws Exception {
		List<String> msgs = Ui.run(logon::open, w -> {
			type(w, true, "100001");
			type(w, false, "111111");
			Ui.one(w, CCombo.class, c -> true).select(0);
			// The first Connect runs with the server stopped. The extra handler answers OK on the
			// dialog that failure raises, and the same ID, password and team are then keyed again.
			// The test expects no collected message and a single log-in row for 100001 on TC01.
			Env.stopServer();
			Ui.down(Ui.button(w, "Connect"));
			Env.startServer();
			type(w, true, "100001");
			type(w, false, "111111");
			Ui.one(w, CCombo.class, c -> true).select(0);
			Ui.down(Ui.button(w, "Connect"));
		}, retry -> Ui.select(Ui.button(retry, "OK")));
		assertEquals(List.of(), msgs);
		assertTrue(logon.isAuthenticated());
		assertEquals(1, Env.rdt().selectLogInUser("100001", "TC01"));
	}

	/** Taps the ID (or password) field, then keys the digits on the keypad. */
	private static void type(Shell w, boolean id, String digits) {
		// The FocusIn event takes the place of a tap and chooses which of the two fields the
		// keypad digits fill.
		field(w, id ? 0 : 1).notifyListeners(SWT.FocusIn, new Event());
		Ui.keys(w, digits);
	}

	/** 0 the ID, 1 the password, 2 the name field. */
	private static Text field(Shell w, int n) {
		// Text fields are taken in widget-tree order, so the indexes hold only while the dialog
		// creates the ID, password and name fields in that order.
		return Ui.all(w, Text.class, t -> true).get(n);
	}
}
