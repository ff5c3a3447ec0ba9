/* A stand-in for the terminal operating server, which commands the yard machines and can't be had here. */
package com.evratia.stub;

import com.evratia.tos.dto.code.control.CdsUserControl;
import com.evratia.tos.dto.code.control.TerminalCodeControl;
import com.evratia.tos.dto.rdt.control.GCVmtControl;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.tlc.control.JobOrderListControl;
import com.evratia.tos.dto.tlc.control.RDTMonitoringControl;
import com.evratia.tos.dto.yard.control.YardMapControl;
import com.evratia.tos.dto.yard.control.YardPlanContInfoControl;
import com.evratia.tos.dto.yt.control.YardTrailerControl;
import com.evratia.tos.job.order.rehandling.control.AutoShufflingControl;
import com.evratia.tos.pno.swap.control.SwapControl;
import com.evratia.tos.vmt.dto.control.VmtCommonControl;
import com.evratia.tos.yard.rehandling.RhSlotSelector;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

import org.springframework.remoting.rmi.RmiServiceExporter;

/**
 * A stand-in for the terminal operating server, which commands the yard machines and can't be had
 * here. It serves the 13 remote services the RDT client reaches over Spring RMI, each under its bean
 * name on one RMI registry (rmi://localhost:port/beanName), and keeps a small yard in memory: read
 * at start from yard.txt beside this class (on the class path), changed by every call, never saved.
 * The calls are served one at a time.
 */
public final class TerminalServer {

	private final Registry registry;
	private final List<RmiServiceExporter> exporters = new ArrayList<>();

	/** Serves until the process is ended. args[0]: the registry port, 1199 when absent. */
	public static void main(String[] args) throws IOException, InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 1199;
		start(port);
		System.out.println("Terminal server stand-in on rmi://localhost:" + port + "/ (13 services)");
		Thread.currentThread().join();
	}

	/** Loads yard.txt afresh and serves on that registry port, which must be free. */
	public static TerminalServer start(int port) throws IOException {
		System.setProperty("java.rmi.server.hostname", "localhost");
		try (InputStream in = TerminalServer.class.getResourceAsStream("yard.txt")) {
			if (in == null) {
				throw new FileNotFoundException("com/evratia/stub/yard.txt is not on the class path");
			}
			return new TerminalServer(port, new Yard(in));
		}
	}

	private TerminalServer(int port, Yard yard) throws RemoteException {
		this.registry = LocateRegistry.createRegistry(port);
		RdtService rdt = new RdtService(yard);
		JobService jobs = new JobService(yard);
		SiteService site = new SiteService(yard);
		Object[] services = {
				"autoShufflingService", AutoShufflingControl.class, jobs,
				"cdsUserService", CdsUserControl.class, site,
				"gcVmtService", GCVmtControl.class, site,
				"jobOrderListService", JobOrderListControl.class, jobs,
				"rdtMonitoringService", RDTMonitoringControl.class, site,
				"rdtService", RdtControl.class, rdt,
				"rhSlotSelector", RhSlotSelector.class, jobs,
				"swapService", SwapControl.class, jobs,
				"terminalCodeService", TerminalCodeControl.class, site,
				"vmtCommonService", VmtCommonControl.class, site,
				"yardMapService", YardMapControl.class, site,
				"yardPlanContInfoService", YardPlanContInfoControl.class, jobs,
				"yardTrailerService", YardTrailerControl.class, site };
		try {
			for (int i = 0; i < services.length; i += 3) {
				Class<?> type = (Class<?>) services[i + 1];
				Object target = services[i + 2];
				RmiServiceExporter exporter = new RmiServiceExporter();
				exporter.setRegistry(registry);
				exporter.setServiceName((String) services[i]);
				exporter.setServiceInterface(type);
				// every call holds the yard, so calls from the RMI threads never overlap
				exporter.setService(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
					synchronized (yard) {
						try {
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}));
				exporter.afterPropertiesSet();
				exporters.add(exporter);
			}
		} catch (RemoteException | RuntimeException e) {
			stop();
			throw e;
		}
	}

	/** Unbinds and unexports every service and the registry, so the port is free again. */
	public void stop() {
		for (RmiServiceExporter exporter : exporters) {
			try {
				exporter.destroy();
			} catch (RemoteException e) {
				// already gone
			}
		}
		exporters.clear();
		try {
			UnicastRemoteObject.unexportObject(registry, true);
		} catch (NoSuchObjectException e) {
			// already gone
		}
	}
}
