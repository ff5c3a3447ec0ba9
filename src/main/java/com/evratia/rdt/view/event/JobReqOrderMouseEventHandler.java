/*
 * Handles presses on a job-request figure: pressing a figure that has children cancels the current
 * selection. It removes the highlight from each CellFigure in the bay, resets the job-request
 * label, turns the completion button into a disabled "Set Down", sets the job status to "Q" and
 * reinitializes the shared RdtRestackingInstanceDomain. Pressing a figure without children does
 * nothing.
 */
package com.evratia.rdt.view.event;

import com.evratia.rdt.view.RdtView;
import com.evratia.rdt.view.figure.BayFigure;
import com.evratia.rdt.view.figure.CellFigure;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rdt.view.figure.JobReqFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;

public class JobReqOrderMouseEventHandler extends MouseMotionListener.Stub implements MouseListener {
	private JobReqFigure jobReqFigure;
	private RdtView rdtView;
	private BayFigure bayFigure;
	
	public JobReqOrderMouseEventHandler(IFigure figure, BayFigure bayFigure) {
		this.rdtView = (RdtView) RdtRestackingInstanceDomain.getInstance().getRdtView();
		this.bayFigure = bayFigure;
		figure.addMouseListener(this);
	}
	
	public void mouseDoubleClicked(MouseEvent e) {
		
		
	}
	
	public void mousePressed(MouseEvent e) {
		try {
			this.jobReqFigure = (JobReqFigure) e.getSource();
			// The presence of children is what marks this figure as holding an active request.
			if(jobReqFigure.getChildren().size() > 0) {
				if(bayFigure != null && bayFigure.getChildren().size() > 0) {
					// Children are walked from last to first so that removing one does not shift
					// the indices still to be visited.
					for(int i = bayFigure.getChildren().size()-1;i >=0; i--) {
						Figure cellFigure = (Figure) bayFigure.getChildren().get(i);
						if(cellFigure instanceof CellFigure) {
							for(int j = cellFigure.getChildren().size()-1;j >=0; j--) {
								Figure childFigure = (Figure) cellFigure.getChildren().get(j);
								if(childFigure instanceof ChildFigure) {
									cellFigure.remove(childFigure);
									rdtView.setJobOdrStatus("Q");
									RdtRestackingInstanceDomain.getInstance().setInitialize();
									// Only the first highlight in each cell is removed; status and
									// reinitialization repeat for every removal and once more
									// after the loop.
									break;
								}
							}
						}
					}
				}
				rdtView.resetLabJobReqFigure();
				rdtView.getBtnComp().setText("Set Down");
				rdtView.getBtnComp().setEnabled(false);
				rdtView.setJobOdrStatus("Q");	
				RdtRestackingInstanceDomain.getInstance().setInitialize();
			}	
		} catch(Exception ex) {
			ex.printStackTrace();
		}

	}
	
	public void mouseReleased(MouseEvent e) {

	}
	
}
