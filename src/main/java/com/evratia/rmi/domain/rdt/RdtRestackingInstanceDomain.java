/*
 * Keeps the state of one restacking job in a single object that the whole process shares.
 * getInstance builds that object lazily using double-checked locking on a volatile field. Callers
 * then read and write job, cell, location and flag values through plain accessors, none of which
 * synchronize. setInitialize clears the per-job values between jobs and leaves the yard layout,
 * machine and user values in place. setInstance can swap the shared object, and clone returns a
 * shallow copy of it.
 */
package com.evratia.rmi.domain.rdt;

import com.evratia.rdt.view.figure.CellFigure;
import com.evratia.rdt.view.figure.JobOrderFigure;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRowMappDomain;
import com.evratia.tos.dto.yard.model.YardBayDomain;
import com.evratia.tos.loc.Position;

import java.util.ArrayList;
import java.util.HashMap;

public class RdtRestackingInstanceDomain implements Cloneable{
    
	/**
	 * The field must be volatile for the double-checked locking in getInstance to work: without
	 * it, another thread could see a non-null reference before the constructor has finished.
	 */
	private static volatile RdtRestackingInstanceDomain instance;	
	
	/**
	 * Starts as an empty list rather than null, so getBayList only returns null if
	 * setBayList(null) was called.
	 */
	private ArrayList<YardBayDomain> bayList = new ArrayList<YardBayDomain>();
	/**
	 * Raw untyped map that starts empty; its key and value types are set only by the callers that
	 * fill it.
	 */
	private HashMap yardNwrowMap = new HashMap();

	/**
	 * Has no initializer, so it stays null until setRowMappingCodeList is called, and readers must
	 * allow for that.
	 */
	private ArrayList<RdtRowMappDomain> rowMappingCodeList;
	private JobOrderFigure jobOrderFigure;
	private int orderSize;
	private boolean orderFlag = false;
	private boolean virtualFlag = false;
	private boolean cellselect = false;
	private boolean gnrotate = false;
	private CellFigure cellFigure;
	private RdtDomain rdtDomain;
	/**
	 * Typed as Object, so anyone reading it must cast it back to the concrete view type they
	 * stored.
	 */
	private Object rdtView;
	private String mchNo;
	private String iso;
	private String cellNo;
	private String rtnMsg;
	private String contno;
	private String swap_cont;
	private String block;
	private String bay;
	private int usableTierCount;
	private String blckIdxNo;
	private String bayIdxNo;
	private String rowIdxNo;
	private String tierIdxNo;
	private String jobSeqNo;
	/**
	 * Cleared as a side effect whenever cellselect is set to false, so it only holds a value while
	 * a cell is selected.
	 */
	private Position rhLocation;
	private String userId;
	private String preLocation;
	private String newLocation;
	private String mchTeam;
	private boolean cellMove = false;
	private String jobType;
	private String cdsUserGroup;

	
    /**
     * The outer null check skips locking once the object exists. The inner check stops two threads
     * that both saw null from each creating their own object.
     */
    public static RdtRestackingInstanceDomain getInstance() {
        if(instance == null) {
			synchronized (RdtRestackingInstanceDomain.class) {
				if(instance == null) {
					instance = new RdtRestackingInstanceDomain();	
				}
			}
        }
        return instance;
    }     
    
    
    public String getBlckIdxNo() {
		return blckIdxNo;
	}


	public void setBlckIdxNo(String blckIdxNo) {
		this.blckIdxNo = blckIdxNo;
	}


	public String getBayIdxNo() {
		return bayIdxNo;
	}


	public void setBayIdxNo(String bayIdxNo) {
		this.bayIdxNo = bayIdxNo;
	}


	public String getRowIdxNo() {
		return rowIdxNo;
	}


	public void setRowIdxNo(String rowIdxNo) {
		this.rowIdxNo = rowIdxNo;
	}


	public String getTierIdxNo() {
		return tierIdxNo;
	}


	public void setTierIdxNo(String tierIdxNo) {
		this.tierIdxNo = tierIdxNo;
	}


	public int getUsableTierCount() {
		return usableTierCount;
	}


	public void setUsableTierCount(int usableTierCount) {
		this.usableTierCount = usableTierCount;
	}


	public String getCdsUserGroup() {
		return cdsUserGroup;
	}


	public void setCdsUserGroup(String cdsUserGroup) {
		this.cdsUserGroup = cdsUserGroup;
	}


	public String getJobType() {
		return jobType;
	}


	public void setJobType(String jobType) {
		this.jobType = jobType;
	}


	public boolean getCellMove() {
		return cellMove;
	}


	public void setCellMove(boolean cellMove) {
		this.cellMove = cellMove;
	}


	public String getRtnMsg() {
		return rtnMsg;
	}


	public void setRtnMsg(String rtnMsg) {
		this.rtnMsg = rtnMsg;
	}


	public String getContno() {
		return contno;
	}


	public void setContno(String contno) {
		this.contno = contno;
	}


	public String getBlock() {
		return block;
	}


	public void setBlock(String block) {
		this.block = block;
	}


	public String getBay() {
		return bay;
	}


	public void setBay(String bay) {
		this.bay = bay;
	}


	public String getUserId() {
		return userId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public String getPreLocation() {
		return preLocation;
	}


	public void setPreLocation(String preLocation) {
		this.preLocation = preLocation;
	}


	public String getNewLocation() {
		return newLocation;
	}


	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}


	public String getMchTeam() {
		return mchTeam;
	}


	public void setMchTeam(String mchTeam) {
		this.mchTeam = mchTeam;
	}


	/**
	 * Resets job strings to empty strings rather than null and flags to false, and drops the
	 * figure and domain references. block, bay, the bay, row and tier index values,
	 * usableTierCount, orderSize, cellMove, mchNo, iso, userId, mchTeam, cdsUserGroup, rdtView and
	 * the bay, row and map collections are left as they were.
	 */
	public void setInitialize() {
    	setRtnMsg("");
    	setContno("");
    	setSwap_cont("");
    	setPreLocation("");
    	setBlckIdxNo("");
    	setNewLocation("");    	
    	setCellNo("");
    	setJobSeqNo("");
    	setJobType("");
    	setOrderFlag(false);
    	setVirtualFlag(false);
    	// Besides clearing the flag, setCellselect(false) also nulls rhLocation, so the reset
    	// clears the stored position too.
    	setCellselect(false);
		setGnrotate(false);
		setCellFigure(null);
		setJobOrderFigure(null);	
		setRdtDomain(null);
    	
    }
	public String getCellNo() {
		return cellNo;
	}


	public void setCellNo(String cellNo) {
		this.cellNo = cellNo;
	}


	public RdtDomain getRdtDomain() {
		return rdtDomain;
	}


	public void setRdtDomain(RdtDomain rdtDomain) {
		this.rdtDomain = rdtDomain;
	}


	public String getMchNo() {
		return mchNo;
	}


	public void setMchNo(String mchNo) {
		this.mchNo = mchNo;
	}


	/**
	 * Replaces the shared reference without taking the lock that getInstance uses. Passing null
	 * makes the next getInstance call build a fresh, empty object.
	 */
	public static void setInstance(RdtRestackingInstanceDomain instance) {
		RdtRestackingInstanceDomain.instance = instance;
	}	
	public CellFigure getCellFigure() {
		return cellFigure;
	}
	public void setCellFigure(CellFigure cellFigure) {
		this.cellFigure = cellFigure;
	}


	public JobOrderFigure getJobOrderFigure() {
		return jobOrderFigure;
	}


	public void setJobOrderFigure(JobOrderFigure jobOrderFigure) {
		this.jobOrderFigure = jobOrderFigure;
	}


	public boolean getOrderFlag() {
		return orderFlag;
	}


	public void setOrderFlag(boolean orderFlag) {
		this.orderFlag = orderFlag;
	}


	/**
	 * Returns the live list rather than a copy, so a caller that adds or removes bays changes the
	 * shared state directly.
	 */
	public ArrayList<YardBayDomain> getBayList() {
		return bayList;
	}


	public void setBayList(ArrayList<YardBayDomain> bayList) {
		this.bayList = bayList;
	}


	public String getIso() {
		return iso;
	}


	public void setIso(String iso) {
		this.iso = iso;
	}


	public int getOrderSize() {
		return orderSize;
	}


	public void setOrderSize(int orderSize) {
		this.orderSize = orderSize;
	}


	public boolean getVirtualFlag() {
		return virtualFlag;
	}


	public void setVirtualFlag(boolean virtualFlag) {
		this.virtualFlag = virtualFlag;
	}


	public Object getRdtView() {
		return rdtView;
	}


	public void setRdtView(Object rdtView) {
		this.rdtView = rdtView;
	}


	public boolean getCellselect() {
		return cellselect;
	}


	/**
	 * Deselecting clears rhLocation, while selecting (true) keeps whatever position was set
	 * before. Call setRhLocation after setCellselect(true), not before setCellselect(false), or
	 * the position will be lost.
	 */
	public void setCellselect(boolean cellselect) {
		this.cellselect = cellselect;
		if(!cellselect)
			setRhLocation(null);
	}


	public ArrayList<RdtRowMappDomain> getRowMappingCodeList() {
		return rowMappingCodeList;
	}


	public void setRowMappingCodeList(ArrayList<RdtRowMappDomain> rowMappingCodeList) {
		this.rowMappingCodeList = rowMappingCodeList;
	}


	public HashMap getYardNwrowMap() {
		return yardNwrowMap;
	}


	public void setYardNwrowMap(HashMap yardNwrowMap) {
		this.yardNwrowMap = yardNwrowMap;
	}


	public boolean getGnrotate() {
		return gnrotate;
	}


	public void setGnrotate(boolean gnrotate) {
		this.gnrotate = gnrotate;
	}


	public String getSwap_cont() {
		return swap_cont;
	}


	public void setSwap_cont(String swap_cont) {
		this.swap_cont = swap_cont;
	}


	public String getJobSeqNo() {
		return jobSeqNo;
	}


	public void setJobSeqNo(String jobSeqNo) {
		this.jobSeqNo = jobSeqNo;
	}


	public Position getRhLocation() {
		return rhLocation;
	}


	public void setRhLocation(Position rhLocation) {
		this.rhLocation = rhLocation;
	}


	@Override
    public RdtRestackingInstanceDomain clone() 
    { 
        try
        { 
            // Object.clone copies only the field values, so the copy and the original share the
            // same bay list, map, row mapping list, figures, domain and view objects. For example,
            // adding a bay to the copy's list also adds it to the original's.
            return (RdtRestackingInstanceDomain) super.clone(); 
        } 
        catch(CloneNotSupportedException e)
        { 
            return null; 
        } 
   }
}
