/*
 * Handles a press on a block figure in the virtual-block shell: it completes the current job by
 * setting the container down in that block through ContainerRestackHandler. An empty result counts
 * as success, so the handler shows a confirmation, reinitializes the shared domain, hides the
 * virtual-block controls and refreshes the job page and cells. Any other result is shown as a
 * message, and the shell is closed in both cases.
 */
package com.evratia.rdt.view.event;

import com.evratia.rdt.view.MessageView;
import com.evratia.rdt.view.RdtView;
import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rmi.domain.logic.rdt.ContainerRestackHandler;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.util.NullChecker;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.swt.widgets.Shell;

public class VirtualBlockMouseEventHandler extends MouseMotionListener.Stub implements MouseListener {
	private Shell shell;
	private RdtView rdtView;
	/**
	 * Static, so every instance shares one message view, created with its own new Shell when the
	 * class loads.
	 */
	private static MessageView msg = new MessageView(new Shell()); 
	
	public VirtualBlockMouseEventHandler(final Shell shell, IFigure figure) {
		this.shell = shell;
		figure.addMouseListener(this);
		rdtView = (RdtView) RdtRestackingInstanceDomain.getInstance().getRdtView();
	}
	
	public void mouseDoubleClicked(MouseEvent e) {
		
		
	}
	
	public void mousePressed(MouseEvent e) {
		try {
			BlockFigure selectedBlockFigure = (BlockFigure) e.getSource();
			String rtnMsg = setJobComplete(selectedBlockFigure.getBayIdx());
			if(NullChecker.isNullOrEmpty(rtnMsg)){
				msg.open("\nSet down to the block "+selectedBlockFigure.getBayNo());
				RdtRestackingInstanceDomain.getInstance().setInitialize();
				rdtView.setBlckIdxNo(selectedBlockFigure.getBayIdx());
				rdtView.btnComp.setEnabled(false);
				rdtView.btnVirtualBlock.setVisible(false);
				rdtView.setCurJobPage();
				rdtView.setCellBgRemoveAll();
			} else {
				msg.open(rtnMsg);
			}
			// Reached after either message; an exception thrown earlier skips it and leaves the
			// shell open.
			shell.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private String setJobComplete(String blckIdx) {
		// This default is returned if the handler throws, so the caller reports a failure rather
		// than a success.
		String rtnMsg = "Fail to Complete Job";
		try {
			ContainerRestackHandler handler = new ContainerRestackHandler();
			// Works on a clone, so clearing bay, row and tier to send a block-only location leaves
			// the shared selection untouched.
			RdtRestackingInstanceDomain rdtDomain = RdtRestackingInstanceDomain.getInstance().clone();
			rdtDomain.setBlckIdxNo(blckIdx);
			rdtDomain.setBayIdxNo("");
			rdtDomain.setRowIdxNo("");
			rdtDomain.setTierIdxNo("");
			rtnMsg = handler.setJobComplete(rdtDomain);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		return rtnMsg;
	}
	
	public void mouseReleased(MouseEvent e) {
		
	}
	
}
