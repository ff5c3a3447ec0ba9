/*
 * Drives ContainerRestackHandler's setJobComplete and updateCntrLocation against one recorder
 * proxy that implements both JobOrderListControl and YardPlanContInfoControl. Setup wraps the
 * ContextFactory's Spring context in a child context that registers the recorder under the two
 * service bean names, so those lookups reach the recorder while every other bean still comes from
 * the parent. Each call the handler makes is logged, and the answer field decides what the call
 * returns, or throws when it holds a RuntimeException. Tests then read the logged domain objects
 * to check which call was made and what was sent with it.
 */
package com.evratia.rmi.domain.logic.rdt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.support.Env;
import com.evratia.support.Ui;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.tlc.control.JobOrderListControl;
import com.evratia.tos.dto.tlc.model.JobOrderListDomain;
import com.evratia.tos.dto.yard.control.YardPlanContInfoControl;
import com.evratia.tos.dto.yard.model.YardPlanContInfoDomain;
import com.evratia.tos.vmt.config.ContextFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Completing and moving through ContainerRestackHandler, with the two server services it calls
 * replaced in the Spring context by a recorder that answers what the test asks.
 */
@Timeout(30)
class ContainerRestackHandlerTest {

	/**
	 * Each entry holds the method name, the first argument and the second argument (null when the
	 * call has only one). Tests read index 0 for the call and index 1 for the domain object that
	 * was sent.
	 */
	private final List<Object[]> calls = new ArrayList<>();
	/**
	 * This value is returned by every recorded call. It starts at 0, which the result-code test
	 * shows the handler treats as success, giving "". Tests replace it with other int codes, a
	 * String, or an exception to throw.
	 */
	private Object answer = 0;
	private ContextFactory factory;
	private ApplicationContext server;

	@BeforeEach
	void recordTheServices() throws Exception {
		Env.reset();
		YardCache.loadData();
		factory = ContextFactory.getInstance();
		// The parent context is kept so that restore can put it back; without that, later tests
		// would keep reaching the recorder.
		server = factory.ctx;
		Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { JobOrderListControl.class, YardPlanContInfoControl.class }, (p, m, a) -> {
					// The length check covers single-argument calls such as updateCurrentLocation,
					// whose third slot stays null.
					calls.add(new Object[] { m.getName(), a[0], a.length > 1 ? a[1] : null });
					if (answer instanceof RuntimeException) {
						throw (RuntimeException) answer;
					}
					return answer;
				});
		// Because the server context is the parent, beans not registered here are still found
		// through it.
		GenericApplicationContext ctx = new GenericApplicationContext(server);
		ctx.getBeanFactory().registerSingleton("jobOrderListService", recorder);
		ctx.getBeanFactory().registerSingleton("yardPlanContInfoService", recorder);
		// A GenericApplicationContext serves beans only after refresh, so the singletons must be
		// registered before this call.
		ctx.refresh();
		factory.ctx = ctx;
	}

	@AfterEach
	void restore() {
		factory.ctx = server;
		// Stops RdtSyncRunnable, as Env.reset also does, so no sync work from this test carries
		// into the next one.
		RdtSyncRunnable.getInstance().stop();
	}

	/**
	 * Columns are: job type, the service method expected, the boolean expected as the second
	 * argument (blank means none), the sent index, and the sent location. For example, GI goes to
	 * doneJobOrderForReceival with false at the pressed cell 1-3-2-0, while GO, MT and LD go
	 * on-chassis with true at the container's own 1-2-4-0.
	 */
	@ParameterizedTest
	@CsvSource({ "GI, doneJobOrderForReceival, false, 1-3-2-0, A1-06-3-1",
			"DS, doneJobOrderForDischarge, false, 1-3-2-0, A1-06-3-1",
			"MI, doneJobOrderForMIStacking, , 1-3-2-0, A1-06-3-1",
			"RH, doneJobOrderForMIStacking, , 1-3-2-0, A1-06-3-1",
			"GC, doneJobOrderForGateOutCancel, , 1-3-2-0, A1-06-3-1",
			"LC, doneJobOrderForLoadingCancel, , 1-3-2-0, A1-06-3-1",
			"AH, doneJobOrderForMIStacking, , 1-4-5-0, A1-06-6-1",
			"GO, doneJobOrderForOnChassis, true, 1-2-4-0, A1-02-5-1",
			"MT, doneJobOrderForOnChassis, true, 1-2-4-0, A1-02-5-1",
			"MO, doneJobOrderForMIOnChassis, , 1-2-4-0, A1-02-5-1",
			"LD, doneJobOrderForLoading, true, 1-2-4-0, A1-02-5-1" })
	void eachJobTypeIsCompletedByItsOwnCallAtItsOwnPlace(String type, String call, Boolean onChassis, String at, String location) {
		// An empty string means the job was completed. The order is given status P and machine
		// TC01, which matches the pressed machine; refusesWhatThisMachineMayNotComplete shows that
		// any other combination is refused.
		assertEquals("", new ContainerRestackHandler().setJobComplete(pressed(order(type, "P", "TC01"))));
		assertEquals(1, calls.size());
		assertEquals(call, calls.get(0)[0]);
		assertEquals(onChassis, calls.get(0)[2]);
		JobOrderListDomain sent = (JobOrderListDomain) calls.get(0)[1];
		assertEquals(at, sent.getCrntPsnIdxNo1() + "-" + sent.getCrntPsnIdxNo2() + "-" + sent.getCrntPsnIdxNo3() + "-" + sent.getCrntPsnIdxNo4(),
				"yard-in: the pressed cell (AH: its planned slot); yard-out: where the container stands");
		assertEquals(location, sent.getIndexLocation());
		// The YT position sent is the first five characters of the location, so "A1-06-3-1" gives
		// "A1-06".
		assertEquals(location.substring(0, 5), sent.getJobOdrYtTopos());
		// The order's machine, container number, sequence number and job type reach the server
		// unchanged.
		assertEquals("TC01 CONT1234567 9001 " + type, sent.getJobOdrArmgc() + " " + sent.getJobOdrContno() + " " + sent.getJobOdrSeqno() + " "
				+ sent.getJobOdrJobtype());
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = { "0|", "2|Bay exclusively used for 20ft only.", "4|Bay exclusively used for 40ft only.",
			"5|Invalid bay position.", "6|Yard Location is not equal a JobOrder Location!!",
			"7|There are another container above this container!!", "8|There are terminal in container job on the current truck!!",
			"9|Bay exclusively used for 45ft only.", "10|Container cannot be set down\\nSince invalid Commodity .",
			"11|Position lacks the Commodity.", "21|PLAN LOCATION does not exist.", "22|PLAN SITUATION does not exist.",
			"40|Incompleted Reefer Plug Out.", "41|Fail to Create Reefer Info",
			"42|Invalid Job code for On Chassis; Should be PIW or POC.", "50|Invalid bay position.",
			"91|The situation of container is not OYS or OYG!!", "100|The status of reefer container is POW or ROW!!",
			"30000|Check the Hold Information!!", "1|Fail to Complete Job" })
	void theServersResultCodeBecomesTheMessageShown(int code, String message) {
		// The result code returned by the service becomes the handler's message. A blank message
		// column reads as null, so code 0 expects "", and any code not listed, such as 1, expects
		// "Fail to Complete Job".
		answer = code;
		String expected = message == null ? "" : message.replace("\\n", "\n");
		assertEquals(expected, new ContainerRestackHandler().setJobComplete(pressed(order("DS", "P", "TC01"))));
	}

	@Test
	void refusesWhatThisMachineMayNotComplete() {
		ContainerRestackHandler crh = new ContainerRestackHandler();
		// These three refusals (no selection, status not P, order held by TC02) are decided before
		// any service call, which the empty call list then confirms.
		assertEquals("Fail to Complete Job", crh.setJobComplete(null));
		assertEquals("Check the job status!", crh.setJobComplete(pressed(order("DS", "Q", "TC01"))));
		assertEquals("This container is in progress by another YC !!!", crh.setJobComplete(pressed(order("DS", "P", "TC02"))));
		assertEquals(List.of(), calls);
		// Type XX has no completion call, and result -1 produces the same per-container failure
		// text. A service that throws gives the general "Fail to Complete Job" instead.
		assertEquals("CONT1234567[TC01]\n Complete job failure.\n", crh.setJobComplete(pressed(order("XX", "P", "TC01"))), "no call for the type");
		answer = -1;
		assertEquals("CONT1234567[TC01]\n Complete job failure.\n", crh.setJobComplete(pressed(order("DS", "P", "TC01"))));
		answer = new IllegalStateException("server down");
		assertEquals("Fail to Complete Job", crh.setJobComplete(pressed(order("DS", "P", "TC01"))));
	}

	@Test
	void aFortyFootMoveOutKeepsTheOrdersForeOrAfter() {
		// Ui.run returns the messages shown during the call. An empty list means the handler asked
		// no fore/after question for this 40 ft MO and sent the order's own "F".
		assertEquals(List.of(), Ui.run(() -> new ContainerRestackHandler().setJobComplete(pressed(order("MO", "P", "TC01")))), "no question");
		assertEquals("F", ((JobOrderListDomain) calls.get(0)[1]).getJobOdrForeafter(), "the order's own");
	}

	@Test
	void movesAContainerOrSaysWhyNot() {
		RdtRestackingDomain move = new RdtRestackingDomain();
		move.setCrntPsnIdxNo1("1");
		move.setCrntPsnIdxNo2("2");
		move.setCrntPsnIdxNo3("6");
		move.setCrntPsnIdxNo4("0");
		move.setNewLocation("A1-03-7-1");
		move.setContno("CONT1234567");
		move.setJobOdrPoint(2);
		move.setUserId("100001");
		move.setCntrIso("22G1");
		move.setMchNo("TC01");
		// An empty answer means the location service accepted the move. A non-empty answer is
		// passed back unchanged as the message, and a thrown exception becomes "Fail the Location
		// Change".
		answer = "";
		assertEquals("", new ContainerRestackHandler().updateCntrLocation(move));
		YardPlanContInfoDomain sent = (YardPlanContInfoDomain) calls.get(0)[1];
		// The move's index, new location, container, point, user, ISO and machine are all carried
		// over into the YardPlanContInfoDomain that is sent.
		assertEquals("updateCurrentLocation 1-2-6-0 A1-03-7-1 CONT1234567 2 100001 22G1 TC01",
				calls.get(0)[0] + " " + sent.getCrntPsnIdxNo1() + "-" + sent.getCrntPsnIdxNo2() + "-" + sent.getCrntPsnIdxNo3() + "-"
						+ sent.getCrntPsnIdxNo4() + " " + sent.getCurrentLocation() + " " + sent.getContNo() + " " + sent.getPoint() + " "
						+ sent.getUserId() + " " + sent.getIso() + " " + sent.getMachineid());
		answer = "Position already occupied by another container.";
		assertEquals(answer, new ContainerRestackHandler().updateCntrLocation(move));
		answer = new IllegalStateException("server down");
		assertEquals("Fail the Location Change", new ContainerRestackHandler().updateCntrLocation(move));
	}

	/** An order of 40 ft container CONT1234567 standing at 1-2-4-0, planned (for AH) to 1-4-5-0. */
	private static RdtDomain order(String type, String status, String armgc) {
		RdtDomain d = new RdtDomain();
		d.setJobOdrJobtype(type);
		d.setJobOdrStatus(status);
		d.setJobOdrArmgc(armgc);
		d.setJobOdrSeqno("9001");
		d.setJobOdrForeafter("F");
		d.setCyyContContno("CONT1234567");
		d.setCyyContPoint(1);
		d.setCyyContIso("42G1");
		d.setBlockIndex("1");
		d.setBayIndex("2");
		d.setRowIdx("4");
		d.setTierIdx("0");
		d.setCyyContClocation("A1-02-5-1");
		d.setJobOdrPlanIdx1("1");
		d.setJobOdrPlanIdx2("4");
		d.setJobOdrPlanIdx3("5");
		d.setJobOdrPlanIdx4("0");
		return d;
	}

	/** The state of this machine after a press on cell 2-0 of bay 3 in block 1, with the order selected. */
	private static RdtRestackingInstanceDomain pressed(RdtDomain order) {
		// A new instance, kept apart from the shared getInstance() one, is handed straight to
		// setJobComplete.
		RdtRestackingInstanceDomain s = new RdtRestackingInstanceDomain();
		s.setMchNo("TC01");
		s.setUserId("100001");
		s.setMchTeam("1");
		s.setRdtDomain(order);
		s.setBlckIdxNo("1");
		s.setBayIdxNo("3");
		s.setRowIdxNo("2");
		s.setTierIdxNo("0");
		return s;
	}
}
