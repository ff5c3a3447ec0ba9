package com.evratia.rdt.view.figure;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;

/**
 * Empty root container. Freeform layout places children at their own bounds, and the zero margin
 * adds no inset.
 */
public class OrderRootFigure extends ScalableFreeformLayeredPane {

	/**
	 * Create a new root figure.
	 */
	public OrderRootFigure() {
		// Set the layout
		setLayoutManager( new FreeformLayout() );
		
		//Create and set the border of the figure
		setBorder( new MarginBorder(0));
		
		// Set the opaque property to true
		setOpaque( true );
	}
}
