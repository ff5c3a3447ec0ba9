package com.evratia.rdt.sync;

public class RdtSyncRunnable {

	private static RdtSyncRunnable syncRunner;
	private Thread rdtThread;
	private RdtRunnable rdtRunnable = new RdtRunnable();


	public static RdtSyncRunnable getInstance() {
		if (syncRunner == null) {
			synchronized (RdtSyncRunnable.class) {
				syncRunner = new RdtSyncRunnable();
			}
		}
		return syncRunner;
	}

	/**
	 * Default Constructor
	 */
	private RdtSyncRunnable() {
		// The thread starts here with interruption false, so syncing begins without start();
		// stop() only pauses it.
		rdtThread = new Thread(rdtRunnable);
		if(!rdtThread.isAlive()) {
			rdtThread.start();
		}
	}

	/**
	 * method name : start
	 * method Desc : 데이터 동기화를 시작한다.
	 */
	public void start() {
		rdtRunnable.setInterruption(false);
	}
	/**
	 * method name : stop
	 * method Desc : 데이터 동기화를 종료한다.
	 */
	public void stop() {
		rdtRunnable.setInterruption(true);
	}    	
}
