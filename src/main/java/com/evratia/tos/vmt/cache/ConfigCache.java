package com.evratia.tos.vmt.cache;

import com.evratia.tos.ui.core.config.RuntimeConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The flags of the settings properties file, read on first use. An absent flag is false.
 */
public class ConfigCache {
	private static final Logger log = Logger.getLogger(ConfigCache.class);

	private static Properties props;

	public static synchronized boolean getBoolean(String id) {
		if (props == null) {
			props = new Properties();
			try (InputStream in = new FileInputStream(RuntimeConfig.getEnvIni().getFilePath())) {
				props.load(in);
			} catch (IOException e) {
				log.error(e);
			}
		}
		return Boolean.parseBoolean(props.getProperty(id));
	}
}
