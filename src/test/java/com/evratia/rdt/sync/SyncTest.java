/*
 * Checks what the main screen does without user input: the background refresh started through
 * RdtSyncRunnable, messages sent to this machine, and the forced log-out when the server ended the
 * session. Screen.open supplies a logged-on main screen. The tests change data behind the screen
 * through Env and then pump the UI until the screen shows the change. Each wait has a limit in
 * milliseconds that stays under the class's 60-second timeout.
 */
package com.evratia.rdt.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evratia.rdt.view.RdtView;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.support.Env;
import com.evratia.support.Screen;
import com.evratia.support.Settings;
import com.evratia.support.Ui;
import com.evratia.tos.dto.rdt.model.RdtDomain;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** What the main screen does on its own: the 3-second refresh, received messages, forced log-out. */
@Timeout(60)
class SyncTest {

	/**
	 * The one message text the refresh test accepts among collected messages, since a refresh may
	 * show it while the test waits; the | separates its two parts as received.
	 */
	private static final String MESSAGE = "Message Received|A1 bay 07: reefer crew on site until 10:30, keep rows 7-9 clear.";

	@Test
	void refreshesEveryFewSecondsAndShowsALostConnection() throws Exception {
		Screen.open(s -> {
			// The move and the hold of order 1013 by TC02 are made in the data only, so only a
			// refresh can bring them onto the screen.
			Env.move("SZLU1987020", "1", "2", "6", "0");
			RdtDomain hold = new RdtDomain();
			hold.setJobOdrSeqno("1013");
			hold.setJobOdrStatus("P");
			hold.setJobOdrArmgc("TC02");
			Env.rdt().setJobOdrStatus(hold);
			List<String> msgs = Ui.run(() -> {
				RdtSyncRunnable.getInstance().start();
				// Waits up to 8 s for both changes: the container shown in cell 6-0, and order
				// 1013 listed with status P.
				assertTrue(Ui.pumpUntil(() -> "SZLU1987020".equals(s.in("6-0"))
						&& s.view.jobOrderList.stream().anyMatch(d -> "1013".equals(d.getJobOdrSeqno()) && "P".equals(d.getJobOdrStatus())), 8000),
						"another machine's work shows up");
				// With the server stopped, a refresh must show a Connection Error label and empty
				// the job list. After the restart, a Connecting label and a non-empty list must
				// return within 10 s.
				Env.stopServer();
				assertTrue(Ui.pumpUntil(() -> has(s, "Connection Error"), 8000));
				assertTrue(s.view.jobOrderList.isEmpty());
				try {
					Env.startServer();
				} catch (Exception e) {
					// The lambda cannot throw a checked exception, so a failed restart is rethrown
					// unchecked and fails the test.
					throw new IllegalStateException(e);
				}
				assertTrue(Ui.pumpUntil(() -> has(s, "Connecting") && !s.view.jobOrderList.isEmpty(), 10000), "reconnected");
			});
			assertTrue(List.of(MESSAGE).containsAll(msgs), msgs.toString());
		});
	}

	@Test
	void keepsRefreshingAfterAFailedRefresh() throws Exception {
		Env.reset();
		int[] syncs = { 0 };
		// This view's rdtDataSync throws on its first call and counts every call; the count sits
		// in an array so the anonymous class can change it.
		RdtRestackingInstanceDomain.getInstance().setRdtView(new RdtView(new Shell(Env.display())) {
			@Override
			public void rdtDataSync() {
				if (syncs[0]++ == 0) {
					throw new IllegalStateException("remote call failed");
				}
			}
		});
		RdtSyncRunnable.getInstance().start();
		try {
			// The first, failing refresh may surface here as an SWTException; it is swallowed
			// because only the next refresh matters.
			Ui.pumpUntil(() -> syncs[0] > 0, 5000);
		} catch (SWTException e) {
			// the failed refresh, thrown on the UI thread too
		}
		// A second call shows the refresh loop kept running after the exception; stop then ends it
		// so it does not outlive the test.
		assertTrue(Ui.pumpUntil(() -> syncs[0] > 1, 5000), "the next refresh ran");
		RdtSyncRunnable.getInstance().stop();
	}

	@Test
	void showsAMessageSentToThisMachineOnce() throws Exception {
		Screen.open(s -> {
			// Shell count taken before the message, to show afterwards that its dialog was
			// disposed.
			int shells = Env.display().getShells().length;
			// The first fetch shows the message and the second shows nothing, so each message is
			// shown once.
			assertEquals(List.of(MESSAGE), Ui.run(s.view::getSendMsg));
			assertEquals(List.of(), Ui.run(s.view::getSendMsg));
			assertEquals(shells, Env.display().getShells().length, "no window left behind");
		});
	}

	@Test
	void logsOutWhenTheServerEndedTheSession() throws Exception {
		Settings.with("VMT_FORCE_LOGOFF=true\n", () -> Screen.open(s -> {
			// With forced log-off on, a refresh while this machine's own log-in stands raises no
			// log-out message.
			assertFalse(Ui.run(s.view::rdtDataSync).contains("Forced Log-Out !!"), "still logged on");
			RdtDomain other = new RdtDomain();
			other.setMchNo("TC01");
			other.setUserId("100002");
			// Logging user 100002 on to TC01 in the data takes the place of the server ending this
			// session.
			Env.rdt().setRdtLogIn(other);
			List<String> msgs = new ArrayList<>();
			// The refresh ends by asking the program to exit. Settings.exits records the exit
			// codes, here a single 0, and msgs is filled inside it so the messages are kept.
			assertEquals(List.of(0), Settings.exits(() -> msgs.addAll(Ui.run(s.view::rdtDataSync))), "the program ends");
			assertTrue(msgs.contains("Forced Log-Out !!"), msgs.toString());
		}));
	}

	private static boolean has(Screen s, String text) {
		// True when any label under the screen's shell shows exactly this text.
		return !Ui.all(s.shell, Label.class, l -> text.equals(l.getText())).isEmpty();
	}
}
