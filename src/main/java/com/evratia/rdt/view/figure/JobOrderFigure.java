package com.evratia.rdt.view.figure;

import com.evratia.rdt.cache.YardCache;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.container.IContainerUtil;
import com.evratia.tos.core.config.ConfigIds;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.vmt.cache.ConfigCache;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.util.NullChecker;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class JobOrderFigure extends ScalableFreeformLayeredPane{

	/**
	 * Used only by displayJobOrder2, to log records whose needed block is empty.
	 */
	private static final Logger log = Logger.getLogger(JobOrderFigure.class);
	private RdtDomain rdtDomain;
	private Rectangle r;
	private boolean clickFlag=false;
	private String orderNo;
	/**
	 * Looked up by bean name from the application context as each figure is built, and used only
	 * for the isHicubicByISO check in displayJobOrder.
	 */
	private IContainerUtil iContainerUtil = ((IContainerUtil)ContextFactory.getInstance().ctx.getBean("iContainerUtil"));
	String str = "";
	String weight = "";
	String vessel= "";
	String location = "";
	String jobType= "";
	String regNo= "";

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public RdtDomain getRdtDomain() {
		return rdtDomain;
	}

	public void setRdtDomain(RdtDomain rdtDomain) {
		this.rdtDomain = rdtDomain;
	}

	public boolean getClickFlag() {
		return clickFlag;
	}

	public void setClickFlag(boolean clickFlag) {
		this.clickFlag = clickFlag;
	}

	public JobOrderFigure(){
		setLayoutManager( new FreeformLayout() );

		//Create and set the border of the figure
		setBorder( new MarginBorder(0));

		// Set the opaque property to true
		setOpaque( true );
	}

	public void paintFigure(Graphics graphics){
		try{
			r = bounds;

			if(rdtDomain != null){
				graphics.fillRectangle(r);
				graphics.setForegroundColor(ColorConstants.black);
				// Width and height are reduced by one because drawRectangle covers one pixel more
				// than its size, so the outline stays inside the bounds.
				graphics.drawRectangle(r.x,r.y,r.width-1,r.height-1);

				graphics.setFont(SWTResourceManager.getFont("Courier New",14,SWT.BOLD));
				graphics.setForegroundColor(ColorConstants.black);
				graphics.drawText(displayJobOrder(), (r.x+3), (r.y+3));
				graphics.drawText(displayJobOrder2(), (r.x+3), (r.y+33));

				// The R is drawn at x+383 and the 20 px circle at x+379, so the circle surrounds
				// the letter near the right end of the first line.
				if("Y".equals(NullChecker.fixNullString(rdtDomain.getJobOdrGnrotate()))){
					graphics.setFont(SWTResourceManager.getFont("",16,SWT.BOLD));
					graphics.setForegroundColor(ColorConstants.red);
					graphics.drawText("R", (r.x+383), (r.y+3));
					graphics.drawArc(r.x + 379, r.y + 3, 20, 20, 0, 360);
				}

				// Only the exact values F or A draw a mark at the right of the second line; any
				// other non-empty value draws nothing.
				if(!"".equals(NullChecker.fixNullString(rdtDomain.getJobOdrForeafter()))){
					if("F".equals(rdtDomain.getJobOdrForeafter())){
						graphics.setFont(SWTResourceManager.getFont("",16,SWT.BOLD));
						graphics.setForegroundColor(ColorConstants.black);
						graphics.drawText("F", (r.x + 375), (r.y + 33));
					}
					else if("A".equals(rdtDomain.getJobOdrForeafter())){
						graphics.setFont(SWTResourceManager.getFont("",16,SWT.BOLD));
						graphics.setForegroundColor(ColorConstants.black);
						graphics.drawText("A", (r.x + 375), (r.y + 33));
					}
				}
			}
		}catch(Exception ex){
			// Any failure while painting is printed and swallowed, so a bad record leaves the box
			// partly drawn instead of ending the paint pass with an exception.
			ex.printStackTrace();
		}
	}

	private String displayJobOrder(){
		str = "";
		weight = "";

		// Weight is shown in whole thousands, rounded half up. The first getter is used when it is
		// above zero, otherwise the second: 24500 gives "25", and 800 gives "1".
		if(rdtDomain.getCycContPweight() > 0){
			weight = String.valueOf(Math.round(rdtDomain.getCycContPweight()/1000.0));
		}else{
			weight = String.valueOf(Math.round(rdtDomain.getCycContEweight()/1000.0));
		}
		// A one-digit result gets a leading space, so "1" becomes " 1" and the column keeps its
		// width for weights under ten.
		if(weight.length() == 1){
			weight = " "+weight;
		}

		str = rdtDomain.getJobOdrJobtype();
		// The left-hand str is read before convertSize clears the shared field, so the job type
		// prefix survives. The size is then joined directly to the status: ISO "22G1" gives size
		// "20".
		str = str+" "+convertSize(NullChecker.fixNullString(rdtDomain.getCyyContIso())) + NullChecker.fixNullString(rdtDomain.getCyyContStatus());
		
		// Only four-character ISO codes are checked. When the check returns "Y" and the type is
		// neither RF nor FR, the domain's own container type is overwritten with HC, so later
		// reads of that record also see HC.
		if(rdtDomain.getCyyContIso()!=null && rdtDomain.getCyyContIso().length() == 4){
			if("Y".equals(iContainerUtil.isHicubicByISO(rdtDomain.getCyyContIso()))
					&&!"RF".equals(rdtDomain.getCyyContConttype())
					&&!"FR".equals(rdtDomain.getCyyContConttype()))
				rdtDomain.setCyyContConttype("HC");
		}
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContConttype());
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContCommodity());
		str = str+" "+weight;
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContClass());
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContOperator());
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContContno());
		// Ends with P when the job status is P; otherwise the line ends with a trailing space.
		str = str+" "+NullChecker.fixNullString("P".equals(rdtDomain.getJobOdrStatus()) ? "P" : "");

		return str;
	}

	private String displayJobOrder2(){
		str = "";
		String p_block = "";
		String p_bay = "";
		String p_row = "";
		String p_tier = "";

		String block = NullChecker.fixNullString(rdtDomain.getBlockIndex());
		String bay = NullChecker.fixNullString(rdtDomain.getBayIndex());
		String row = NullChecker.fixNullString(rdtDomain.getRowIdx());
		String tier = NullChecker.fixNullString(rdtDomain.getTierIdx());
		p_block = NullChecker.fixNullString(rdtDomain.getpBlockIndex());
		p_bay = NullChecker.fixNullString(rdtDomain.getpBayIndex());
		p_row = NullChecker.fixNullString(rdtDomain.getpRowIdx());
		p_tier = NullChecker.fixNullString(rdtDomain.getpTierIdx());
		String iso = NullChecker.fixNullString(rdtDomain.getCyyContIso());
		jobType = NullChecker.fixNullString(rdtDomain.getJobOdrJobtype());
		regNo = NullChecker.fixNullString(rdtDomain.getJobOdrRegNo());

		// The out vessel is used whenever it is non-empty; otherwise the in vessel is used.
		if(rdtDomain.getCyyContOutvessel() != null && !"".equals(rdtDomain.getCyyContOutvessel())){
			vessel = NullChecker.fixNullString(rdtDomain.getCyyContOutvessel());
		}else{
			vessel = NullChecker.fixNullString(rdtDomain.getCyyContInvessel());
		}

		// These job types show the planned slot, and those in the next branch show the current
		// slot. When the needed block is empty, the method logs and returns "", which leaves the
		// whole second line blank.
		if("GI".equals(jobType) || "MI".equals(jobType) || "DS".equals(jobType) || "GC".equals(jobType) || "LC".equals(jobType) || "RH".equals(jobType)){
			if("".equals(NullChecker.fixNullString(p_block))){
				log.info(rdtDomain.getCyyContContno()+" : Plan Block/Bay/Row Info is null");
				return "";
			}
			location = YardCache.getYardMap().getLocation(p_block, "" + p_bay, ""+ p_row, "" + p_tier, iso);
		}else if("GO".equals(jobType) || "MO".equals(jobType) || "LD".equals(jobType) || "MT".equals(jobType) || "AH".equals(jobType)){
			if("".equals(NullChecker.fixNullString(block))){
				log.info(rdtDomain.getCyyContContno()+" : Current Block/Bay/Row Info is null");
				return "";
			}
			location = YardCache.getYardMap().getLocation(block, "" + bay, ""+ row, "" + tier, iso);
		}

		// With full numbers on, G* and MT keep the whole registration. With them off, only the
		// last four characters are kept, e.g. "AB12345" gives "2345", and a shorter one is kept whole.
		// Other types, or none, always show the yard truck number.
		if(ConfigCache.getBoolean(ConfigIds.VMT_TRUCK_FULL_NUMBER)){
			if(jobType.startsWith("G") || "MT".equals(jobType)){
				//full number
			}else{
				regNo = NullChecker.fixNullString(rdtDomain.getJobOdrYtno());
			}
		}else{
			if(jobType.startsWith("G") || "MT".equals(jobType)){
				if(regNo.length() > 4)
					regNo = regNo.substring(regNo.length()-4, regNo.length());
			}else{
				regNo = NullChecker.fixNullString(rdtDomain.getJobOdrYtno());
			}
		}

		str = vessel;
		
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContDischport());
		str = str+" "+location;
		str = str+" "+regNo;
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCycContContGrade());
		
		// Only when full truck numbers are off, and only for status P, the getJobOdrArmgc value is
		// appended.
		if(!ConfigCache.getBoolean(ConfigIds.VMT_TRUCK_FULL_NUMBER)){
			str = str+" "+NullChecker.fixNullString("P".equals(rdtDomain.getJobOdrStatus()) ? rdtDomain.getJobOdrArmgc() : "");
		}
		str = str+" "+NullChecker.fixNullString(rdtDomain.getYtAprchLane());
		
		return str;
	}

	/**
	 * Convert Size
	 */
	private String convertSize(String iso){
		// Resets the shared str and derives the length from the ISO code's first character. 2
		// gives 20, 4 gives 40, and 9 or L gives 45; any other character or an empty code gives
		// "". For example, "45G1" gives "40".
		str = "";

		if(iso.length() > 0){
			if("2".equals(iso.substring(0, 1))){
				str = "20";
			}else if("4".equals(iso.substring(0, 1))){
				str = "40";
			}else if("9".equals(iso.substring(0, 1)) || "L".equals(iso.substring(0, 1))){
				str = "45";
			}
		}
		return str;
	}
}
