package com.evratia.tos.dto.yt.control;

import com.evratia.tos.dto.yt.model.MchWorkStopDomain;

import java.util.ArrayList;

public interface YardTrailerControl {

	/** The open work stops of the machine mchStopNo: empty when it is available. */
	public ArrayList<MchWorkStopDomain> getMchWorkStopList(MchWorkStopDomain mchWorkStopDomain);

	/** Starts a work stop of the machine mchStopNo for the reason mchStopCode. */
	public void startMchWorkStop(MchWorkStopDomain mchWorkStopDomain);

	/** Ends the open work stop of the machine mchStopNo. */
	public void endMchWorkStop(MchWorkStopDomain mchWorkStopDomain);
}
