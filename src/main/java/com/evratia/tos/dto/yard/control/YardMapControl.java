/*
 * One method that returns the whole yard map as a YardMapDomain.
 */
package com.evratia.tos.dto.yard.control;

import com.evratia.tos.dto.yard.model.YardMapDomain;


public interface YardMapControl {

	public YardMapDomain getYardMap();
}
