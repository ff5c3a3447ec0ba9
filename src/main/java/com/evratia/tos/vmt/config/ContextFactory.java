package com.evratia.tos.vmt.config;

import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ContextFactory {
	private static final Logger log = Logger.getLogger(ContextFactory.class);

	public ApplicationContext ctx;
	public BaseConfig baseConfig;
	public ServerConfig serverConfig;

	private static volatile ContextFactory cfInstance;

	public ContextFactory() {
		initApplicationContext();
		// Calls the rdt service once at startup
		try{
			// If the context failed to load, ctx is null and that exception is logged here too, so
			// construction still completes.
			RdtControl rdtService = (RdtControl) ctx.getBean("rdtService");
 			rdtService.getJobOrderContList(new RdtDomain());
		}catch(Exception e){
			log.error(e);
		}
	}

	public static ContextFactory getInstance() {
		if (cfInstance == null) {
			synchronized (ContextFactory.class) {
				if (cfInstance == null) {
					cfInstance = new ContextFactory();
				}
			}
		}

		return cfInstance;
	}

	protected void initApplicationContext(){
 		try {
			ctx = new ClassPathXmlApplicationContext("com/evratia/tos/vmt/config/properties/applicationContext.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the constructor, a load failure here throws. The context this object held is closed
	 * once the new one has loaded. The new shared instance loads its own context, separate from
	 * the ctx set on this object.
	 */
	public void initialize(){
		ApplicationContext old = ctx;
 		ctx = new ClassPathXmlApplicationContext("com/evratia/tos/vmt/config/properties/applicationContext.xml");
		if (old instanceof ConfigurableApplicationContext) {
			((ConfigurableApplicationContext) old).close();
		}
		cfInstance = new ContextFactory();
	}
}
