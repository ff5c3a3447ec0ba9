/*
 * Checks ContainerUtil's length and high-cube answers for ISO size codes, and which job types
 * CommonUtil.isYardInJob treats as bringing a container into the yard.
 */
package com.evratia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evratia.tos.container.IContainerUtil;
import com.evratia.tos.container.ContainerUtil;

import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The small rules every job leans on: ISO size codes, which job types bring a container in. */
@Timeout(30)
class UtilTest {

	private final IContainerUtil iso = new ContainerUtil();

	/**
	 * Only L5G1 gives 45 ft and high cube Y. A null code still gives 20, and the one-character
	 * code 4 gives 40.
	 */
	@ParameterizedTest
	@CsvSource(nullValues = "null", value = { "22G1, 20, N", "42G1, 40, N", "L5G1, 45, Y", "null, 20, N", "4, 40, N" })
	void readsLengthAndHighCubeFromTheIsoCode(String code, String length, String highCube) {
		assertEquals(length, iso.getISOLengthByISO(code));
		assertEquals(highCube, iso.isHicubicByISO(code));
	}

	/**
	 * The seven types GI, DS, MI, RH, AH, GC and LC count as yard-in; GO, MT, MO, LD and null do
	 * not.
	 */
	@ParameterizedTest
	@CsvSource(nullValues = "null", value = { "GI, true", "DS, true", "MI, true", "RH, true", "AH, true", "GC, true", "LC, true",
			"GO, false", "MT, false", "MO, false", "LD, false", "null, false" })
	void tellsTheJobTypesThatBringAContainerIntoTheYard(String jobType, boolean yardIn) {
		assertEquals(yardIn, CommonUtil.isYardInJob(jobType));
	}
}
