package com.evratia.tos.dto.tlc.control;

import com.evratia.tos.dto.tlc.model.JobOrderListDomain;

public interface JobOrderListControl {

	/**
	 * Eight completion calls, each taking a JobOrderListDomain and returning an int; four of them
	 * also take an onChassis flag. The interface fixes no meaning for the returned int, so callers
	 * must rely on the implementation's contract.
	 */
	public int doneJobOrderForDischarge(JobOrderListDomain jobOrderListDomain, boolean onChassis);

	public int doneJobOrderForGateOutCancel(JobOrderListDomain jobOrderListDomain);

	public int doneJobOrderForLoading(JobOrderListDomain jobOrderListDomain, boolean onChassis);

	public int doneJobOrderForLoadingCancel(JobOrderListDomain jobOrderListDomain);

	public int doneJobOrderForMIOnChassis(JobOrderListDomain jobOrderListDomain);

	public int doneJobOrderForMIStacking(JobOrderListDomain jobOrderListDomain);

	public int doneJobOrderForOnChassis(JobOrderListDomain jobOrderListDomain, boolean onChassis);

	public int doneJobOrderForReceival(JobOrderListDomain jobOrderListDomain, boolean onChassis);
}
