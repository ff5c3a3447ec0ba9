package com.evratia.tos.ui.core.config;

import java.util.Properties;

/**
 * The terminal's local settings, as read from env.ini.
 */
public class EnvIni {

	private Properties props;

	public EnvIni(Properties props) {
		this.props = props;
	}

	/** The machine number of this terminal. */
	public String getVmtNo() {
		return props.getProperty("VMT_NO");
	}

	/** The machine type: RS, TH or TC. */
	public String getVmtType() {
		return props.getProperty("VMT_TYPE");
	}

	/** The path of the settings properties file. */
	public String getFilePath() {
		return props.getProperty("FILE_PATH");
	}

	public boolean isUpdate() {
		return Boolean.parseBoolean(props.getProperty("UPDATE"));
	}

	public String getUpdateUrl() {
		return props.getProperty("UPDATE_URL");
	}
}
