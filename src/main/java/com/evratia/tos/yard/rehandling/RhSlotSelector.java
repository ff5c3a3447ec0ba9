package com.evratia.tos.yard.rehandling;

import java.util.List;

/**
 * Two ways to plan rehandling moves, returning one RhMovement or a list, from a rule id, eq id and
 * machine number.
 */
public interface RhSlotSelector {

	public RhMovement makeRhMovementInSameBay(String ruleId, String eqId, String mchNo);

	public List<RhMovement> makeRhMovementsByWorkingCntr(String ruleId, String eqId, String mchNo);
}
