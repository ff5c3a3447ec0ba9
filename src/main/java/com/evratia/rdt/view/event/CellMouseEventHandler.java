/*
 * Handles presses on the cells of a bay view. Each press first writes the target block, bay, row
 * and tier indices to the RdtRestackingInstanceDomain singleton and clears movement highlights. It
 * then runs a chain of checks that show a message and return on failure. A passing press does one
 * of four things: it completes the active job order, sends a container location change, or marks
 * the cell's container as the source by adding a yellow ChildFigure and storing its data on the
 * singleton. Once a container is selected, a later press on an empty cell sends the move through
 * setContlocation. State is shared through the singleton, the rdtView and the contSize field that
 * setContlocation fills. Any exception is printed and swallowed.
 */
package com.evratia.rdt.view.event;

import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.view.MessageView;
import com.evratia.rdt.view.RdtView;
import com.evratia.rdt.view.figure.BayFigure;
import com.evratia.rdt.view.figure.CellFigure;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rmi.domain.logic.rdt.ContainerRestackHandler;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.util.NullChecker;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class CellMouseEventHandler extends MouseMotionListener.Stub implements MouseListener {
	
	/**
	 * Shows the selection; cleared after each completed or rejected action.
	 */
	private Label labRegNo;
	private Label labContNo;	
	/**
	 * Holds the last yellow highlight created for a selected cell.
	 */
	private ChildFigure child;
	private RdtView rdtView; 
	/**
	 * Reset to "" on every press; it holds the reply from setContlocation or setJobComplete, and
	 * empty means success.
	 */
	private String msgCode;
	/**
	 * Static, so every handler instance shares one MessageView built on its own new Shell when the
	 * class loads.
	 */
	private static MessageView msg = new MessageView(new Shell());
	/**
	 * Set by setContlocation from the ISO code's first character; read after a successful move to
	 * decide whether the bay detail is redrawn.
	 */
	String contSize;
	
	/**
	 * Registers this handler on the figure; rdtView supplies the current block and bay indices,
	 * occupancy checks and redraws.
	 */
	public CellMouseEventHandler(IFigure figure, Label labRegNo, Label labContNo, RdtView rdtView){		
		figure.addMouseListener(this);
		this.labRegNo = labRegNo;
		this.labContNo = labContNo;
		this.rdtView = rdtView;
	}
	
	/**
	 * Double click and release are ignored; all work happens on press.
	 */
	public void mouseDoubleClicked(MouseEvent me) {}

	public void mousePressed(MouseEvent me) {
		try{		
			// Requires the source to be a CellFigure and its parent a BayFigure; otherwise the
			// ClassCastException is caught and printed at the end.
			CellFigure figure = (CellFigure)me.getSource();
			BayFigure bayfigure = (BayFigure)figure.getParent();
			msgCode = "";		

			// The target indices are stored before any check, so a rejected press still leaves
			// them pointing at this cell; setContlocation later reads row and tier from here.
			RdtRestackingInstanceDomain.getInstance().setBlckIdxNo(rdtView.getBlckIdxNo());
			RdtRestackingInstanceDomain.getInstance().setBayIdxNo(rdtView.getBayIdxNo());
			RdtRestackingInstanceDomain.getInstance().setRowIdxNo(figure.getRowIdx());
			RdtRestackingInstanceDomain.getInstance().setTierIdxNo(figure.getTierIdx());
			
			//기존 Rectangle 삭제			
			if(bayfigure != null && bayfigure.getChildren().size() > 0){
				// Walks backwards so that removing a child does not shift indices still to be
				// visited; in each cell flagged isRhMvmnt, only the last ChildFigure is removed,
				// and the break stops that cell's scan.
				for(int k=bayfigure.getChildren().size()-1; k>=0; k--) {
					Figure ff = (Figure)bayfigure.getChildren().get(k);
					if(ff instanceof CellFigure ) {												
						for(int m=ff.getChildren().size()-1; m>=0; m--) {
							Figure f = (Figure)ff.getChildren().get(m);
							if(f instanceof ChildFigure){
								CellFigure cf = (CellFigure)ff;	
								if(cf.isRhMvmnt()){
									ff.remove(f);	
									break;
								}
							}												
						}
					}										
				}
			}
			 
			// The checks from here on stop the press with a message and change nothing else.
			if(figure.getNwRowFlag()){
				msg.open("\nUnavailable position to set down.");
				return;
			}		
			
			// Tier 0 skips the limit; for example, with a usable tier count of 4, a press on tier
			// 5 is rejected and tier 4 passes.
			if(figure.getTier() != 0 ){				
				if(RdtRestackingInstanceDomain.getInstance().getUsableTierCount() < figure.getTier() ){					
					msg.open("Exceeded default container position.\nDefault Tier " + RdtRestackingInstanceDomain.getInstance().getUsableTierCount());
					return;
				}				
			}

			// fixNullString turns a null work code into "", so cells without a code pass both
			// no-work checks.
			if("NWAA".equals(NullChecker.fixNullString(figure.getTpNoWork()))){
				msg.open("\nUnavailable position(No Work Area) to set down.");
				return;
			}				

			if("NWAT".equals(NullChecker.fixNullString(figure.getTpNoWork()))){
				msg.open("\nUnavailable position(Tunnel) to set down.");
				return;
			}				
			
			// A cell whose domain reports a reefer plug of "Y" can never be targeted.
			if("Y".equals(NullChecker.fixNullString(figure.getRdtDomain().getReeferPlugin()))){
				msg.open("\nWARNING!! \n"+"The reefer plug is not cleared");
				return;
			}
			
			// While an order is active and not a rotation ("Y"), job type MT must go through On
			// Chassis, whatever cell is pressed.
			if(RdtRestackingInstanceDomain.getInstance().getOrderFlag()){						
				if(!"Y".equals(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrGnrotate()))){
					String jobOdrJobtype = NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype());
		    		if(!"".equals(jobOdrJobtype) && "MT".equals(jobOdrJobtype)){ 
		    			msg.open("\n\nClick the On Chassis button!");	    				
		    			return;
		    		}
		    	}    			
			}
			
			//Change cell location
			if (figure.getChildren().size() > 0) {
				//JobOrder
				if(RdtRestackingInstanceDomain.getInstance().getOrderFlag()){	

					// Reached when the pressed cell already has child figures, such as the
					// highlight added below. Only an order in progress ("P") that is assigned to
					// this machine is handled here; any other state falls through to the reset
					// after this block.
					if("P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus()) && RdtRestackingInstanceDomain.getInstance().getMchNo().equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrArmgc())){
					
						    	// Without rotation, job types MT, GO, MO and LD are sent to On
						    	// Chassis and all other types continue; with rotation "Y", only
						    	// the Complete button is accepted.
						    	if(!"Y".equals(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrGnrotate()))){
						    		String jobOdrJobtype = NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype());
						    		if(!"".equals(jobOdrJobtype) && ("MT".equals(jobOdrJobtype) || "GO".equals(jobOdrJobtype) || "MO".equals(jobOdrJobtype) || "LD".equals(jobOdrJobtype))){ 
						    			msg.open("\n\nClick the On Chassis button!");	    				
						    			return;
						    		}			    		
						    	}else{					    		
						    		msg.open("\n\nClick Complete button!");		    		
						    		return;
					    	
						    	}
						    	
						    	// A cell counts as occupied when its domain has a container number
						    	// or the view reports the location as not empty.
						    	if(!"".equals(NullChecker.nvl(figure.getRdtDomain().getCyyContContno())) || !rdtView.isEmptyCurrentLoc(figure.getRdtDomain())){
			    					msg.open("\nContainer cannot be set down.\nSince position already occupied by another container.");	    						    							
			    					labRegNo.setText("");	
			    					setCellBgRemove(figure);
			    					labContNo.setText("");				
			    					return;
			    				}		    							    					
								
				    			if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null && !RdtRestackingInstanceDomain.getInstance().getMchNo().equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrArmgc()) && "P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus())){
				    				msg.open("This container is in progress by another YC !!!");
				    				return;
				    			}
				    			
			    				// Completes the order instead of sending a location.
			    				msgCode = setJobComplete();
				    				
			    				if(NullChecker.isNullOrEmpty(msgCode)){	
			    					
			    					// On success, the cell takes the job's domain and the
			    					// singleton is reset; the bay is then redrawn, the next job
			    					// page is shown, Complete is disabled and the virtual block
			    					// button is hidden.
			    					figure.setRdtDomain(RdtRestackingInstanceDomain.getInstance().getRdtDomain());	
			    					RdtRestackingInstanceDomain.getInstance().setInitialize();	
			    					setCellBgRemoveAll(bayfigure);									
									figure.repaint();	
			    					rdtView.resetLabJobReqFigure();
			    					rdtView.drawBayDetail();
			    					rdtView.setCurJobPage();//Job신규 Display
			    					rdtView.btnComp.setEnabled(false);			    					
			    					rdtView.btnVirtualBlock.setVisible(false);
			    					return;
			    				}else{
			    					msg.open(msgCode);		
			    					setCellBgRemoveAll(bayfigure);
			    					figure.repaint();
			    					labRegNo.setText("");	
			    					labContNo.setText("");
			    					// On failure, the job goes back to status "Q" so that it can
			    					// be retried.
			    					rdtView.setJobOdrStatus("Q");
									return;	    					
			    				}
						
					}
										
				}else{

	    			// With no order active, pressing a cell that has children puts the job status
	    			// back to "Q".
	    			rdtView.setJobOdrStatus("Q");
	    			
	    		}
		
				// Any press on a cell with children that did not return above cancels the
				// selection: the order and singleton are reset and the cell's highlight is
				// removed.
				rdtView.resetJobOrder();
    			RdtRestackingInstanceDomain.getInstance().setInitialize();//Job Reset
    			rdtView.resetLabJobReqFigure();
    			setCellBgRemove(figure);
				return;	    								
			}

			// A cell flagged forty-foot-only rejects the press and clears its highlight and
			// labels.
			if(figure.getFortyflag()){
				msg.open("\n\nBay exclusively used for 40ft only.");
				setCellBgRemove(figure);					
				labRegNo.setText("");	
				labContNo.setText("");
				return;
			}
			
			//Virtual Block
			if(RdtRestackingInstanceDomain.getInstance().getVirtualFlag()){					

				//Virtual 배정 위치 Remove
				if(!"".equals(NullChecker.nvl(figure.getRdtDomain().getCyyContContno())) || !rdtView.isEmptyCurrentLoc(figure.getRdtDomain())){
					// In virtual block mode the target must be empty before the location is sent.
					msg.open("\nContainer cannot be set down.\nSince position already occupied by another container.");	    						    							
					labRegNo.setText("");	
					setCellBgRemove(figure);
					labContNo.setText("");				
					return;
				}
		    			
				// Virtual mode sends the location directly; on success, the cell shows the
				// singleton's domain and the job order data is reloaded.
				msgCode = setContlocation();
				
				if(NullChecker.isNullOrEmpty(msgCode)){	
					figure.setRdtDomain(RdtRestackingInstanceDomain.getInstance().getRdtDomain());	
					RdtRestackingInstanceDomain.getInstance().setInitialize();	
					setCellBgRemoveAll(bayfigure);									
					figure.repaint();	
					labRegNo.setText("");	
					labContNo.setText("");	
					rdtView.getJobOrderData();
					return;
					
				}else{
					msg.open(msgCode);		
					setCellBgRemoveAll(bayfigure);
					figure.repaint();
					labRegNo.setText("");	
					labContNo.setText("");
					return;	    					
				}
				
			}			
					
			if(RdtRestackingInstanceDomain.getInstance().getOrderFlag()){	
				
				//ON Chassis
				if(!"Y".equals(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrGnrotate()))){
		    		// The same On Chassis rule as above; other job types, including an empty one,
		    		// may be set down on an empty cell.
		    		String jobOdrJobtype = NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype());
		    		if(!"".equals(jobOdrJobtype) && ("MT".equals(jobOdrJobtype) || "GO".equals(jobOdrJobtype) || "MO".equals(jobOdrJobtype) || "LD".equals(jobOdrJobtype))){ 
		    			msg.open("\n\nClick the On Chassis button!");	    				
		    			return;
		    		}else{
		    			if(!"".equals(NullChecker.nvl(figure.getRdtDomain().getCyyContContno())) || !rdtView.isEmptyCurrentLoc(figure.getRdtDomain())){
	    					msg.open("\nContainer cannot be set down.\nSince position already occupied by another container.");	    						    							
	    					labRegNo.setText("");	
	    					setCellBgRemove(figure);
	    					labContNo.setText("");				
	    					return;
	    				}			    				
		    					    					
		    			// Rejects an order in progress ("P") whose assigned machine differs from
		    			// this one.
		    			if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null && !RdtRestackingInstanceDomain.getInstance().getMchNo().equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrArmgc()) && "P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus())){
		    				msg.open("This container is in progress by another YC !!!");
		    				return;
		    			}
		    				
		    			//최종 완료된 건은 컨테이너 위치정보 미 전송
		    			if("P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus())){
		    				// An order in progress is completed, and no separate location change
		    				// is sent.
		    				msgCode = setJobComplete();		    					
		    				if(NullChecker.isNullOrEmpty(msgCode)){	
		    					figure.setRdtDomain(RdtRestackingInstanceDomain.getInstance().getRdtDomain());
		    					figure.repaint();
		    					rdtView.resetLabJobReqFigure();		    					
		    					setCellBgRemoveAll(bayfigure);	
		    					RdtRestackingInstanceDomain.getInstance().setInitialize();	
		    					rdtView.drawBayDetail();
		    					rdtView.setCurJobPage();//Job신규 Display		    					
		    					rdtView.btnComp.setEnabled(false);		    					
		    					rdtView.btnVirtualBlock.setVisible(false);
		    					return;
		    				}else{
		    					msg.open(msgCode);	
		    					setCellBgRemoveAll(bayfigure);
		    					figure.repaint();
		    					labRegNo.setText("");	
		    					labContNo.setText("");
		    					// On failure, the order returns to "Q".
		    					rdtView.setJobOdrStatus("Q");
		    					return;		    					
		    				}
		    				
		    			}
		    			
		    			// Orders in any other status only reset the order and selection; nothing
		    			// is sent.
		    			rdtView.resetJobOrder();
		    			RdtRestackingInstanceDomain.getInstance().setInitialize();	
		    			rdtView.resetLabJobReqFigure();
		    			setCellBgRemoveAll(bayfigure);
			    		return;
		    			
		    		}
		    		
		    	}else
		    	{
		    		// Rotation orders ("Y") can only be finished through the Complete button.
		    		msg.open("\n\nClick Complete button!");			    				    		
		    		return;
		    	}	
			}else{
				
				// With no order and no container selected, this press picks the source container,
				// so an empty cell is rejected.
				if("".equals(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getContno()))){
					
					if("".equals(NullChecker.fixNullString(figure.getRdtDomain().getCyyContContno()))){
						msg.open("\n\nEmpty area.");	
						setCellBgRemove(figure);
						rdtView.setJobOdrStatus("Q");
						RdtRestackingInstanceDomain.getInstance().setInitialize();	
						labRegNo.setText("");	
						labContNo.setText("");	
						return;
					}
					// Marks this press as a selection rather than a cell move before reaching the
					// move/swap decision.
					RdtRestackingInstanceDomain.getInstance().setCellMove(false);

				}else{
					
					// With a container already selected and no order, the target must be empty;
					// otherwise the selection is dropped.
					if(figure.getRdtDomain() != null && (!"".equals(NullChecker.nvl(figure.getRdtDomain().getCyyContContno())) || !rdtView.isEmptyCurrentLoc(figure.getRdtDomain()))){
						msg.open("\nContainer exists in On Chassis position.");
						rdtView.setJobOdrStatus("Q");
						RdtRestackingInstanceDomain.getInstance().setInitialize();
						labRegNo.setText("");	
						labContNo.setText("");
						
						// Removes every ChildFigure from every child of the bay, which clears all
						// highlights; setInitialize runs again for each removal.
						for(int j=bayfigure.getChildren().size()-1; j>=0; j--) {

							Figure bf = (Figure)bayfigure.getChildren().get(j);								

								for(int k=bf.getChildren().size()-1; k>=0; k--) {
									Figure ff = (Figure)bf.getChildren().get(k);																		
										if(ff instanceof ChildFigure) {																					
											bf.remove(ff);
											RdtRestackingInstanceDomain.getInstance().setInitialize();
										}										
								}
						}						
						
						return;				
					}
					
				}


			}		
				
			//AS-IS 위치 자신인지 확인 후에 Swap, Move 구분
			boolean cellMove = RdtRestackingInstanceDomain.getInstance().getCellMove();
			// inSwap compares "block-bay" strings: if the view is at "3-12" and the selected
			// container came from "3-14", the strings differ and the press is treated as a swap.
			// With no domain on the singleton, inSwap stays false.
			boolean inSwap = false;		

			if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null){			
				StringBuilder sb1 = new StringBuilder();
				StringBuilder sb2 = new StringBuilder();
				sb1.append(rdtView.getBlckIdxNo()).append("-").append(rdtView.getBayIdxNo());
				sb2.append(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getBlockIndex()).append("-").append(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getBayIndex());
				if(!sb1.toString().equals(sb2.toString())){
					inSwap = true;				
				}								
			}

			// Neither cell move nor swap: first look in this bay for the previously selected cell.
			if(!cellMove && !inSwap){			
				
				for(int k=bayfigure.getChildren().size()-1; k>=0; k--) {
					Figure ff = (Figure)bayfigure.getChildren().get(k);
					if(ff instanceof CellFigure ) {
						CellFigure cf = (CellFigure)ff;
						
						// Only the cell whose number matches the singleton's stored cellNo is
						// used; if none matches, the press falls through to selecting this cell.
						if(!NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getCellNo()).equals(cf.getCellNo())){
							continue;
						}
						
						// Sends the selected container to the pressed cell; status becomes "Q"
						// whatever the result.
						msgCode = setContlocation();
						
						rdtView.setJobOdrStatus("Q");		
						
						if(NullChecker.isNullOrEmpty(msgCode)){	 							
	    					figure.setRdtDomain(RdtRestackingInstanceDomain.getInstance().getRdtDomain());
	    					
	    					RdtRestackingInstanceDomain.getInstance().setContno(figure.getRdtDomain().getCyyContContno());
	    					
							// The old cell gets a fresh RdtDomain, so it repaints as vacant
							// without a bay reload.
							cf.setRdtDomain(new RdtDomain());
							cf.repaint();	
							
							RdtRestackingInstanceDomain.getInstance().setInitialize();
							setCellBgRemoveAll(bayfigure);							
							figure.repaint();	
							labRegNo.setText("");	
							labContNo.setText("");	
							rdtView.getJobOrderData();							
	    					return;							
	    				}else{
	    					RdtRestackingInstanceDomain.getInstance().setInitialize();
	    					setCellBgRemoveAll(bayfigure);
	    					figure.repaint();
	    					labRegNo.setText("");	
	    					labContNo.setText("");						
	    					rdtView.drawBayDetail();								    					
							msg.open(msgCode);
							return;	    					
	    				}		
						
					}
				}
				
				//Move 여부, Swap시 Virtual Block은 새로운 Rectangle생성		
				RdtRestackingInstanceDomain.getInstance().setCellNo(figure.getCellNo());
				// Records the pressed cell as the source; its number is matched above on the next
				// press.
				RdtRestackingInstanceDomain.getInstance().setRdtDomain(figure.getRdtDomain());
				
				child = new ChildFigure();
				// The highlight is offset by 1 pixel from the cell's location and is a square
				// whose side is the cell width plus 3.
				child.setBounds(new Rectangle(figure.getLocation().x+1, figure.getLocation().y+1, figure.getSize().width+3, figure.getSize().width+3));		        	
				child.setBackgroundColor(ColorConstants.yellow);
				labContNo.setText(NullChecker.fixNullString(figure.getRdtDomain().getCyyContContno()));		        	        	        
				child.repaint();
				figure.add(child);

				//반드시 Child생성후 호출				
				rdtView.setRhMovementColor(figure.getRdtDomain());
				
				if(figure.getRdtDomain() != null){
					labContNo.setText(NullChecker.fixNullString(figure.getRdtDomain().getCyyContContno()));
				}
				
				// Stores the source container, its ISO and its current location on the singleton;
				// setContlocation later sends these as contno, cntrIso and preLocation.
				RdtRestackingInstanceDomain.getInstance().setSwap_cont(NullChecker.fixNullString(figure.getRdtDomain().getCyyContContno()));				
				RdtRestackingInstanceDomain.getInstance().setCellMove(false);				
				RdtRestackingInstanceDomain.getInstance().setIso(figure.getRdtDomain().getCyyContIso());
				RdtRestackingInstanceDomain.getInstance().setContno(NullChecker.fixNullString(figure.getRdtDomain().getCyyContContno()));
				RdtRestackingInstanceDomain.getInstance().setCellFigure(figure);
				RdtRestackingInstanceDomain.getInstance().setPreLocation(figure.getRdtDomain().getCyyContClocation());	
				RdtRestackingInstanceDomain.getInstance().setCellselect(true);		        	        	        
				figure.repaint();				
			}else{
				
				//Cell Move시 Cell만 이동
				RdtRestackingInstanceDomain.getInstance().setCellMove(false);
			
				// Cell move or swap: the selected container is sent straight to the pressed cell.
				msgCode = setContlocation();
				
				if(NullChecker.isNullOrEmpty(msgCode)){	
	    					
    					figure.setRdtDomain(RdtRestackingInstanceDomain.getInstance().getRdtDomain());    					
    					figure.repaint();
    					setCellBgRemoveAll(bayfigure);
    					rdtView.setJobOdrStatus("Q");
    					
						RdtRestackingInstanceDomain.getInstance().setInitialize();
						labRegNo.setText("");	
						labContNo.setText("");		
						// Only the 40 and 45 sizes trigger a full bay redraw; a 20 foot move
						// relies on the cell repaint.
						if("40".equals(contSize) || "45".equals(contSize)){
							rdtView.drawBayDetail();						
						}
						rdtView.getJobOrderData();
	    					
				}else{
						// On failure, the selection and highlights are cleared before the server
						// message is shown.
						rdtView.setJobOdrStatus("Q");
						RdtRestackingInstanceDomain.getInstance().setInitialize();
		    			figure.repaint();
		    			setCellBgRemoveAll(bayfigure);
		    			labRegNo.setText("");	
						labContNo.setText("");						
	    				msg.open(msgCode);	    					

					return;
				}  				
							
			}
			
		}catch(Exception e){
			// Any state written to the singleton or the figures before the exception remains as it
			// was.
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Removes every ChildFigure from one cell, iterating backwards so that removals do not skip
	 * siblings; exceptions are printed.
	 */
	private void setCellBgRemove(CellFigure figure) {	
		try{	   
		    for(int m=figure.getChildren().size()-1; m>=0; m--) {
		        Figure f = (Figure)figure.getChildren().get(m);
		        if(f instanceof ChildFigure) {		        	
		        	figure.remove(f);
		        }
		    }
		    
		}catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	private void setCellBgRemoveAll(BayFigure bayfigure) {	
		try{	  			
				// Delegates the bay-wide highlight removal to the view.
				rdtView.setCellBgRemoveAll();
																	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//컨테이너 위치 전송
	private String setContlocation() {	
		// Returns the server's message, which is empty on success. If an exception is thrown before
		// the server answers, it is printed and the result is the failure text.
		String result = "Fail the Location Change";
		try{	
			RdtRestackingDomain dom = new RdtRestackingDomain();
			// Block and bay come from the view; row and tier come from the singleton values set at
			// the start of the press.
			dom.setCrntPsnIdxNo1(NullChecker.nvl(rdtView.getBlckIdxNo()));	//블럭
			dom.setCrntPsnIdxNo2(NullChecker.nvl(rdtView.getBayIdxNo()));	//Bay
			dom.setCrntPsnIdxNo3(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRowIdxNo()));	//Row
			dom.setCrntPsnIdxNo4(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getTierIdxNo()));	//	Tier
			// The new location is looked up in the cached yard map from the four indices plus the
			// container's ISO code.
			dom.setNewLocation(YardCache.getYardMap().getLocation(dom.getCrntPsnIdxNo1(), dom.getCrntPsnIdxNo2(), dom.getCrntPsnIdxNo3(), dom.getCrntPsnIdxNo4(), RdtRestackingInstanceDomain.getInstance().getIso()));	//장치장
			// The previous location is the one stored when the source cell was selected.
			dom.setPreLocation(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getPreLocation()));
			dom.setBlock(YardCache.getYardMap().getBlock(dom.getCrntPsnIdxNo1()).getBlckNm());
			dom.setContno(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getContno()));
			// Machine, team and user come from the global Configuration.
			dom.setMchNo(Configuration.getInstance().rdtNo);
			dom.setMchTeam(Configuration.getInstance().userTeam);
			dom.setUserId(Configuration.getInstance().userId);		
			// Requires a domain on the singleton; if it is null, the resulting
			// NullPointerException leaves the failure text as the result.
			dom.setJobOdrPoint(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContPoint());						
			dom.setCntrIso(RdtRestackingInstanceDomain.getInstance().getIso());
			
			result = new ContainerRestackHandler().updateCntrLocation(dom);		
			// The cached current location is overwritten only when the server made the move.
			if(NullChecker.isNullOrEmpty(result)){
				RdtRestackingInstanceDomain.getInstance().getRdtDomain().setCyyContClocation(dom.getNewLocation());
			}
			
			// Recomputed after every server reply, successful or not; if an exception occurs
			// earlier, contSize keeps its value from the previous move.
			contSize = convertSize(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getIso()));	
															
		}catch(Exception e){			
			e.printStackTrace();			
		}
		
		return result;
	}

	/**
	 * Maps the first ISO character to a length: "2" gives "20", "4" gives "40", and "9" or "L"
	 * gives "45". For example, "45G1" gives "40". An empty code or any other first character gives
	 * "".
	 */
	private String convertSize(String iso){
		String result = "";
		if(iso.length() > 0){		
			if("2".equals(iso.substring(0,1))){
				result = "20";
			}else if("4".equals(iso.substring(0,1))){
				result = "40";			
			}else if("9".equals(iso.substring(0,1))){
				result = "45";			
			}else if("L".equals(iso.substring(0,1))){
				result = "45";				
			} 
		}		
					
		return result;
	}
	
	/**
	 * Passes the singleton's clone() to the handler. Returns the server message, or the failure
	 * text if an exception was printed.
	 */
	private String setJobComplete(){
		String result = "Fail to Complete Job";
		try{		
			// Hands the current singleton state to the handler as a clone, and its reply replaces
			// the failure text.
			result = new ContainerRestackHandler().setJobComplete(RdtRestackingInstanceDomain.getInstance().clone());		
															
		}catch(Exception e){			
			e.printStackTrace();			
		}
		
		return result;
	}	
	
		
	public void mouseReleased(MouseEvent me) {
	}
}
