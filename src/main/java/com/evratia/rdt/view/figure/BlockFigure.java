/*
 * Paints one block label cell: an opaque fill, a light gray outline, and the bay number in bold
 * Courier New. A freeform layout places any children at absolute positions. The bay index is only
 * stored, and painting never reads it.
 */
package com.evratia.rdt.view.figure;

import com.evratia.swt.designer.SWTResourceManager;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class BlockFigure extends ScalableFreeformLayeredPane{
	

	private String			bayNo;
	private String          bayIdx;	
	

	public String getBayNo() {
		return bayNo;
	}

	public void setBayNo(String bayNo) {
		this.bayNo = bayNo;
	}
	
	public String getBayIdx() {
		return bayIdx;
	}

	public void setBayIdx(String bayIdx) {
		this.bayIdx = bayIdx;
	}
	
	public BlockFigure(){
		this.setLayoutManager(new FreeformLayout());
		this.setBorder(new MarginBorder(0));
		this.setOpaque(true);
	}
	
	public void paintFigure(Graphics g){
		Rectangle r = this.bounds;
		
		g.fillRectangle(r);
		g.setForegroundColor(ColorConstants.lightGray);
		
		// Width and height are reduced by one so the outline's right and bottom edges fall inside
		// the bounds instead of one pixel past them.
		g.drawRectangle(r.x, r.y, r.width-1, r.height-1);
		g.setFont(SWTResourceManager.getFont("Courier New", 22, SWT.BOLD));
		g.setForegroundColor(ColorConstants.black);	
		
		// The bay number is drawn 30 pixels right of and 10 pixels below the top-left corner,
		// after the font and colour above are set.
		g.drawText(this.bayNo, r.x+30, r.y+10);	
		
	}

}
