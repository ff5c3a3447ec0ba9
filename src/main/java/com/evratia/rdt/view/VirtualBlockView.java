/*
 * Pops up a modal "Area Block" dialog that draws one clickable Draw2D box for each block in the
 * given list flagged both virtual and in use. open stores the list, createContents lays the boxes
 * out five per row on a YardMapFigure inside a canvas, and then open runs an event loop until the
 * shell is disposed. Each box is passed to a VirtualBlockMouseEventHandler together with the
 * dialog shell.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.view.event.VirtualBlockMouseEventHandler;
import com.evratia.rdt.view.figure.BlockFigure;
import com.evratia.rdt.view.figure.YardMapFigure;
import com.evratia.tos.dto.yard.model.YardBlockDomain;
import com.evratia.util.NullChecker;

import java.util.ArrayList;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class VirtualBlockView extends Dialog 
{
	private LightweightSystem lws;
	protected Shell shell;
	protected Object result;
	
	private ArrayList<YardBlockDomain> blockList;
	
	private YardMapFigure yardMapFigure;
	/**
	 * Reassigned for each drawn block, so after createContents it refers to the last box placed.
	 */
	private BlockFigure blockFigure;
	
	public VirtualBlockView(Shell parent, int style)
	{
		super(parent, style);
	}

	public VirtualBlockView(Shell parent)
	{
		super(parent);
	}

	/**
	 * The list must be non-null, because createContents iterates it without a check.
	 */
	public Object open(ArrayList<YardBlockDomain> blockList)
	{
		this.blockList = blockList;
		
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
		shell = new Shell(getParent().getShell(), SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		shell.setSize(670, 497);
		shell.setLocation(300, 150);
		shell.setText("Area Block");
		
		Composite com = new Composite(shell, SWT.NONE);
		com.setBounds(0, 0, 655, 460);
		
		Canvas canvas = new Canvas(com, SWT.BORDER);
		canvas.setBounds(0, 0, 655, 460);
		
		lws = new LightweightSystem(canvas);

		int width 	= 100;
		int height 	= 50;
		int gap 	= 20;
		
		// Layout 위치 좌표
		int startWidth 	= 40;
		// Starts above the top so that the first row break adds gap + height: -30 + 20 + 50 gives
		// the first row y = 40, then 110, 180 and so on.
		int startHeight	= -30;
		int col			= 0;
		
		yardMapFigure = new YardMapFigure();
		lws.setContents(yardMapFigure);		
		yardMapFigure.setBounds(new Rectangle(30, 0, 450 , 450));
		
		int count = 0;
		for(int i = 0; i < blockList.size(); i++) {
			// 가상구분이 있는 블록만 가져오기
			if( "Y".equals(NullChecker.fixNullString(blockList.get(i).getVrtlFlg())) && "Y".equals(NullChecker.fixNullString(blockList.get(i).getUseFlg())) ){
				// count counts only the blocks that pass the filter, so skipped entries leave no
				// holes. Blocks 0 to 4 fill the first row at x = 40, 160, 280, 400 and 520, and
				// block 5 starts a new row.
				if(count % 5 == 0) {
					startWidth 		= 40;
					startHeight		= startHeight + gap + height;
					col				= 0;
				}
				
				blockFigure = new BlockFigure();
				blockFigure.setBayNo(blockList.get(i).getBlckNm());
				blockFigure.setBayIdx(blockList.get(i).getBlckIdxNo());
				blockFigure.setBounds(new Rectangle(startWidth + (gap + width) * col, startHeight, width, height));			
				// The handler object is not stored here; it is created with the shell and the
				// figure.
				new VirtualBlockMouseEventHandler(shell, blockFigure);
				yardMapFigure.add(blockFigure);
				
				++count;
				++col;
			}
		}
    }		
}
