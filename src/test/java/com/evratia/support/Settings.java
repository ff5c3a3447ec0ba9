package com.evratia.support;

import com.evratia.tos.ui.core.config.EnvIni;
import com.evratia.tos.ui.core.config.RuntimeConfig;
import com.evratia.tos.vmt.cache.ConfigCache;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The terminal's settings read once per JVM (env.ini, and the flags of the file it names) swapped
 * for a test, and System.exit made to throw while a test expects it.
 */
public final class Settings {

	public interface Body {
		void run() throws Exception;
	}

	private static final List<Integer> EXITS = new ArrayList<>();
	private static volatile boolean trapping;

	private Settings() {
	}

	/** Runs the body with env.ini naming a settings file of these lines (null: a file that is missing). */
	public static void with(String lines, Body body) throws Exception {
		Path file = Files.createTempFile("rdt", ".properties");
		Field env = RuntimeConfig.class.getDeclaredField("envIni");
		Field flags = ConfigCache.class.getDeclaredField("props");
		env.setAccessible(true);
		flags.setAccessible(true);
		Object terminal = RuntimeConfig.getEnvIni();
		try {
			if (lines == null) {
				Files.delete(file);
			} else {
				Files.writeString(file, lines);
			}
			Properties p = new Properties();
			p.setProperty("VMT_NO", "TC01");
			p.setProperty("VMT_TYPE", "TC");
			p.setProperty("FILE_PATH", file.toString());
			env.set(null, new EnvIni(p));
			flags.set(null, null);
			body.run();
		} finally {
			env.set(null, terminal);
			flags.set(null, null);
			Files.deleteIfExists(file);
		}
	}

	public static Path settingsFile() {
		return Path.of(RuntimeConfig.getEnvIni().getFilePath());
	}

	/** Runs the body with System.exit throwing a SecurityException; the exit statuses asked for. */
	@SuppressWarnings("removal")
	public static synchronized List<Integer> exits(Body body) throws Exception {
		if (!(System.getSecurityManager() instanceof Trap)) {
			System.setSecurityManager(new Trap());
		}
		EXITS.clear();
		trapping = true;
		try {
			body.run();
		} finally {
			trapping = false;
		}
		return new ArrayList<>(EXITS);
	}

	@SuppressWarnings("removal")
	private static final class Trap extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			if (trapping) {
				EXITS.add(status);
				throw new SecurityException("System.exit(" + status + ")");
			}
		}
	}
}
