package com.evratia.support;

import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.RdtView;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.stub.TerminalServer;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.yard.control.YardPlanContInfoControl;
import com.evratia.tos.dto.yard.model.YardPlanContInfoDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.List;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

/**
 * One JVM-wide test environment: the terminal server stand-in on a free port (named to the
 * client's Spring context through the rmi.port system property before the context is built), the
 * SWT Display of the test thread, and the Eclipse product whose version Logon and RdtView show.
 */
public final class Env {

	private static Display display;
	private static TerminalServer server;
	private static int port;
	private static RdtView idle;

	private Env() {
	}

	/** The Display of the test thread, made once, after the server stand-in is serving. */
	public static synchronized Display display() {
		if (display == null) {
			try {
				try (ServerSocket s = new ServerSocket(0)) {
					port = s.getLocalPort();
				}
				System.setProperty("rmi.port", String.valueOf(port));
				server = TerminalServer.start(port);
				display = new Display();
				product();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return display;
	}

	/**
	 * The yard as yard.txt has it, no selection, and user 100001 logged on to TC01 with team 1, as
	 * Logon leaves it.
	 */
	public static void reset() throws Exception {
		display();
		RdtSyncRunnable.getInstance().stop();
		server.stop();
		startServer();
		RdtRestackingInstanceDomain.setInstance(null);
		RdtRestackingInstanceDomain s = RdtRestackingInstanceDomain.getInstance();
		// A sync tick queued before stop() still runs at the next event loop: until a test opens
		// its own main screen, it finds a view that ignores it.
		if (idle == null) {
			idle = new RdtView(new Shell(display)) {
				@Override
				public void rdtDataSync() {
				}
			};
		}
		s.setRdtView(idle);
		Configuration cfg = Configuration.getInstance();
		cfg.setUserInfo("100001", "KIM MINSU", "T1 : 1");
		cfg.userTeam = "1";
		s.setUserId("100001");
		s.setMchTeam("1");
		s.setMchNo(cfg.rdtNo);
		RdtDomain d = new RdtDomain();
		d.setMchNo(cfg.rdtNo);
		d.setUserId("100001");
		d.setMchTmdrCode("1");
		cfg.setStartDateTime(rdt().setRdtLogIn(d).split("@")[1]);
	}

	/** Takes the server away, as a lost connection does. */
	public static void stopServer() {
		server.stop();
	}

	/** Serves yard.txt afresh on the same port, once the last server has let it go. */
	public static void startServer() throws Exception {
		for (int i = 0;; i++) {
			try {
				server = TerminalServer.start(port);
				return;
			} catch (java.rmi.server.ExportException e) {
				if (i == 100) {
					throw e;
				}
				Thread.sleep(20);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T bean(String name) {
		return (T) ContextFactory.getInstance().ctx.getBean(name);
	}

	public static RdtControl rdt() {
		return bean("rdtService");
	}

	/** The open job order with that sequence number, as the server lists it, or null. */
	public static RdtDomain job(String seqno) {
		RdtDomain all = new RdtDomain();
		all.setMchGubun("A");
		for (RdtDomain d : rdt().getJobOrderContList(all)) {
			if (seqno.equals(d.getJobOdrSeqno())) {
				return d;
			}
		}
		return null;
	}

	/** Moves a container on the server as another machine would, behind the screen's back. */
	public static void move(String contno, String block, String bay, String row, String tier) {
		YardPlanContInfoDomain d = new YardPlanContInfoDomain();
		d.setContNo(contno);
		d.setPoint(1);
		d.setCrntPsnIdxNo1(block);
		d.setCrntPsnIdxNo2(bay);
		d.setCrntPsnIdxNo3(row);
		d.setCrntPsnIdxNo4(tier);
		d.setMachineid("TC02");
		String refusal = ((YardPlanContInfoControl) bean("yardPlanContInfoService")).updateCurrentLocation(d);
		if (!refusal.isEmpty()) {
			throw new IllegalStateException(refusal);
		}
	}

	/** The container as the server shows it in a search, or null off the yard. */
	public static RdtDomain container(String contno) {
		RdtDomain q = new RdtDomain();
		q.setCyyContContno(contno);
		List<RdtDomain> rows = rdt().getCyyContinerList(q);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Where the container stands: "block-bay-row-tier" indexes, or "" off the yard. */
	public static String at(String contno) {
		RdtDomain c = container(contno);
		return c == null ? "" : c.getBlockIndex() + "-" + c.getBayIndex() + "-" + c.getRowIdx() + "-" + c.getTierIdx();
	}

	/** Machine TC01 as the server has it. */
	public static RdtDomain machine() {
		RdtDomain d = new RdtDomain();
		d.setCdyMchnCode("TC01");
		return rdt().getMachine(d);
	}

	/**
	 * Outside Equinox, Platform.getProduct() is null, and the log-on and main screens show the
	 * product's bundle version in their headers. The platform gets a product whose bundle has the
	 * plug-in's version (Bundle-Version 1.0.0), so those screens run their own code unchanged.
	 */
	private static void product() throws Exception {
		ClassLoader cl = Env.class.getClassLoader();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(cl, new Class<?>[] { Bundle.class },
				(p, m, a) -> "getVersion".equals(m.getName()) ? new Version("1.0.0") : "hashCode".equals(m.getName()) ? 0 : null);
		IProduct product = (IProduct) Proxy.newProxyInstance(cl, new Class<?>[] { IProduct.class },
				(p, m, a) -> "getDefiningBundle".equals(m.getName()) ? bundle : "hashCode".equals(m.getName()) ? 0 : null);
		Field f = InternalPlatform.class.getDeclaredField("product");
		f.setAccessible(true);
		f.set(InternalPlatform.getDefault(), product);
	}
}
