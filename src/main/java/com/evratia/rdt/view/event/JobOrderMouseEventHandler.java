/*
 * Handles presses on a job-order figure: a press either clears the current selection or selects
 * that figure's job for the restacking screen. To select, it fills the labels, sets the completion
 * button's text and enabled state from the job type and rotate flag, and adds a blue highlight to
 * the figure. It then stores the selection in the shared RdtRestackingInstanceDomain singleton
 * and, through setBayRowTierMove, moves the bay view to the container's block, bay, row and tier.
 * It stops RdtSyncRunnable before overwriting the shared domain and starts it again after
 * redrawing, or in the catch block.
 */
package com.evratia.rdt.view.event;

import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.RdtView;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rdt.view.figure.JobOrderFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.util.CommonUtil;
import com.evratia.util.NullChecker;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

/**
 * Registers itself as the listener of one figure; only presses do anything, while double-click and
 * release are empty.
 */
public class JobOrderMouseEventHandler extends MouseMotionListener.Stub implements MouseListener {
	private static final Logger log = Logger.getLogger(JobOrderMouseEventHandler.class); 
	private JobOrderFigure jobOrderFigure;
	private Label labRegNo;
	private Label labContNo;	
	private Label labOrder;	
	private Button btnComp;	
	/**
	 * Holds the job type from the last press that selected a job; setBayRowTierMove reads it again
	 * from the figure.
	 */
	private String jobType;
	private RdtView rdtView;
	
	/**
	 * The figure argument is only used to register the listener; the figure acted on is taken from
	 * each event's source. The view is fetched once, here, from the shared domain.
	 */
	public JobOrderMouseEventHandler(IFigure figure,final Label labRegNo, final Label labContNo, final Label labOrder, final Button btnComp) {
		this.labRegNo = labRegNo;
		this.labContNo = labContNo;
		this.labOrder = labOrder;
		this.btnComp = btnComp;
		this.rdtView = (RdtView) RdtRestackingInstanceDomain.getInstance().getRdtView();
				
		figure.addMouseListener(this);
	}

	public void mouseDoubleClicked(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
		try {
			// Runs on every press, even one that returns early below.
			rdtView.resetLabJobReqFigure();
			this.jobOrderFigure = (JobOrderFigure) e.getSource();
			// A figure with no job record is ignored, and this return also skips the redraw and
			// sync restart at the end.
			if(jobOrderFigure.getRdtDomain() == null) {
				return;
			} else {
				// A child means the highlight from an earlier press is present, so this press
				// deselects: cell number cleared, a "P" status turned back to "Q", and the domain
				// reinitialized.
				if(jobOrderFigure.getChildren().size() > 0) {
					RdtRestackingInstanceDomain.getInstance().setCellNo("");
					rdtView.resetJobOrder();
					if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null && "P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus()) ) {
						rdtView.setJobOdrStatus("Q");
					}
					RdtRestackingInstanceDomain.getInstance().setInitialize();
					
				} else {
					
					// While the selected record has status "P", pressing another figure only
					// cancels that state and does not select the new job.
					if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null && "P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus()) ) {
						rdtView.resetJobOrder();
						rdtView.setJobOdrStatus("Q");
						RdtRestackingInstanceDomain.getInstance().setInitialize();
					} else {
						rdtView.resetJobOrder();
						labOrder.setText(jobOrderFigure.getOrderNo()+"/"+RdtRestackingInstanceDomain.getInstance().getOrderSize());
						// Sync is paused before the shared domain is overwritten; both the end of
						// this method and its catch block start it again.
						RdtSyncRunnable.getInstance().stop();						
						RdtRestackingInstanceDomain.getInstance().setJobType(NullChecker.nvl(jobOrderFigure.getRdtDomain().getJobOdrJobtype()));
						jobType = NullChecker.nvl(jobOrderFigure.getRdtDomain().getJobOdrJobtype());
						// A rotate flag of "Y" wins over the job type: the button becomes an
						// enabled "Complete". Types GO, MO, LD and MT get an enabled "On Chassis",
						// any other non-empty type gets a disabled "Set Down", and an empty type
						// leaves the button as it was.
						if("Y".equals(NullChecker.nvl(jobOrderFigure.getRdtDomain().getJobOdrGnrotate()))) {
							btnComp.setText("Complete");
							btnComp.setEnabled(true);
							RdtRestackingInstanceDomain.getInstance().setGnrotate(true);
						} else {
							if(!"".equals(jobType)) {
								if(("GO".equals(jobType) || "MO".equals(jobType) || "LD".equals(jobType) || "MT".equals(jobType))) {
									btnComp.setText("On Chassis");	
									btnComp.setEnabled(true);								
								} else {
									btnComp.setText("Set Down");		
									btnComp.setEnabled(false);
									rdtView.btnVirtualBlock.setVisible(false);
								}	
							}
						}						
						
						// The next press tests for this child to decide whether to deselect.
						ChildFigure childFigure = new ChildFigure(); 
						// The highlight sits 1 px inside the figure: a figure at (10,20) that is
						// 30 px wide and 20 high gets one at (11,21), 28 px wide and 18 high.
						childFigure.setBounds(new Rectangle(jobOrderFigure.getLocation().x+1,jobOrderFigure.getLocation().y+1,
								jobOrderFigure.getSize().width-2, jobOrderFigure.getSize().height-2));
						childFigure.setBackgroundColor(ColorConstants.blue);
						childFigure.repaint();
						jobOrderFigure.add(childFigure);
						
						labRegNo.setText(NullChecker.nvl(jobOrderFigure.getRdtDomain().getJobOdrYtno()));
						labContNo.setText(jobOrderFigure.getRdtDomain().getCyyContContno());
						
						RdtRestackingInstanceDomain.getInstance().setJobOrderFigure(jobOrderFigure);				
						RdtRestackingInstanceDomain.getInstance().setRdtDomain(jobOrderFigure.getRdtDomain());
						// The swap container and the container number both take the container
						// number.
						RdtRestackingInstanceDomain.getInstance().setSwap_cont(jobOrderFigure.getRdtDomain().getCyyContContno());
						RdtRestackingInstanceDomain.getInstance().setContno(jobOrderFigure.getRdtDomain().getCyyContContno());
						RdtRestackingInstanceDomain.getInstance().setOrderFlag(true);
						RdtRestackingInstanceDomain.getInstance().setJobSeqNo(jobOrderFigure.getRdtDomain().getJobOdrSeqno());
						
						// Jobs that are not yard-in hide the virtual block button and go straight
						// to bay positioning; yard-in jobs show it.
						if(!CommonUtil.isYardInJob(jobType)) {
							rdtView.btnVirtualBlock.setVisible(false);
							setBayRowTierMove();
						}
						else {
							rdtView.btnVirtualBlock.setVisible(true);
							// With the rotate flag "Y", a yard-in job keeps its "Complete" button
							// and skips bay positioning.
							if((!"Y".equals(NullChecker.nvl(jobOrderFigure.getRdtDomain().getJobOdrGnrotate()))) && CommonUtil.isYardInJob(jobType)) {								
								String location = NullChecker.nvl(jobOrderFigure.getRdtDomain().getCyyContPlocation());
								// The block name is the text before the first "-", so a location
								// of "A1-03-02" gives "A1".
								String tempLoc[] = location.split("-");
								if(tempLoc.length > 0) {
									// A heap-zone block enables "Set Down" for any job type; in
									// other blocks only an AH job enables it.
									if(checkHeapZone(tempLoc[0])) {
										rdtView.getBtnComp().setText("Set Down");
										rdtView.getBtnComp().setEnabled(true);
									} else {
										rdtView.getBtnComp().setText("Set Down");
										if(!"AH".equals(jobType)) {
											rdtView.getBtnComp().setEnabled(false);
										} else {
											rdtView.getBtnComp().setEnabled(true);
										}
									}
								} else {
									rdtView.getBtnComp().setText("Set Down");
									rdtView.getBtnComp().setEnabled(false);
								}

								setBayRowTierMove();
							}							
						}
					}
				}
				// Reached by both the deselect and the select paths, so the view is redrawn and
				// sync restarted in each.
				rdtView.getJobOrderData();
				rdtView.drawBayDetail();    
				rdtView.setRowTierButtonEnable();
				RdtSyncRunnable.getInstance().start();
			}
		} catch(Exception ex) {	
			log.error(ex);
			ex.printStackTrace();
			// the sync may have been paused above
			RdtSyncRunnable.getInstance().start();
		}
	}
	
	/**
	 * Chooses the index source by job type: yard-in jobs other than AH use the p-prefixed indices,
	 * AH uses plan indices 1 to 4, and other jobs use the current indices. It then looks up the
	 * location name in the yard map and, if that is non-empty, points the view at a single cell or
	 * at the whole bay.
	 */
	private void setBayRowTierMove() {
		if(jobOrderFigure.getRdtDomain() != null) {
			String blckIdx = "";
			String bayIdx = "";
			String rowIdx = "";
			String tierIdx = "";
			String locName = "";
			String iso = jobOrderFigure.getRdtDomain().getCyyContIso();
			jobType = NullChecker.nvl(jobOrderFigure.getRdtDomain().getJobOdrJobtype());
			
			if(CommonUtil.isYardInJob(jobType)) {
				if(!"AH".equals(jobType)) {
					blckIdx = jobOrderFigure.getRdtDomain().getpBlockIndex();
					bayIdx = jobOrderFigure.getRdtDomain().getpBayIndex();
					rowIdx = jobOrderFigure.getRdtDomain().getpRowIdx();
					tierIdx = jobOrderFigure.getRdtDomain().getpTierIdx();
				} else {
					blckIdx = jobOrderFigure.getRdtDomain().getJobOdrPlanIdx1();	
					bayIdx = jobOrderFigure.getRdtDomain().getJobOdrPlanIdx2();
					rowIdx = jobOrderFigure.getRdtDomain().getJobOdrPlanIdx3();
					tierIdx = jobOrderFigure.getRdtDomain().getJobOdrPlanIdx4();
				}		
			} else { 
				// A job that is not yard-in and is AH has no index source, so the view is left
				// unchanged.
				if(!CommonUtil.isYardInJob(jobType) && !"AH".equals(jobType)) {
					blckIdx = jobOrderFigure.getRdtDomain().getBlockIndex();
					bayIdx = jobOrderFigure.getRdtDomain().getBayIndex();
					rowIdx = jobOrderFigure.getRdtDomain().getRowIdx();
					tierIdx = jobOrderFigure.getRdtDomain().getTierIdx();
				} else {
					return;
				}
			}
					
			// An empty location name means no move; the indices are null-defaulted, but the ISO
			// code is passed as it is.
			locName = YardCache.getYardMap().getLocation(NullChecker.nvl(blckIdx), NullChecker.nvl(bayIdx), NullChecker.nvl(rowIdx),
					NullChecker.nvl(tierIdx), iso);
		
			if(!NullChecker.isNullOrEmpty(locName)) {			
				// A 1009B block with a row index is positioned to an exact cell; anything else is
				// shown as a whole bay.
				if("1009B".equals(YardCache.getYardMap().getBlock(blckIdx).getBlockType()) && !NullChecker.isNullOrEmpty(rowIdx)) {
					rdtView.virtual = false;
					rdtView.setBlckIdxNo(blckIdx);
					rdtView.setBayIdxNo(bayIdx);
					// A non-numeric row or tier throws NumberFormatException, which reaches the
					// catch block in mousePressed.
					rdtView.setCurRowIdx(Integer.parseInt(rowIdx));
					rdtView.setCurTierIdx(Integer.parseInt(tierIdx));
					// Row "3" and tier "2" give the cell number "3-2".
					String selectedCell = rowIdx+"-"+tierIdx;
					RdtRestackingInstanceDomain.getInstance().setCellNo(selectedCell);
					RdtRestackingInstanceDomain.getInstance().setCellMove(true);
				} else {
					rdtView.setBlckIdxNo(blckIdx);
					rdtView.setBayIdxNo(bayIdx);
					// Row and tier 0 with virtual set to true mean no single cell is chosen, only
					// the bay.
					rdtView.setCurRowIdx(0);
					rdtView.setCurTierIdx(0);
					rdtView.virtual = true; 
					rdtView.setBayChange();	
					rdtView.drawBayDetail();
					
					rdtView.setRowTierButtonEnable();
					
					// AH jobs keep the button state set by mousePressed.
					if(!NullChecker.isNullOrEmpty(jobType)) {
						if(CommonUtil.isYardInJob(jobType) && !"AH".equals(jobType)) {
							btnComp.setText("Set Down");	
							btnComp.setEnabled(true);								
						} else if(!CommonUtil.isYardInJob(jobType) && !"AH".equals(jobType)) {
							btnComp.setText("On Chassis");	
							btnComp.setEnabled(true);								
						}
					}
					
					RdtRestackingInstanceDomain.getInstance().setCellMove(true);						
				}
			}
		}
	}
	
	// True when the first block with this name has block type 1009A (heap zone).
	private boolean checkHeapZone(String block_nm) {
		// An empty block list, or no block with that name, gives false.
		boolean isHeapZone = false;
		if(rdtView.blockList.size() > 0) {
			for(int i=0; i<rdtView.blockList.size(); i++) {
				if(block_nm.equals(rdtView.blockList.get(i).getBlckNm())) {
					if("1009A".equals(rdtView.blockList.get(i).getBlockType())) {
						isHeapZone = true;
					} else {
						isHeapZone = false;
					}
					break;
				}	
			}
		}	
		return isHeapZone;
	}
	
	public void mouseReleased(MouseEvent e) {
	}	
	
}
