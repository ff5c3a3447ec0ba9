/*
 * A modal touch-screen dialog that lets an operator pick a new vehicle number from the current
 * job's pool and reassign the job to it. open() stores the remote control and the figures, builds
 * the widgets through createContents(), then runs its own event loop until the shell is disposed.
 * The number field is filled only by the digit buttons and by list clicks. Its modify listener
 * re-runs getYtNoList(), which queries the pool filtered by the field text. Allocate first
 * validates the change with the swap service, then writes the new number into the shared job
 * domain, one job-order figure and the matching jobOrderList entry. The shared job state is read
 * from the RdtRestackingInstanceDomain singleton at each step rather than kept in a field.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rdt.view.figure.BayFigure;
import com.evratia.rdt.view.figure.JobOrderFigure;
import com.evratia.rdt.view.figure.JobReqFigure;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.tlc.model.SwapConditions;
import com.evratia.tos.pno.swap.control.SwapControl;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.util.NullChecker;
import com.evratia.util.StringHandler;

import java.util.ArrayList;

import org.eclipse.draw2d.Figure;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SearchYtPoolView extends Dialog {
	private List list;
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
	private Button btnSave;
	private Text labYtNo;
	private MessageView msg;

	/**
	 * Evaluated after the Dialog constructor has stored the parent, so it holds the shell passed
	 * to the constructor. MessageView popups are parented on it rather than on this dialog's own
	 * shell.
	 */
	private Shell childShell = getParent();
	
	/**
	 * Replaced on each getYtNoList() call, and the list rows are built from it in the same order.
	 */
	private ArrayList<RdtDomain> ytList = new ArrayList<RdtDomain>();
	private RdtControl rmiService;
	/**
	 * A query object that getYtNoList() rebuilds on every call, setting only the pool name and the
	 * machine code filter.
	 */
	private RdtDomain rdtDomain;
	private RdtView rdtView;
	private JobReqFigure jobReqFigure;
	private BayFigure bayFigure;
	public final static  String ID="com.evratia.rdt.searchContview";
	/**
	 * Looked up from the application context under the bean name swapService when the dialog is
	 * constructed. Only the Allocate handler uses it, for validation and for the swap decision.
	 */
	public SwapControl swapControl = (SwapControl) ContextFactory.getInstance().ctx.getBean("swapService");

    public SearchYtPoolView(Shell parent, int style) {
		super(parent, style);
	}

	public SearchYtPoolView(Shell parent) {
		super(parent);
	}
	
	/**
	 * Refuses to open when the shared job order's status is "P": it shows a message and returns
	 * null before any field is set. The fields must be stored before createContents(), because
	 * createContents() may call getYtNoList() at once, and that needs rmiService. The
	 * read-and-dispatch loop blocks the caller until the shell is disposed, by Close, by a
	 * successful Allocate or by the window closing.
	 */
	public Object open(RdtControl control, JobReqFigure jobReqFigure, BayFigure bayFigure) {
		msg = new MessageView( childShell);
		if ("P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus())) {
			msg.open("Cannot Execute the Processing Job.");
			return null;
		}
		this.rmiService = control;
		this.jobReqFigure = jobReqFigure;
		this.bayFigure = bayFigure;
		// Allocate updates this view's figures, its jobOrderList and its labRegNo directly.
		rdtView = (RdtView) RdtRestackingInstanceDomain.getInstance().getRdtView();
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		return result;
	}
	
	public void createContents() {
		 // APPLICATION_MODAL blocks input to the application's other windows while this dialog is
		 // up.
		 shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE);
		 shell.setLocation(0, 0);
		 shell.setSize(625, 543);
		 shell.setText("Assign ITV");

		 // Overrides the location set a few lines above.
		 shell.setLocation(10, 50);
		 GridLayout layout = new GridLayout();
		 layout.marginWidth = 0;
		 layout.marginHeight = 0;
		 layout.verticalSpacing = 0;
		 layout.horizontalSpacing = 0;
		 shell.setLayout(layout);

			Composite container = new Composite(shell, SWT.NONE);
			container.setBackgroundMode(SWT.INHERIT_FORCE);
			container.setLayoutData(new GridData(683, 521));
			container.setLayout(new GridLayout());
			container.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));
			
			Composite cmp_header = new Composite(container, SWT.NONE);
			cmp_header.setBackgroundMode(SWT.INHERIT_FORCE);
			GridData gd_cmp_header = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
			gd_cmp_header.heightHint = 53;
			gd_cmp_header.widthHint = 685;
			cmp_header.setLayoutData(gd_cmp_header);			
			GridLayout gl_cmp_header = new GridLayout();
			gl_cmp_header.verticalSpacing = 10;
			gl_cmp_header.marginWidth = 13;
			gl_cmp_header.marginHeight = 3;
			gl_cmp_header.horizontalSpacing = 10;
			// Four columns, filled in creation order: number field, spacer label, Allocate, Close.
			gl_cmp_header.numColumns = 4;
			cmp_header.setLayout(gl_cmp_header);

			labYtNo = new Text(cmp_header, SWT.CENTER);
			labYtNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
			labYtNo.setFont(SWTResourceManager.getFont("", 32, SWT.BOLD));
			GridData gd_labYtNo = new GridData(250, 42);
			labYtNo.setLayoutData(gd_labYtNo);
			// Disabled, so the field takes no typing or focus, and its text changes only through
			// the keypad, list clicks and Cancel.
			labYtNo.setEnabled(false);
			// Fires on every change, including the keypad and list-click setText calls. Each
			// numeric value caps typed input at 3 characters and, unless it is the selected row,
			// re-queries the pool filtered by the current text.
			labYtNo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if(StringHandler.isNumeric(labYtNo.getText())) {
						labYtNo.setTextLimit(3);
						if(list.getSelectionIndex() == -1 || !labYtNo.getText().equals(list.getItem(list.getSelectionIndex()))) {
							getYtNoList();
						}
					}
				}
			});
			
			Label label_1 = new Label(cmp_header, SWT.NONE);
			label_1.setLayoutData(new GridData(15, SWT.DEFAULT));

			btnSave = new Button(cmp_header, SWT.NONE);
			btnSave.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
			GridData gd_btnSave = new GridData(150, 42);
			btnSave.setLayoutData(gd_btnSave);
			btnSave.setText("Allocate");
			btnSave.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					try{
						if(RdtRestackingInstanceDomain.getInstance().getRdtDomain() == null) {
							return;
						}else if(list.getSelectionIndex() != -1 ){
							String ytNo = labYtNo.getText().trim();

						    RdtRestackingDomain tmRdt = new RdtRestackingDomain();
							
							tmRdt.setNewYtNo(ytNo);
							tmRdt.setContno(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno());
							tmRdt.setJobOdrPoint(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContPoint());
							tmRdt.setJobOdrSeqno(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrSeqno());
							tmRdt.setUserId(Configuration.getInstance().userId);
							
							// The job's current vehicle number goes into the swap conditions while
							// the chosen number is passed as a separate argument, so the service
							// receives both the old assignment and the new one.
							String oldYtNo = RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrYtno();
							
							// Swap Validation & Boolean
							SwapConditions swapParam = new SwapConditions();
							swapParam.setCntrNo(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno());
							swapParam.setPoint(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContPoint());
							swapParam.setJbSeq(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrSeqno());
							swapParam.setYtNo(oldYtNo);
							swapParam.setUpdateUserId(Configuration.getInstance().userId);
							// Two remote steps, in this order. Validation returns a message, and
							// only an empty one counts as a pass. Only then is isAllowSwap4Manual
							// asked, and a false answer is reported as a swap error with nothing
							// changed locally.
							String errorMsg = NullChecker.nvl(swapControl.validation4ManualSwap(swapParam, ytNo));
							if("".equals(errorMsg)) {
								boolean isSuccess = swapControl.isAllowSwap4Manual(swapParam, ytNo);							

    		                    // Swap
    							if(isSuccess) {
									// Walks orderRootFigure's children from last to first and
									// updates only the first JobOrderFigure found that has
									// children of its own. The break after the inner search ends
									// the outer loop, so earlier figures are left untouched.
									if (rdtView.orderRootFigure.getChildren().size() > 0) {
										for (int i = rdtView.orderRootFigure.getChildren()
												.size() - 1; i >= 0; i--) {
											Figure job = (Figure) rdtView.orderRootFigure
													.getChildren().get(i);
											if (job instanceof JobOrderFigure) {
	
												JobOrderFigure jobOrderFigure = (JobOrderFigure) job;
												if (jobOrderFigure.getChildren().size() > 0) {
													jobOrderFigure.getRdtDomain()
															.setJobOdrYtno(ytNo);
													jobOrderFigure.repaint();
	
													// Looks for the jobOrderList entry with the same
													// container number, sequence number and point as
													// that figure's domain, and sets its vehicle number
													// as well, so the list and the drawn figure stay in
													// step. If no entry matches, only the figure
													// changes.
													for (int j = 0; j < rdtView.jobOrderList
															.size(); j++) {
														if (rdtView.jobOrderList
																.get(j)
																.getCyyContContno()
																.equals(jobOrderFigure
																		.getRdtDomain()
																		.getCyyContContno())
																&& rdtView.jobOrderList
																		.get(j)
																		.getJobOdrSeqno()
																		.equals(jobOrderFigure
																				.getRdtDomain()
																				.getJobOdrSeqno())
																&& rdtView.jobOrderList
																		.get(j)
																		.getCyyContPoint() == jobOrderFigure
																		.getRdtDomain()
																		.getCyyContPoint()) {
															rdtView.jobOrderList
																	.get(j)
																	.setJobOdrYtno(ytNo);
															break;
														}
													}
													break;
												}
											}
										}
									}
									// The view label and the shared domain change only after the
									// remote swap reported success. Closing the shell here also
									// ends the event loop in open().
									rdtView.labRegNo.setText(ytNo);
									RdtRestackingInstanceDomain.getInstance().getRdtDomain().setJobOdrYtno(ytNo);
									
									msg.open("Complete Allocation.");
									shell.close();
    							} else {
    								msg.open("Swap ERROR!!!");
    							}
							}else {
								// The validation text is shown as it is, and the dialog stays open
								// so another number can be chosen.
								msg.open(errorMsg);
								return;
							}
						} else {
							msg.open("Please insert ITV No.!");
						}
					} catch (Exception ex) {
						// Any failure, including a null shared domain field or a remote error, is
						// shown as a warning, and the dialog stays open.
						ex.printStackTrace();
						MessageDialog.openWarning(shell, "ERROR", ex.getMessage());
					}
				}
			});

			btnClose = new Button(cmp_header, SWT.NONE);
			btnClose.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					// Closing disposes the shell, which ends the loop in open() with no allocation
					// made.
					shell.close();
				}
				
			});
			GridData gd_btnClose = new GridData(131, 42);

			btnClose.setLayoutData(gd_btnClose);
			btnClose.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
			btnClose.setText("Close");
			
			Composite cmp_contents = new Composite(container, SWT.NONE);
			cmp_contents.setBackground(SWTResourceManager.getColor(255, 255, 255));
			GridData gd_cmp_contents = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
			gd_cmp_contents.heightHint = 448;
			gd_cmp_contents.widthHint = 610;
			cmp_contents.setLayoutData(gd_cmp_contents);
			GridLayout gl_cmp_contents = new GridLayout();
			gl_cmp_contents.marginTop = 5;
			gl_cmp_contents.marginRight = 5;
			gl_cmp_contents.marginLeft = 5;
			gl_cmp_contents.marginBottom = 3;
			gl_cmp_contents.numColumns = 5;
			gl_cmp_contents.marginWidth = 0;
			gl_cmp_contents.marginHeight = 0;
			gl_cmp_contents.horizontalSpacing = 0;
			gl_cmp_contents.verticalSpacing = 0;
			cmp_contents.setLayout(gl_cmp_contents);			

			list = new List(cmp_contents, SWT.BORDER | SWT.V_SCROLL);
			list.setFont(SWTResourceManager.getFont("", 40, SWT.BOLD));
			list.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					// The limit is raised to 5 before setText. The modify listener then finds the
					// text equal to the selected row and skips the re-query, so the selection
					// survives for Allocate. If the item is numeric, the listener also sets the
					// limit back to 3.
					if(list.getSelectionIndex() != -1 ){
						labYtNo.setTextLimit(5);
						labYtNo.setText(list.getItem(list.getSelectionIndex()));
					}
				}
			});
			// Spans all five grid rows of column one, while the keypad takes columns three to
			// five.
			GridData gd_list = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 5);
			gd_list.widthHint = 240;
			gd_list.heightHint = 440;
			list.setLayoutData(gd_list);
			
			// Spacer for column two. The unnamed labels further down fill the same column on rows
			// two to five, so removing any one of them would shift every later button one cell to
			// the left.
			Label label = new Label(cmp_contents, SWT.NONE);
			label.setLayoutData(new GridData(21, SWT.DEFAULT));
			
			btn_1 = new Button(cmp_contents, SWT.NONE);
			btn_1.setLayoutData(new GridData(107, 85));
			btn_1.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					// Each digit button appends to the field, and the resulting setText fires the
					// modify listener, which re-queries with the longer text. For example, with no
					// row selected, pressing 1 and then 2 queries first with "1" and then with
					// "12".
					labYtNo.setText(labYtNo.getText()+"1");			
				}
			});
			btn_1.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_1.setText("1");
			
			btn_2 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_2 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
			gd_btn_2.heightHint = 86;
			gd_btn_2.widthHint = 104;
			btn_2.setLayoutData(gd_btn_2);
			btn_2.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_2.setText("2");			
			btn_2.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"2");			
				}
			});
			
			btn_3 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_3 = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
			gd_btn_3.heightHint = 84;
			gd_btn_3.widthHint = 105;
			btn_3.setLayoutData(gd_btn_3);
			btn_3.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_3.setText("3");
			btn_3.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"3");			
				}
			});			
			
			// filler cell below the list column
			new Label(cmp_contents, SWT.NONE);

			btn_4 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_4 = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
			gd_btn_4.heightHint = 88;
			gd_btn_4.widthHint = 107;
			btn_4.setLayoutData(gd_btn_4);
			btn_4.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_4.setText("4");			
			btn_4.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"4");			
				}
			});
			
			btn_5 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_5 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
			gd_btn_5.heightHint = 89;
			gd_btn_5.widthHint = 105;
			btn_5.setLayoutData(gd_btn_5);
			btn_5.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_5.setText("5");
			btn_5.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"5");			
				}
			});

			btn_6 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_6 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
			gd_btn_6.heightHint = 87;
			gd_btn_6.widthHint = 105;
			btn_6.setLayoutData(gd_btn_6);
			btn_6.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_6.setText("6");
			btn_6.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"6");			
				}
			});			
			
			new Label(cmp_contents, SWT.NONE);

			btn_7 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_7 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
			gd_btn_7.heightHint = 90;
			gd_btn_7.widthHint = 107;
			btn_7.setLayoutData(gd_btn_7);
			btn_7.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_7.setText("7");			
			btn_7.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"7");
				}
			});
			
			btn_8 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_8 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
			gd_btn_8.heightHint = 88;
			gd_btn_8.widthHint = 104;
			btn_8.setLayoutData(gd_btn_8);
			btn_8.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_8.setText("8");
			btn_8.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"8");			
				}
			});				
			
			btn_9 = new Button(cmp_contents, SWT.NONE);
			GridData gd_btn_9 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1);
			gd_btn_9.heightHint = 87;
			gd_btn_9.widthHint = 105;
			btn_9.setLayoutData(gd_btn_9);
			btn_9.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_9.setText("9");
			btn_9.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"9");			
				}
			});				
			
			new Label(cmp_contents, SWT.NONE);

			btn_0 = new Button(cmp_contents, SWT.NONE);
			// Spans three columns, so 0 lies under the full keypad row and the Cancel row below
			// lines up the same way.
			GridData gd_btn_0 = new GridData(SWT.FILL, SWT.FILL, false, false, 3, 1);
			gd_btn_0.heightHint = 90;
			gd_btn_0.widthHint = 105;
			btn_0.setLayoutData(gd_btn_0);
			btn_0.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			btn_0.setText("0");
			btn_0.addMouseListener(new MouseAdapter() { 
				public void mouseDown(MouseEvent e) {
					labYtNo.setText(labYtNo.getText()+"0");			
				}
			});				
			
			new Label(cmp_contents, SWT.NONE);
			
			bntCancel = new Button(cmp_contents, SWT.NONE);
			GridData gd_btnCancel = new GridData(SWT.FILL, SWT.FILL, false, false, 3, 1);
			gd_btnCancel.widthHint = 315;
			gd_btnCancel.heightHint = 76;
			
			bntCancel.setLayoutData(gd_btnCancel);
			bntCancel.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
			bntCancel.setText("Cancel");
			bntCancel.addMouseListener(new MouseAdapter() {
				public void mouseDown(MouseEvent e) {
					// list.removeAll() runs after setText, so whatever the listener does with the
					// empty text, the list ends up empty. It stays empty until a digit press
					// triggers a new query.
					labYtNo.setText("");
					list.removeAll();
				}
			});
			
			// The first load runs only when the shared job exists and has a pool name. Otherwise
			// the list starts empty until a keypad press.
			if( RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null 
					&& !NullChecker.isNullOrEmpty(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrPoolname())) {
				getYtNoList();
			}
	}
	
	/**
	 * Clears the list first, then asks the remote service for the vehicles in the shared job's
	 * pool, passing the field's current text through NullChecker.nvl as the machine code filter.
	 * Rows show each entry's machine code in the order the service returns them. Any failure,
	 * including a missing shared job domain, becomes a warning dialog, and a failure before the
	 * add loop leaves the list empty.
	 */
	private void getYtNoList() {
		try {
			list.removeAll();
			rdtDomain = new RdtDomain();
			rdtDomain.setJobOdrPoolname(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrPoolname());
			rdtDomain.setCdyMchnCode(NullChecker.nvl(labYtNo.getText()));
			ytList = rmiService.getYtNoList(rdtDomain);
			if(ytList.size() > 0)  {
				for(int i = 0; i < ytList.size(); i++) {
					list.add(ytList.get(i).getCdyMchnCode());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.openWarning(shell, "ERROR", e.getMessage());
		}
	}
}
