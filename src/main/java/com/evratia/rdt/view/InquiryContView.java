/*
 * Shows one container's yard record in a modal SWT dialog and lets the user set and save its
 * grade. The caller passes a remote control object and a domain record to open. open loads the
 * grade button images, builds the widgets in createContents, and then runs the event loop until
 * the dialog shell is disposed. createContents ends by calling getContData, which copies the
 * record into read-only labels and preselects a grade through setButtonStyleChange. The grade
 * buttons share the grade field with saveGrade, which writes it into the record and sends it
 * through the control object when the container status allows it.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rdt.cache.YardCache;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.util.NullChecker;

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

/**
 * Uses the SWT Dialog base for its parent shell. The visible window is a separate shell built in
 * createContents, and open blocks until that shell is disposed.
 */
public class InquiryContView extends Dialog {

	/**
	 * The dialog's own window, created in createContents. The event loop in open runs until this
	 * shell is disposed.
	 */
	protected Shell shell;
	protected Object result;
	/**
	 * Value labels from here down are filled once by getContData and cannot be edited by the user.
	 */
	private Label labContNo;
	private Label labClass;
	private Label labIso;
	private Label labCommodity;
	private Label labOperator;
	private Label labStatus;
	private Label labWeight;
	private Label labCurLoc;
	private Label labPlanLoc;
	private Label labSituationDesc;
	private Label labDamage;
	private Label labOutVessel;
	private Label labInVessel;
	private Label labPod;
	private Label labHold;
	private Label labPlanDate;
	private Label labOutStowage;
	private Label labInStowage;
	private Label labPlanSeq;
	/**
	 * The six grade buttons act as a single-choice group: setButtonStyleChange gives exactly one
	 * of them its selected image and the rest their other image.
	 */
	private Button btnGradeNone;
	private Button btnGrade_g1;
	private Button btnGrade_g2;
	private Button btnGrade_g3;
	private Button btnGrade_g4;
	private Button btnGrade_g5;
	private Button btnSave;
	private Button btnClose;

	/**
	 * One image pair per grade button. The `_v` image is shown on the chosen button and the `_d`
	 * image on all the others.
	 */
	private Image btn_grade_no_v;
	private Image btn_grade_no_d;
	private Image btn_g1_v;
	private Image btn_g1_d;
	private Image btn_g2_v;
	private Image btn_g2_d;
	private Image btn_g3_v;
	private Image btn_g3_d;
	private Image btn_g4_v;
	private Image btn_g4_d;
	private Image btn_g5_v;
	private Image btn_g5_d;

	/**
	 * Shows save results. It is created in open after the shell is shown, so it exists before any
	 * click can reach saveGrade.
	 */
	private MessageView msg;

	/**
	 * Field initializers run after the Dialog constructor, so this holds the parent shell passed
	 * in. The message view is parented to that shell, not to the dialog's own shell.
	 */
	private Shell childShell = getParent();
	/**
	 * Grade code written by saveGrade. Once setButtonStyleChange has run it is "NO" or "G1"
	 * through "G5"; it stays empty only when no record was loaded.
	 */
	private String grade = "";
	/**
	 * Used only by saveGrade to store the grade remotely.
	 */
	private RdtControl rmiService;
	/**
	 * Record being shown. getContData reads it, and saveGrade changes its grade before sending it.
	 */
	private RdtDomain rdtDomain;

	public static final String ID = "com.evratia.rdt.inquiryContView";

	public InquiryContView(Shell parent, int style) {
		super(parent, style);
	}

	public InquiryContView(Shell parent) {
		super(parent);
	}

	/**
	 * Stores both arguments before building the UI, because createContents reads rdtDomain through
	 * getContData. It then blocks the calling thread in a dispatch loop until the dialog shell is
	 * disposed, for example by the Close button, and returns result.
	 */
	public Object open(RdtControl rmiService, RdtDomain rdtDomain) {
		this.rdtDomain = rdtDomain;
		this.rmiService = rmiService;

		// These loads must run before createContents. The grade buttons take their first images
		// from these fields, and getContData immediately swaps them through setButtonStyleChange.
		btn_grade_no_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_grade_no_v.png");
		btn_grade_no_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_grade_no_d.png");
		btn_g1_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g1_v.png");
		btn_g1_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g1_d.png");
		btn_g2_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g2_v.png");
		btn_g2_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g2_d.png");
		btn_g3_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g3_v.png");
		btn_g3_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g3_d.png");
		btn_g4_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g4_v.png");
		btn_g4_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g4_d.png");
		btn_g5_v = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g5_v.png");
		btn_g5_d = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_g5_d.png");
		
		// createContents also fills the labels and sets the grade buttons, so the record must
		// already be stored above.
		createContents();
		shell.open();
		shell.layout();
		msg = new MessageView(childShell);

		Display display = getParent().getDisplay();
		// Standard SWT modal loop: dispatch pending events, sleep when the queue is empty, and
		// stop once the shell is disposed.
		while ( !shell.isDisposed()) {
			if ( !display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Builds three areas on a fixed 960 by 639 shell: a header with the container number and
	 * Close, a six-column grid of caption and value labels, and a ten-column grade bar. All sizes
	 * are fixed pixel hints, not computed from content. It must run after rdtDomain is set,
	 * because its last step fills the labels.
	 */
	public void createContents() {
		// Application modal, so other windows of the application take no input while this one is
		// open. SWT.CLOSE is not in the style, so the Close button is the way out.
		shell = new Shell(getParent().getShell(), SWT.BORDER | SWT.TITLE | SWT.APPLICATION_MODAL);
		shell.setLocation(10, 0);
		shell.setSize(960, 639);
		shell.setText("Search / Modify Container Information");
		// This call replaces the location set above, so the shell opens at (30, 60).
		shell.setLocation(30, 60);
		// Zero margins and spacing let the background composite fill the shell edge to edge.
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.horizontalSpacing = 0;
		shell.setLayout(gridLayout_1);

		Composite composite = new Composite(shell, SWT.NONE);
		// INHERIT_FORCE makes every child, labels and buttons included, paint over the background
		// image set below. A child that sets its own background, like the white value labels,
		// keeps its own colour.
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
		GridData gd_composite = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gd_composite.heightHint = 610;
		gd_composite.widthHint = 955;
		composite.setLayoutData(gd_composite);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.horizontalSpacing = 0;
		gridLayout_2.marginHeight = 0;
		composite.setLayout(gridLayout_2);
		composite.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));

		// Bordered area for the header and the info grid, fixed at 935 by 502. The grade bar below
		// takes a further 98 pixels of the 610-pixel background composite.
		Composite composite_contents = new Composite(composite, SWT.BORDER);
		composite_contents.setBackgroundMode(SWT.INHERIT_FORCE);
		GridData gd_composite_contents = new GridData(SWT.LEFT, SWT.TOP, false, false);
		gd_composite_contents.heightHint = 502;
		gd_composite_contents.widthHint = 935;
		composite_contents.setLayoutData(gd_composite_contents);
		GridLayout gridLayout_contents = new GridLayout();
		// Three columns: the first row holds the container number, a 533-pixel spacer and Close.
		// The separator and the info grid below each span all three columns.
		gridLayout_contents.numColumns = 3;
		gridLayout_contents.marginWidth = 0;
		gridLayout_contents.marginHeight = 0;
		composite_contents.setLayout(gridLayout_contents);

		labContNo = new Label(composite_contents, SWT.CENTER);
		labContNo.setFont(SWTResourceManager.getFont("Courier New", 26, SWT.BOLD));
		labContNo.setBackground(SWTResourceManager.getColor(247, 251, 242));
		GridData gd_labContNo = new GridData(274, 41);
		labContNo.setLayoutData(gd_labContNo);

		Label label1 = new Label(composite_contents, SWT.NONE);
		label1.setLayoutData(new GridData(533, SWT.DEFAULT));

		btnClose = new Button(composite_contents, SWT.NONE);
		// Acts on mouse press, not on selection. Closing the shell disposes it, which ends the
		// loop in open.
		btnClose.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				shell.close();
			}
		});
		btnClose.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnClose = new GridData(105, 43);
		btnClose.setLayoutData(gd_btnClose);
		btnClose.setText("Close");

		Label label2 = new Label(composite_contents, SWT.SEPARATOR | SWT.HORIZONTAL);
		label2.setBackground(SWTResourceManager.getColor(255, 255, 255));
		GridData gd_label2 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1);
		gd_label2.widthHint = 941;
		label2.setLayoutData(gd_label2);

		Composite composite_cont_info = new Composite(composite_contents, SWT.NONE);
		composite_cont_info.setBackgroundMode(SWT.INHERIT_FORCE);
		GridData gd_composite_cont_info = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 3, 1);
		gd_composite_cont_info.widthHint = 922;
		gd_composite_cont_info.heightHint = 440;
		composite_cont_info.setLayoutData(gd_composite_cont_info);
		GridLayout layout = new GridLayout();
		layout.marginLeft = 5;
		layout.verticalSpacing = 10;
		// Six columns per row. A row is usually caption, value, spacer, caption, then a value
		// spanning two cells. For example: Commodity caption, commodity value, empty label, F/M
		// caption, status value over 2 cells.
		layout.numColumns = 6;
		composite_cont_info.setLayout(layout);

		Label labelClass = new Label(composite_cont_info, SWT.NONE);
		labelClass.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelClass.setLayoutData(new GridData(108, 27));
		labelClass.setText("Class");

		labClass = new Label(composite_cont_info, SWT.NONE);
		labClass.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labClass.setBackground(SWTResourceManager.getColor(255, 255, 255));
		GridData gd_labClass = new GridData(250, 37);
		labClass.setLayoutData(gd_labClass);

		// Spacer cell that separates the left and right caption-value pairs in each row.
		Label label5 = new Label(composite_cont_info, SWT.NONE);
		label5.setLayoutData(new GridData(71, SWT.DEFAULT));

		Label labelIso = new Label(composite_cont_info, SWT.NONE);
		labelIso.setLayoutData(new GridData(108, 29));
		labelIso.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelIso.setText("ISO");

		labIso = new Label(composite_cont_info, SWT.NONE);
		labIso.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		GridData gd_labIso = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labIso.heightHint = 37;
		gd_labIso.widthHint = 250;
		labIso.setLayoutData(gd_labIso);
		labIso.setBackground(SWTResourceManager.getColor(255, 255, 255));

		Label labelCommodity = new Label(composite_cont_info, SWT.NONE);
		labelCommodity.setLayoutData(new GridData(135, 29));
		labelCommodity.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelCommodity.setText("Commodity");

		labCommodity = new Label(composite_cont_info, SWT.NONE);
		labCommodity.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labCommodity.setLayoutData(new GridData(250, 37));
		labCommodity.setBackground(SWTResourceManager.getColor(255, 255, 255));

		// Empty label that only fills the spacer column of this row.
		new Label(composite_cont_info, SWT.NONE);

		Label labelFm = new Label(composite_cont_info, SWT.NONE);
		labelFm.setLayoutData(new GridData(108, 29));
		labelFm.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelFm.setText("F/M");

		labStatus = new Label(composite_cont_info, SWT.NONE);
		labStatus.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		GridData gd_labStatus = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labStatus.heightHint = 37;
		gd_labStatus.widthHint = 250;
		labStatus.setLayoutData(gd_labStatus);
		labStatus.setBackground(SWTResourceManager.getColor(255, 255, 255));

		Label labelOperator = new Label(composite_cont_info, SWT.NONE);
		labelOperator.setLayoutData(new GridData(108, 29));
		labelOperator.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelOperator.setText("Operator");

		labOperator = new Label(composite_cont_info, SWT.NONE);
		labOperator.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labOperator.setLayoutData(new GridData(250, 37));
		labOperator.setBackground(SWTResourceManager.getColor(255, 255, 255));

		new Label(composite_cont_info, SWT.NONE);

		Label labelWeight = new Label(composite_cont_info, SWT.NONE);
		labelWeight.setLayoutData(new GridData(130, 29));
		labelWeight.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelWeight.setText("WGT(TON)");

		// Narrower than the other values. With the empty label after it, this row still uses all
		// six cells.
		labWeight = new Label(composite_cont_info, SWT.NONE);
		labWeight.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labWeight.setLayoutData(new GridData(133, 37));
		labWeight.setBackground(SWTResourceManager.getColor(255, 255, 255));

		new Label(composite_cont_info, SWT.NONE);

		Label labelLocation = new Label(composite_cont_info, SWT.NONE);
		labelLocation.setLayoutData(new GridData(108, 29));
		labelLocation.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelLocation.setText("Location");

		labCurLoc = new Label(composite_cont_info, SWT.NONE);
		labCurLoc.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labCurLoc.setLayoutData(new GridData(250, 37));
		labCurLoc.setBackground(SWTResourceManager.getColor(255, 255, 255));

		new Label(composite_cont_info, SWT.NONE);

		Label labelPreLocation = new Label(composite_cont_info, SWT.NONE);
		labelPreLocation.setLayoutData(new GridData(148, 29));
		labelPreLocation.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelPreLocation.setText("Pre-Location");

		labPlanLoc = new Label(composite_cont_info, SWT.NONE);
		labPlanLoc.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		GridData gd_labPlanLoc = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labPlanLoc.heightHint = 37;
		gd_labPlanLoc.widthHint = 250;
		labPlanLoc.setLayoutData(gd_labPlanLoc);
		labPlanLoc.setBackground(SWTResourceManager.getColor(255, 255, 255));

		Label labelPStatus = new Label(composite_cont_info, SWT.NONE);
		labelPStatus.setLayoutData(new GridData(108, 29));
		labelPStatus.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelPStatus.setText("P.Status");

		labSituationDesc = new Label(composite_cont_info, SWT.NONE);
		labSituationDesc.setFont(SWTResourceManager.getFont("Courier New", 24, SWT.BOLD));
		GridData gd_labSituationDesc = new GridData(740, 37);
		// Spans the five cells after its caption, so the status description has this row to
		// itself.
		gd_labSituationDesc.horizontalSpan = 5;
		labSituationDesc.setLayoutData(gd_labSituationDesc);
		labSituationDesc.setBackground(SWTResourceManager.getColor(255, 255, 255));
		
		Label labelPlanSeq = new Label(composite_cont_info, SWT.NONE);
		labelPlanSeq.setLayoutData(new GridData(127, 29));
		labelPlanSeq.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelPlanSeq.setText("Plan SEQ");
				
		labPlanSeq = new Label(composite_cont_info, SWT.NONE);
		GridData gd_labPlanSeq = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labPlanSeq.heightHint = 37;
		gd_labPlanSeq.widthHint = 250;
		labPlanSeq.setLayoutData(gd_labPlanSeq);
		labPlanSeq.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labPlanSeq.setBackground(SWTResourceManager.getColor(255, 255, 255));
		
		Label labDamagelabel = new Label(composite_cont_info, SWT.NONE);
		labDamagelabel.setLayoutData(new GridData(108, 29));
		labDamagelabel.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labDamagelabel.setText("Damage");

		labDamage = new Label(composite_cont_info, SWT.NONE);
		labDamage.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labDamage.setLayoutData(new GridData(250, 37));
		labDamage.setBackground(SWTResourceManager.getColor(255, 255, 255));

		new Label(composite_cont_info, SWT.NONE);
		
		Label labPlanDatelabel = new Label(composite_cont_info, SWT.NONE);
		labPlanDatelabel.setLayoutData(new GridData(108, 29));
		labPlanDatelabel.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labPlanDatelabel.setText("Expected Time");
		// Hidden controls still take their cells in GridLayout because no exclude flag is set.
		// This row keeps its height, and the positions of the cells after it do not shift.
		labPlanDatelabel.setVisible(false);

		labPlanDate = new Label(composite_cont_info, SWT.NONE);
		labPlanDate.setFont(SWTResourceManager.getFont("Arial", 19, SWT.BOLD));
		GridData gd_labPlanDate = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labPlanDate.heightHint = 37;
		gd_labPlanDate.widthHint = 250;
		labPlanDate.setLayoutData(gd_labPlanDate);
		labPlanDate.setBackground(SWTResourceManager.getColor(255, 255, 255));
		labPlanDate.setVisible(false);
		
		Label labelHoldCode = new Label(composite_cont_info, SWT.NONE);
		labelHoldCode.setLayoutData(new GridData(108, 29));
		labelHoldCode.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labelHoldCode.setText("Hold");
		
		labHold = new Label(composite_cont_info, SWT.NONE);
		labHold.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		labHold.setLayoutData(new GridData(250, 37));
		labHold.setBackground(SWTResourceManager.getColor(255, 255, 255));	
		
		// Spans all six columns. It cannot fit in the one cell left after Hold, so it starts a new
		// row between the yard data and the vessel data.
		Label lineLabel1 = new Label(composite_cont_info, SWT.SEPARATOR | SWT.HORIZONTAL);
		lineLabel1.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		GridData gd_lineLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 6, 1);
		gd_lineLabel.widthHint = 876;
		gd_lineLabel.heightHint = 8;
		lineLabel1.setLayoutData(gd_lineLabel);
		
		Label labVoyage1label = new Label(composite_cont_info, SWT.NONE);
		labVoyage1label.setLayoutData(new GridData(120, 29));
		labVoyage1label.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labVoyage1label.setText("Inbound");

		labInVessel = new Label(composite_cont_info, SWT.NONE);
		labInVessel.setFont(SWTResourceManager.getFont("Courier New", 22, SWT.BOLD));
		labInVessel.setLayoutData(new GridData(250, 37));
		labInVessel.setBackground(SWTResourceManager.getColor(255, 255, 255));
		
		new Label(composite_cont_info, SWT.NONE);
		
		Label labVoyage2label = new Label(composite_cont_info, SWT.NONE);
		labVoyage2label.setLayoutData(new GridData(120, 29));
		labVoyage2label.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labVoyage2label.setText("Outbound");

		labOutVessel = new Label(composite_cont_info, SWT.NONE);
		labOutVessel.setFont(SWTResourceManager.getFont("Courier New", 22, SWT.BOLD));
		GridData gd_labOutVessel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labOutVessel.heightHint = 37;
		gd_labOutVessel.widthHint = 250;
		labOutVessel.setLayoutData(gd_labOutVessel);
		labOutVessel.setBackground(SWTResourceManager.getColor(255, 255, 255));
		
		// Three fillers put POD in the right-hand pair: its caption in the fourth column and its
		// value across the last two.
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		
		Label labPodlabel = new Label(composite_cont_info, SWT.NONE);
		labPodlabel.setLayoutData(new GridData(108, 29));
		labPodlabel.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labPodlabel.setText("POD");
		
		labPod = new Label(composite_cont_info, SWT.NONE);
		labPod.setFont(SWTResourceManager.getFont("Courier New", 25, SWT.BOLD));
		GridData gd_labPod = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labPod.heightHint = 37;
		gd_labPod.widthHint = 250;
		labPod.setLayoutData(gd_labPod);
		labPod.setBackground(SWTResourceManager.getColor(255, 255, 255));	
		
		// stowage fields are created but kept hidden
		Label labInStowagelabel = new Label(composite_cont_info, SWT.NONE);
		labInStowagelabel.setLayoutData(new GridData(133, 29));
		labInStowagelabel.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labInStowagelabel.setText("Stowage");	
		labInStowagelabel.setVisible(false);
		
		labInStowage = new Label(composite_cont_info, SWT.NONE);
		labInStowage.setLayoutData(new GridData(250, 37));
		labInStowage.setFont(SWTResourceManager.getFont("Courier New", 23, SWT.BOLD));
		labInStowage.setBackground(SWTResourceManager.getColor(255, 255, 255));	
		labInStowage.setVisible(false);
		
		new Label(composite_cont_info, SWT.NONE);
		
		Label labOutStowagelabel = new Label(composite_cont_info, SWT.NONE);
		labOutStowagelabel.setLayoutData(new GridData(155, 29));
		labOutStowagelabel.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		labOutStowagelabel.setText("Out Stowage");	
		labOutStowagelabel.setVisible(false);
		labOutStowage = new Label(composite_cont_info, SWT.NONE);
		GridData gd_labOutStowage = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		gd_labOutStowage.heightHint = 37;
		gd_labOutStowage.widthHint = 250;
		labOutStowage.setLayoutData(gd_labOutStowage);
		labOutStowage.setFont(SWTResourceManager.getFont("Courier New", 23, SWT.BOLD));
		labOutStowage.setBackground(SWTResourceManager.getColor(255, 255, 255));
		labOutStowage.setVisible(false);
		
		// Six fillers make one empty last row that pads out the grid.
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		new Label(composite_cont_info, SWT.NONE);
		

		// Second child of the background composite, under the bordered content area. Ten columns
		// give one spacer row and one row of controls.
		Composite composite_grade = new Composite(composite, SWT.NONE);
		composite_grade.setBackgroundMode(SWT.INHERIT_FORCE);
		composite_grade.setLayoutData(new GridData(943, 98));
		GridLayout gl_composite_grade = new GridLayout();
		gl_composite_grade.numColumns = 10;
		composite_grade.setLayout(gl_composite_grade);

		// The first ten labels form the spacer row. Only label6 has a hint: a 27-pixel height that
		// sets the gap above the buttons.
		new Label(composite_grade, SWT.NONE);

		Label label6 = new Label(composite_grade, SWT.NONE);
		label6.setLayoutData(new GridData(SWT.DEFAULT, 27));

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		new Label(composite_grade, SWT.NONE);

		// Second row: a 15-pixel indent, the caption, the no-grade button, G1 to G5, a 33-pixel
		// gap and Save, ten cells in all.
		Label label7 = new Label(composite_grade, SWT.NONE);
		label7.setLayoutData(new GridData(15, SWT.DEFAULT));

		Label labelGrade = new Label(composite_grade, SWT.NONE);
		labelGrade.setLayoutData(new GridData(82, 24));
		labelGrade.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		labelGrade.setText("Grade");

		btnGradeNone = new Button(composite_grade, SWT.NONE);
		btnGradeNone.setImage(btn_grade_no_d);
		// Each grade button passes its position to setButtonStyleChange: 0 for no grade, 1 to 5
		// for G1 to G5. The handlers fire on mouse press.
		btnGradeNone.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setButtonStyleChange(0);
			}
		});

		btnGradeNone.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnGradeNone = new GridData(149, 43);
		btnGradeNone.setLayoutData(gd_btnGradeNone);

		btnGrade_g1 = new Button(composite_grade, SWT.NONE);
		btnGrade_g1.setImage(btn_g1_d);
		btnGrade_g1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setButtonStyleChange(1);
			}
		});
		btnGrade_g1.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnGrade_g1 = new GridData(97, 43);
		btnGrade_g1.setLayoutData(gd_btnGrade_g1);

		btnGrade_g2 = new Button(composite_grade, SWT.NONE);
		btnGrade_g2.setImage(btn_g2_d);
		btnGrade_g2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setButtonStyleChange(2);
			}
		});
		btnGrade_g2.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnGrade_g2 = new GridData(97, 43);
		btnGrade_g2.setLayoutData(gd_btnGrade_g2);

		btnGrade_g3 = new Button(composite_grade, SWT.NONE);
		btnGrade_g3.setImage(btn_g3_d);
		btnGrade_g3.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setButtonStyleChange(3);
			}
		});
		btnGrade_g3.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnGrade_g3 = new GridData(97, 43);
		btnGrade_g3.setLayoutData(gd_btnGrade_g3);

		btnGrade_g4 = new Button(composite_grade, SWT.NONE);
		btnGrade_g4.setImage(btn_g4_d);
		btnGrade_g4.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setButtonStyleChange(4);
			}
		});
		btnGrade_g4.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnGrade_g4 = new GridData(97, 43);
		btnGrade_g4.setLayoutData(gd_btnGrade_g4);

		btnGrade_g5 = new Button(composite_grade, SWT.NONE);
		btnGrade_g5.setImage(btn_g5_d);
		btnGrade_g5.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setButtonStyleChange(5);
			}
		});
		btnGrade_g5.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
		GridData gd_btnGrade_g5 = new GridData(97, 43);
		btnGrade_g5.setLayoutData(gd_btnGrade_g5);

		Label labelSpace1 = new Label(composite_grade, SWT.NONE);
		labelSpace1.setLayoutData(new GridData(33, SWT.DEFAULT));

		btnSave = new Button(composite_grade, SWT.NONE);
		btnSave.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				// Saves the grade chosen at that moment, which may still be the one preselected
				// from the record.
				saveGrade();
			}
		});
		btnSave.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
		GridData gd_btnSave = new GridData(109, 43);
		btnSave.setLayoutData(gd_btnSave);
		btnSave.setText("Save");
		// Filling the labels comes last so that every label field already holds a widget. Called
		// earlier, it would dereference unset fields.
		getContData();
	}

	/**
	 * Maps the index to a grade code and images: 0 gives "NO", and n from 1 to 5 gives "Gn". Every
	 * branch sets all six images, so the previous selection is always cleared. Any other index
	 * leaves grade and images unchanged but still moves focus to Save.
	 */
	private void setButtonStyleChange(int index) {
		switch (index) {
			case 0:
				grade = "NO";
				btnGradeNone.setImage(btn_grade_no_v);
				btnGrade_g1.setImage(btn_g1_d);
				btnGrade_g2.setImage(btn_g2_d);
				btnGrade_g3.setImage(btn_g3_d);
				btnGrade_g4.setImage(btn_g4_d);
				btnGrade_g5.setImage(btn_g5_d);
				break;
			case 1:
				grade = "G1";
				btnGradeNone.setImage(btn_grade_no_d);
				btnGrade_g1.setImage(btn_g1_v);
				btnGrade_g2.setImage(btn_g2_d);
				btnGrade_g3.setImage(btn_g3_d);
				btnGrade_g4.setImage(btn_g4_d);
				btnGrade_g5.setImage(btn_g5_d);
				break;
			case 2:
				grade = "G2";
				btnGradeNone.setImage(btn_grade_no_d);
				btnGrade_g1.setImage(btn_g1_d);
				btnGrade_g2.setImage(btn_g2_v);
				btnGrade_g3.setImage(btn_g3_d);
				btnGrade_g4.setImage(btn_g4_d);
				btnGrade_g5.setImage(btn_g5_d);
				break;
			case 3:
				grade = "G3";
				btnGradeNone.setImage(btn_grade_no_d);
				btnGrade_g1.setImage(btn_g1_d);
				btnGrade_g2.setImage(btn_g2_d);
				btnGrade_g3.setImage(btn_g3_v);
				btnGrade_g4.setImage(btn_g4_d);
				btnGrade_g5.setImage(btn_g5_d);
				break;
			case 4:
				grade = "G4";
				btnGradeNone.setImage(btn_grade_no_d);
				btnGrade_g1.setImage(btn_g1_d);
				btnGrade_g2.setImage(btn_g2_d);
				btnGrade_g3.setImage(btn_g3_d);
				btnGrade_g4.setImage(btn_g4_v);
				btnGrade_g5.setImage(btn_g5_d);
				break;
			case 5:
				grade = "G5";
				btnGradeNone.setImage(btn_grade_no_d);
				btnGrade_g1.setImage(btn_g1_d);
				btnGrade_g2.setImage(btn_g2_d);
				btnGrade_g3.setImage(btn_g3_d);
				btnGrade_g4.setImage(btn_g4_d);
				btnGrade_g5.setImage(btn_g5_v);
					break;
			default:
				break;
		}
		// Runs after every call, including the initial one from getContData, so Save holds focus
		// when the dialog opens.
		btnSave.setFocus();
	}

	/**
	 * Copies the record into the labels and picks the starting grade. When rdtDomain is null it
	 * does nothing: every label stays blank, grade stays empty and all buttons keep their `_d`
	 * images.
	 */
	private void getContData() {
		if (rdtDomain != null) {
			String location = "";
			String locationPlan = "";
			String blockIndex = "";
			String bayIndex = "";
			String rowIdx = "";
			String tierIdx = "";
			String pBlockIndex = "";
			String pBayIndex = "";
			String pRowIdx = "";
			String pTierIdx = "";
			
			// The current position parts are used as returned. The planned parts go through
			// NullChecker so the emptiness test below can compare them with "".
			blockIndex = rdtDomain.getBlockIndex();
			bayIndex = rdtDomain.getBayIndex();
			rowIdx = rdtDomain.getRowIdx();
			tierIdx = rdtDomain.getTierIdx();
			pBlockIndex = NullChecker.fixNullString(rdtDomain.getpBlockIndex());
			pBayIndex = NullChecker.fixNullString(rdtDomain.getpBayIndex());
			pRowIdx = NullChecker.fixNullString(rdtDomain.getpRowIdx());
			pTierIdx = NullChecker.fixNullString(rdtDomain.getpTierIdx());
			String cntIso = NullChecker.fixNullString(rdtDomain.getCyyContIso());
			// The yard map turns block, bay, row and tier into a display location. Both lookups
			// use the container's current ISO.
			location = YardCache.getYardMap().getLocation(blockIndex, bayIndex + "", rowIdx + "", tierIdx + "", cntIso);
			// The planned location is looked up only when a planned block exists; otherwise
			// Pre-Location shows the empty locationPlan.
			if (!"".equals(pBlockIndex)) {
				locationPlan = YardCache.getYardMap().getLocation(pBlockIndex, pBayIndex + "", pRowIdx + "", pTierIdx + "", cntIso);
			}
			labContNo.setText(NullChecker.fixNullString(rdtDomain.getCyyContContno()));
			labClass.setText(NullChecker.fixNullString(rdtDomain.getCyyContClass()));
			labIso.setText(NullChecker.fixNullString(rdtDomain.getCyyContIso()));
			labStatus.setText(NullChecker.fixNullString(rdtDomain.getCyyContStatus()));
			labCommodity.setText(NullChecker.fixNullString(rdtDomain.getCyyContCommodity()));
			labOperator.setText(NullChecker.fixNullString(rdtDomain.getCyyContOperator()));
			// The cast applies before the division, so the division is integer and truncates:
			// 24500 gives "24", and 999 gives "0".
			labWeight.setText(String.valueOf((int)rdtDomain.getCycContEweight() / 1000));
			labCurLoc.setText(NullChecker.fixNullString(location));
			labPlanLoc.setText(NullChecker.fixNullString(locationPlan));
			labSituationDesc.setText(NullChecker.fixNullString(rdtDomain.getCyyContSituationDesc()));
			labDamage.setText(NullChecker.fixNullString(rdtDomain.getCycContDamagecode()));
			// Shows vessel and voyage joined by a dash, e.g. "V1" and "003" give "V1-003". When
			// the vessel is empty the label is blank, even if a voyage exists.
			if (!"".equals(NullChecker.fixNullString(rdtDomain.getCyyContOutvessel()))) {
				labOutVessel.setText(NullChecker.fixNullString(rdtDomain.getCyyContOutvessel()) + "-" + NullChecker.fixNullString(rdtDomain.getCyyContOutvoyage()));
			} else {
				labOutVessel.setText("");
			}
			if (!"".equals(NullChecker.fixNullString(rdtDomain.getCyyContInvessel()))) {
				labInVessel.setText(NullChecker.fixNullString(rdtDomain.getCyyContInvessel()) + "-" + NullChecker.fixNullString(rdtDomain.getCyyContInvoyage()));
			} else {
				labInVessel.setText("");
			}
			labPod.setText(NullChecker.fixNullString(rdtDomain.getCyyContDischport()));
			labHold.setText(NullChecker.fixNullString(rdtDomain.getCycHoldCode()));
			// A plan sequence of 0 shows as blank instead of "0"; any other value, e.g. 12, shows
			// as "12".
			labPlanSeq.setText(rdtDomain.getVspShpPlanseq() == 0 ? "" : String.valueOf(rdtDomain.getVspShpPlanseq()));
			labPlanDate.setText(NullChecker.fixNullString(rdtDomain.getVspShpPlandate()));
			labOutStowage.setText(NullChecker.fixNullString(rdtDomain.getVspShpInstow()));
			labInStowage.setText(NullChecker.fixNullString(rdtDomain.getVspShpStowage()));
			
			// Exact, case-sensitive match on "G1" to "G5". Any other non-empty code, such as "g2"
			// or "NO", selects no grade, and so does an empty code. After a record loads, grade is
			// therefore never empty.
			if (!"".equals(NullChecker.fixNullString(rdtDomain.getCycContContGrade()))) {
				if ("G1".equals(rdtDomain.getCycContContGrade())) {
					setButtonStyleChange(1);
				} else if ("G2".equals(rdtDomain.getCycContContGrade())) {
					setButtonStyleChange(2);
				} else if ("G3".equals(rdtDomain.getCycContContGrade())) {
					setButtonStyleChange(3);
				} else if ("G4".equals(rdtDomain.getCycContContGrade())) {
					setButtonStyleChange(4);
				} else if ("G5".equals(rdtDomain.getCycContContGrade())) {
					setButtonStyleChange(5);
				} else {
					setButtonStyleChange(0);
				}
			} else {
				setButtonStyleChange(0);
			}
		}
	}

	/**
	 * Saves only when the container status is "M", the value shown under F/M. Any other status,
	 * including empty or no container at all, only shows the refusal message.
	 */
	private void saveGrade() {
		if (rdtDomain != null && "M".equals(NullChecker.fixNullString(rdtDomain.getCyyContStatus()))) {
			// The grade is written into the caller's record before the remote call, so the record
			// keeps it even when the update returns 0.
			rdtDomain.setCycContContGrade(grade);
			// A nonzero return counts as success and shows a message; 0 shows nothing. "NO" is
			// reported as a deletion, and any other grade as a change, e.g. G3 gives "Modified G3
			// Grade."
			if (rmiService.updateGradeKAP(rdtDomain) != 0) {
				if ("NO".equals(grade)) {
					msg.open("\n\nDeleted Grade.");
				} else {
					msg.open("\n\nModified " + grade + " Grade.");
				}
			}
		} else {
			msg.open("Modifying Full Container Grade forbidden!");
		}
	}
}
