/*
 * Draws one row label in 11 pt bold, placed a third of the way across the bounds and 5 px below
 * the top.
 */
package com.evratia.rdt.view.figure;

import com.evratia.swt.designer.SWTResourceManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class RowFigure extends ScalableFreeformLayeredPane {

	/**
	 * The text is drawn exactly as set through setRowNo.
	 */
	private String rowNo;

	public void paintFigure(Graphics graphics){
		Rectangle r = bounds;

		graphics.setFont(SWTResourceManager.getFont("",11,SWT.BOLD));
		graphics.drawText(rowNo, (r.x + r.width / 3), (r.y + 5));
	}

	public String getRowNo() {
		return rowNo;
	}

	public void setRowNo(String rowNo) {
		this.rowNo = rowNo;
	}
}
