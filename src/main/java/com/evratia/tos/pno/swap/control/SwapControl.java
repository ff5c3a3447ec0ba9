package com.evratia.tos.pno.swap.control;

import com.evratia.tos.dto.tlc.model.SwapConditions;

/**
 * Both methods take SwapConditions plus a separate ytNo; one answers yes or no, the other returns
 * a String.
 */
public interface SwapControl {

	public boolean isAllowSwap4Manual(SwapConditions swapParam, String ytNo);

	public String validation4ManualSwap(SwapConditions swapParam, String ytNo);
}
