/*
 * Stand-in for the third-party p2 self-update library (eclipselabs rcpupdate), which no package
 * registry serves. It installs nothing: every check reports that no update was installed.
 */
package org.eclipselabs.p2.rcpupdate.utils;

public class P2Update {

	/** Reports that no update was installed from the repository at that address. */
	public boolean checkForUpdates(String url) {
		System.out.println("P2Update stand-in: no update installed from " + url);
		return false;
	}
}
