/*
 * Holds one yard map, fetched from the context's yardMapService bean, in a static field. The field
 * stays null until getInstance first builds the cache, and loadData replaces it with a fresh
 * fetch.
 */
package com.evratia.rdt.cache;

import com.evratia.tos.dto.yard.control.YardMapControl;
import com.evratia.tos.dto.yard.model.YardMapDomain;
import com.evratia.tos.vmt.config.ContextFactory;

public class YardCache {

	private static YardMapDomain yardMap = null;
	private static YardCache instance;
	
	private YardCache() {
		super();
		yardMap = ( (YardMapControl) ContextFactory.getInstance().ctx.getBean("yardMapService")).getYardMap();
	}	
	  
	 /**
	  * Only the first call builds the instance and fetches the map.
	  */
	 public static YardCache getInstance() {
	        if (null == instance) {
	            instance = new YardCache();
	        }
	        return instance;
	 }
	 
	public static YardMapDomain getYardMap() {
		return yardMap;
	}
	
   public static void loadData() {
	   yardMap = ( (YardMapControl) ContextFactory.getInstance().ctx.getBean("yardMapService")).getYardMap();
   }
}
