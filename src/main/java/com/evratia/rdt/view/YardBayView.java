/*
 * Shows a borderless modal dialog that lists yard bays as clickable Draw2D boxes, six per row, in
 * a vertically scrolling canvas. open stores the bay list, createContents sizes the canvas from
 * the number of bays and draws the boxes, and open then runs an event loop until the shell is
 * disposed. Pressing a box writes that bay's index into the RdtView held by the
 * RdtRestackingInstanceDomain singleton and closes the dialog.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rdt.view.figure.YardMapFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.tos.dto.yard.model.YardBayDomain;

import java.util.ArrayList;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class YardBayView extends Dialog 
{
	private LightweightSystem lws;
	protected Shell shell;
	protected Object result;
	
	private ArrayList<YardBayDomain> baylist;
	
	private BlockFigure blockFigure;
	
	/**
	 * Boxes per row; the 70-pixel row pitch used in createContents equals bayDistance + bayHeight.
	 */
	private static final int DEF_BAY_COL = 6;
	private final int winWidth = 800;
	private final int winHeight = 600;
	private final int bayWidth = 100;
	private final int bayHeight = 50;
	private final int bayDistance = 20;
	
	public YardBayView(Shell parent, int style) {
		super(parent, style);
	}

	public YardBayView(Shell parent) {
		super(parent);
	}

	public Object open(ArrayList<YardBayDomain> baylist) 
	{
		this.baylist = baylist;
		
		createContents();

		shell.open();
		shell.layout();

		Display display = Display.getDefault();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		
		return result;
	}	

	public void createContents()
    {	  
		// NO_TRIM gives the shell no title bar; the shown code closes it when a bay box is
		// pressed.
		shell = new Shell(getParent().getShell(), SWT.NO_TRIM | SWT.BORDER | SWT.APPLICATION_MODAL);		
		shell.setSize(winWidth, winHeight);
		shell.setLocation(100, 50);
		
		/* Bay 개수만큼 Canvas height 설정*/		
		int canvasHeight = (baylist.size()/DEF_BAY_COL+1) * 70 + 50;
		
		if ( canvasHeight < winHeight ) {
			// Short lists still fill the window, minus 5 pixels, instead of leaving a small
			// canvas.
			canvasHeight	= winHeight - 5;
		}
		
		ScrolledComposite swtScroll 	= new ScrolledComposite(shell, SWT.BORDER | SWT.V_SCROLL);
		Composite swtComp 		= new Composite(swtScroll, SWT.NONE);
		swtComp.setBounds(0, 0, winWidth, canvasHeight);
		swtScroll.setSize(winWidth, winHeight);

		Canvas canvas = new Canvas(swtComp, SWT.BORDER);
		canvas.setBounds(0, 0, winWidth, canvasHeight);
		
		lws = new LightweightSystem(canvas);
		
		YardMapFigure yardMapFigure = new YardMapFigure();
		lws.setContents(yardMapFigure);		
		yardMapFigure.setBounds(new Rectangle(30, 0, winWidth , canvasHeight));
		
		drawBayList(yardMapFigure);
		
		setScrollViewSize(swtScroll,swtComp,canvasHeight);
		
    }
	
	private void drawBayList(YardMapFigure figure)
	{		
		try
		{
			// Layout 위치 좌표
			int startWidth 	= 50;
			// The first row break adds 70, so the rows sit at y = 30, 100, 170 and so on. Columns
			// sit at x = 50 + 120 * col, which is 50 to 650 for the six columns.
			int startHeight	= -40;
			int col			= 0;
			int count		= 0;
						
			for(int i = 0; i < baylist.size(); i++) {
				if(count % DEF_BAY_COL == 0) {
					startWidth 		= 50;
					startHeight		= startHeight + bayDistance + bayHeight;
					col				= 0;
				}

				blockFigure = new BlockFigure();
				blockFigure.setBayNo(baylist.get(i).getBay20Name());	
				blockFigure.setBayIdx(baylist.get(i).getBayIndex());
				blockFigure.setBounds(new Rectangle(startWidth + (bayDistance + bayWidth) * col, startHeight, bayWidth, bayHeight));
				// Only mousePressed acts; release and double click are empty.
				blockFigure.addMouseListener(new MouseListener() {				
					@Override
					public void mouseReleased(MouseEvent e) {}			
					@Override
					public void mousePressed(MouseEvent e) 
					{
						BlockFigure bay = (BlockFigure)e.getSource();

						// The write to the RdtView is made while holding the lock on the
						// RdtRestackingInstanceDomain class.
						synchronized (RdtRestackingInstanceDomain.class) 
						{
							((RdtView)RdtRestackingInstanceDomain.getInstance().getRdtView()).setBayIdxNo(bay.getBayIdx());
						}
						
						// Closing the shell disposes it, which ends the event loop in open.
						shell.close();
					}			
					@Override
					public void mouseDoubleClicked(MouseEvent e) {}
				});
				figure.add(blockFigure);
				
				++count;
				++col;
			}
		}
		catch(Exception ex)
		{
			// An exception stops drawing at that bay. Figures already added stay on the map, and
			// the dialog still opens.
			ex.printStackTrace();
		}
	}	
		
	private void setScrollViewSize(ScrolledComposite swt_scrollview, Composite swt_composite, int height)
	{
		swt_scrollview.setContent(swt_composite);
		// The minimum width is the window width, so only the vertical bar scrolls.
		swt_scrollview.setMinSize(winWidth, height);
		swt_scrollview.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Each arrow click on the vertical bar scrolls 100 pixels.
		swt_scrollview.getVerticalBar().setIncrement(100);
		swt_scrollview.setExpandVertical(true);
	}
}
