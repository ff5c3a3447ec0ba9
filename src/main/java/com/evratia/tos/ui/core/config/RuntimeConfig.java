/*
 * Builds one shared EnvIni lazily; every call after the first successful read returns that same
 * instance.
 */
package com.evratia.tos.ui.core.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads env.ini from the product folder (the working directory) once.
 */
public class RuntimeConfig {

	public static final String ENV_INI = "env.ini";

	private static EnvIni envIni;

	/**
	 * Synchronized so concurrent first callers read the file only once; on failure it throws
	 * before assigning, so envIni stays null and the next call retries.
	 */
	public static synchronized EnvIni getEnvIni() {
		if (envIni == null) {
			Properties props = new Properties();
			try (InputStream in = new FileInputStream(ENV_INI)) {
				props.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + ENV_INI, e);
			}
			envIni = new EnvIni(props);
		}
		return envIni;
	}
}
