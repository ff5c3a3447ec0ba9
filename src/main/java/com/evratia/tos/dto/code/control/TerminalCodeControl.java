/*
 * Service interface looking up one CdsTerminalDomain by a terminal code string.
 */
package com.evratia.tos.dto.code.control;

import com.evratia.tos.dto.code.model.CdsTerminalDomain;

public interface TerminalCodeControl {

	public CdsTerminalDomain getCdsTerminalByCode(String terminalCode);
}
