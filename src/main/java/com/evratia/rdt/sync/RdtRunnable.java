package com.evratia.rdt.sync;

import com.evratia.rdt.view.RdtView;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;

import java.util.concurrent.TimeUnit;

import org.eclipse.swt.widgets.Display;

class RdtRunnable implements Runnable {

	private volatile boolean interruption = false;

	@Override
	public void run() {
		try {
			// Loops every 3 seconds for the life of the thread; while interruption is set, only
			// the sync is skipped. A runtime error of one sync is printed and the next sync runs;
			// an interrupt ends the loop permanently.
			while(true) {
				TimeUnit.SECONDS.sleep(3);
				if (!interruption) {
					try {
						Display.getDefault().syncExec(new Runnable() {
							@Override
							public void run() {
								RdtView view = (RdtView) RdtRestackingInstanceDomain.getInstance().getRdtView();
								// 최신 데이터 Sync.
								view.rdtDataSync();
							}
						});
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setInterruption(boolean interruption) {
		this.interruption = interruption;
	}
}
