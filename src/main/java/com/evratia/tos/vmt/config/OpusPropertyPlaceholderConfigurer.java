/*
 * Points Spring's placeholder resolution at one properties file, the path RuntimeConfig's env ini
 * reports.
 */
package com.evratia.tos.vmt.config;

import com.evratia.tos.ui.core.config.RuntimeConfig;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.core.io.FileSystemResource;

public class OpusPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer {
	private static final Logger log = Logger.getLogger(OpusPropertyPlaceholderConfigurer.class);

	public OpusPropertyPlaceholderConfigurer() {

		// If the path lookup throws, the error is logged and no location is set.
		try{
    		setLocations(new FileSystemResource[]{new FileSystemResource( RuntimeConfig.getEnvIni().getFilePath())});
        }catch(Exception e){
        	log.error(e);
        	e.printStackTrace();
        }
	}
}
