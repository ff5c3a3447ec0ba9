/*
 * Checks LocationCompare on DS orders, where the result follows the in-time strings alone and is
 * exactly -1, 0 or 1. Each location is paired with an in-time that runs against it, so sorting by
 * location would give different answers.
 */
package com.evratia.rmi.domain.logic.rdt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evratia.tos.dto.rdt.model.RdtDomain;

import org.junit.jupiter.api.Test;

/** The order of discharge jobs by location: their in-time alone decides. */
class LocationCompareTest {

	private static RdtDomain ds(String plocation, String indatetime) {
		RdtDomain d = new RdtDomain();
		d.setJobOdrJobtype("DS");
		d.setMappPlocation(plocation);
		d.setIndatetime(indatetime);
		return d;
	}

	@Test
	void ordersDischargesByInTimeAndEqualTimesAsEqual() {
		LocationCompare c = new LocationCompare();
		// "same" has a different location but an equal in-time, so its 0 shows the location is
		// ignored. "later" has the smallest location yet still sorts after "first".
		RdtDomain first = ds("A105030001", "20250612073611"), same = ds("A103020001", "20250612073611"), later = ds("A101010001", "20250612073640");
		assertEquals(0, c.compare(first, first));
		assertEquals(0, c.compare(first, same));
		assertEquals(0, c.compare(same, first));
		assertEquals(-1, c.compare(first, later));
		assertEquals(1, c.compare(later, first));
	}
}
