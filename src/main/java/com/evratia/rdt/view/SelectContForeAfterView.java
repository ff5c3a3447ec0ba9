/*
 * Shows a modal dialog in which the user picks whether work on the job container goes Fore, Center
 * or After, and keeps that choice as "F", "C" or "A". open loads the six button images, builds the
 * widgets and then runs its own event loop until the shell is disposed. Each choice button swaps
 * the images so that exactly one shows its "_v" image while the other two show "_d". The starting
 * selection is read from the shared RdtRestackingInstanceDomain singleton. After open returns,
 * callers read the choice with getForeAfter.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.util.NullChecker;

import java.awt.Dimension;
import java.awt.Toolkit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SelectContForeAfterView extends Dialog
{
	protected Shell shell;
	protected Object result;
	/**
	 * Each button has an image pair: the "_d" image is used while it is not chosen and the "_v"
	 * image while it is chosen.
	 */
	private Image img_after_d;
	private Image img_after_v;
	private Image img_fore_d;
	private Image img_fore_v;
	private Image img_center_d;
	private Image img_center_v;
	private Button btnFore;
	private Button btnAfter;
	private Button btnCenter;
	/**
	 * Holds "F", "C" or "A" once a button is pressed; it stays "" until a press or the default
	 * read in createContents sets it.
	 */
	private String foreAfterCenter = "";
	
	public static final String ID = "com.evratia.rdt.searchContview";
	
	
	public SelectContForeAfterView(Shell shell, int style)
	{
		super(shell, style);
	}

	public SelectContForeAfterView(Shell parent)
	{
		super(parent);
	}

	/**
	 * Blocks the caller until the dialog closes. The OK button or the window trim closes the
	 * shell, which disposes it and ends the loop.
	 */
	public Object open()
	{
		createImageLoad();// 버튼 이미지 로드
		// The images must be loaded first, because createContents and the button handlers assign
		// them.
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}
	
	/** 버튼에 쓸 이미지 로드 */
    private void createImageLoad() {
    	img_after_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_cont_after_d.png");
		img_after_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_cont_after_v.png");
    	img_fore_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_cont_fore_d.png");
		img_fore_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_cont_fore_v.png");
    	img_center_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_cont_center_d.png");
		img_center_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_cont_center_v.png");
    }

	public void createContents()
	{
		shell = new Shell(getParent().getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setSize(547, 173);
		shell.setText("Select the Fore/After on the job container");

		// 스크린 사이즈 구하기
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension dim = tk.getScreenSize();
		shell.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/title.png"));
		// 현재 윈도우 위치 설정
		shell.setLocation((int) dim.getWidth() / 2 - 320, (int) dim.getHeight() / 2 - 300);
		GridLayout gl_shell = new GridLayout();
		gl_shell.marginWidth = 0;
		gl_shell.marginHeight = 0;
		gl_shell.verticalSpacing = 0;
		gl_shell.horizontalSpacing = 0;
		shell.setLayout(gl_shell);
		Composite composite = new Composite(shell, SWT.NONE);
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
		GridData gd_composite = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_composite.heightHint = 147;
		gd_composite.widthHint = 539;
		composite.setLayoutData(gd_composite);
		GridLayout gl_composite = new GridLayout();
		// Six columns give a first row of spacer, Fore, spacer, Center, spacer and After, with the
		// 42-pixel labels keeping the 115-pixel buttons apart.
		gl_composite.numColumns = 6;
		composite.setLayout(gl_composite);
		composite.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));

		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(42, SWT.DEFAULT));

		btnFore = new Button(composite, SWT.NONE);
		btnFore.setLayoutData(new GridData(115, 52));
		btnFore.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
		// Acts on mouseDown, not on selection, so the choice is stored and the images swapped as
		// soon as the button is pressed.
		btnFore.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				foreAfterCenter = "F";
				btnFore.setImage(img_fore_v);
				btnCenter.setImage(img_center_d);				
				btnAfter.setImage(img_after_d);
			}
		});

		label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(42, SWT.DEFAULT));

		btnCenter = new Button(composite, SWT.NONE);
		btnCenter.setLayoutData(new GridData(115, 52));
		btnCenter.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
		btnCenter.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				foreAfterCenter = "C";
				btnFore.setImage(img_fore_d);
				btnCenter.setImage(img_center_v);				
				btnAfter.setImage(img_after_d);
			}
		});

		label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(42, SWT.DEFAULT));

		btnAfter = new Button(composite, SWT.NONE);
		btnAfter.setLayoutData(new GridData(115, 52));
		btnAfter.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
		btnAfter.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				foreAfterCenter = "A";
				btnFore.setImage(img_fore_d);
				btnCenter.setImage(img_center_d);				
				btnAfter.setImage(img_after_v);
			}
		});
		
		// The spacer here and the ten bare labels below fill cells 7 to 17 of the grid, so the OK
		// button falls into cell 18, the last column of the third row.
		label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(42, SWT.DEFAULT));

		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);
		label = new Label(composite, SWT.NONE);

		Button btnConfirm = new Button(composite, SWT.NONE);
		btnConfirm.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseDown(MouseEvent e)
			{
				// Closing the shell ends the loop in open; the selection is already stored in
				// foreAfterCenter, so nothing else needs saving.
				shell.close();
			}
		});
		btnConfirm.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
		btnConfirm.setLayoutData(new GridData(115, 52));
		btnConfirm.setText("OK");

		/* 작업키 기본값 설정 */
		if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null) {
			// The images follow the stored job order: "F" marks Fore, "A" marks After, and any
			// other value marks Center. The field keeps the value read here, so getForeAfter
			// returns it unchanged until a button is pressed.
			foreAfterCenter = NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrForeafter());
			//작업키가 F, A가 아니면 Center로 설정
			if("F".equals(foreAfterCenter)) {
				btnFore.setImage(img_fore_v);
				btnCenter.setImage(img_center_d);				
				btnAfter.setImage(img_after_d);
			}else if("A".equals(foreAfterCenter)) {
				btnFore.setImage(img_fore_d);
				btnCenter.setImage(img_center_d);				
				btnAfter.setImage(img_after_v);
			}else {
				btnFore.setImage(img_fore_d);
				btnCenter.setImage(img_center_v);				
				btnAfter.setImage(img_after_d);
			}
		} else{
			// With no domain object, all three buttons start in the "_d" state and foreAfterCenter
			// keeps its current value.
			btnFore.setImage(img_fore_d);
			btnCenter.setImage(img_center_d);				
			btnAfter.setImage(img_after_d);
		}
	}

	public String getForeAfter()
	{
		return this.foreAfterCenter;
	}
	
	/**
	 * Must be called before open to have any effect: when a domain object exists, createContents
	 * overwrites this value.
	 */
	public void setForeAfter(String foreAfterCenter)
	{
		this.foreAfterCenter = foreAfterCenter;
	}
	
}
