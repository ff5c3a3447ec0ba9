/*
 * Shows a borderless modal dialog that lists yard blocks as clickable Draw2D boxes, six per row,
 * in a vertically scrolling canvas. The public open records the heap-zone flag and passes control
 * to the private open, which stores the list and the label, builds the view and runs an event loop
 * until the shell is disposed. In heap-zone mode only blocks of type "1009A" that are in use are
 * drawn; otherwise every block in use is drawn. Each box is handed to a BlockMouseEventHandler
 * along with the shell, the caller's label and the flag.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.view.event.BlockMouseEventHandler;
import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rdt.view.figure.YardMapFigure;
import com.evratia.tos.dto.yard.model.YardBlockDomain;
import com.evratia.util.NullChecker;

import java.util.ArrayList;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class YardBlockView extends Dialog
{		
	private LightweightSystem lws;
	protected Shell shell;
	protected Object result;
	
	private ArrayList<YardBlockDomain> blockList;
	private Label labBlock;	
	private BlockFigure blockFigure;
	/**
	 * Stays true unless the three-argument open sets it, and it picks the filter in drawBlockList.
	 */
	private boolean isHeapZone = true;
	
	private static final int DEF_BLCK_COL 	= 6;
	private final int winWidth 				= 800;
	private final int winHeight 			= 600;
	private final int blckWidth 			= 100;
	private final int blckHeight 			= 50;
	private final int blckDistance 			= 20;
		
	public YardBlockView(Shell parent, int style) {
		super(parent, style);
	}

	public YardBlockView(Shell parent) {
		super(parent);
	}

	/**
	 * The flag must be set before the private open runs, because createContents reads it while
	 * drawing.
	 */
	public Object open(ArrayList<YardBlockDomain> blockList, Label label, boolean isHeapZone) {
		this.isHeapZone = isHeapZone;		
		return open(blockList, label);
	}
	
	private Object open(ArrayList<YardBlockDomain> blockList, Label label) 
	{
		this.blockList 	= blockList;
		this.labBlock 	= label;
		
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
		shell = new Shell(getParent().getShell(), SWT.NO_TRIM | SWT.BORDER | SWT.APPLICATION_MODAL);		
		shell.setSize(winWidth, winHeight);
		shell.setLocation(100, 50);
		
		/* block 개수만큼 Canvas height 설정*/		
		int canvasHeight = (blockList.size()/DEF_BLCK_COL+1)*70+50;
		
		if ( canvasHeight < winHeight ) {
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
		
		drawBlockList(yardMapFigure);
		
		setScrollViewSize(swtScroll,swtComp,canvasHeight);
		
    }
	
	private void drawBlockList(YardMapFigure figure) 
	{
		try {
			// Layout 위치 좌표
			int startWidth 	= 50;
			// After the first row break the rows sit at y = 30, 100 and so on. The six columns sit
			// at x = 50 + 120 * col, from 50 to 650.
			int startHeight	= -40;
			int col			= 0;
			int count 		= 0;
			
			// The two loops differ only in their filter; any change to layout or figure setup has
			// to be made in both.
			if (isHeapZone) 
			{
				for(int i = 0; i < blockList.size(); i++) 
				{
									
					if("1009A".equals(NullChecker.fixNullString(blockList.get(i).getBlockType())) && "Y".equals(NullChecker.fixNullString(blockList.get(i).getUseFlg())) ) 
					{						
						// count counts only the blocks drawn, so the seventh matching block starts
						// row two even when earlier list entries were skipped.
						if(count % DEF_BLCK_COL == 0) {
							startWidth 		= 50;
							startHeight		= startHeight + blckDistance + blckHeight;
							col				= 0;
						}
						
						blockFigure = new BlockFigure();
						blockFigure.setBayNo(blockList.get(i).getBlckNm());	
						blockFigure.setBayIdx(blockList.get(i).getBlckIdxNo());
						blockFigure.setBounds(new Rectangle(startWidth + (blckDistance + blckWidth) * col, startHeight, blckWidth, blckHeight));
						// The handler is not stored. It receives the shell, the figure, the label
						// and the flag, and that label is the one passed to open.
						new BlockMouseEventHandler(shell, blockFigure, labBlock, isHeapZone);				
												
						figure.add(blockFigure);
						
						++count;
						++col;
					}
				}
			}
			else 
			{
				for(int i = 0; i < blockList.size(); i++) 
				{
									
					if("Y".equals(NullChecker.fixNullString(blockList.get(i).getUseFlg())) ) 
					{						
						if(count % DEF_BLCK_COL == 0) {
							startWidth 		= 50;
							startHeight		= startHeight + blckDistance + blckHeight;
							col				= 0;
						}
						
						blockFigure = new BlockFigure();
						blockFigure.setBayNo(blockList.get(i).getBlckNm());	
						blockFigure.setBayIdx(blockList.get(i).getBlckIdxNo());
						blockFigure.setBounds(new Rectangle(startWidth + (blckDistance + blckWidth) * col, startHeight, blckWidth, blckHeight));
						new BlockMouseEventHandler(shell, blockFigure, labBlock, isHeapZone);				
												
						figure.add(blockFigure);
						
						++count;
						++col;
					}
				}
			}
		}
		catch (Exception e) {
			// An exception stops drawing at that block. Figures already added remain and the
			// dialog still opens.
			e.printStackTrace();
		}
	}
	
	private void setScrollViewSize(ScrolledComposite swt_scrollview, Composite swt_composite, int height)
	{
		swt_scrollview.setContent(swt_composite);
		// The minimum width is the window width, so only the vertical bar scrolls.
		swt_scrollview.setMinSize(winWidth, height);
		swt_scrollview.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		swt_scrollview.getVerticalBar().setIncrement(100);
		// Together with the minimum size set above, this lets the content grow to the viewport's
		// height, while the vertical bar covers any extra canvas height.
		swt_scrollview.setExpandVertical(true);
	}
}
