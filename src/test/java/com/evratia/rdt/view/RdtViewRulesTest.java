/*
 * Checks two rules of RdtView that need no window open. setJobOdrStatus takes the order held in
 * the shared RdtRestackingInstanceDomain and changes its status both on the server and locally.
 * setEmptyMessgaeChange turns an empty-swap result code into the text shown. Each test starts from
 * Env.reset, so an order read back through Env.job shows only the change made by the step under
 * test.
 */
package com.evratia.rdt.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.support.Env;
import com.evratia.tos.dto.rdt.model.RdtDomain;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Rules of the main screen that need no window: holding and releasing an order, the empty-swap answers. */
@Timeout(30)
class RdtViewRulesTest {

	private RdtView view;

	@BeforeEach
	void freshYard() throws Exception {
		Env.reset();
		// Env.reset has to run first: it makes the Display this Shell needs and serves the yard
		// afresh for the view to talk to.
		view = new RdtView(new Shell(Env.display()));
	}

	/**
	 * Columns are: sequence number, local status before, status asked for, status the server then
	 * has, and local "status/machine" after. For example, order 1004 held as P that is asked for Q
	 * stays P on the server and takes TC02 locally.
	 */
	@ParameterizedTest
	@CsvSource({ "1013, '', P, Q, /", "1013, Q, P, P, P/TC01", "1004, P, Q, P, P/TC02", "1018, P, Q, Q, Q/TC01", "1005, Q, Q, Q, Q/" })
	void holdsOnlyAReleasedOrderAndReleasesOnlyItsOwn(String seqno, String localStatus, String asked, String served, String localAfter) {
		RdtDomain order = Env.job(seqno);
		order.setJobOdrStatus(localStatus);
		RdtRestackingInstanceDomain.getInstance().setRdtDomain(order);
		view.setJobOdrStatus(asked);
		assertEquals(served, Env.job(seqno).getJobOdrStatus());
		// Null would print as "null", so an expected "/" means both the local status and the
		// machine are empty strings.
		assertEquals(localAfter, order.getJobOdrStatus() + "/" + order.getJobOdrArmgc());
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = { "20|Not an Empty container.", "21|Operator does not correspond", "22|Container size does not correspond",
			"23|Container type does not correspond", "24|Container ISO does not correspond", "25|Hold data exists.",
			"26|Container Grade Data exists.", "27|Container Damage Data exists.", "70|Set down Position does not correspond.",
			"80|Booking number exists for SWAP Container.", "90|Container does not exist in the yard.",
			"92|Empty Gate out plan does not exist or has been changed.", "99|Select the Container!", "31|\\nComplete Error(db) : 31" })
	void explainsTheEmptySwapAnswer(String code, String message) {
		// The CSV carries "\n" as two characters, and the replace makes it a real line break
		// before comparing. The last row shows that code 31, which has no text of its own, comes
		// back as a line break followed by the code.
		assertEquals(message.replace("\\n", "\n"), view.setEmptyMessgaeChange(code));
	}
}
