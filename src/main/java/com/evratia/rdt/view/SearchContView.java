/*
 * A modal dialog with an on-screen keypad that searches job requests by container number and loads
 * the chosen row into the caller's job-request figure and the shared restacking singleton. open
 * stores the caller's service, figure and labels, builds the widgets, then runs its own event loop
 * until the shell is disposed. Digit buttons build up the search text, Search calls the RMI
 * control and refills the table, and a double-click on a row applies that row to the figure, the
 * singleton and the RdtView. Table rows and jobOrderList share the same order, because the
 * double-click handler finds its record by the selected row index. Both Close and a successful
 * double-click restart RdtSyncRunnable before closing the shell.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rdt.view.figure.JobReqFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.core.config.ConfigIds;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.vmt.cache.ConfigCache;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.util.CommonUtil;
import com.evratia.util.NullChecker;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * SWT Dialog subclass that builds its own Shell in createContents instead of using the parent
 * shell directly; callers must use open(RdtControl, JobReqFigure, Label, Label) so that every
 * collaborator field is set before any handler fires.
 */
public class SearchContView extends Dialog {
	private static final Logger log = Logger.getLogger(SearchContView.class);
	private Table table;
	private TableItem tbItem;
	protected Shell shell;
	protected Object result;
	private Button btnClose;
	
	private Button btn_1;
	private Button btn_2;
	private Button btn_3;
	private Button btn_4;
	private Button btn_5;
	private Button btn_6;
	private Button btn_7;
	private Button btn_8;
	private Button btn_9;
	private Button btn_0;
	private Button bntCancel;
	private Button btnSearch;
	
	private Label labRegContNo;
	
	private Label labRegNo;
	private Label labContNo;
	
	private MessageView msg;
	/**
	 * Field initializers run after the super constructor, so this holds the parent shell given to
	 * the constructor; it becomes the owner of the MessageView created in open.
	 */
	private Shell childShell = getParent();
	
	private JobReqFigure jobReqFigure;
	
	/**
	 * Rebuilt on each search with one table row per element, in the same order, so the table's
	 * selection index can be used directly as an index into this list.
	 */
	private ArrayList<RdtDomain> jobOrderList = new ArrayList<RdtDomain>();
	
	private RdtControl rmiService;
	
	/**
	 * Query object, created fresh on each search and filled only with the machine number and the
	 * typed container digits.
	 */
	private RdtDomain rdtDomain;
	
	/**
	 * Reset to empty on each open and later overwritten from the selected job's type, both in the
	 * double-click handler and in setBayRowTierMove.
	 */
	private String jobType;
	
	private RdtView rdtView;
	
	public static final String ID = "com.evratia.rdt.searchContview";
	
	/**
	 * Create the dialog.
	 * @param parent
	 * @param style
	 */
	public SearchContView(Shell parent, int style) {
		super(parent, style);
	}
	
	public SearchContView(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open(RdtControl rmiService,JobReqFigure jobReqFigureObj,Label labRegNoObj,Label labContNoObj) {
		this.rmiService = rmiService;
		this.jobReqFigure = jobReqFigureObj;
		this.labRegNo = labRegNoObj;
		this.labContNo = labContNoObj;
		this.jobType = "";
		// The cast expects the singleton to hold an RdtView; the button, bay and job updates after
		// a double-click all go through this reference.
		this.rdtView = (RdtView)RdtRestackingInstanceDomain.getInstance().getRdtView();
		// shell is only assigned inside createContents, so this call must come before shell.open
		// and shell.layout below.
		createContents();
		this.msg = new MessageView(childShell);
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Standard SWT modal loop: it dispatches events until the shell is gone and sleeps when
		// the queue is empty.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	public void createContents() {
		// A new shell is created on every call, and every widget field is reassigned, so this
		// should run only once per open.
		shell = new Shell(getParent().getShell(),SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE);
		shell.setLocation(0,0);
		shell.setSize(1000,600);
		shell.setText("Select job container and vehicle");
		// This location replaces the (0,0) set two lines above; only the last call has any effect.
		shell.setLocation(10, 50);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		shell.setLayout(gridLayout);
		
		Composite mainComp = new Composite(shell, SWT.NONE);
		mainComp.setBackgroundMode(SWT.INHERIT_FORCE);
		mainComp.setLayoutData(new GridData(995, 572));
		mainComp.setLayout(new GridLayout());
		mainComp.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));
		
		Composite numComp = new Composite(mainComp, SWT.NONE);
		numComp.setBackgroundMode(SWT.INHERIT_FORCE);
		numComp.setLayoutData(new GridData(971, 101));
		
		GridLayout numCompGlyout = new GridLayout();
		numCompGlyout.verticalSpacing = 10;
		numCompGlyout.marginWidth = 13;
		numCompGlyout.marginHeight = 3;
		numCompGlyout.horizontalSpacing = 10;
		// Ten columns give two full rows. Row one holds the display label, a spacer, keys 1 to 6,
		// a spacer and Search (1+1+6+1+1=10). Row two holds key 7 spanning three columns, then 8,
		// 9, 0, Cancel spanning two, a blank label and Close (3+1+1+1+2+1+1=10).
		numCompGlyout.numColumns = 10;
		numComp.setLayout(numCompGlyout);
		
		// Holds the digits typed so far; setLimitContNo appends to it, Cancel clears it, and
		// getJobOrderData reads it as the search value.
		labRegContNo = new Label(numComp, SWT.CENTER);
		labRegContNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
		labRegContNo.setFont(SWTResourceManager.getFont("Arial", 27, SWT.BOLD));
		GridData gd_labRegContNo = new GridData(178, 42);
		labRegContNo.setLayoutData(gd_labRegContNo);
		
		Label lab_1 = new Label(numComp, SWT.NONE);
		lab_1.setLayoutData(new GridData(38, SWT.DEFAULT));
		
		btn_1 = new Button(numComp, SWT.NONE);
		// Digit keys react on mouseDown rather than on selection, so a press registers at once;
		// keyboard activation of the button does not fire this listener.
		btn_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("1");
			}
		});
		btn_1.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btn_1 = new GridData(81, 42);
		btn_1.setLayoutData(gd_btn_1);
		btn_1.setText("1");
		
		btn_2 = new Button(numComp, SWT.NONE);
		btn_2.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btn_2 = new GridData(81, 42);
		btn_2.setLayoutData(gd_btn_2);
		btn_2.setText("2");
		btn_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("2");
			}
		});
		
		btn_3 = new Button(numComp, SWT.NONE);
		btn_3.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btn_3 = new GridData(81, 42);
		btn_3.setLayoutData(gd_btn_3);
		btn_3.setText("3");
		btn_3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("3");
			}
		});
		
		btn_4 = new Button(numComp, SWT.NONE);
		btn_4.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btn_4 = new GridData(81, 42);
		btn_4.setLayoutData(gd_btn_4);
		btn_4.setText("4");
		btn_4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("4");
			}
		});
		
		btn_5 = new Button(numComp, SWT.NONE);
		btn_5.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btn_5 = new GridData(81, 42);
		btn_5.setLayoutData(gd_btn_5);
		btn_5.setText("5");
		btn_5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("5");
			}
		});
		
		btn_6 = new Button(numComp, SWT.NONE);
		btn_6.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btn_6 = new GridData(81, 42);
		btn_6.setLayoutData(gd_btn_6);
		btn_6.setText("6");
		btn_6.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("6");
			}
		});
		
		Label lab_2 = new Label(numComp, SWT.NONE);
		lab_2.setLayoutData(new GridData(46, SWT.DEFAULT));
		
		btnSearch = new Button(numComp, SWT.NONE);
		btnSearch.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnSearch = new GridData(110, 42);
		btnSearch.setLayoutData(gd_btnSearch);
		btnSearch.setText("Search");
		btnSearch.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				getJobOrderData();
			}
		});
		
		btn_7 = new Button(numComp, SWT.NONE);
		btn_7.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		// Spanning the first three columns with END alignment places key 7 at the right edge of
		// that span, directly under key 1 in the row above.
		GridData gd_btn_7 = new GridData(SWT.END, SWT.CENTER, false, false, 3, 1);
		gd_btn_7.heightHint = 42;
		gd_btn_7.widthHint = 81;
		btn_7.setLayoutData(gd_btn_7);
		btn_7.setText("7");
		btn_7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("7");
			}
		});
		
		btn_8 = new Button(numComp, SWT.NONE);
		GridData gd_btn_8 = new GridData(81, 42);
		btn_8.setLayoutData(gd_btn_8);
		btn_8.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		btn_8.setText("8");
		btn_8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("8");
			}
		});
		
		btn_9 = new Button(numComp, SWT.NONE);
		GridData gd_btn_9 = new GridData(81, 42);
		btn_9.setLayoutData(gd_btn_9);
		btn_9.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		btn_9.setText("9");
		btn_9.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("9");
			}
		});
		
		btn_0 = new Button(numComp, SWT.NONE);
		GridData gd_btn_0 = new GridData(81, 42);
		btn_0.setLayoutData(gd_btn_0);
		btn_0.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		btn_0.setText("0");
		btn_0.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setLimitContNo("0");
			}
		});
		
		bntCancel = new Button(numComp, SWT.NONE);
		bntCancel.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_bntCancel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_bntCancel.widthHint = 171;
		gd_bntCancel.heightHint = 42;
		bntCancel.setLayoutData(gd_bntCancel);
		bntCancel.setText("Cancel");
		// Cancel clears only the typed digits; the table and the dialog stay as they are.
		bntCancel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				labRegContNo.setText("");
			}
		});
		
		// Empty filler that takes column nine of the second row, so Close lands in the last column
		// under Search.
		Label lab_3 = new Label(numComp, SWT.NONE);
		
		btnClose = new Button(numComp, SWT.NONE);
		// The sync runnable is restarted before the shell closes, the same order the double-click
		// handler uses.
		btnClose.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				RdtSyncRunnable.getInstance().start();
				shell.close();
			}
		});
		GridData gd_btnClose = new GridData(110, 42);
		btnClose.setLayoutData(gd_btnClose);
		btnClose.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		btnClose.setText("Close");
		
		// 讲search区域和图层列表分隔
		Composite composite_2 = new Composite(mainComp, SWT.NONE);
		composite_2.setBackground(SWTResourceManager.getColor(255, 255, 255));
		GridData gd_composite_2 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_composite_2.heightHint = 442;
		gd_composite_2.widthHint = 985;
		composite_2.setLayoutData(gd_composite_2);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.horizontalSpacing = 0;
		gridLayout_1.verticalSpacing = 0;
		composite_2.setLayout(gridLayout_1);

		table = new Table(composite_2, SWT.BORDER | SWT.FULL_SELECTION);
		table.setFont(SWTResourceManager.getFont("Arial", 16, SWT.NORMAL));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		// MeasureItem fires per row, and fixing the height at 60 px gives every row a tall touch
		// target.
		table.addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				event.height = 60;
			}			
		});
		GridData gd_table = new GridData(SWT.CENTER, SWT.FILL, true, true);
		gd_table.widthHint = 985;
		table.setLayoutData(gd_table);
		
		// A one-pixel, empty first column; getJobOrderData writes "" to index 0 and puts the data
		// in columns 1 to 8.
		TableColumn checkBox = new TableColumn(table, SWT.NONE);
		checkBox.setWidth(1);
		checkBox.setText("");
		
		TableColumn tbColConts = new TableColumn(table, SWT.CENTER);
		tbColConts.setWidth(170);
		tbColConts.setText("Container");// 文字
		tbColConts.setResizable(true);// 可调整大小
		
		TableColumn tbColIso = new TableColumn(table, SWT.CENTER);
		tbColIso.setWidth(75);
		tbColIso.setText("ISO");// 文字
		
		TableColumn tbColFmType = new TableColumn(table, SWT.CENTER);
		tbColFmType.setWidth(50);
		tbColFmType.setText("FM");// 文字
		
		TableColumn tbColVNo = new TableColumn(table, SWT.CENTER);
		tbColVNo.setAlignment(SWT.CENTER);
		tbColVNo.setWidth(130);
		tbColVNo.setText("Truck No.");// 文字
		
		TableColumn tbColJobType = new TableColumn(table, SWT.CENTER);
		tbColJobType.setWidth(240);
		tbColJobType.setText("Wait Job");// 文字
		
		TableColumn tbColLoc = new TableColumn(table, SWT.CENTER);
		tbColLoc.setWidth(160);
		tbColLoc.setText("Position");// 文字
		
		TableColumn tbColEPos = new TableColumn(table, SWT.CENTER);
		tbColEPos.setWidth(160);
		tbColEPos.setText("Expected Pos.");// 文字
		
		TableColumn tbColSpec = new TableColumn(table, SWT.CENTER);
		tbColSpec.setAlignment(SWT.CENTER);
		tbColSpec.setWidth(65);
		tbColSpec.setText("Info.");// 文字
		
		// tbMouseListener is a field initializer, so it already exists when createContents runs
		// and can be attached here.
		table.addMouseListener(tbMouseListener);
		
	}
	
	/**
	 * Runs a search for the typed digits and rebuilds the table and jobOrderList together. Input
	 * shorter than three characters is refused with a message and nothing else changes. Any
	 * exception from the lookup or the row fill is logged and shown in a warning, and the dialog
	 * stays open.
	 */
	private void getJobOrderData() {
		// Text of length 3 passes this check; combined with setLimitContNo, the search value is
		// between 3 and 8 characters long.
		if( labRegContNo.getText().length() < 3 ){
			msg.open("Must be more than 3 digits! ");
		} else {
			try {
				String location  = "";
				String blockIdx  = "";
				String bayIdx    = "";
				String rowIdx    = "";
				String tierIdx   = "";
				String pLocation = "";
				String pBlockIdx = "";
				String pBayIdx   = "";
				String pRowIdx   = "";
				String pTierIdx  = "";
				String iso = "";
				// The table is cleared before the remote call, so a failing call leaves an empty
				// table and no row can be selected for the double-click handler.
				table.removeAll();
				rdtDomain = new RdtDomain();
				rdtDomain.setMchNo(Configuration.getInstance().rdtNo);
				rdtDomain.setCyyContContno(labRegContNo.getText());
				// The machine number from Configuration is sent along with the digits, so the
				// results depend on which machine runs the dialog as well as on the typed text.
				jobOrderList = rmiService.getJobRequestCont(rdtDomain);
				if( jobOrderList.size() > 0 ) {
					for( int i=0; i < jobOrderList.size(); i++ ) {
						blockIdx  = NullChecker.nvl(jobOrderList.get(i).getBlockIndex());
						bayIdx    = NullChecker.nvl(jobOrderList.get(i).getBayIndex());
						rowIdx    = NullChecker.nvl(jobOrderList.get(i).getRowIdx());
						tierIdx   = NullChecker.nvl(jobOrderList.get(i).getTierIdx());
						pBlockIdx = NullChecker.nvl(jobOrderList.get(i).getpBlockIndex());
						pBayIdx   = NullChecker.nvl(jobOrderList.get(i).getpBayIndex());
						pRowIdx   = NullChecker.nvl(jobOrderList.get(i).getpRowIdx());
						pTierIdx  = NullChecker.nvl(jobOrderList.get(i).getpTierIdx());
						iso	= NullChecker.nvl(jobOrderList.get(i).getCyyContIso());
						location = "";
						// The yard lookup runs only when a block index is present; otherwise the
						// Position column stays blank. The same rule applies to the expected
						// position below.
						if(!NullChecker.isNullOrEmpty(blockIdx)) {
							location = YardCache.getYardMap().getLocation(blockIdx, NullChecker.nvl(bayIdx), NullChecker.nvl(rowIdx), NullChecker.nvl(tierIdx), iso);
						}
						pLocation = "";
						if(!NullChecker.isNullOrEmpty(pBlockIdx)) {
							pLocation = YardCache.getYardMap().getLocation(pBlockIdx, NullChecker.nvl(pBayIdx), NullChecker.nvl(pRowIdx), NullChecker.nvl(pTierIdx), iso);
						}
						tbItem = new TableItem(table, SWT.CENTER);
						tbItem.setFont(SWTResourceManager.getFont("Courier New", 17, SWT.BOLD));
						tbItem.setText(0,"");
						tbItem.setText(1,NullChecker.nvl(jobOrderList.get(i).getCyyContContno()));
						tbItem.setText(2,NullChecker.nvl(jobOrderList.get(i).getCyyContIso()));
						tbItem.setText(3,NullChecker.nvl(jobOrderList.get(i).getCyyContStatus()));
						// This is a substring test on the literal, so GI, GO and GC match, and so
						// does an empty job type, because contains("") is true. Matching rows show
						// the registration number and all others show the getJobOdrYtno value.
						if ("GI GO GC".contains(NullChecker.nvl(jobOrderList.get(i).getJobOdrJobtype()))){
							tbItem.setText(4,NullChecker.nvl(jobOrderList.get(i).getJobOdrRegNo()));
						}else{
							tbItem.setText(4,NullChecker.nvl(jobOrderList.get(i).getJobOdrYtno()));
						}
						tbItem.setText(5,NullChecker.nvl(jobOrderList.get(i).getCyyContSituationDesc()));
						tbItem.setText(6,NullChecker.nvl(location));
						tbItem.setText(7,NullChecker.nvl(pLocation));
						tbItem.setText(8,NullChecker.nvl(jobOrderList.get(i).getCycContContGrade()));
					}
				}else{
					// A search with no hits leaves the table empty and jobOrderList empty as
					// returned by the service.
					msg.open("Matching Data does not exist."); //해당 Container No 존재하지않습니다
				}
			} catch (Exception e) {
				e.printStackTrace();
				log.error(e);
				MessageDialog.openWarning(shell,"ERROR", e.getMessage());
			}
		}	
	}
	
	/**
	 * Double-click handler that applies the selected row. It closes the dialog only when it
	 * finishes without an exception; on an error the warning is shown and the dialog stays open.
	 */
	private MouseListener tbMouseListener =  new MouseAdapter() {
		@Override
		public void mouseDoubleClick(MouseEvent arg0) {
			try {
				// getSelectionIndex returns -1 when no row is selected; the handler then skips
				// straight to restarting sync and closing.
				if( table.getSelectionIndex() != -1 ){
					// The figure's children and its domain are cleared first, so a row without a
					// job never leaves the previous job's highlight or data behind.
					jobReqFigure.removeAll();
					jobReqFigure.repaint();
					jobReqFigure.setRdtDomain(null);
					// A non-empty job type means the row is a real job order. Rows with an empty
					// job type take the else branch and are treated as a bare container selection.
					if(!"".equals(NullChecker.nvl(jobOrderList.get(table.getSelectionIndex()).getJobOdrJobtype()))){
						jobReqFigure.setRdtDomain(jobOrderList.get(table.getSelectionIndex()));
						// When the config flag is on, a job whose getJobOdrArmgc differs from this
						// machine's rdtNo is refused. The dialog still closes and sync restarts,
						// but the figure keeps the domain set just above.
						if( ConfigCache.getBoolean(ConfigIds.VMT_ONLY_MACHINE_JOB) && !Configuration.getInstance().rdtNo.equals(jobReqFigure.getRdtDomain().getJobOdrArmgc())) {
							msg.open("This job assigned another YC.");
							RdtSyncRunnable.getInstance().start();
							shell.close();
							return;
						}
						// The yellow child is inset by one pixel on each side; a figure at (10,20)
						// sized 100x40 gets a child at (11,21) sized 98x38.
						ChildFigure childFigure = new ChildFigure();
						/**
						 * 取得Job Request panel的xy坐標
						 */
						childFigure.setBounds(new Rectangle(
															jobReqFigure.getLocation().x + 1,
															jobReqFigure.getLocation().y + 1,
															jobReqFigure.getSize().width - 2,
															jobReqFigure.getSize().height - 2));
						childFigure.setBackgroundColor(ColorConstants.yellow);
						childFigure.repaint();
				   	    jobReqFigure.add(childFigure);
				   	    jobReqFigure.repaint();
				   	    
				   	    labRegNo.setText(NullChecker.nvl(jobReqFigure.getRdtDomain().getJobOdrYtno()));
				   	    labContNo.setText(jobReqFigure.getRdtDomain().getCyyContContno());
				   	    // The singleton carries the selected job to code outside this dialog;
				   	    // container number, job type, rotate flag, swap container, order flag and
				   	    // sequence number all come from the same domain object.
				   	    RdtRestackingInstanceDomain.getInstance().setRdtDomain(jobReqFigure.getRdtDomain());
						RdtRestackingInstanceDomain.getInstance().setContno(jobReqFigure.getRdtDomain().getCyyContContno());
						RdtRestackingInstanceDomain.getInstance().setJobType(NullChecker.nvl(jobReqFigure.getRdtDomain().getJobOdrJobtype()));
						RdtRestackingInstanceDomain.getInstance().setGnrotate("Y".equals(NullChecker.nvl(jobReqFigure.getRdtDomain().getJobOdrGnrotate())));
						RdtRestackingInstanceDomain.getInstance().setSwap_cont(jobReqFigure.getRdtDomain().getCyyContContno());
						RdtRestackingInstanceDomain.getInstance().setOrderFlag(true);
						RdtRestackingInstanceDomain.getInstance().setJobSeqNo(jobReqFigure.getRdtDomain().getJobOdrSeqno());
						jobType = NullChecker.nvl(jobReqFigure.getRdtDomain().getJobOdrJobtype());
						// The figure's domain was set above, so setBayRowTierMove takes its first
						// branch and positions the view from this job.
						setBayRowTierMove();
						// Only non-rotating MI and DS jobs go on to the virtual-block check; a GI
						// job keeps the button state that setBayRowTierMove chose.
						if(("GI".equals(jobType)||"MI".equals(jobType)||"DS".equals(jobType))&&
								!"Y".equals(NullChecker.nvl(jobReqFigure.getRdtDomain().getJobOdrGnrotate()))){
							if("MI".equals(jobType)||"DS".equals(jobType)){
								// An empty plocation splits into one empty element, which then
								// matches no block name. A length of zero happens only when the
								// string is made up of dashes alone, for example "-".
								String[] checkVirtual = NullChecker.nvl(jobReqFigure.getRdtDomain().getCyyContPlocation()).split("-");
								if(checkVirtual.length>0){
									if(checkVirtualBlock(checkVirtual[0])){
										rdtView.getBtnComp().setText("Set Down"); 
										rdtView.getBtnComp().setEnabled(true);
									}else{
										rdtView.getBtnComp().setText("Set Down"); 
										rdtView.getBtnComp().setEnabled(false);
									}
								}else{
									rdtView.getBtnComp().setText("Set Down"); 
									rdtView.getBtnComp().setEnabled(false);
								}
								
							}
						}
						// For a rotate job, Complete replaces whatever text the earlier steps put
						// on the button.
						if(RdtRestackingInstanceDomain.getInstance().getGnrotate()) rdtView.getBtnComp().setText("Complete");
						rdtView.setAllJob();
					}else{
						// A row without a job resets the singleton first and then records the
						// container as swap_cont. Because the figure's domain is null,
						// setBayRowTierMove then takes its second branch.
						RdtRestackingInstanceDomain.getInstance().setInitialize();
						RdtRestackingInstanceDomain.getInstance().setSwap_cont(jobOrderList.get(table.getSelectionIndex()).getCyyContContno());
						setBayRowTierMove();
					}
					rdtView.setCurJobPage();
					rdtView.drawBayDetail();
					rdtView.setRowTierButtonEnable();
				}
				// Runs whether or not a row was selected. An exception above skips it: the error is
				// shown and the dialog stays open, and Close restarts the sync.
				RdtSyncRunnable.getInstance().start();
				shell.close();
			} catch (Exception e) {
				e.printStackTrace();
				MessageDialog.openWarning(shell,"ERROR", e.getMessage());
			}
		}
	};
	
	/**
	 * Linear scan of the view's block list: the first block whose name equals blckNm decides the
	 * answer, true only when its VrtlFlg is "Y". An empty list or no match returns false.
	 */
	private boolean checkVirtualBlock(String blckNm) {
		boolean result = false;
		if(rdtView.blockList.size()>0){
			for(int i =0; i<rdtView.blockList.size();i++){
				if(blckNm.equals(rdtView.blockList.get(i).getBlckNm())){
					if("Y".equals(NullChecker.nvl(rdtView.blockList.get(i).getVrtlFlg()))){
						result = true;
					}
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Moves the RdtView to the cell relevant to the current selection. With a job on the figure,
	 * it picks target coordinates from the job type and sets the action button. Without one, it
	 * records the selected container's current cell in the singleton.
	 */
	private void setBayRowTierMove(){
		String moveBlock = "";
		String moveBay = "";
		String moveRow = "";
		String moveTier = "";
		String iso ="";
		String location = "";
		String blockIndex = "";
		String bayIndex = "";
		String rowIdx = "";
		String tierIdx = "";
		if(this.jobReqFigure != null && this.jobReqFigure.getRdtDomain() != null ){
			iso = this.jobReqFigure.getRdtDomain().getCyyContIso();
			jobType = NullChecker.nvl(this.jobReqFigure.getRdtDomain().getJobOdrJobtype());
			// Yard-in jobs use the p-prefixed indices and other jobs use the current indices. AH
			// fails both tests whether or not it counts as yard-in, so it always returns early and
			// leaves the view untouched.
			if(CommonUtil.isYardInJob(jobType) && !"AH".equals(jobType)){
				moveBlock = this.jobReqFigure.getRdtDomain().getpBlockIndex();
				moveBay = this.jobReqFigure.getRdtDomain().getpBayIndex();
				moveRow = this.jobReqFigure.getRdtDomain().getpRowIdx();
				moveTier = this.jobReqFigure.getRdtDomain().getpTierIdx();
			}else if(!(CommonUtil.isYardInJob(jobType)||"AH".equals(jobType))){
				moveBlock = this.jobReqFigure.getRdtDomain().getBlockIndex();
				moveBay = this.jobReqFigure.getRdtDomain().getBayIndex();
				moveRow = this.jobReqFigure.getRdtDomain().getRowIdx();
				moveTier = this.jobReqFigure.getRdtDomain().getTierIdx();
			}else{
				return;
			}
			// The lookup gets "" for any null index because of nvl, but the raw move values are
			// kept for the view setters and the parse calls below.
			location = YardCache.getYardMap().getLocation(NullChecker.nvl(moveBlock), NullChecker.nvl(moveBay), NullChecker.nvl(moveRow), NullChecker.nvl(moveTier), iso);
			if (!NullChecker.isNullOrEmpty(jobType) ){
				if ((CommonUtil.isYardInJob(jobType) && !"AH".equals(jobType))){
					rdtView.btnComp.setText("Set Down");
					rdtView.btnComp.setEnabled(true);
				}else if(!(CommonUtil.isYardInJob(jobType) || "AH".equals(jobType))){
					rdtView.btnComp.setText("On Chassis"); 
					rdtView.btnComp.setEnabled(true);
				}
			}
			// An empty location leaves the view position and cell state unchanged, keeping only
			// the button text set above.
			if (!NullChecker.isNullOrEmpty(location)) {
				// Virtual blocks have no real row or tier, so the view is set to row 0, tier 0 and
				// virtual mode, and the bay is redrawn through setBayChange.
				if("Y".equals(YardCache.getYardMap().getBlock(moveBlock).getVrtlFlg())){
					rdtView.setBlckIdxNo(moveBlock);
					rdtView.setBayIdxNo(moveBay);
					rdtView.setCurRowIdx(0);
					rdtView.setCurTierIdx(0);
					rdtView.virtual = true;
					rdtView.setBayChange();
					RdtRestackingInstanceDomain.getInstance().setCellMove(true);
				}else{
					rdtView.virtual = false;
					rdtView.setBlckIdxNo(moveBlock);
					rdtView.setBayIdxNo(moveBay);
					// parseInt throws on a null or non-numeric row or tier. The exception reaches
					// the double-click handler, which shows it and leaves the dialog open.
					rdtView.setCurRowIdx(Integer.parseInt(moveRow));
					rdtView.setCurTierIdx(Integer.parseInt(moveTier));
					// For example, row "3" and tier "2" give cellNo "3-2".
					String cellNo = moveRow+"-"+moveTier; 
					RdtRestackingInstanceDomain.getInstance().setCellNo(cellNo);
					RdtRestackingInstanceDomain.getInstance().setCellMove(true);
					// For a real cell this replaces the earlier button choice: GO, MO, LD and MT
					// get On Chassis, and every other type gets Set Down.
					if("GO".equals(jobType) || "MO".equals(jobType) || "LD".equals(jobType) || "MT".equals(jobType)) {
							rdtView.btnComp.setText("On Chassis"); 
							rdtView.btnComp.setEnabled(true);
					}else{
						rdtView.btnComp.setText("Set Down"); 
						rdtView.btnComp.setEnabled(true);
					}
				}
			}
		}else{
			// Reached only from the double-click handler after it has checked that a row is
			// selected, so the index is valid for jobOrderList.
			RdtDomain selectJobOrder = jobOrderList.get(table.getSelectionIndex());
			RdtRestackingInstanceDomain.getInstance().setRdtDomain(selectJobOrder);
			if( selectJobOrder != null ){
				blockIndex = selectJobOrder.getBlockIndex();
				bayIndex = selectJobOrder.getBayIndex();
				rowIdx = selectJobOrder.getRowIdx();
				tierIdx = selectJobOrder.getTierIdx();
				iso = NullChecker.nvl(selectJobOrder.getCyyContIso());
				location = YardCache.getYardMap().getLocation(NullChecker.nvl(blockIndex), NullChecker.nvl(bayIndex), NullChecker.nvl(rowIdx), NullChecker.nvl(tierIdx), iso);
				// Built from the raw values, so a null row or tier becomes the text "null" in the
				// cell number through string concatenation.
				String cellNo = rowIdx+"-"+tierIdx; 
				RdtRestackingInstanceDomain.getInstance().setContno(selectJobOrder.getCyyContContno());
				RdtRestackingInstanceDomain.getInstance().setCellMove(false);
				RdtRestackingInstanceDomain.getInstance().setIso(selectJobOrder.getCyyContIso());
				// The looked-up location is stored as the previous location, together with the ISO
				// and the cell number, while cellMove is false and cellselect is true.
				RdtRestackingInstanceDomain.getInstance().setPreLocation(location);
				RdtRestackingInstanceDomain.getInstance().setCellselect(true);
				RdtRestackingInstanceDomain.getInstance().setCellNo(cellNo);
				if (!"".equals(NullChecker.nvl(location))){ 
					// The number of dash-separated parts decides the view move. Four parts set the
					// real row and tier, one part puts the view in virtual mode at row 0 and tier
					// 0, and any other count leaves the view position as it was.
					String [] ret  = location.split("-");
					if(ret.length == 4) {
						rdtView.setBlckIdxNo(blockIndex);
						rdtView.setBayIdxNo(bayIndex);
						rdtView.setCurRowIdx(Integer.parseInt(rowIdx));
						rdtView.setCurTierIdx(Integer.parseInt(tierIdx));
					}else if(ret.length == 1) {
						rdtView.setBlckIdxNo(blockIndex);
						rdtView.setBayIdxNo(bayIndex);
						rdtView.setCurRowIdx(0);
						rdtView.setCurTierIdx(0);
						rdtView.virtual = true;
						rdtView.setBayChange();
					}
				}
				// The registration label is cleared, because a bare container has no job, and the
				// container label is filled from the singleton just updated.
				rdtView.resetJobOrder();
				labRegNo.setText("");
				labContNo.setText(RdtRestackingInstanceDomain.getInstance().getContno());
			}
		}
	}
	
	/**
	 * Appends one digit while the text is shorter than 8 characters, so the field holds at most
	 * eight: "1234567" plus "8" is accepted, and any later press is ignored.
	 */
	private void setLimitContNo(String number){
		if(labRegContNo.getText().length() < 8){
			labRegContNo.setText(labRegContNo.getText()+number);
		}
	}
}
