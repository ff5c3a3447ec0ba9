/*
 * Checks two operations of RdtRestackingInstanceDomain on one fully filled selection built by
 * selected(). clone gives a separate object whose position can change without touching the source,
 * while both still point to the same RdtDomain. setInitialize empties the selection fields, flags
 * and figures but keeps the machine, user, team and usable tier count.
 */
package com.evratia.rmi.domain.rdt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.loc.Position;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The shared selection state: the copy handed to the completion, and the reset after a job. */
@Timeout(30)
class RdtRestackingInstanceDomainTest {

	@Test
	void aCloneIsASnapshotOfThePositionSharingTheOrder() {
		RdtRestackingInstanceDomain s = selected();
		RdtRestackingInstanceDomain c = s.clone();
		assertNotSame(s, c);
		// The clone's block, bay and row are changed and then the source is read, to show these
		// fields are held separately.
		c.setBlckIdxNo("3");
		c.setBayIdxNo("");
		c.setRowIdxNo("");
		assertEquals("1-2-4-0", s.getBlckIdxNo() + "-" + s.getBayIdxNo() + "-" + s.getRowIdxNo() + "-" + s.getTierIdxNo(),
				"a completion into an area block leaves the screen's position alone");
		// The order itself is shared rather than copied, so a change made to it through either
		// object is seen by both.
		assertSame(s.getRdtDomain(), c.getRdtDomain());
		assertEquals("TC01 100001 1", c.getMchNo() + " " + c.getUserId() + " " + c.getMchTeam());
	}

	@Test
	void setInitializeDropsTheSelectionButKeepsWhoIsLoggedOn() {
		RdtRestackingInstanceDomain s = selected();
		s.setInitialize();
		assertNull(s.getRdtDomain());
		// The seven joined fields must all be empty strings: a null would print as "null" and
		// break the match.
		assertEquals("||||||", s.getContno() + "|" + s.getCellNo() + "|" + s.getJobSeqNo() + "|" + s.getJobType() + "|" + s.getPreLocation() + "|"
				+ s.getBlckIdxNo() + "|" + s.getSwap_cont());
		assertFalse(s.getOrderFlag() || s.getVirtualFlag() || s.getCellselect() || s.getGnrotate());
		assertNull(s.getRhLocation(), "the suggested slot goes with the selection");
		assertNull(s.getJobOrderFigure());
		assertNull(s.getCellFigure());
		assertEquals("TC01 100001 1", s.getMchNo() + " " + s.getUserId() + " " + s.getMchTeam());
		// The usable tier count of 8 set in selected() survives the reset, along with who is
		// logged on.
		assertEquals(8, s.getUsableTierCount());
	}

	private static RdtRestackingInstanceDomain selected() {
		RdtRestackingInstanceDomain s = new RdtRestackingInstanceDomain();
		s.setMchNo("TC01");
		s.setUserId("100001");
		s.setMchTeam("1");
		s.setUsableTierCount(8);
		s.setRdtDomain(new RdtDomain());
		s.setContno("EVRU7110976");
		s.setSwap_cont("EVRU7110976");
		s.setCellNo("4-0");
		s.setJobSeqNo("1007");
		s.setJobType("MO");
		s.setPreLocation("A1-03-5-1");
		s.setBlckIdxNo("1");
		s.setBayIdxNo("2");
		s.setRowIdxNo("4");
		s.setTierIdxNo("0");
		s.setOrderFlag(true);
		s.setVirtualFlag(true);
		s.setCellselect(true);
		s.setGnrotate(true);
		s.setRhLocation(new Position(6, 0));
		return s;
	}
}
