/*
 * Service interface: one query takes an AdmAccessActionDomain and returns a list of the same type.
 */
package com.evratia.tos.dto.code.control;

import com.evratia.tos.dto.define.model.AdmAccessActionDomain;

import java.util.ArrayList;

public interface CdsUserControl {

	public ArrayList<AdmAccessActionDomain> getSpecificAccessAuthList(AdmAccessActionDomain accDomain);
}
