/*
 * Runs a modal touch-screen dialog for picking a container to swap with the container of the
 * current job. The on-screen keypad builds a container number in a label, and Search sends it with
 * this machine's number to the remote service. The result rows fill both jobOrderList and the
 * table, index for index. Save builds an RdtRestackingDomain from the selected row plus the job,
 * machine and user values held by the RdtRestackingInstanceDomain singleton, then calls
 * funEmptySwap. On "00" it refreshes the shared RdtView, starts the sync runnable and closes. open
 * must be called first, because it stores the service, builds the shell and then blocks in the
 * event loop.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.util.NullChecker;

import java.util.ArrayList;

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
 * The SWT Dialog base supplies getParent(); the shell this dialog shows is built and owned by
 * createContents.
 */
public class SearchEmptySwapContView  extends Dialog{
	private Button btnClose;
	private Table table;
	/**
	 * Holds the most recently created table row while getJobOrderData fills the table.
	 */
	private TableItem tbItem;	
	protected Shell shell;
	/**
	 * Value handed back by open once the shell is disposed.
	 */
	protected Object result;
	private Button btnSave;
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
	/**
	 * Result code of the last Save press; "00" is treated as success.
	 */
	private String msgCode = "";
	/**
	 * Reset to empty at the start of every setEmptySwap, so it stays empty when no service call is
	 * made or the call throws.
	 */
	private String rtnMsg = "";
	private MessageView msg;
	/**
	 * Field initializers run after the Dialog constructor has stored the parent, so getParent()
	 * already returns the parent shell here; open uses it as the owner of the MessageView.
	 */
	private Shell childShell = getParent();
	/**
	 * Element i describes table row i, so a selection index can be used directly as a list index;
	 * the list is replaced by each successful search.
	 */
	private ArrayList<RdtDomain> jobOrderList = new ArrayList<RdtDomain>();
	/**
	 * Set by open; Search and Save both call through it.
	 */
	private RdtControl rmiService;
	private RdtDomain rdtDomain;
	private RdtRestackingDomain rsDomain;
	/**
	 * Taken from the shared singleton in open; it is refreshed after a successful swap and turns
	 * failure codes into message text.
	 */
	private RdtView rdtView;

	public static final String ID = "com.evratia.rdt.SearchEmptySwapContView";

	/**
	 * Starts the shared sync runnable and closes the dialog on mouse down; any exception is
	 * printed rather than passed on.
	 */
	private MouseListener tbMouseListener = new MouseAdapter() {
		public void mouseDown(MouseEvent event) {
			try {
				if(table.getSelectionIndex() != -1){
					if("".equals(NullChecker.fixNullString(jobOrderList.get(table.getSelectionIndex()).getJobOdrJobtype()))){
					}
				}
				RdtSyncRunnable.getInstance().start();
				shell.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	public SearchEmptySwapContView(Shell parent, int style) {
		super(parent, style);
		
	}
	
	public SearchEmptySwapContView( Shell parentShell )
	{
		super(parentShell);
	}
	
	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open(RdtControl rmiSer){
		// Stored before the shell is built because the Search and Save handlers call this service.
		this.rmiService = rmiSer;
		this.rdtView = (RdtView)RdtRestackingInstanceDomain.getInstance().getRdtView();
		createContents();
		// Created after createContents but before the event loop, so the handlers always find it
		// set.
		msg = new MessageView(childShell);
		this.shell.open();
		this.shell.layout();
		Display display = getParent().getDisplay();
		// Pumps events until the shell is disposed, so the caller of open is blocked until one of
		// the close paths runs.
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
		// Application-modal child of the parent's shell with a title and border but no SWT.CLOSE,
		// so closing goes through this dialog's own buttons.
		shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE);
		shell.setLocation(0, 0);
		shell.setSize(1000,600);
		shell.setText("Select Swap Container");
		shell.setLocation(10, 50);
		
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		this.shell.setLayout(layout);
		Composite composite_0 = new Composite(this.shell, SWT.NONE);
		composite_0.setBackgroundMode(SWT.INHERIT_FORCE);
		// Size hint of 995x569 keeps the content inside the 1000x600 shell.
		composite_0.setLayoutData( new GridData(995, 569) );
		composite_0.setLayout(new GridLayout());
		composite_0.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));
		{

			Composite composite_1 = new Composite(composite_0, SWT.NONE);
			composite_1.setBackgroundMode(SWT.INHERIT_FORCE);
			composite_1.setLayoutData( new GridData(986, 101) );
			
			GridLayout layout_1 = new GridLayout();
			layout_1.verticalSpacing = 10;
			layout_1.marginWidth = 13;
			layout_1.marginHeight = 3;
			layout_1.horizontalSpacing = 10;
			// Eleven columns match the first row: entry label, spacer, digits 1 to 6, spacer,
			// Search, Close. The second row fills them as 7 spanning 3, then 8, 9, 0, Cancel
			// spanning 2, a blank label, and Save spanning 2, which also totals 11.
			layout_1.numColumns = 11;
			composite_1.setLayout(layout_1);

			// Serves as the entry field; digit buttons append to its text, Cancel clears it, and
			// getJobOrderData reads it as the search value.
			labRegContNo = new Label(composite_1, SWT.CENTER);
			labRegContNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
			labRegContNo.setFont(SWTResourceManager.getFont("", 27, SWT.BOLD));
			GridData gridData_2 = new GridData(178, 42);
		
			labRegContNo.setLayoutData(gridData_2);
			
			
			// Empty label used only as a 6-pixel-wide spacer between the entry label and the
			// keypad.
			new Label(composite_1, SWT.NONE).setLayoutData(new GridData(6, SWT.DEFAULT));
			
			btn_1 = new Button(composite_1, SWT.NONE);			
			// Each digit button appends its digit, so pressing 1, 2, 3 leaves "123" in the label.
			btn_1.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"1");
				}
			});
			btn_1.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));			
			GridData gridData_3 = new GridData(81,42);
			btn_1.setLayoutData(gridData_3);
			btn_1.setText("1");

			btn_2 = new Button(composite_1, SWT.NONE);
			btn_2.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			GridData gridData_4 = new GridData(81,42);
			btn_2.setLayoutData(gridData_4);
			btn_2.setText("2");
			btn_2.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"2");
				}
			});

			btn_3 = new Button(composite_1, SWT.NONE);
			btn_3.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			GridData gridData_5 = new GridData(81,42);
			btn_3.setLayoutData(gridData_5);
			btn_3.setText("3");
			btn_3.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"3");
				}
			});

			btn_4 = new Button(composite_1, SWT.NONE);
			btn_4.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			GridData gridData_6 = new GridData(81,42);
			btn_4.setLayoutData(gridData_6);
			btn_4.setText("4");
			btn_4.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"4");
				}
			});
			
			btn_5 = new Button(composite_1, SWT.NONE);
			btn_5.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			GridData gridData_8 = new GridData(81,42);
			btn_5.setLayoutData(gridData_8);
			btn_5.setText("5");
			btn_5.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"5");
				}
			});

			btn_6 = new Button(composite_1, SWT.NONE);
			btn_6.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			GridData gridData_9 = new GridData(81,42);
			btn_6.setLayoutData(gridData_9);
			btn_6.setText("6");
			btn_6.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {
    			labRegContNo.setText(labRegContNo.getText()+"6");
				}
			});
			
			new Label(composite_1, SWT.NONE).setLayoutData(new GridData(11, SWT.DEFAULT));			
			btnSearch = new Button(composite_1, SWT.NONE);
			btnSearch.setFont(SWTResourceManager.getFont("", 18, SWT.NORMAL));
			GridData gridData_10 = new GridData(95,42);
			btnSearch.setLayoutData(gridData_10);
			btnSearch.setText("Search");
			// Reacts on mouse down rather than selection, so the search fires as soon as the
			// button is pressed.
			btnSearch.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
    				getJobOrderData();
				}
			});
			
			// One of the ways out of a shell that has no close box; it closes without a service
			// call.
			btnClose = new Button(composite_1, SWT.NONE);
			btnClose.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {
    				shell.close();
				}
			});
			
			GridData gridData_= new GridData(95,42);
			
			btnClose.setLayoutData(gridData_);
			btnClose.setFont(SWTResourceManager.getFont("", 18, SWT.NORMAL));
			btnClose.setText("Close");

			btn_7 = new Button(composite_1, SWT.NONE);
			btn_7.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			// Spans columns 1 to 3 and aligns right, which places 7 in column 3 directly under the
			// 1 key.
			GridData gridData_11 = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 3, 1);
			gridData_11.heightHint = 42;
			gridData_11.widthHint = 81;
			btn_7.setLayoutData(gridData_11);
			btn_7.setText("7");
			btn_7.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"7");
				}
			});

			btn_8 = new Button(composite_1,  SWT.NONE);			
			GridData gridData_12 = new GridData(81,42 );
			btn_8.setLayoutData(gridData_12);
			btn_8.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));			
			btn_8.setText("8");
			btn_8.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"8");
				}
			});

			btn_9 = new Button(composite_1,  SWT.NONE);			
			GridData gridData_13 = new GridData(81,42 );
			btn_9.setLayoutData(gridData_13);
			btn_9.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));			
			btn_9.setText("9");
			btn_9.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"9");
				}
			});
			
			btn_0 = new Button(composite_1,  SWT.NONE);			
			GridData gridData_14 = new GridData(81,42 );
			btn_0.setLayoutData(gridData_14);
			btn_0.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));			
			btn_0.setText("0");
			btn_0.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										
					labRegContNo.setText(labRegContNo.getText()+"0");
				}
			});
			
			bntCancel = new Button(composite_1,  SWT.NONE);
			bntCancel.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			GridData gridData_15 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
			gridData_15.widthHint = 171;
			gridData_15.heightHint = 42;
			bntCancel.setLayoutData(gridData_15);
			bntCancel.setText("Cancel");
			// Clears only the typed number; the table and jobOrderList keep the last search
			// results.
			bntCancel.addMouseListener(new MouseAdapter() {
    			public void mouseDown(final MouseEvent event) {										   
    			labRegContNo.setText("");
				}
			});

			// Blank filler that keeps Save in the last two columns.
			new Label(composite_1, SWT.NONE);
			
			btnSave = new Button(composite_1, SWT.NONE);
			btnSave.addMouseListener( new MouseAdapter(){

				public void mouseDown(MouseEvent e) {					
					// setEmptySwap sets a code only after it has called the service for a selected
					// row, so a "00" here guarantees the selection index below is not -1.
					msgCode = setEmptySwap();
					if("00".equals(msgCode)){										     	    	
		    	    	// Shows the current job's container, then ">>>", then the selected
		    	    	// container, followed by "Changed." on a new line.
		    	    	msg.open(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno())+" >>> "+jobOrderList.get(table.getSelectionIndex()).getCyyContContno()+"\nChanged.");
		    	    	rdtView.getJobOrderData();
		    	    	// The view is refreshed before the sync runnable starts and the dialog
		    	    	// closes.
		    	    	RdtSyncRunnable.getInstance().start();
		    	    	shell.close();
		    		}else{
		    			// Any other code, including the empty string left when nothing is selected
		    			// or the call throws, is turned into text by the main view.
		    			msg.open(rdtView.setEmptyMessgaeChange(msgCode));
		    		}					
				}
				
			});
			GridData gridData_17 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
			gridData_17.heightHint = 42;
			gridData_17.widthHint = 199;
			btnSave.setLayoutData(gridData_17);
			btnSave.setFont(SWTResourceManager.getFont("", 18, SWT.NORMAL));			
			btnSave.setText("Save");							


		}
		

		Composite composite = new Composite(composite_0, SWT.NONE);
		composite.setBackground(SWTResourceManager.getColor(255, 255, 255));
		// Fixed 985x442 white area below the keypad that holds the result table.
		GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gridData.heightHint = 442;
		gridData.widthHint = 985;		
		composite.setLayoutData(gridData);
		
		GridLayout layout_2 = new GridLayout();
		layout_2.marginWidth = 0;
		layout_2.marginHeight = 0;
		layout_2.horizontalSpacing = 0;
		layout_2.verticalSpacing = 0;
		composite.setLayout( layout_2 );								

		{
			table = new Table(composite,  SWT.FULL_SELECTION | SWT.BORDER);

			table.setFont(SWTResourceManager.getFont("", 17, SWT.NORMAL));
			table.setLinesVisible(true);
			table.setHeaderVisible(true);

			// fixed row height for touch use
			table.addListener(SWT.MeasureItem, new Listener() {
 	 		  public void handleEvent(Event event) {
 	 		    // Every row is forced to 60 pixels, which gives larger touch targets.
 	 		    event.height = 60;
 	 		  }
 	 		});
			GridData layoutData = new GridData(SWT.CENTER, SWT.FILL, true, true);
			layoutData.widthHint = 985;

			table.setLayoutData( layoutData );

			TableColumn tblclmnOrder = new TableColumn(table, SWT.NONE);
			// Column 0 is one pixel wide and always filled with "", so the data appears in columns
			// 1 to 6.
			tblclmnOrder.setWidth(1);
			tblclmnOrder.setText("");			

			TableColumn tblclmnContainer = new TableColumn(table, SWT.CENTER);
			tblclmnContainer.setWidth(201);
			tblclmnContainer.setText("Container");
			tblclmnContainer.setResizable(true);

			TableColumn tblclmnIso = new TableColumn(table, SWT.CENTER);
			tblclmnIso.setWidth(101);
			tblclmnIso.setText("ISO");
			
			TableColumn tblclmnFM = new TableColumn(table, SWT.CENTER);
			tblclmnFM.setWidth(76);
			tblclmnFM.setText("FM");			

			TableColumn tblclmnOperator = new TableColumn(table, SWT.CENTER);
			tblclmnOperator.setAlignment(SWT.CENTER);
			tblclmnOperator.setWidth(180);
			tblclmnOperator.setText("Operator");

			TableColumn tblclmnContType = new TableColumn(table, SWT.CENTER);
			tblclmnContType.setWidth(124);
			tblclmnContType.setText("Cont Type");
			
			TableColumn tblclmnPosition = new TableColumn(table, SWT.CENTER);
			tblclmnPosition.setWidth(271);
			tblclmnPosition.setText("Position");
		}
		

	}
	/**
	 * Checks the entry length, queries the service and rebuilds the table rows, reporting an empty
	 * result or a failure through a message.
	 */
	private void getJobOrderData(){
		// Needs at least three characters: "12" is rejected with a message and "123" goes on to
		// the query.
		if(labRegContNo.getText().length() < 3){    			
    		msg.open("Must be more than 3 digits!");
    		return;
    	}
		try {
			// Old rows are removed before the call, so the table never mixes rows from two
			// searches.
			table.removeAll();
			rdtDomain = new RdtDomain();
			// The query sends this terminal's machine number from Configuration, with the typed
			// digits as the container number.
			rdtDomain.setMchNo(Configuration.getInstance().rdtNo);
			rdtDomain.setCyyContContno(labRegContNo.getText());
			jobOrderList = rmiService.getCyyContinerList(rdtDomain);
			if(jobOrderList.size() > 0 ){
				int i=0;
				// Rows are created in list order, which keeps row i and jobOrderList element i
				// describing the same container.
				for( ; i < jobOrderList.size(); i++ ){
					tbItem = new TableItem(table, SWT.CENTER);
					tbItem.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
					
					tbItem.setText(0, "");					
					tbItem.setText(1,NullChecker.fixNullString(jobOrderList.get(i).getCyyContContno()));
					tbItem.setText(2,NullChecker.fixNullString(jobOrderList.get(i).getCyyContIso()));
					// The FM column shows the container status field.
					tbItem.setText(3,NullChecker.fixNullString(jobOrderList.get(i).getCyyContStatus()));
					tbItem.setText(4,NullChecker.fixNullString(jobOrderList.get(i).getCyyContOperator()));				
					tbItem.setText(5, NullChecker.fixNullString(jobOrderList.get(i).getCyyContConttype()));
					tbItem.setText(6, NullChecker.fixNullString(jobOrderList.get(i).getCyyContClocation()));
				}
			}else{
				// With no matches the table stays empty and jobOrderList holds the empty result.
				msg.open("Matching Data does not exist.");
				return;
			}			
		}
		catch(Exception e){
			e.printStackTrace();
			// Any failure is printed and also shown in a warning dialog with the exception's
			// message.
			MessageDialog.openWarning(shell, "ERROR", e.getMessage());
		}
	}
	/**
	 * Sends the swap request for the selected row and returns the service's code, or "" when no
	 * request is made or it throws.
	 */
	private String setEmptySwap(){
		rtnMsg = "";
		try {
			// With no row selected the service is not called and "" is returned.
			if(table.getSelectionIndex() != -1){
				// Goes ahead only when the selected row's job type is the empty string after
				// NullChecker.fixNullString; rows that carry a job type produce "".
				if("".equals(NullChecker.fixNullString(jobOrderList.get(table.getSelectionIndex()).getJobOdrJobtype()))){
					rsDomain = new RdtRestackingDomain();
					// Mcontno is the container chosen here, while Contno further down is the
					// current job's container from the singleton; the request pairs the two.
					rsDomain.setMcontno(jobOrderList.get(table.getSelectionIndex()).getCyyContContno());	
					// The job sequence, machine, team, user and registration numbers all come from
					// the shared singleton, not from this dialog.
					rsDomain.setJobOdrSeqno(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrSeqno()));
					rsDomain.setMchNo(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getMchNo()));
					rsDomain.setMchTeam(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getMchTeam()));
					rsDomain.setUserId(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getUserId()));				
					rsDomain.setContno(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno()));
					rsDomain.setRegNo(NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrRegNo()));					
					// The returned string becomes the code that the Save handler compares with
					// "00".
					rtnMsg = rmiService.funEmptySwap(rsDomain);					
				}				
			}	
		} catch (Exception e) {			
			// The exception is printed only, so rtnMsg keeps the empty string set at entry.
			e.printStackTrace();
		}
		return rtnMsg;
	}
}
