/*
 * Draws one tier label in 11 pt bold, placed 5 px from the left edge and a third of the way down
 * the bounds.
 */
package com.evratia.rdt.view.figure;

import com.evratia.swt.designer.SWTResourceManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class TierFigure extends ScalableFreeformLayeredPane {

	/**
	 * The text is drawn exactly as set through setTierNo.
	 */
	private String tierNo;

	public void paintFigure(Graphics graphics){
		Rectangle r = bounds;

		graphics.setFont(SWTResourceManager.getFont("",11,SWT.BOLD));
		graphics.drawText(tierNo, (r.x + 5), (r.y + r.height / 3));
	}

	public String getTierNo() {
		return tierNo;
	}

	public void setTierNo(String tierNo) {
		this.tierNo = tierNo;
	}
}
