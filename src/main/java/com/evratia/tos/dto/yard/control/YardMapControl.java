package com.evratia.tos.dto.yard.control;


public interface YardMapControl {

	public YardMapDomain getYardMap();
}
