/*
 * Checks ConfigCache's boolean flags. All six are off in the default properties. Inside
 * Settings.with they come from the file it names, and they keep their first-read values even if
 * that file changes. Without a file, every flag is off.
 */
package com.evratia.tos.vmt.cache;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evratia.support.Settings;
import com.evratia.tos.core.config.ConfigIds;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The terminal's settings: env.ini in the working directory, and the flags of the file it names. */
@Timeout(30)
class SettingsTest {

	@Test
	void theFlagsAreReadOnceFromTheNamedFile() throws Exception {
		for (String id : new String[] { ConfigIds.FORCED_YARD_ROW_ASC, ConfigIds.PDA_SINGLE_LOGIN_CHK, ConfigIds.VMT_FORCE_LOGOFF,
				ConfigIds.VMT_ONLY_MACHINE_JOB, ConfigIds.VMT_TEAM_DRIVER, ConfigIds.VMT_TRUCK_FULL_NUMBER }) {
			assertFalse(ConfigCache.getBoolean(id), id + " is off in rootfiles/rdt.properties");
		}
		// Only the word true counts as on, in any letter case: yes stays off, and a flag missing
		// from the file is off.
		Settings.with("VMT_TEAM_DRIVER=true\nVMT_FORCE_LOGOFF=TRUE\nFORCED_YARD_ROW_ASC=yes\n", () -> {
			assertTrue(ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER));
			assertTrue(ConfigCache.getBoolean(ConfigIds.VMT_FORCE_LOGOFF));
			assertFalse(ConfigCache.getBoolean(ConfigIds.FORCED_YARD_ROW_ASC));
			assertFalse(ConfigCache.getBoolean(ConfigIds.VMT_ONLY_MACHINE_JOB), "absent");
			// Rewriting the file inside the same block must not change the flag, because the value
			// read first is kept.
			Files.writeString(Settings.settingsFile(), "VMT_TEAM_DRIVER=false\n");
			assertTrue(ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER), "read once");
		});
		// A new Settings.with call rereads the flags, so here the earlier true is gone.
		Settings.with(null, () -> assertFalse(ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER), "no file: every flag off"));
	}
}
