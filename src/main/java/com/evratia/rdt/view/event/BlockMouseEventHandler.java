/*
 * Registers itself on a block figure; a press copies the figure's getBayNo() text into a label
 * and, outside heap-zone pickers, stores the figure's getBayIdx() as the view's block index while
 * holding the restacking domain class lock, then closes the shell.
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
 * <p>Description: Block 선택시 Block번호 전달 </p>
 */

public class BlockMouseEventHandler extends MouseMotionListener.Stub implements MouseListener{

	private Label labBlock;
	private Shell shell;
	/**
	 * When true, a press updates only the label and leaves the RdtView block index unchanged.
	 */
	private boolean isHeapZone = false;
	public BlockMouseEventHandler(Shell shell ,IFigure figure,Label labBlock, boolean isHeapZone) {
		this.shell = shell;
		this.labBlock = labBlock;
		this.isHeapZone = isHeapZone;
		figure.addMouseListener(this);
	}

	public void mouseDoubleClicked(MouseEvent me) {
	}
	public void mousePressed(MouseEvent me) {
		BlockFigure figure = (BlockFigure)me.getSource();
		labBlock.setText(figure.getBayNo());
		
		// Heap-zone selection skips the shared view update, so the view keeps its previous block
		// index.
		if(!isHeapZone){
			synchronized(RdtRestackingInstanceDomain.class){
				RdtView rv = (RdtView)RdtRestackingInstanceDomain.getInstance().getRdtView();
				// The block index comes from the figure's getBayIdx(), the same getter the bay
				// handler uses.
				rv.setBlckIdxNo(figure.getBayIdx());
			}	
		}
		shell.close();
	}
	public void mouseReleased(MouseEvent me) {
	}
}
