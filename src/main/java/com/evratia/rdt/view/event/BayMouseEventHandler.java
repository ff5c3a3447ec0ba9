/*
 * Registers itself on a bay figure; a press shows the figure's bay number in a label, stores its
 * bay index on the shared RdtView while holding the restacking domain class lock, and then closes
 * the picker shell.
 */
package com.evratia.rdt.view.event;

import com.evratia.rdt.view.RdtView;
import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>Description: BayView 선택시 Bay번호 전달 </p>
 */

public class BayMouseEventHandler extends MouseMotionListener.Stub implements MouseListener{

	private Label labBay;
	private Shell shell;
	public BayMouseEventHandler(Shell shell ,IFigure figure,Label labBay) {
		this.shell = shell;
		this.labBay = labBay;
		figure.addMouseListener(this);
	}

	public void mouseDoubleClicked(MouseEvent me) {
	}
	public void mousePressed(MouseEvent me) {
		// The cast requires this handler to be registered only on BlockFigure instances; any other
		// source throws ClassCastException.
		BlockFigure figure = (BlockFigure)me.getSource();
		labBay.setText(figure.getBayNo());
		
		synchronized(RdtRestackingInstanceDomain.class){
			RdtView rv = (RdtView)RdtRestackingInstanceDomain.getInstance().getRdtView();
			rv.setBayIdxNo(figure.getBayIdx());
		}
		// The shell closes only after the label and the view index have been set.
		shell.close();
	}
	public void mouseReleased(MouseEvent me) {
	}
}
