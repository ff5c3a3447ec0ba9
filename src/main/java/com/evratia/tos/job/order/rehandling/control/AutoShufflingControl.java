/*
 * One call that takes a JobOrderListDomain and returns a boolean.
 */
package com.evratia.tos.job.order.rehandling.control;

import com.evratia.tos.dto.tlc.model.JobOrderListDomain;

public interface AutoShufflingControl {

	public boolean createAutoRehandleOrderInSameBay(JobOrderListDomain job);
}
