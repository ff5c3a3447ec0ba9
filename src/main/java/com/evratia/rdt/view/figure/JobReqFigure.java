/*
 * Paints the same kind of two-line job box as JobOrderFigure, for an RdtDomain set through
 * setRdtDomain, with a shorter set of fields. paintFigure draws the displayJobOrder line at 3 px
 * and the displayJobOrder2 line at 33 px, then the red circled R and a fore/after glyph. Here the
 * first line passes the job type through convertJobtype, leaves the domain's container type
 * untouched and carries no status flag. The second line ends after the registration. The builders
 * and both converters share and reset the str field.
 */
package com.evratia.rdt.view.figure;

import com.evratia.rdt.cache.YardCache;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.util.NullChecker;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class JobReqFigure extends ScalableFreeformLayeredPane{

	private RdtDomain rdtDomain;
	private Rectangle r;
	String str = "";
	String weight = "";
	String vessel= "";
	String location = "";
	String jobType= "";
	String regNo= "";

	public JobReqFigure(){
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
				graphics.drawRectangle(r.x,r.y,r.width-1,r.height-1);
				
				graphics.setFont(SWTResourceManager.getFont("Courier New",14,SWT.BOLD));
				graphics.setForegroundColor(ColorConstants.black);
				graphics.drawText(displayJobOrder(), (r.x+3), (r.y+3));
				graphics.drawText(displayJobOrder2(), (r.x+3), (r.y+33));

				if("Y".equals(NullChecker.fixNullString(rdtDomain.getJobOdrGnrotate()))){
					// Both marks use Courier New 16 pt bold, and the rotation circle sits at the
					// same x+379 position as in JobOrderFigure.
					graphics.setFont(SWTResourceManager.getFont("Courier New",16,SWT.BOLD));
					graphics.setForegroundColor(ColorConstants.red);
					graphics.drawText("R", (r.x+383), (r.y+3));
					graphics.drawArc(r.x + 379, r.y + 3, 20, 20, 0, 360);
				}

				// F and A are drawn as Hangul glyphs rather than letters; any other non-empty
				// value draws nothing.
				if(!"".equals(NullChecker.fixNullString(rdtDomain.getJobOdrForeafter()))){
					if("F".equals(rdtDomain.getJobOdrForeafter())){
						graphics.setFont(SWTResourceManager.getFont("Courier New",16,SWT.BOLD));
						graphics.setForegroundColor(ColorConstants.black);
						graphics.drawText("전", (r.x + 375), (r.y + 33));
					}
					else if("A".equals(rdtDomain.getJobOdrForeafter())){
						graphics.setFont(SWTResourceManager.getFont("Courier New",16,SWT.BOLD));
						graphics.setForegroundColor(ColorConstants.black);
						graphics.drawText("후", (r.x + 375), (r.y + 33));
					}
				}
			}
		}catch(Exception ex){
			// Any painting failure is printed and swallowed, leaving the box partly drawn.
			ex.printStackTrace();
		}
	}

	private String displayJobOrder(){
		str = "";
		weight = "";
		// Rounds the same way as JobOrderFigure: 24500 gives "25", and a one-digit value such as
		// 800 is padded to " 1".
		if(rdtDomain.getCycContPweight() > 0){
			weight = String.valueOf(Math.round(rdtDomain.getCycContPweight()/1000.0));
		}else{
			weight = String.valueOf(Math.round(rdtDomain.getCycContEweight()/1000.0));
		}
		if(weight.length() == 1){
			weight = " "+weight;
		}
		// Unknown job codes become "", so the line then starts with a space.
		str = convertJobtype(rdtDomain.getJobOdrJobtype());
		
		// str is read before convertSize clears it, so the job type prefix is kept.
		str = str+" "+convertSize(NullChecker.fixNullString(rdtDomain.getCyyContIso())) + NullChecker.fixNullString(rdtDomain.getCyyContStatus());
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContCommodity());
		str = str+" "+weight;
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContClass());
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContOperator());
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContContno());

		return str;
	}

	private String displayJobOrder2(){
		str = "";
		String planLocation = "";

		String p_block = "";
		String p_bay = "";
		String p_row = "";
		String p_tier = "";

		// Unlike the plan fields below, these four current-slot values are not passed through
		// fixNullString.
		String t_block = rdtDomain.getBlockIndex();
		String t_bay = rdtDomain.getBayIndex();
		String t_row = rdtDomain.getRowIdx();
		String t_tier = rdtDomain.getTierIdx();

		p_block = NullChecker.fixNullString(rdtDomain.getpBlockIndex());
		p_bay = NullChecker.fixNullString(rdtDomain.getpBayIndex());
		p_row = NullChecker.fixNullString(rdtDomain.getpRowIdx());
		p_tier = NullChecker.fixNullString(rdtDomain.getpTierIdx());
		String iso = NullChecker.fixNullString(rdtDomain.getCyyContIso());

		// The current location is always looked up. The plan location is looked up only when a
		// plan block exists, otherwise planLocation stays "".
		String curLocation = YardCache.getYardMap().getLocation(t_block, "" + t_bay, ""+ t_row, "" + t_tier, iso);

		if(!"".equals(p_block))
			planLocation = YardCache.getYardMap().getLocation(p_block, "" + p_bay, ""+ p_row, "" + p_tier, iso);

		jobType = NullChecker.fixNullString(rdtDomain.getJobOdrJobtype());
		regNo = NullChecker.fixNullString(rdtDomain.getJobOdrRegNo());

		if(rdtDomain.getCyyContOutvessel() != null && !"".equals(rdtDomain.getCyyContOutvessel())){
			vessel = NullChecker.fixNullString(rdtDomain.getCyyContOutvessel());
		}else{
			vessel = NullChecker.fixNullString(rdtDomain.getCyyContInvessel());
		}

		// other job types show no location
		if("GI".equals(jobType) || "MI".equals(jobType) || "DS".equals(jobType) || "MT".equals(jobType) || "GC".equals(jobType) || "LC".equals(jobType)){
			// Here MT takes the plan location. RH, AH and any other type show none.
			location = planLocation;
		}else if("GO".equals(jobType) || "MO".equals(jobType) || "LD".equals(jobType)){
			location = curLocation;
		}else{
			location = "";
		}

		// G* and MT always show the last four characters of the registration (a shorter one whole).
		// Other types, or none, show the yard truck number.
		if(jobType.startsWith("G") || "MT".equals(jobType)){
			if(regNo.length() > 4)
				regNo = regNo.substring(regNo.length()-4, regNo.length());
		}else{
			regNo = NullChecker.fixNullString(rdtDomain.getJobOdrYtno());
		}

		// The second line is vessel, discharge port, location and registration, each separated by
		// one space.
		str = vessel;
		str = str+" "+NullChecker.fixNullString(rdtDomain.getCyyContDischport());
		str = str+" "+location;
		str = str+" "+regNo;

		return str;
	}

	private String convertSize(String iso){
		// Resets str and maps the ISO code's first character: 2 to 20, 4 to 40, and 9 or L to 45.
		// An empty or other code gives "".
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

	private String convertJobtype(String job){
		// Each of the nine listed codes maps to itself. Anything else, including null, RH or AH,
		// gives "": "RH" gives "".
		str = "";
		
		if("GI".equals(job)){
			str = "GI";
		}else if("GO".equals(job)){
			str = "GO";
		}else if("MI".equals(job)){
			str = "MI";
		}else if("MO".equals(job)){
			str = "MO";
		}else if("DS".equals(job)){
			str = "DS";
		}else if("LD".equals(job)){
			str = "LD";
		}else if("MT".equals(job)){
			str = "MT";
		}else if("GC".equals(job)){
			str = "GC";
		}else if("LC".equals(job)){
			str = "LC";
		}
		return str;
	}

	public RdtDomain getRdtDomain() {
		return rdtDomain;
	}

	/**
	 * The domain is read afresh on every paint, so a newly set record shows at the next repaint.
	 */
	public void setRdtDomain(RdtDomain rdtDomain) {
		this.rdtDomain = rdtDomain;
	}
}
