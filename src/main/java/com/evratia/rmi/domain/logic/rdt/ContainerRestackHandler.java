/*
 * Completes a yard crane's job order for a container and updates a container's yard location
 * through the job-order and yard-plan services. setJobComplete checks that the job is in progress
 * on the requesting machine. It then builds a restacking record (fore/after, target indices,
 * yard-map location, identifiers) and turns it into a job-order record with getJobOrderListDomain.
 * That record goes to the service call chosen by job type, whose integer result becomes the
 * message returned: empty on success, error text otherwise. updateCntrLocation maps a restacking
 * record into a yard-plan record for the yard-plan service.
 */
package com.evratia.rmi.domain.logic.rdt;

import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.SelectContForeAfterView;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.tos.container.IContainerUtil;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.tlc.control.JobOrderListControl;
import com.evratia.tos.dto.tlc.model.JobOrderListDomain;
import com.evratia.tos.dto.yard.control.YardPlanContInfoControl;
import com.evratia.tos.dto.yard.model.YardPlanContInfoDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.util.CommonUtil;
import com.evratia.util.NullChecker;

import org.eclipse.swt.widgets.Shell;

public class ContainerRestackHandler {

	/**
	 * Both services and the container utility are looked up by bean name from the shared context
	 * each time a handler is constructed, so that context must be ready before the first handler
	 * is created.
	 */
	private YardPlanContInfoControl yardPlanContInfoService 
	                    = (YardPlanContInfoControl)ContextFactory.getInstance()
	                                 .ctx.getBean("yardPlanContInfoService");
	
	private JobOrderListControl jobOrderListService 
	                    = (JobOrderListControl)ContextFactory.getInstance()
	                                 .ctx.getBean("jobOrderListService");	
	
	/**
	 * One fore/after dialog is shared by all handlers and is built on its own SWT Shell when the
	 * class loads, so SWT needs a Display on that thread.
	 */
	private static SelectContForeAfterView foreAfterView = new SelectContForeAfterView(new Shell());
	
	private IContainerUtil iContainerUtil = (IContainerUtil)ContextFactory.getInstance()
				.ctx.getBean("iContainerUtil");
	
	
	public ContainerRestackHandler(){}
	
	//job_complete
	public String setJobComplete(RdtRestackingInstanceDomain domain) {
		// Returns the empty string on success and an error text otherwise; resultStr only reaches
		// the final return when an exception was caught, since every other path returns inside the
		// try.
		String resultStr = "";
		int jobResult = -1;

		try {
			// A null domain returns before any field is read, but the finally block still starts
			// the sync runnable.
			if (domain == null) {
				return "Fail to Complete Job";
			}
			RdtRestackingDomain rse = new RdtRestackingDomain();
			RdtDomain rds = domain.getRdtDomain();
			String strjobtype = NullChecker.nvl(rds.getJobOdrJobtype()); // RDT_JOB_ODR - JOB_ODR_JOBTYPE

			// Only jobs in status P can be completed, and only by the machine holding them:
			// JobOdrArmgc must equal the request's machine number.
			if (!"P".equals(rds.getJobOdrStatus())) {
				return "Check the job status!";
			} else if ("P".equals(rds.getJobOdrStatus()) && !domain.getMchNo().equals(rds.getJobOdrArmgc())) {
				return "This container is in progress by another YC !!!";
			} else {
				
				// The ISO length decides whether the fore/after prompt is needed; for example, an
				// MO job on a 20ft ISO opens the dialog.
				String isoLeng = iContainerUtil.getISOLengthByISO(rds.getCyyContIso());
				
				if ("MO".equals(NullChecker.nvl(strjobtype))
						&& "20".equals(isoLeng)
						) { // 20ft 2over1 Killerspot 작업시 ForeAfter 정보를 입력 받는다.
					// The shared dialog is opened on the calling thread, and its fore/after value
					// is read once open returns; every other case keeps the fore/after stored on
					// the job order.
					foreAfterView.open();
					rse.setForeAfter(foreAfterView.getForeAfter());
				} else {
					rse.setForeAfter(NullChecker.nvl(rds.getJobOdrForeafter())); // RDT_JOB_ODR - JOB_ODR_FOREAFTER
				}
				// AH targets the planned slot indices from the job order; every other type uses
				// the crane's current block, bay, row and tier, so the completed position is where
				// the crane stands.
				if ("AH".equals(NullChecker.nvl(strjobtype))) { // 2Over1 Killerspot
					rse.setCrntPsnIdxNo1(NullChecker.nvl(rds.getJobOdrPlanIdx1())); // RDT_JOB_ODR - JOB_ORD_PLAN_IDX1
					rse.setCrntPsnIdxNo2(NullChecker.nvl(rds.getJobOdrPlanIdx2())); // RDT_JOB_ODR - JOB_ORD_PLAN_IDX2
					rse.setCrntPsnIdxNo3(NullChecker.nvl(rds.getJobOdrPlanIdx3())); // RDT_JOB_ODR - JOB_ORD_PLAN_IDX3
					rse.setCrntPsnIdxNo4(NullChecker.nvl(rds.getJobOdrPlanIdx4())); // RDT_JOB_ODR - JOB_ORD_PLAN_IDX4
				} else { // discharge,loading,stacking 시 현재 자신의 장비Location을 설정한다.
					rse.setCrntPsnIdxNo1(NullChecker.nvl(domain.getBlckIdxNo())); // YC 현재 위치 - BLCK_IDX_NO
					rse.setCrntPsnIdxNo2(NullChecker.nvl(domain.getBayIdxNo())); // YC 현재 위치 - BAY_IDX_NO
					rse.setCrntPsnIdxNo3(NullChecker.nvl(domain.getRowIdxNo())); // YC 현재 위치 - ROW_IDX_NO
					rse.setCrntPsnIdxNo4(NullChecker.nvl(domain.getTierIdxNo())); // YC 현재 위치 - TIER_IDX_NO
				}
				
				// The cached yard map turns the four indices plus the ISO into a location string,
				// which later becomes the index location for yard-in jobs.
				rse.setNewLocation(YardCache.getYardMap().getLocation
						(rse.getCrntPsnIdxNo1(),
						rse.getCrntPsnIdxNo2(), 
						rse.getCrntPsnIdxNo3(),
						rse.getCrntPsnIdxNo4(),
						rds.getCyyContIso()));
				
				rse.setBlock(NullChecker.nvl(domain.getBlock()));
				rse.setMchNo(NullChecker.nvl(domain.getMchNo())); // MchNo
				rse.setMchTeam(NullChecker.nvl(domain.getMchTeam())); // MchTeam
				rse.setUserId(NullChecker.nvl(domain.getUserId())); // UserId
				rse.setJobOdrSeqno(NullChecker.nvl(rds.getJobOdrSeqno())); // RDT_JOB_ODR -JOB_ORD_SEQNO
				rse.setContno(NullChecker.nvl(rds.getCyyContContno())); // RDT_TOS_CYY_CONT - CYY_CONT_CONTNO
				// RH and AH have no mapping, so they get an empty status code.
				rse.setStcode(setJobTypeChange(strjobtype)); // 작업유형에 대한 변경 (ex GI -> YGY)
				rse.setJobOdrPoint(rds.getCyyContPoint()); // RDT_TOS_CYY_CONT - CYY_CONT_POINT
				// Reset so that a job type matching no branch below leaves -1 and is reported as a
				// failure.
				jobResult = -1;
				// RH, AH and MI all complete through the MI stacking call; the boolean passed to
				// the other calls is fixed per job type.
				if ("RH".equals(strjobtype) || "AH".equals(strjobtype)) { // RH(Booking Stuffing), AH(2Over1 Killerspot)
					jobResult = jobOrderListService.doneJobOrderForMIStacking(getJobOrderListDomain(rse, rds));
						
				} else if ("GO".equals(strjobtype) || "MT".equals(strjobtype)) { // Yard Out(Gate Out / Empty)
					jobResult = jobOrderListService.doneJobOrderForOnChassis(getJobOrderListDomain(rse, rds),true);
				
				} else if ("GI".equals(strjobtype)) {
					jobResult = jobOrderListService.doneJobOrderForReceival(getJobOrderListDomain(rse, rds),false);
				
				} else if ("DS".equals(strjobtype)) {
						jobResult = jobOrderListService.doneJobOrderForDischarge(getJobOrderListDomain(rse, rds),false);
				
				} else if ("MO".equals(strjobtype)) {
					jobResult = jobOrderListService.doneJobOrderForMIOnChassis(getJobOrderListDomain(rse, rds));
				
				} else if ("MI".equals(strjobtype)) {
					jobResult = jobOrderListService.doneJobOrderForMIStacking(getJobOrderListDomain(rse, rds));
				} else if ("LD".equals(strjobtype)) {
					jobResult = jobOrderListService.doneJobOrderForLoading(getJobOrderListDomain(rse, rds), true);
				} else if ("LC".equals(strjobtype)) {
					jobResult = jobOrderListService.doneJobOrderForLoadingCancel(getJobOrderListDomain(rse, rds));
				} else if ("GC".equals(strjobtype)) {
					jobResult = jobOrderListService.doneJobOrderForGateOutCancel(getJobOrderListDomain(rse, rds));
				}
					
				
				// -1 comes either from an unmatched job type or from the service. The message
				// shows the container number and the machine number from the local configuration
				// (rdtNo), not the request's machine.
				if (jobResult == -1) {
					StringBuffer buf = new StringBuffer();
					buf.append(getJobOrderListDomain(rse, rds).getJobOdrContno());
					buf.append("[");
					buf.append(getJobOrderListDomain(rse, rds).getJobOdrArmgc());
					buf.append("]\n");
					buf.append(" Complete job failure.\n");
					return buf.toString();

				} else {
					// Every other value, including 0, is translated; 0 gives the empty string that
					// callers treat as success.
					return convertErrorcode(jobResult);
				}
			}

		} catch (Exception e) {
			resultStr = "Fail to Complete Job";
			e.printStackTrace();
		} finally {
			// Runs on every exit path, including early returns and caught exceptions, so a sync
			// starts after each completion attempt.
			RdtSyncRunnable.getInstance().start();
		}
		
		return resultStr;
	}

	
	//container location change
	public String updateCntrLocation(RdtRestackingDomain rse) {
	    	String returnStr = "";
	    	try {
	    		// Returns whatever text the yard-plan service reports; any exception becomes a
	    		// fixed failure message instead of propagating.
	    		returnStr = yardPlanContInfoService.updateCurrentLocation(getYardPlanContInfoDomain(rse));
	    	}catch(Exception e) {
	    		returnStr = "Fail the Location Change";
	    		e.printStackTrace();
	    	}
	    	
	    	return returnStr;
	}
	

	/**
	 * Copies indices, new location, container, point, user, ISO and machine from the restacking
	 * record as they are; nothing is defaulted here.
	 */
	private YardPlanContInfoDomain getYardPlanContInfoDomain(RdtRestackingDomain rdt) {
	    	YardPlanContInfoDomain d = new YardPlanContInfoDomain();
	    	
	    	d.setCrntPsnIdxNo1(rdt.getCrntPsnIdxNo1());
	    	d.setCrntPsnIdxNo2(rdt.getCrntPsnIdxNo2());
	    	d.setCrntPsnIdxNo3(rdt.getCrntPsnIdxNo3());
	    	d.setCrntPsnIdxNo4(rdt.getCrntPsnIdxNo4());
	    	d.setCurrentLocation(rdt.getNewLocation());
	    	d.setContNo(rdt.getContno());
	    	d.setPoint(rdt.getJobOdrPoint());
	    	d.setUserId(rdt.getUserId());
	    	d.setIso(rdt.getCntrIso());
	    	d.setMachineid(rdt.getMchNo());
	    	
	    	return d;
	}
	
	
	// JobOrderListDomain 을 생성한다.
	
	public JobOrderListDomain getJobOrderListDomain(RdtRestackingDomain rse, RdtDomain rds) {
		// Builds the service record from three sources: identity and user from the restacking
		// record, job attributes from the RDT record, and the machine number from the local
		// configuration. Its location depends on whether the job is a yard-in job.
		JobOrderListDomain otsJoln = new JobOrderListDomain();
		
		//need by place of register
		otsJoln.setCyyContIso(NullChecker.nvl(rds.getCyyContIso()));
		otsJoln.setCyyContClass(rds.getCyyContClass());
		otsJoln.setCyyContCommodity(rds.getCyyContCommodity());
		otsJoln.setJobOdrUserid(rse.getUserId());
		
		otsJoln.setJobOdrContno(rse.getContno());
		otsJoln.setUserid(rse.getUserId());
		otsJoln.setJobOdrArmgc(Configuration.getInstance().rdtNo);
		otsJoln.setJobOdrPoint(rse.getJobOdrPoint());

		//copy by rdt 
		otsJoln.setJobOdrJobtype(rds.getJobOdrJobtype());
		otsJoln.setJobOdrYtno(rds.getJobOdrYtno());
		otsJoln.setJobOdrSeqno(rds.getJobOdrSeqno());
		otsJoln.setJobOdrDirect(rds.getJobOdrDirect());
		otsJoln.setJobOdrQueuename(rds.getJobOdrQueuename());
		otsJoln.setJobOdrYtTravel(rds.getJobOdrYtTravel());
		otsJoln.setJobOdrYtPrior(rds.getJobOdrYtPrior());
		otsJoln.setJobOdrVessel(rds.getJobOdrVessel());
		otsJoln.setJobOdrVoyage(rds.getJobOdrVoyage());		
		otsJoln.setJobOdrForeafter(NullChecker.fixNullString((rse.getForeAfter())));	
		
		// Must run before the split below, which reads the index location set here.
		setIndexLoaction(otsJoln,rse,rds);
		
		otsJoln.setCyyContConttype(rds.getCyyContConttype());
		otsJoln.setCyyContOperator(rds.getCyyContOperator());
		otsJoln.setUserid(rse.getUserId());
		
		// The YT to-position keeps the first two dash-separated parts. For example, an index
		// location of "A1-05-03-2" gives "A1-05", and a location without a dash leaves it unset.
		String topos = otsJoln.getIndexLocation();
		String[] temp = topos.split("-");
		if(temp.length>1){
		    	otsJoln.setJobOdrYtTopos(temp[0]+"-"+temp[1]);
		}
		return otsJoln;
	}
    
	private void setIndexLoaction(
	    	JobOrderListDomain otsJoln,
	    	RdtRestackingDomain rse,
	    	RdtDomain rds){
		// Yard-in jobs end at the new location computed in setJobComplete; other jobs keep the
		// container's current location and the RDT record's indices.
		boolean isNotYardInJob =
			!CommonUtil.isYardInJob(rds.getJobOdrJobtype());
		if(isNotYardInJob){
		    	
		    otsJoln.setIndexLocation(NullChecker.nvl(rds.getCyyContClocation()));
			otsJoln.setCrntPsnIdxNo1(rds.getBlockIndex());
			otsJoln.setCrntPsnIdxNo2(rds.getBayIndex());
			otsJoln.setCrntPsnIdxNo3(rds.getRowIdx());
			otsJoln.setCrntPsnIdxNo4(rds.getTierIdx());			
		}else{
		    otsJoln.setIndexLocation(rse.getNewLocation());
			otsJoln.setCrntPsnIdxNo1(rse.getCrntPsnIdxNo1());
			otsJoln.setCrntPsnIdxNo2(rse.getCrntPsnIdxNo2());
			otsJoln.setCrntPsnIdxNo3(rse.getCrntPsnIdxNo3());
			otsJoln.setCrntPsnIdxNo4(rse.getCrntPsnIdxNo4());    	
		}
	}
	
	// 작업유형 변경
	private String setJobTypeChange(String strJobtype) {
		// Maps a job type to the status code sent with the completion, for example GI to YGY; GO
		// and MT share OYG, and any unlisted type gives an empty string.
		String result = "";

		if ("GI".equals(strJobtype)) { // Gate In
			result = "YGY";
		} else if ("MI".equals(strJobtype)) { // Loading-Out
			result = "YYY";
		} else if ("DS".equals(strJobtype)) { // Discharge
			result = "YSY";
		} else if ("GO".equals(strJobtype)) { // Gate-Out
			result = "OYG";
		} else if ("MT".equals(strJobtype)) { // Empty Stuffing
			result = "OYG";
		} else if ("MO".equals(strJobtype)) { // Loading-In
			result = "OYY";
		} else if ("LD".equals(strJobtype)) { // Loading
			result = "OYS";
		} else if ("GC".equals(strJobtype)) { // Gate Out Cancel
			result = "YGR";
		} else if ("LC".equals(strJobtype)) { // Loading Cancel
			result = "YSR";
		}

		return result;
	}
	
	// 작업유형에 따른 에러 메세지 변경
	private String convertErrorcode(int jobResult) {
		// Maps service result codes to operator messages. Codes 5 and 50 share the same text, and
		// any unlisted code, such as 1 or 3, gets the generic failure text.
		String reason = "";
		if (jobResult == 0) { // SUCCESS
			reason = "";
		} else if (jobResult == 2) { // BAY_FOR_20FT
			reason = "Bay exclusively used for 20ft only.";

		} else if (jobResult == 4) { // BAY_FOR_40FT
			reason = "Bay exclusively used for 40ft only.";

		} else if (jobResult == 5) { // INVALID_BAY_FOR_STACKING
			reason = "Invalid bay position.";

		} else if (jobResult == 6) { // LOCATION_NE_LOCATION
			reason = "Yard Location is not equal a JobOrder Location!!";
			
		} else if (jobResult == 7) { // EXISTANOTHER_CONTAINER
			reason = "There are another container above this container!!";

		} else if (jobResult == 8) { // INVALIDJOB_STACKING
			reason = "There are terminal in container job on the current truck!!";

		} else if (jobResult == 9) { // BAY_FOR_45FT
			reason = "Bay exclusively used for 45ft only.";
			
		} else if (jobResult == 10) { // CANNOT_STACK_INVALID_COMMODITY
			reason = "Container cannot be set down\nSince invalid Commodity .";

		} else if (jobResult == 11) { // PICK_CANNOTCONTAIN_COMODITY
			reason = "Position lacks the Commodity.";

		} else if (jobResult == 21) { // NOT_YARDPOSITION
			reason = "PLAN LOCATION does not exist.";

		} else if (jobResult == 22) { // INVALID_SITUATION
			reason = "PLAN SITUATION does not exist.";
			
		} else if (jobResult == 40) { // Reefer_PLUG_OUT_ERROR
			reason = "Incompleted Reefer Plug Out.";

		} else if (jobResult == 41) { // Reefer_PLUG_IN_ERROR
			reason = "Fail to Create Reefer Info";

		} else if (jobResult == 42) { // CHASSIS_NOTTERMINAL
			reason = "Invalid Job code for On Chassis; Should be PIW or POC.";

		} else if (jobResult == 50) { // PICK
			reason = "Invalid bay position.";

		} else if (jobResult == 91) { // Gate Out Status Check
			reason = "The situation of container is not OYS or OYG!!";

		} else if (jobResult == 100) { // Container Reefer Status Check
			reason = "The status of reefer container is POW or ROW!!";

		} else if (jobResult == 30000) { //HOLD_CHECK
			reason = "Check the Hold Information!!";

		} else {
			reason = "Fail to Complete Job";
		}

		return reason;
	}
}
