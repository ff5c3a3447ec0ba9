/*
 * Checks the yard map that YardCache loads: how getLocation names a cell from its block, bay, row
 * and tier indexes and an ISO code, and how blocks, bays and rows are found by index or by name.
 * The map is loaded once and shared by every test here.
 */
package com.evratia.tos.dto.yard.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evratia.rdt.cache.YardCache;
import com.evratia.support.Env;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The yard map the server serves (YardCache), and the names it gives to yard indexes. */
@Timeout(30)
class YardMapDomainTest {

	private static YardMapDomain map;

	@BeforeAll
	static void load() throws Exception {
		// Reset before loading, so the cache starts from the test environment rather than from
		// state left by an earlier test.
		Env.reset();
		YardCache.loadData();
		map = YardCache.getYardMap();
	}

	@ParameterizedTest
	@CsvSource({ "1, 2, 4, 0, 22G1, A1-03-5-1", "1, 2, 4, 0, 45G1, A1-02-5-1", "4, 1, 0, 0, 45G1, AR2", "1, 5, 0, 0, 42G1, ''",
			"9, 1, 0, 0, 22G1, ''", "1, 7, 0, 0, 22G1, ''", "1, 2, 9, 0, 22G1, ''", "1, 2, 4, '', 22G1, ''" })
	void namesACellBlockBayRowAndTierFromOne(String block, String bay, String row, String tier, String iso, String location) {
		// Row and tier indexes are named from one. For example, block 1, bay 2, row 4, tier 0 with
		// 22G1 gives A1-03-5-1, but the same cell with 45G1 gives bay 02. An unknown index or an
		// empty tier gives an empty string.
		assertEquals(location, map.getLocation(block, bay, row, tier, iso));
	}

	@Test
	void findsBlocksAndBaysByIndexAndName() {
		assertEquals("A2", map.getBlock("2").getBlckNm());
		assertNull(map.getBlock("9"));
		assertEquals("4", map.getBlockByName("AR2").getBlckIdxNo());
		assertNull(map.getBlockByName("B1"));
		assertEquals("05", map.getBay("1", "3").getBay20Name());
		assertNull(map.getBay("3", "1"), "an area block has no bays");
		assertNull(map.getBay("9", "1"));
		assertEquals("4", map.getBayByName("A1", "07").getBayIndex());
		assertNull(map.getBayByName("A1", "02"), "a 40 ft name names no bay");
		assertNull(map.getBayByName("AR1", "01"));
		assertEquals(9, map.getRowList("1").size());
		assertEquals("8", map.getRowList("1").get(7).getRowName());
	}
}
