/*
 * Paints one yard slot in a restacking view. Each paint fills and outlines the cell, then stacks
 * marks on top: no-work-row and no-work markers, then container details from the attached domain
 * object. That domain object's ISO code chooses a 20-foot or 40/45-foot layout. Shared state comes
 * from the restacking singleton: a map of no-work rows keyed by the cell's block-bay-row-tier
 * string, and the currently shown bay index. The 40/45 branch draws details only when the
 * container's bay index matches that current bay. Otherwise it crosses the cell out and raises a
 * flag that callers can read after painting.
 */
package com.evratia.rdt.view.figure;

import com.evratia.rdt.Activator;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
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
import org.eclipse.swt.graphics.Image;

public class CellFigure extends ScalableFreeformLayeredPane{
	
	private String       	 cellNo;	
	private int          	 tier       = 0;	
	private String       	 blockBayRowTier;
	private boolean      	 nwRowFlag  = false;
	/**
	 * Cleared at the start of every paint and set only when a 40/45 container's bay index differs
	 * from the current bay, so its value reflects the latest paint.
	 */
	private boolean      	 fortyflag  = false;
	private RdtDomain        rdtDomain;
	/**
	 * Holds the bounds of the most recent paint, shared by every drawing step in paintFigure.
	 */
	private Rectangle 	 	 r;
	private String           size;
	private String			 rowIdx="";
	private String			 tierIdx="";
	private boolean          isRhMvmnt=false;
	private Image 			 icoPlug = ResourceManager.getPluginImage(Activator.getDefault(), "icons/plug-icon.jpg");
	private Image 			 icoStop = ResourceManager.getPluginImage(Activator.getDefault(), "icons/icon_stop.png");
	/**
	 * Compared with "NWAA" and "NWAT" in paintFigure. Any other value draws neither mark.
	 */
	private String           tpNoWork = "";	
	/**
	 * When true, paintFigure draws three gray X characters in a triangle across the cell.
	 */
	private boolean          isNWTR = false;

	public String getCellNo() {
		return cellNo;
	}

	public void setCellNo(String cellNo) {
		this.cellNo = cellNo;
	}

	public String getRowIdx() {
		return rowIdx;
	}

	public void setRowIdx(String rowIdx) {
		this.rowIdx = rowIdx;
	}
	
	public String getTierIdx() {
		return tierIdx;
	}

	public void setTierIdx(String tierIdx) {
		this.tierIdx = tierIdx;
	}
	
	public String getTpNoWork() {
		return tpNoWork;
	}

	public void setTpNoWork(String tpNoWork) {
		this.tpNoWork=tpNoWork;
	}
	
	public boolean isNWTR() {
		return isNWTR;
	}

	public void setNWTR(boolean isNWTR) {		
		this.isNWTR=isNWTR;
	}

	public CellFigure(){
		this.setLayoutManager(new FreeformLayout());
		this.setBorder(new MarginBorder(0));
		this.setOpaque(true);
		// The light blue set here is the colour that fillRectangle uses at the start of every
		// paint.
		this.setBackgroundColor(SWTResourceManager.getColor(233, 244, 249));
	}
	
	/**
	 * Later drawing steps paint over earlier ones: fill and border, no-work-row box, tpNoWork
	 * marks, NWTR crosses, and last the container text and lines.
	 */
	public void paintFigure(Graphics g){
		
		try{
			fortyflag = false;
			
			r = this.bounds;
			
			g.fillRectangle(r);
			g.setForegroundColor(ColorConstants.gray);
			// The border is drawn one pixel inside the right and bottom edges so it stays within
			// the bounds.
			g.drawRectangle(r.x, r.y, r.width-1, r.height-1);
			
			if (RdtRestackingInstanceDomain.getInstance().getYardNwrowMap() != null){
				// If the map exists but has no entry for this cell, the flag is cleared.
				nwRowFlag = RdtRestackingInstanceDomain.getInstance().getYardNwrowMap().get(this.blockBayRowTier) != null;
				if (nwRowFlag){
					g.setForegroundColor(ColorConstants.black);
					// The inner box is inset 15 pixels from every side. For a width of 90 it spans
					// x+15 to x+74, which is x+width-16, the same point the diagonal below starts
					// from.
					g.drawRectangle(r.x+15, r.y+15, r.width-31, r.height-31);
					// The diagonal runs from the inner box's top-right corner to its bottom-left
					// corner.
					g.drawLine(r.x+r.width-16, r.y+15, r.x+15, r.y+r.height-16);	
				}	
				
			}else{
				nwRowFlag = false;				
			}
			
			if("NWAA".equals(tpNoWork)){
				// The stop icon is drawn at its own size, one pixel inside the top-left corner.
				g.drawImage(icoStop, 0, 0, icoStop.getBounds().width, icoStop.getBounds().height, r.x+1, r.y+1, icoStop.getBounds().width, icoStop.getBounds().height);
			}
			
			if("NWAT".equals(tpNoWork)){
								
				g.setFont(SWTResourceManager.getFont("Arial", 40, SWT.BOLD));
				g.setForegroundColor(ColorConstants.darkGray);
				g.drawText("T", r.x+22, r.y+15);
				
								
				g.setForegroundColor(ColorConstants.darkGray);
				// A width-5 frame is drawn 3 pixels in from the top and bottom edges, with the
				// vertical sides at x+2 and x+width-4.
				g.setLineWidth(5);
				g.drawLine(r.x, r.y+3, r.x+r.width, r.y+3);
				g.drawLine(r.x, r.y+r.height-3, r.x+r.width, r.y+r.height-3);
				g.drawLine(r.x+2, r.y+3, r.x+2, r.y+r.height+3);
				g.drawLine(r.x+r.width-4, r.y+3, r.x+r.width-4, r.y+r.height+3);
			}
			
			if(isNWTR){
				
				g.setFont(SWTResourceManager.getFont("Arial", 24, SWT.NORMAL));
				g.setForegroundColor(ColorConstants.gray);
				g.drawText("X", r.x+30, r.y+10);
								
				g.setFont(SWTResourceManager.getFont("Arial", 24, SWT.NORMAL));
				g.setForegroundColor(ColorConstants.gray);
				g.drawText("X", r.x+15, r.y+40);
				
				g.setFont(SWTResourceManager.getFont("Arial", 24, SWT.NORMAL));
				g.setForegroundColor(ColorConstants.gray);
				g.drawText("X", r.x+45, r.y+40);
				
			}
			
			// Container details are drawn only when a domain object is attached and its ISO code
			// is non-empty.
			if(rdtDomain!=null && !NullChecker.isNullOrEmpty(rdtDomain.getCyyContIso()))
			{			
				// An ISO code whose first character is not 2, 4, 9 or L gives an empty size, so
				// neither branch below runs.
				size = convertSize(NullChecker.fixNullString(rdtDomain.getCyyContIso()));
				
				// A 20-foot container always gets the full detail layout, with no bay-index check.
				if ("20".equals(size)){			
					
					g.setFont(SWTResourceManager.getFont("Arial", 13, SWT.BOLD));
					g.setForegroundColor(ColorConstants.black);
					// The top row holds size plus status at x+3, commodity at x+34 and class at
					// x+57, all at y+5. The type, operator and grade sit lower down.
					g.drawText(size+NullChecker.fixNullString(rdtDomain.getCyyContStatus()), r.x+3, r.y+5);
					
					
					g.setForegroundColor(ColorConstants.red);				
					g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContCommodity()), r.x+34, r.y+5);
					
					
					g.setForegroundColor(ColorConstants.blue);	
					g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContClass()), r.x+57, r.y+5);
					
					
					g.setForegroundColor(ColorConstants.black);
	
					g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContOperator()), r.x+3, r.y+37);
					
					
					g.setForegroundColor(ColorConstants.darkBlue);
	
					g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContConttype()), r.x+5, r.y+22);
	
					if(!"".equals(NullChecker.fixNullString(rdtDomain.getCycContContGrade()))){
						g.setForegroundColor(ColorConstants.red);
						g.drawText(rdtDomain.getCycContContGrade(), r.x+50, r.y+30);
					}
				
					g.setFont(SWTResourceManager.getFont("Arial", 17, SWT.BOLD));
					g.setForegroundColor(ColorConstants.blue);
	
					// The bottom-left label has a priority order. A non-zero plan sequence gives
					// "LD". Otherwise a situation of "QYG" or "QYY" gives "GO" or "MO", and any
					// other non-empty situation gives nothing. With an empty situation, "AH" is
					// shown only when a job order status exists and the job type is "AH".
					if (rdtDomain.getVspShpPlanseq()!=0){
						g.drawText("LD", r.x+2, r.y+60);
					}else{
						if(!"".equals(NullChecker.fixNullString(rdtDomain.getCyyContPsituation()))){
							if("QYG".equals(NullChecker.fixNullString(rdtDomain.getCyyContPsituation()))){
								g.drawText("GO", r.x+2, r.y+60);
							}else if("QYY".equals(NullChecker.fixNullString(rdtDomain.getCyyContPsituation()))){
								g.drawText("MO", r.x+2, r.y+60);
							}
						}else{						
							if (!NullChecker.isNullOrEmpty(rdtDomain.getJobOdrStatus())){							
								if ("AH".equals(rdtDomain.getJobOdrJobtype())){
									g.drawText("AH", r.x+2, r.y+60);
								}
							}
							
							
						}						
					}					
	
					g.setForegroundColor(ColorConstants.black);
					g.setFont(SWTResourceManager.getFont("Arial", 15, SWT.BOLD));
					// Only the last four characters of the container number are shown, beside the
					// label.
					g.drawText(displayContNo(NullChecker.fixNullString(rdtDomain.getCyyContContno())), r.x+34, r.y+60);
				
					if("Y".equals(NullChecker.fixNullString(rdtDomain.getReeferPlugin()))){							
						// The plug icon is scaled to 25 by 26 at the grade's position, so it
						// covers any grade text drawn there.
						g.drawImage(icoPlug, 0, 0, icoPlug.getBounds().width, icoPlug.getBounds().height, r.x+50, r.y+30, 25, 26); 
					}
					
					if(!"".equals(NullChecker.fixNullString(rdtDomain.getCycContDamagecode()))){
						g.setForegroundColor(ColorConstants.red);
						g.setLineWidth(2);
						// A damage code draws a red diagonal from top-right to bottom-left. A hold
						// or set-check value draws the opposite blue diagonal, so both together
						// form an X.
						g.drawLine(r.x+r.width+2, r.y, r.x-3, r.y+r.height);
					}
					
					// HOLD/SETCHECK 표시
					if(!"".equals(NullChecker.fixNullString(rdtDomain.getCycHoldSetcheck()))){
						g.setForegroundColor(ColorConstants.blue);
						g.setLineWidth(2);
						g.drawLine(r.x-3, r.y, r.x+r.width+2, r.y+r.height);
					}
					// Status "P" draws a red cross through the cell's centre, e.g. at y+45 and
					// x+45 for a 90 by 90 cell.
					if ("P".equals(NullChecker.fixNullString(rdtDomain.getJobOdrStatus()))){
						g.setForegroundColor(ColorConstants.red);
						g.setLineWidth(2);
						g.drawLine(r.x, r.y+r.height/2, r.x+r.width, r.y+r.height/2);
						g.drawLine(r.x+r.width/2, r.y, r.x+r.width/2, r.y+r.height);						
					}
									
					
				}else if ("40".equals(size) || "45".equals(size)){					
					// An empty bay index skips this branch entirely, leaving the cell with only
					// its earlier marks.
					if(!"".equals(rdtDomain.getBayIndex())){
						if(NullChecker.nvl(rdtDomain.getBayIndex()).equals(RdtRestackingInstanceDomain.getInstance().getBayIdxNo())){
							g.setFont(SWTResourceManager.getFont("Arial", 13, SWT.BOLD));
							g.setForegroundColor(ColorConstants.black);
							g.drawText(size+NullChecker.fixNullString(rdtDomain.getCyyContStatus()), r.x+3, r.y+5);						
							
							g.setForegroundColor(ColorConstants.red);				
							g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContCommodity()), r.x+34, r.y+5);	
							
							g.setForegroundColor(ColorConstants.blue);	
							g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContClass()), r.x+57, r.y+5);	
							
							g.setForegroundColor(ColorConstants.black);			
							g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContOperator()), r.x+3, r.y+37);						
							
							g.setForegroundColor(ColorConstants.darkBlue);
							// 모든 HC 40 혹은 45의 HR type code를 HC로 표시하도록 (RF, FR 제외)
							if(rdtDomain.getCyyContIso()!=null && rdtDomain.getCyyContIso().length()==4 && Character.isDigit(rdtDomain.getCyyContIso().charAt(1))){
								// The second ISO character is read as a digit. For example, "45G1"
								// gives 5, which falls within 4 to 6. A letter there, as in "LEG1",
								// leaves the type as it is.
								int type=Integer.valueOf(rdtDomain.getCyyContIso().substring(1,2));
								if(type>3 && type<7 ){
									if (!("RF".equals(rdtDomain.getCyyContConttype()) || "FR".equals(rdtDomain.getCyyContConttype()))){
										// This writes "HC" into the shared domain object, so the
										// changed type lasts beyond this paint and anything else
										// reading that object sees it.
										rdtDomain.setCyyContConttype("HC");
									}
								}
							}
							g.drawText(NullChecker.fixNullString(rdtDomain.getCyyContConttype()), r.x+5, r.y+22);
							
							if(!"".equals(NullChecker.fixNullString(rdtDomain.getCycContContGrade()))){
								g.setForegroundColor(ColorConstants.red);
								g.drawText(rdtDomain.getCycContContGrade(), r.x+50, r.y+30);
							}
														
							// The label font here is 16 points, one smaller than in the 20-foot
							// branch, and the rest of the layout matches it.
							g.setFont(SWTResourceManager.getFont("Arial", 16, SWT.BOLD));
							g.setForegroundColor(ColorConstants.blue);
							
							if (rdtDomain.getVspShpPlanseq()!=0){
								g.drawText("LD", r.x+2, r.y+60);
							}else{
								if(!"".equals(NullChecker.fixNullString(rdtDomain.getCyyContPsituation()))){
									if("QYG".equals(NullChecker.fixNullString(rdtDomain.getCyyContPsituation()))){
										g.drawText("GO", r.x+2, r.y+60);
									}else if("QYY".equals(NullChecker.fixNullString(rdtDomain.getCyyContPsituation()))){
										g.drawText("MO", r.x+2, r.y+60);
									}
								}else{							
									if (!NullChecker.isNullOrEmpty(rdtDomain.getJobOdrStatus())){
										if ("AH".equals(rdtDomain.getJobOdrJobtype())){
											g.drawText("AH", r.x+2, r.y+60);
										}
									}
									
								}								
							}							
							
							g.setForegroundColor(ColorConstants.black);	
							g.setFont(SWTResourceManager.getFont("Arial", 15, SWT.BOLD));
							g.drawText(displayContNo(NullChecker.fixNullString(rdtDomain.getCyyContContno())), r.x+34, r.y+60);
							
							if("Y".equals(NullChecker.fixNullString(rdtDomain.getReeferPlugin()))){							
								g.drawImage(icoPlug, 0, 0, icoPlug.getBounds().width, icoPlug.getBounds().height, r.x+50, r.y+30, 25, 26); 
							}
							
							if(!"".equals(NullChecker.fixNullString(rdtDomain.getCycContDamagecode()))){
								g.setForegroundColor(ColorConstants.red);
								g.setLineWidth(2);
								g.drawLine(r.x+r.width+2, r.y, r.x-3, r.y+r.height);
							}
							
							// HOLD/SETCHECK 표시
							if(!"".equals(NullChecker.fixNullString(rdtDomain.getCycHoldSetcheck()))){
								g.setForegroundColor(ColorConstants.blue);
								g.setLineWidth(2);
								g.drawLine(r.x-3, r.y, r.x+r.width+2, r.y+r.height);
							}
							if ("P".equals(NullChecker.fixNullString(rdtDomain.getJobOdrStatus()))){
								g.setForegroundColor(ColorConstants.red);
								g.setLineWidth(2);
								g.drawLine(r.x, r.y+r.height/2, r.x+r.width, r.y+r.height/2);
								g.drawLine(r.x+r.width/2, r.y, r.x+r.width/2, r.y+r.height);						
							}		
							
						}else{							
							g.setForegroundColor(ColorConstants.gray);
							// A container whose bay index is not the current bay gets a gray X
							// over the whole cell, and no details are drawn.
							g.drawLine(r.x, r.y, r.x+r.width, r.y+r.height);
							g.drawLine(r.x+r.width, r.y, r.x, r.y+r.height);	
							
							fortyflag = true;
						}	
						
					}
										
				}
			}			
			
			
						
		}catch (Exception e) {			
			// Any exception stops the rest of this paint. Whatever was already drawn stays, and
			// the trace is printed.
			e.printStackTrace();
		}
		
	}

	/**
	 * Maps the first ISO character to a size string. For example, "22G1" gives "20", "45G1" gives
	 * "40", and "L5G1" or "95G1" give "45". An empty or unmatched code gives "".
	 */
	private String convertSize(String iso) {
		String ctrSize = "";
		
		if(iso.length() > 0)
		{
			if("2".equals(iso.substring(0,1))){
				ctrSize = "20";
			}else if("4".equals(iso.substring(0,1))){
				ctrSize = "40";
			}else if("9".equals(iso.substring(0,1))){
				ctrSize = "45";
			}else if("L".equals(iso.substring(0,1))){
				ctrSize = "45";
			}
		}
		
		return ctrSize;
	}
	
	/**
	 * Returns the last four characters, so "ABCU1234567" becomes "4567". An empty string is
	 * returned unchanged, and non-empty input must have at least four characters.
	 */
	private String displayContNo(String contNo){		
		String temp = contNo;		
		
		if (!"".equals(temp)){
			temp =  contNo.substring(contNo.length()-4, contNo.length());
		}			
		return temp;		
	}
	

	
	/**
	 * Meaningful only after a paint, since paintFigure resets and sets this flag.
	 */
	public boolean getFortyflag(){
		return this.fortyflag;
	}
	
	public void setFortyflag(boolean _fortyflag){
		this.fortyflag = _fortyflag;
	}

	public RdtDomain getRdtDomain() {
		return rdtDomain;
	}

	public void setRdtDomain(RdtDomain rdtDomain) {
		this.rdtDomain = rdtDomain;
	}
	
	public int getTier() {
		return tier;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	public String getBlockBayRowTier() {
		return blockBayRowTier;
	}

	/**
	 * This string is the key looked up in the restacking singleton's no-work-row map on each
	 * paint.
	 */
	public void setBlockBayRowTier(String blockBayRowTier) {
		this.blockBayRowTier = blockBayRowTier;
	}

	public boolean getNwRowFlag() {
		return nwRowFlag;
	}

	/**
	 * Any value set here is overwritten by the next paint whenever the row map lookup runs.
	 */
	public void setNwRowFlag(boolean nwRowFlag) {
		this.nwRowFlag = nwRowFlag;
	}

	public boolean isRhMvmnt() {
		return isRhMvmnt;
	}

	/**
	 * Only stored here, and painting never reads it.
	 */
	public void setRhMvmnt(boolean isRhMvmnt) {
		this.isRhMvmnt = isRhMvmnt;
	}	
}
