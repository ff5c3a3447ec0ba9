/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.evratia.tos.dto.rdt.model;

import java.io.Serializable;

public class RdtRowMappDomain implements Serializable {

	private static final long serialVersionUID = 1L;



}
