/*
 * Paints a bay background by filling the bounds and then stretching one plugin image over them, so
 * the image always covers the figure at any size. A freeform layout lets child figures sit at
 * absolute positions on top.
 */
package com.evratia.rdt.view.figure;

import com.evratia.rdt.Activator;
import com.evratia.swt.designer.ResourceManager;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class BayFigure extends ScalableFreeformLayeredPane{
	Image bgimg = ResourceManager.getPluginImage(Activator.getDefault(),"icons/rdt_right_bg.png");
	
	public BayFigure(){
		this.setLayoutManager(new FreeformLayout());
		this.setBorder(new MarginBorder(0));
		this.setOpaque(true);
	}
	
	public void paintFigure(Graphics g){
		Rectangle r = this.bounds;
		
		g.fillRectangle(r);
		// The whole source image is scaled into the figure's bounds, so the picture stretches with
		// the figure rather than tiling.
		g.drawImage(bgimg, 0, 0, bgimg.getBounds().width, bgimg.getBounds().height, r.x, r.y, r.width, r.height);
	}

}
