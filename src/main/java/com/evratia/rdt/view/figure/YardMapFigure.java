package com.evratia.rdt.view.figure;

import com.evratia.rdt.Activator;
import com.evratia.swt.designer.ResourceManager;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class YardMapFigure extends ScalableFreeformLayeredPane {
	/**
	 * The background image is fetched when the figure is created, not on each paint.
	 */
	Image bgimg = ResourceManager.getPluginImage(Activator.getDefault(),"icons/rdt_bg.png");

	public YardMapFigure(){
		setLayoutManager( new FreeformLayout() );

		//Create and set the border of the figure
		setBorder( new MarginBorder(0));

		// Set the opaque property to true
		setOpaque( true );
	}

	/**
	 * Yard Map Background Paint
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	public void paintFigure(Graphics graphics){
		Rectangle r = bounds;

		// The fill shows through wherever the image is transparent.
		graphics.fillRectangle(r);
		// The whole image is stretched to the figure bounds, so its aspect ratio follows the
		// figure, not the image.
		graphics.drawImage(bgimg, 0, 0,
				bgimg.getBounds().width, bgimg.getBounds().height,
				r.x, r.y,
				r.width, r.height);
	}
}
