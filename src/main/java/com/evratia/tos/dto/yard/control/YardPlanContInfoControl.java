package com.evratia.tos.dto.yard.control;

import com.evratia.tos.dto.yard.model.YardPlanContInfoDomain;

/**
 * A boolean check and an update on a YardPlanContInfoDomain; the update returns a String rather
 * than a count.
 */
public interface YardPlanContInfoControl {

	public boolean isEmptyCurrentLoc(YardPlanContInfoDomain dom);

	public String updateCurrentLocation(YardPlanContInfoDomain yardPlanContInfoDomain);
}
