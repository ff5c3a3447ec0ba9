/*
 * Fills its whole bounds with its background colour at alpha 90 of 255, so whatever lies beneath
 * stays partly visible.
 */
package com.evratia.rdt.view.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;

public class ChildFigure extends ScalableFreeformLayeredPane{
	
	public void paintFigure(Graphics g){
		
		Rectangle r = this.bounds;
		
		// semi-transparent fill over the whole bounds
		g.setAlpha(90);		
		g.fillRectangle(r);
	
	}
}
