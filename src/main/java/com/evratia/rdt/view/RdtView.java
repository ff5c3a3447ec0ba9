/*
 * Runs a full-screen SWT dialog for a yard machine operator. It lists job orders for the machine,
 * draws the current yard bay as a grid of Draw2d cell figures, and sends job status, location and
 * completion updates through remote services. Control starts in open, which builds the widgets in
 * createContents, loads the machine's last block and bay, draws the bay and the job list, and then
 * runs the SWT event loop until the shell closes. Button and label listeners change the block,
 * bay, page or job-type filter and then call drawBayDetail, setRowTierButtonEnable and
 * setCurJobPage to redraw. The selected job and cell live in the RdtRestackingInstanceDomain
 * singleton, which this class, its mouse handlers and the restack handler all read and write, so
 * the order in which that singleton is reset matters. RdtSyncRunnable is stopped and started
 * around modal pop-ups, and rdtDataSync is the refresh entry point that redraws the bay and
 * reloads orders.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.event.CellMouseEventHandler;
import com.evratia.rdt.view.event.JobOrderMouseEventHandler;
import com.evratia.rdt.view.event.JobReqOrderMouseEventHandler;
import com.evratia.rdt.view.figure.BayFigure;
import com.evratia.rdt.view.figure.CellFigure;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rdt.view.figure.JobOrderFigure;
import com.evratia.rdt.view.figure.JobReqFigure;
import com.evratia.rdt.view.figure.OrderRootFigure;
import com.evratia.rdt.view.figure.RowFigure;
import com.evratia.rdt.view.figure.TierFigure;
import com.evratia.rmi.domain.logic.rdt.ContainerRestackHandler;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.core.config.ConfigIds;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.tlc.control.RDTMonitoringControl;
import com.evratia.tos.dto.tlc.model.JobOrderListDomain;
import com.evratia.tos.dto.tlc.model.RDTMonitoringDomain;
import com.evratia.tos.dto.yard.control.YardPlanContInfoControl;
import com.evratia.tos.dto.yard.model.YardBayDomain;
import com.evratia.tos.dto.yard.model.YardBlockDomain;
import com.evratia.tos.dto.yard.model.YardMapDomain;
import com.evratia.tos.dto.yard.model.YardPlanContInfoDomain;
import com.evratia.tos.dto.yard.model.YardRowDomain;
import com.evratia.tos.dto.yt.control.YardTrailerControl;
import com.evratia.tos.dto.yt.model.MchWorkStopDomain;
import com.evratia.tos.eq.cntr.jat3.EqId;
import com.evratia.tos.job.order.rehandling.control.AutoShufflingControl;
import com.evratia.tos.loc.Position;
import com.evratia.tos.vmt.cache.ConfigCache;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.tos.yard.rehandling.RhMovement;
import com.evratia.tos.yard.rehandling.RhSlotChoice;
import com.evratia.tos.yard.rehandling.RhSlotSelector;
import com.evratia.util.DateTimeUtil;
import com.evratia.util.NullChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.springframework.util.StringUtils;

/**
 * Keeps the view state in instance fields: the current block and bay index strings, the row and
 * tier page cursors, the job-type filter and the loaded job list. Most drawing methods read these
 * fields instead of taking parameters, so setters such as setBlckIdxNo, setBayIdxNo and
 * setCurRowIdx must run before the matching draw call.
 */
public class RdtView extends Dialog {

    private static final Logger log = Logger.getLogger(RdtView.class);

    // constant
    public static final int DEF_MAX_ROW = 7;
    /**
     * A bay page holds DEF_MAX_ROW (7) rows and DEF_MAX_TIER (6) tiers. Every page, offset and
     * index formula below divides or multiplies by these two values, so changing them also changes
     * the cell grid layout in drawBayDetail.
     */
    public static final int DEF_MAX_TIER = 6;
    // button
    public Button btnVirtualBlock;
    private Button btnEmptySwap;
    /**
     * Multi-purpose completion button whose text switches between "Chassis", "Set Down" and "On
     * Chassis". Its listener picks the rotate, block set-down or area set-down path from shared
     * flags, not from the text.
     */
    public Button btnComp;
    private Button btnMchLocation; // JOB
    private Button btnBlkAlMch;
    private Button btnChangeLocation;
    private Button btnDownMove;
    private Button btnUpMove;
    private Button btnRightMove;
    private Button btnLeftMove;
    private Button btnBlockOrder;
    private Button btnAllOrder;
    private Button btnOrderDown;
    private Button btnOrderUp;
    private Button btnAll;
    private Button btnLd;
    private Button btnDs;
    private Button btnMo;
    private Button btnMi;
    private Button btnGo;
    private Button btnGi;
    // shell label ( container content )
    public Label labRegNo;
    public Label labContNo;
    private Button btnVirtualStacking;
    /**
     * Each canvas gets a LightweightSystem at the end of createContents: the right one shows
     * bayFigure, the left one orderRootFigure, and the bottom one jobReqFigure.
     */
    private Canvas rightCanvas;
    private Canvas bottomCanvas;
    private Canvas leftCanvas;
    private Button btnRecept;// refresh
    private Button btnBayUp;
    private Label labBay;
    private Button btnBayDown;
    private Button btnBlockUp;
    private Label labBlock;
    private Button btnBlockDown;
    private Label conInfo;
    // SEARCH CONTAINER
    private Button btnOrderSerch;
    private Label labOrder;
    private Label labGroup;
    private Label labUserName;
    private Label labRdtNo;
    private Label labTime;
    private Button logOut;
    private Button available;
    /**
     * Connection error image. It stays hidden at zero size in normal operation and grows to 578 by
     * 286 at 215,150 when a remote call fails. Its visibility is also the flag that keeps the
     * error branch from running twice in a row.
     */
    private Label connectErr;

    private LightweightSystem lws1;
    private LightweightSystem lws2;
    private LightweightSystem lws3;

    protected Shell shell;
    protected Object result;
    private YardBlockView blockView;
    private VirtualBlockView virtualBlockView;
    private InquiryContView inquiryContView;

    /**
     * Root figure of the bay grid. drawBayDetail clears and refills it, and other methods scan its
     * children for CellFigure instances to find a cell by number.
     */
    public BayFigure bayFigure = new BayFigure();
    /**
     * Scratch reference. drawBayDetail assigns each new cell here before calling drawNoWorkArea,
     * which writes to this field instead of taking the cell as a parameter.
     */
    private CellFigure cellFigure = new CellFigure(); // tier row cont
    private RowFigure rowFigure = new RowFigure();
    private TierFigure tierFigure = new TierFigure();
    private JobReqFigure jobReqFigure = new JobReqFigure();
    /**
     * Scratch reference reused by drawJobOrder, createVhJobDomain and resetJobOrder for the figure
     * they are working on. Its value means nothing between calls.
     */
    public JobOrderFigure jobOrderFigure;
    public OrderRootFigure orderRootFigure = new OrderRootFigure();

    private RdtDomain rdtDomain;
    /**
     * Remote service looked up from the application context. It is looked up again in
     * getJobOrderList and after a reconnection in getJobOrderData and rdtDataSync, so code must
     * read the field each time instead of keeping its own copy.
     */
    public RdtControl rmiService = (RdtControl) ContextFactory.getInstance().ctx.getBean("rdtService");
    private Rectangle r = new Rectangle();

    public ArrayList<YardBlockDomain> blockList = new ArrayList<YardBlockDomain>();
    private ArrayList<YardBayDomain> bayList = new ArrayList<YardBayDomain>();
    public ArrayList<RdtDomain> jobOrderList = new ArrayList<RdtDomain>();
    /**
     * Containers and no-work records for the current bay as returned by getBayBoxDataList.
     * getBayBoxData fills it, and setContainerData and getHmNoWorkAreaData read it during the same
     * drawBayDetail pass.
     */
    private ArrayList<RdtDomain> bayBoxData = new ArrayList<RdtDomain>(); // current
    // bay

    private Image img_gi_on;
    private Image img_gi_off;
    private Image img_go_on;
    private Image img_go_off;
    private Image img_mi_on;
    private Image img_mi_off;
    private Image img_mo_on;
    private Image img_mo_off;
    private Image img_ds_on;
    private Image img_ds_off;
    private Image img_ld_on;
    private Image img_ld_off;
    private Image img_all_on;
    private Image img_all_off;

    /**
     * Row and tier cursors. Each setter also recomputes the matching 1-based page that
     * drawBayDetail reads. maxRow and maxTier cap the page moves and are set to zero for blocks
     * drawn without bays.
     */
    private int curRowIdx = 0;
    private int curTierIdx = 0;
    private int maxRow = 0;
    private int maxTier = 0;

    /**
     * True while the shown block is handled without bays. The block buttons set it from the block
     * type, and initContentsByBlock(true) also sets it. It chooses the completion path in the
     * btnComp listener and the location text in setChangeLocation.
     */
    public Boolean virtual = false;
    private String msgCode = "";

    // order select gubun (M: machine, B: block, A: all, MA: block all machines)
    private String orderGubun = "B";
    /**
     * Job-type filter sent to the server. Null means no filter. setJobType rebuilds it from the
     * jobtypeMap keys after every toggle.
     */
    private String[] jobtypeArr = null;
    /**
     * Selected job types, each keyed by itself. A key being present means that type's button shows
     * its "on" image.
     */
    private HashMap<String, String> jobtypeMap = new HashMap<String, String>();
    /**
     * 1-based position of the selected job in the full list, set when drawJobOrder finds it. Zero
     * means nothing is selected, and labOrder then shows only the count.
     */
    private int orderSeqNo = 0;

    private SearchContView scView;
    private VirtualStackingView vsView;
    private SearchYtPoolView ytPoolView;
    private MessageView msg;
    // pop up
    private Shell childShell = new Shell();

    // RDT View instance id.
    public static final String ID = "com.evratia.rdt.rdtview";
    /**
     * Starts false, so the first rdtDataSync call skips the server message check; every later call
     * runs getSendMsg.
     */
    private boolean msgView = false;
    /**
     * Text of the last message shown, so the same message does not open again on every sync.
     */
    private String strMsg = "";
    private ExitView exitView;
    /**
     * Machine number used as the job filter, or empty to show all machines. open sets it from
     * config, and clicking labRdtNo toggles it.
     */
    private String onlyMchnJob;
    /**
     * Usable tier count of the current bay. drawBayDetail draws cells whose tier number is above
     * it in light gray, and drawNWArea uses it to limit the no-work marks.
     */
    public int usblTrKnt = 0;
    // PAGE INFO
    private static final int jobPerPage = 8; // max job order per page
    /**
     * The job page count is a ceiling of list size over jobPerPage. For example, 17 jobs give 2
     * full pages plus 1, so 3. Pages are 1-based, and a total of 0 means no orders.
     */
    private int totalJobPage = 0; // total job order page
    private int curJobPage = 1; // selected job order page
    private int totalRowPage = 0; // total yard row page
    private int curRowPage = 1; // current yard row page
    private int totalTierPage = 0; // total yard tier page
    private int curTierPage = 1; // current yard tier page
    /**
     * Block and bay indexes as strings from the yard cache. An empty bayIdxNo means the block is
     * shown without bays, and the row and tier buttons then stay disabled.
     */
    private String blckIdxNo = "";
    private String bayIdxNo = "";

    /**
     * cellHeight and cellWidth size the tier and row label figures. The cell boxes themselves step
     * by 78 by 83 and measure 79 by 84, so neighbouring borders overlap by one pixel.
     */
    private final int cellHeight = 85;
    private final int cellWidth = 80;
    private final int tierWidth = 20;

    // work stop
    private MchWorkStopCodeView mchWorkStopCodeView;
    /**
     * Used only by searchWorkStopYN, to read this machine's work stops.
     */
    private YardTrailerControl yardService = (YardTrailerControl) ContextFactory.getInstance().ctx.getBean("yardTrailerService");
    private MchWorkStopDomain mchWorkStopDomain = new MchWorkStopDomain();
    private ArrayList<MchWorkStopDomain> mchWorkStopList = null;
    /**
     * Last work-stop result. It stays unchanged when the lookup throws, so the Available button
     * then keeps its previous state.
     */
    private boolean mchChk = false;
    /**
     * The Available button's background colors double as its state. Base and red are the resting
     * colors, and the hover listener swaps them for base_thin_Color and yellow. decideBtnColorText
     * and the hover code compare against these same instances, so they must stay in step.
     */
    private Color red_color = SWTResourceManager.getColor(255, 0, 0);
    private Color base_color = SWTResourceManager.getColor(240, 240, 240);
    private Color yellow_color = SWTResourceManager.getColor(255, 255, 0);
    private Color base_thin_Color = SWTResourceManager.getColor(173, 216, 230);
    private Color btn_color = SWTResourceManager.getColor(37, 201, 224);

    public YardPlanContInfoControl yardPlanContInfoService = (YardPlanContInfoControl) ContextFactory.getInstance().ctx.getBean("yardPlanContInfoService");

    /**
     * Creates same-bay rehandle orders for setJobSet, through createAhJob.
     */
    private AutoShufflingControl autoShufflingControl = (AutoShufflingControl) ContextFactory.getInstance().ctx.getBean("autoShufflingService");

    /*
     * yard bay
     */
    Shell bayShell = new Shell();
    /**
     * Bay picker that getBayData opens, on a shell of its own.
     */
    YardBayView yardBayView = new YardBayView(bayShell);

    /**
     * Result fields of setJobComplete. rtnMsg is also the value that setJobOrderRotate returns.
     */
    String rtnMsg;
    String contSize;
    String location;
    String[] newLoc;
    String foreAfter = "";

    /**
     * @wbp.parser.constructor
     */
    public RdtView(Shell parent, int style) {
	super(parent, style);
    }

    public RdtView(Shell parent) {
	super(parent, SWT.NONE);
    }

    public String getBlckIdxNo() {
	return blckIdxNo;
    }

    /**
     * Switches the block. The label takes the block name from the yard cache, and a block of type
     * "1009A" also hides the bay controls and clears the bay. maxRow and maxTier come from the
     * block's row list and max tier count. labBlock must already exist, so this only works after
     * createContents.
     */
    public void setBlckIdxNo(String blckIdxNo) {
	this.blckIdxNo = blckIdxNo;
	this.labBlock.setText(YardCache.getYardMap().getBlock(blckIdxNo).getBlckNm());

	if ("1009A".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType())) {
	    initContentsByBlock(true);
	    bayIdxNo = "";
	}
	this.maxRow = YardCache.getYardMap().getBlock(this.blckIdxNo).getRowList().size();
	this.maxTier = YardCache.getYardMap().getBlock(this.blckIdxNo).getMaxTrKnt();
    }

    public String getBayIdxNo() {
	return bayIdxNo;
    }

    /**
     * Stores the bay and shows its Bay20Name only for blocks of type "1009B"; any other block
     * shows a blank label. The block index must be set first, because the type is read from it.
     */
    public void setBayIdxNo(String bayIdxNo) {
	this.bayIdxNo = bayIdxNo;

	if ("1009B".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType())) {
	    this.labBay.setText(YardCache.getYardMap().getBay(this.blckIdxNo, bayIdxNo).getBay20Name());
	} else {
	    this.labBay.setText("");
	}
    }

    public int getCurRowIdx() {
	return curRowIdx;
    }

    /**
     * Keeps the page in step with the index. With 7 rows per page, index 13 gives 13 / 7 + 1 =
     * page 2, and index 0 gives page 1.
     */
    public void setCurRowIdx(int curRowIdx) {
	this.curRowIdx = curRowIdx;
	this.curRowPage = (curRowIdx / this.DEF_MAX_ROW) + 1;
    }

    public int getCurTierIdx() {
	return curTierIdx;
    }

    /**
     * Same rule for tiers with 6 per page: index 6 gives page 2, and index 5 stays on page 1.
     */
    public void setCurTierIdx(int curTierIdx) {
	this.curTierIdx = curTierIdx;
	this.curTierPage = (curTierIdx / this.DEF_MAX_TIER) + 1;
    }

    /**
     * Open the dialog.
     * @return the result
     */
    public Object open() throws Exception {

	// When config limits the view to this machine's jobs, the filter starts as the machine number,
	// and the labRdtNo toggle below does nothing.
	if (ConfigCache.getBoolean(ConfigIds.VMT_ONLY_MACHINE_JOB)) {
	    onlyMchnJob = Configuration.getInstance().rdtNo;
	} else {
	    onlyMchnJob = "";
	}

	// Images load before createContents because setAllBtnJobType and setBtnJobTypeImg swap these
	// fields into the buttons.
	createImageLoad();

	createContents();

	// refresh thread
	RdtSyncRunnable.getInstance().start();

	// time
	new Thread(new TimerView(labTime)).start();
	// Pop-up views are built on childShell after the main widgets. The listeners that open them
	// only fire once the event loop below runs, so the views exist by then.
	this.blockView = new YardBlockView(this.childShell);
	this.virtualBlockView = new VirtualBlockView(this.childShell);
	this.mchWorkStopCodeView = new MchWorkStopCodeView(this.childShell);
	this.exitView = new ExitView(this.childShell, this);
	this.scView = new SearchContView(this.childShell);
	this.vsView = new VirtualStackingView(this.childShell);
	this.ytPoolView = new SearchYtPoolView(this.childShell);
	this.msg = new MessageView(this.childShell);
	this.inquiryContView = new InquiryContView(this.childShell);

	// Standard SWT loop: it dispatches events until the shell is disposed and sleeps whenever the
	// queue is empty.
	shell.open();
	shell.layout();
	Display display = getParent().getDisplay();
	while (!shell.isDisposed()) {
	    if (!display.readAndDispatch()) {
		display.sleep();
	    }
	}

	// After the dialog closes, a job this machine still holds as pending is released;
	// setJobOdrStatus ignores any other state.
	setJobOdrStatus("Q");
	return result;
    }

    /**
     * Loads the on and off image pair for each job-type button from the plugin's icons folder.
     */
    private void createImageLoad() {
	this.img_gi_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_gi_on.png");
	this.img_gi_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_gi_off.png");
	this.img_go_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_go_on.png");
	this.img_go_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_go_off.png");
	this.img_mi_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_mi_on.png");
	this.img_mi_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_mi_off.png");
	this.img_mo_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_mo_on.png");
	this.img_mo_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_mo_off.png");
	this.img_ds_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_ds_on.png");
	this.img_ds_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_ds_off.png");
	this.img_ld_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_ld_on.png");
	this.img_ld_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_ld_off.png");
	this.img_all_on = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_all_on.png");
	this.img_all_off = ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_all_off.png");
    }

    /**
     * yardMap data check
     */
    private void printYardMap() {
	// Debug dump of the yard map to the log. It timestamps the cache read and lists the bays and
	// rows of block index 27 only.
	int step = 0;
	log.info("printYardMap " + ++step + ":" + DateTimeUtil.getDayMilliSeqTime());
	YardMapDomain yardMap = YardCache.getYardMap();
	log.info("printYardMap " + ++step + ":" + DateTimeUtil.getDayMilliSeqTime());

	int lineNo = 0;
	for (YardBlockDomain blockDomain : yardMap.getBlockList()) {
	    // A non-numeric block index makes parseInt throw, which ends the dump.
	    if (Integer.parseInt(blockDomain.getBlckIdxNo()) != 27) {
		continue;
	    }
	    log.info(++lineNo + ") BlockIndex: " + blockDomain.getBlckIdxNo() + ", BlockName: " + blockDomain.getBlckNm() + ", BaySize: " + yardMap.getBlock(blockDomain.getBlckIdxNo()).getMaxBayKnt());
	    for (YardBayDomain bayDomain : blockDomain.getBayList()) {
		log.info(++lineNo + ") BayIndex: " + bayDomain.getBayIndex() + ", BayName: " + bayDomain.getBay20Name());
	    }
	    for (YardRowDomain rowDomain : blockDomain.getRowList()) {
		log.info(++lineNo + ") RowIndex: " + rowDomain.getRowIndex() + ", RowName: " + rowDomain.getRowName());
	    }
	}
    }

    /**
     * Create contents of the dialog.
     */
    @SuppressWarnings("unchecked")
    public void createContents() throws Exception {

	// Fills the yard cache first; the block list and every later getBlock call read from it.
	YardCache.loadData();

	blockList = (ArrayList<YardBlockDomain>) YardCache.getYardMap().getBlockList();
	// No title bar, modal to the application, fixed at 1024 by 768 at the screen origin.
	// INHERIT_FORCE lets the background image show through the child widgets.
	this.shell = new Shell(getParent().getShell(), SWT.NO_TRIM | SWT.BORDER | SWT.APPLICATION_MODAL);
	this.shell.setSize(1024, 768);
	this.shell.setBackgroundMode(SWT.INHERIT_FORCE);
	this.shell.setLocation(0, 0);
	this.shell.setText("RDT");

	GridLayout gl_shell = new GridLayout();
	gl_shell.marginWidth = 0;
	gl_shell.marginHeight = 0;
	gl_shell.verticalSpacing = 0;
	gl_shell.horizontalSpacing = 0;
	this.shell.setLayout(gl_shell);

	this.shell.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));

	// header composite
	Composite headerComposite = new Composite(this.shell, SWT.NONE);
	headerComposite.setBackgroundMode(SWT.INHERIT_FORCE);
	GridData gd_headerComposite = new GridData(SWT.FILL, SWT.CENTER, true, false);
	gd_headerComposite.heightHint = 78;
	gd_headerComposite.widthHint = 1000;
	headerComposite.setLayoutData(gd_headerComposite);
	GridLayout gl_headerComposite = new GridLayout();
	gl_headerComposite.verticalSpacing = 1;
	gl_headerComposite.marginWidth = 0;
	gl_headerComposite.marginHeight = 0;
	// Fourteen header columns. The first-row composite spans all of them, and the fourteen labels
	// and buttons created next fill the second row exactly, in creation order. Adding or removing
	// a header widget therefore shifts every later one.
	gl_headerComposite.numColumns = 14;
	headerComposite.setLayout(gl_headerComposite);

	// logout, availability and version row
	Composite composite_1 = new Composite(headerComposite, SWT.NONE);
	GridData gd_composite_1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 14, 1);
	gd_composite_1.heightHint = 32;
	gd_composite_1.widthHint = 1000;
	composite_1.setLayoutData(gd_composite_1);
	GridLayout gl_composite_1 = new GridLayout();
	gl_composite_1.verticalSpacing = 0;
	gl_composite_1.marginWidth = 0;
	gl_composite_1.marginHeight = 0;
	gl_composite_1.horizontalSpacing = 0;
	gl_composite_1.numColumns = 5;
	composite_1.setLayout(gl_composite_1);

	// Logout button
	this.logOut = new Button(composite_1, SWT.NONE);
	GridData gd_logOut = new GridData(214, 29);
	gd_logOut.verticalAlignment = SWT.CENTER;
	this.logOut.setLayoutData(gd_logOut);
	this.logOut.setFont(SWTResourceManager.getFont("", 14, SWT.BOLD));
	this.logOut.setText("Logout");
	this.logOut.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Exit handling is delegated to exitView, which was given this view when it was built in
		// open.
		RdtView.this.exitView.open();
	    }
	});

	// work stop in, out
	this.available = new Button(composite_1, SWT.NONE);
	GridData gd_available = new GridData(214, 29);
	gd_available.verticalAlignment = SWT.CENTER;
	this.available.setLayoutData(gd_available);
	this.available.setFont(SWTResourceManager.getFont("", 14, SWT.BOLD));
	this.available.setText("Available");
	// Sets the initial Available or Unavailable state from the server's work-stop list before the
	// hover listener is attached.
	decideBtnColorText();
	this.available.addMouseTrackListener(new MouseTrackAdapter() {
	    @Override
	    public void mouseEnter(MouseEvent e) {
		// Hover highlight: base becomes the thin blue, and red becomes yellow. mouseExit reverses
		// the same pairs, so the resting state comes back when the pointer leaves.
		if (RdtView.this.available.getBackground().equals(RdtView.this.base_color)) {
		    RdtView.this.available.setBackground(RdtView.this.base_thin_Color);
		} else if (RdtView.this.available.getBackground().equals(RdtView.this.red_color)) {
		    RdtView.this.available.setBackground(RdtView.this.yellow_color);
		}
	    }

	    @Override
	    public void mouseExit(MouseEvent e) {
		if (RdtView.this.available.getBackground().equals(RdtView.this.base_thin_Color)) {
		    RdtView.this.available.setBackground(RdtView.this.base_color);
		} else if (RdtView.this.available.getBackground().equals(RdtView.this.yellow_color)) {
		    RdtView.this.available.setBackground(RdtView.this.red_color);
		}
	    }
	});

	this.available.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// After the stop-code dialog returns, the work-stop list is read again so the button
		// reflects any change.
		RdtView.this.mchWorkStopCodeView.open();
		decideBtnColorText();
	    }

	});

	this.conInfo = new Label(composite_1, SWT.CENTER);
	this.conInfo.setLayoutData(new GridData(81, SWT.DEFAULT));
	this.conInfo.setForeground(SWTResourceManager.getColor(255, 255, 0));
	this.conInfo.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
	this.conInfo.setBackground(SWTResourceManager.getColor(255, 0, 0));
	this.conInfo.setAlignment(SWT.CENTER);
	this.conInfo.setText("Connecting");

	Label product = new Label(composite_1, SWT.NONE);
	product.setLayoutData(new GridData(205, SWT.DEFAULT));
	product.setFont(SWTResourceManager.getFont("", 12, SWT.NORMAL));
	// Shows the version of the bundle that defines the running Eclipse product.
	product.setText(Platform.getProduct().getDefiningBundle().getVersion().toString());

	// elapsed work time, kept up to date by TimerView
	this.labTime = new Label(composite_1, SWT.BORDER | SWT.CENTER);
	this.labTime.setLayoutData(new GridData(120, SWT.DEFAULT));
	this.labTime.setFont(SWTResourceManager.getFont("", 14, SWT.BOLD));
	this.labTime.setBackground(SWTResourceManager.getColor(255, 255, 255));

	// MCH NO(RDT NUMBER)
	this.labRdtNo = new Label(headerComposite, SWT.BORDER | SWT.CENTER);
	GridData gd_labRdtNo = new GridData(SWT.CENTER, SWT.CENTER, false, true);
	gd_labRdtNo.horizontalIndent = 10;
	gd_labRdtNo.heightHint = 30;
	gd_labRdtNo.widthHint = 80;
	this.labRdtNo.setLayoutData(gd_labRdtNo);
	this.labRdtNo.setFont(SWTResourceManager.getFont("", 19, SWT.BOLD));
	// The background color records the filter state: btn_color while filtering by this machine,
	// white while showing all machines.
	if (NullChecker.isNullOrEmpty(onlyMchnJob)) {
	    this.labRdtNo.setBackground(ColorConstants.white);
	} else {
	    this.labRdtNo.setBackground(btn_color);
	}
	this.labRdtNo.setAlignment(SWT.CENTER);
	this.labRdtNo.setText(Configuration.getInstance().rdtNo);
	this.labRdtNo.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		try {
		    // The toggle only works when config does not force machine-only jobs. Each click flips
		    // the color and the filter together and then reloads the job page. Any exception is
		    // swallowed and leaves the current state.
		    if (!ConfigCache.getBoolean(ConfigIds.VMT_ONLY_MACHINE_JOB)) {
			if (RdtView.this.labRdtNo.getBackground().equals(ColorConstants.white)) {
			    RdtView.this.labRdtNo.setBackground(RdtView.this.btn_color);
			    onlyMchnJob = RdtView.this.labRdtNo.getText();
			} else if (RdtView.this.labRdtNo.getBackground().equals(RdtView.this.btn_color)) {
			    RdtView.this.labRdtNo.setBackground(ColorConstants.white);
			    onlyMchnJob = "";
			}
			setCurJobPage();
		    }
		} catch (Exception ex) {
		}

	    };
	});

	// user name
	this.labUserName = new Label(headerComposite, SWT.BORDER | SWT.CENTER);
	GridData gd_labUserName = new GridData(SWT.CENTER, SWT.CENTER, false, true);
	gd_labUserName.heightHint = 30;
	gd_labUserName.widthHint = 79;
	this.labUserName.setLayoutData(gd_labUserName);
	this.labUserName.setFont(SWTResourceManager.getFont("", 19, SWT.BOLD));
	this.labUserName.setBackground(SWTResourceManager.getColor(255, 255, 255));
	this.labUserName.setAlignment(SWT.CENTER);
	this.labUserName.setText(Configuration.getInstance().userName);

	// team
	this.labGroup = new Label(headerComposite, SWT.BORDER | SWT.CENTER);
	GridData gd_labGroup = new GridData(SWT.CENTER, SWT.CENTER, false, true);
	gd_labGroup.heightHint = 30;
	gd_labGroup.widthHint = 40;
	this.labGroup.setLayoutData(gd_labGroup);
	this.labGroup.setFont(SWTResourceManager.getFont("", 19, SWT.BOLD));
	this.labGroup.setBackground(SWTResourceManager.getColor(255, 255, 255));
	this.labGroup.setAlignment(SWT.CENTER);
	this.labGroup.setText(Configuration.getInstance().userTeam);

	// order count
	this.labOrder = new Label(headerComposite, SWT.BORDER | SWT.CENTER);
	GridData gd_labOrder = new GridData(87, 30);
	gd_labOrder.grabExcessVerticalSpace = true;
	gd_labOrder.verticalAlignment = SWT.CENTER;
	this.labOrder.setLayoutData(gd_labOrder);
	this.labOrder.setFont(SWTResourceManager.getFont("", 19, SWT.BOLD));
	this.labOrder.setBackground(SWTResourceManager.getColor(255, 255, 255));
	this.labOrder.setAlignment(SWT.CENTER);
	// Shows the job count, or "seq/count" while a selected job belongs to the shown block (see
	// drawJobOrder).
	this.labOrder.setText("0");

	// container search button
	this.btnOrderSerch = new Button(headerComposite, SWT.NONE);
	GridData gd_btnOrderSerch = new GridData(108, 37);
	gd_btnOrderSerch.grabExcessVerticalSpace = true;
	gd_btnOrderSerch.verticalAlignment = SWT.CENTER;
	this.btnOrderSerch.setLayoutData(gd_btnOrderSerch);
	this.btnOrderSerch.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
	this.btnOrderSerch.setText("Search");
	this.btnOrderSerch.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Stops background sync before the search dialog opens. The dialog receives the job
		// request figure and both labels so it can fill in a chosen container.
		RdtSyncRunnable.getInstance().stop();
		RdtView.this.scView.open(RdtView.this.rmiService, RdtView.this.jobReqFigure, RdtView.this.labRegNo, RdtView.this.labContNo);
	    }
	});

	Label block_blank_L1 = new Label(headerComposite, SWT.NONE);
	GridData gd_block_blank_L1 = new GridData(21, SWT.DEFAULT);
	gd_block_blank_L1.grabExcessVerticalSpace = true;
	gd_block_blank_L1.verticalAlignment = SWT.CENTER;
	block_blank_L1.setLayoutData(gd_block_blank_L1);

	// block down button
	this.btnBlockDown = new Button(headerComposite, SWT.NONE);
	GridData gd_btnBlockDown = new GridData(SWT.CENTER, SWT.CENTER, false, true);
	gd_btnBlockDown.heightHint = 55;
	gd_btnBlockDown.widthHint = 70;
	this.btnBlockDown.setLayoutData(gd_btnBlockDown);
	this.btnBlockDown.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnBlockDown.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnBlockDown.setText("▼");
	this.btnBlockDown.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Moves to the previous block in cache order. At the first block, or when the current
		// index is not in the list, the block stays the same, but the view is still reset and
		// redrawn below.
		if (RdtView.this.blockList.size() > 0) {
		    for (int i = 0; i < RdtView.this.blockList.size(); i++) {
			if (RdtView.this.blckIdxNo.equals(RdtView.this.blockList.get(i).getBlckIdxNo())) {
			    if (i != 0) {
				setBlckIdxNo(RdtView.this.blockList.get(i - 1).getBlckIdxNo());

				// virtual follows the block type: a "1009A" block is handled without bays.
				if ("1009A".equals(YardCache.getYardMap().getBlock(blckIdxNo).getBlockType())) {
				    virtual = true;
				} else {
				    virtual = false;
				}
				RdtView.this.setBayChange();
			    }
			    break;
			}
		    }
		}

		// In block ("B") or "Bay" order mode, the Area button is hidden after any block change.
		if ("B".equals(RdtView.this.orderGubun) || "Bay".equals(RdtView.this.orderGubun)) {
		    RdtView.this.btnVirtualBlock.setVisible(false);
		}

		// Every block change returns to the first row and tier page, redraws the grid, resets the
		// paging buttons, flags a cell move in the shared state and reloads the job page, because
		// the block-mode job list depends on the block.
		setCurRowIdx(0);
		setCurTierIdx(0);
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
		setCurJobPage();
	    }
	});

	// block title
	this.labBlock = new Label(headerComposite, SWT.BORDER | SWT.CENTER);
	GridData gd_labBlock = new GridData(SWT.CENTER, SWT.CENTER, false, true);
	gd_labBlock.heightHint = 40;
	gd_labBlock.widthHint = 70;
	this.labBlock.setLayoutData(gd_labBlock);
	this.labBlock.setFont(SWTResourceManager.getFont("Arial", 28, SWT.BOLD));
	this.labBlock.setBackground(SWTResourceManager.getColor(247, 251, 242));
	this.labBlock.setAlignment(SWT.CENTER);
	this.labBlock.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		RdtSyncRunnable.getInstance().stop();
		// Sync is stopped before the block picker opens and started again after it returns, so
		// background refresh stays out while it is open.
		RdtView.this.blockView.open(RdtView.this.blockList, RdtView.this.labBlock, false);
		RdtSyncRunnable.getInstance().start();
		// After the picker returns, virtual is derived again from the current block index.
		for (int i = 0; i < RdtView.this.blockList.size(); i++) {
		    if (RdtView.this.blckIdxNo.equals(RdtView.this.blockList.get(i).getBlckIdxNo())) {
			if ("1009A".equals(YardCache.getYardMap().getBlock(RdtView.this.blckIdxNo).getBlockType())) {
			    RdtView.this.virtual = true;
			} else {
			    RdtView.this.virtual = false;

			}
			break;
		    }
		}

		if ("B".equals(RdtView.this.orderGubun) || "Bay".equals(RdtView.this.orderGubun)) {
		    RdtView.this.btnVirtualBlock.setVisible(false);
		}

		// For blocks with bays, getBayData opens the bay picker; for any block it sets the
		// visibility of the bay controls.
		getBayData();

		setCurRowIdx(0);
		setCurTierIdx(0);
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
		setCurJobPage();
	    }
	});

	// block up button
	this.btnBlockUp = new Button(headerComposite, SWT.NONE);
	GridData gd_btnBlockUp = new GridData(70, 55);
	gd_btnBlockUp.horizontalAlignment = SWT.CENTER;
	gd_btnBlockUp.grabExcessVerticalSpace = true;
	gd_btnBlockUp.verticalAlignment = SWT.CENTER;
	this.btnBlockUp.setLayoutData(gd_btnBlockUp);
	this.btnBlockUp.setForeground(SWTResourceManager.getColor(0, 128, 128));
	this.btnBlockUp.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnBlockUp.setText("▲");
	this.btnBlockUp.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {

		// Mirror of the block down button: moves to the next block, and does nothing at the last
		// one.
		if (RdtView.this.blockList.size() > 0) {
		    for (int i = 0; i < RdtView.this.blockList.size(); i++) {
			if (RdtView.this.blckIdxNo.equals(RdtView.this.blockList.get(i).getBlckIdxNo())) {
			    if (i != RdtView.this.blockList.size() - 1) {
				setBlckIdxNo(RdtView.this.blockList.get(i + 1).getBlckIdxNo());

				if ("1009A".equals(YardCache.getYardMap().getBlock(RdtView.this.blckIdxNo).getBlockType())) {
				    RdtView.this.virtual = true;
				} else {
				    RdtView.this.virtual = false;
				}
				RdtView.this.setBayChange();
			    }
			    break;
			}
		    }
		}

		if ("B".equals(RdtView.this.orderGubun) || "Bay".equals(RdtView.this.orderGubun)) {
		    RdtView.this.btnVirtualBlock.setVisible(false);
		}

		setCurRowIdx(0);
		setCurTierIdx(0);
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
		setCurJobPage();

	    }
	});

	// bay down button
	this.btnBayDown = new Button(headerComposite, SWT.NONE);
	GridData gd_btnBayDown = new GridData(SWT.CENTER, SWT.CENTER, false, true);
	gd_btnBayDown.heightHint = 55;
	gd_btnBayDown.widthHint = 70;
	this.btnBayDown.setLayoutData(gd_btnBayDown);
	this.btnBayDown.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnBayDown.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnBayDown.setText("▼");
	this.btnBayDown.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Bay down only acts in "1009B" blocks that have bays. It steps to the previous bay in the
		// block's list and copies that bay's usable tier count into both the shared state and
		// usblTrKnt. At the first bay it stays put.
		RdtView.this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(RdtView.this.blckIdxNo).getBayList();

		if ("1009B".equals(YardCache.getYardMap().getBlock(RdtView.this.blckIdxNo).getBlockType()) && RdtView.this.bayList != null && RdtView.this.bayList.size() > 0) {

		    for (int i = 0; i < RdtView.this.bayList.size(); i++) {
			if (NullChecker.nvl(RdtView.this.bayIdxNo).equals(RdtView.this.bayList.get(i).getBayIndex())) {
			    if (i != 0) {
				setBayIdxNo(RdtView.this.bayList.get(i - 1).getBayIndex());
				RdtRestackingInstanceDomain.getInstance().setUsableTierCount(RdtView.this.bayList.get(i - 1).getUsableTierCount());
				usblTrKnt = RdtView.this.bayList.get(i - 1).getUsableTierCount();
			    }
			    break;
			}
		    }
		}

		setCurRowIdx(0);
		setCurTierIdx(0);
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	// bay no title
	this.labBay = new Label(headerComposite, SWT.BORDER | SWT.CENTER);
	GridData gd_labBay = new GridData(70, 40);
	gd_labBay.horizontalAlignment = SWT.CENTER;
	gd_labBay.grabExcessVerticalSpace = true;
	gd_labBay.verticalAlignment = SWT.CENTER;
	this.labBay.setLayoutData(gd_labBay);
	this.labBay.setFont(SWTResourceManager.getFont("Arial", 28, SWT.BOLD));
	this.labBay.setBackground(SWTResourceManager.getColor(247, 251, 242));
	this.labBay.setAlignment(SWT.CENTER);
	this.labBay.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Opens the bay picker through getBayData, then returns to the first row and tier page and
		// redraws.
		getBayData();

		setCurRowIdx(0);
		setCurTierIdx(0);
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	// bay up button
	this.btnBayUp = new Button(headerComposite, SWT.NONE);
	GridData gd_btnBayUp = new GridData(70, 55);
	gd_btnBayUp.horizontalAlignment = SWT.CENTER;
	gd_btnBayUp.grabExcessVerticalSpace = true;
	gd_btnBayUp.verticalAlignment = SWT.CENTER;
	this.btnBayUp.setLayoutData(gd_btnBayUp);
	this.btnBayUp.setForeground(SWTResourceManager.getColor(0, 128, 128));
	this.btnBayUp.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnBayUp.setText("▲");
	this.btnBayUp.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Mirror of bay down: steps to the next bay and stops at the last one.
		RdtView.this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(RdtView.this.blckIdxNo).getBayList();

		if ("1009B".equals(YardCache.getYardMap().getBlock(RdtView.this.blckIdxNo).getBlockType()) && RdtView.this.bayList != null && RdtView.this.bayList.size() > 0) {
		    for (int i = 0; i < RdtView.this.bayList.size(); i++) {
			if (NullChecker.nvl(RdtView.this.bayIdxNo).equals(RdtView.this.bayList.get(i).getBayIndex())) {
			    if (i != RdtView.this.bayList.size() - 1) {
				setBayIdxNo(RdtView.this.bayList.get(i + 1).getBayIndex());
				RdtRestackingInstanceDomain.getInstance().setUsableTierCount(RdtView.this.bayList.get(i + 1).getUsableTierCount());
				usblTrKnt = RdtView.this.bayList.get(i + 1).getUsableTierCount();
			    }
			    break;
			}
		    }
		}

		setCurRowIdx(0);
		setCurTierIdx(0);
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	// refresh button
	this.btnRecept = new Button(headerComposite, SWT.NONE);
	GridData gd_btnRecept = new GridData(95, 55);
	gd_btnRecept.horizontalAlignment = SWT.CENTER;
	gd_btnRecept.grabExcessVerticalSpace = true;
	gd_btnRecept.verticalAlignment = SWT.CENTER;
	this.btnRecept.setLayoutData(gd_btnRecept);
	this.btnRecept.setForeground(SWTResourceManager.getColor(0, 128, 128));
	this.btnRecept.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
	this.btnRecept.setText("Refresh");

	Label refresh_bank_L1 = new Label(headerComposite, SWT.NONE);

	this.btnRecept.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// resetJobOrder runs before the shared selection is reset, so it can still release a
		// pending order. The bay grid and the job list are then reloaded.
		resetJobOrder();
		resetLabJobReqFigure();
		RdtRestackingInstanceDomain.getInstance().setInitialize();
		drawBayDetail();
		setRowTierButtonEnable();
		getJobOrderData();
	    }
	});

	// /////////////////////////////
	// order job type select composite
	Composite composite = new Composite(this.shell, SWT.NONE);
	composite.setBackgroundMode(SWT.INHERIT_FORCE);
	GridData gd_composite = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_composite.heightHint = 633;
	gd_composite.widthHint = 1000;
	composite.setLayoutData(gd_composite);
	GridLayout gl_composite = new GridLayout();
	// Five columns for the body. connectErr sits in the first cell at 0 by 0 and is only resized
	// when a connection error is shown.
	gl_composite.numColumns = 5;
	composite.setLayout(gl_composite);
	this.connectErr = new Label(composite, SWT.NONE);
	this.connectErr.setLayoutData(new GridData(0, 0));
	this.connectErr.setVisible(false);
	this.connectErr.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/img_connect_err.png"));

	Composite compJobType = new Composite(composite, SWT.NONE);
	compJobType.setBackgroundMode(SWT.INHERIT_FORCE);
	// The job-type panel spans two rows of the body grid. Its 7 columns hold the seven image
	// buttons, then Swap and Area (2 columns each), one spacer and the two page buttons; the empty
	// labels pad the rest.
	GridData gd_compJobType = new GridData(SWT.FILL, SWT.TOP, false, false, 1, 2);
	gd_compJobType.heightHint = 120;
	gd_compJobType.widthHint = 420;
	compJobType.setLayoutData(gd_compJobType);
	GridLayout gl_compJobType = new GridLayout(7, false);
	gl_compJobType.horizontalSpacing = 0;
	gl_compJobType.marginHeight = 0;
	gl_compJobType.verticalSpacing = 2;
	gl_compJobType.marginWidth = 0;
	compJobType.setLayout(gl_compJobType);

	this.btnAll = new Button(compJobType, SWT.NONE);
	this.btnAll.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Each job-type button first releases a job this machine holds as pending, because
		// setJobType resets the shared selection and the release needs that selection.
		setJobOdrStatus("Q");
		setJobType(new String[] { "ALL" });
	    }
	});
	GridData gd_btnAll = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnAll.heightHint = 60;
	gd_btnAll.widthHint = 60;
	this.btnAll.setLayoutData(gd_btnAll);
	this.btnAll.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnAll.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnAll.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_all_on.png"));

	this.btnGi = new Button(compJobType, SWT.NONE);
	this.btnGi.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		setJobOdrStatus("Q");
		// GI and GC toggle together. GC has no button image of its own, so only GI's image
		// changes.
		setJobType(new String[] { "GI", "GC" });
	    }

	});
	GridData gd_btnGi = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnGi.heightHint = 60;
	gd_btnGi.widthHint = 60;
	this.btnGi.setLayoutData(gd_btnGi);
	this.btnGi.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnGi.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnGi.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_gi_off.png"));

	this.btnGo = new Button(compJobType, SWT.NONE);
	GridData gd_btnGo = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnGo.heightHint = 60;
	gd_btnGo.widthHint = 60;
	this.btnGo.setLayoutData(gd_btnGo);
	this.btnGo.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnGo.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnGo.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_go_off.png"));
	this.btnGo.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		setJobOdrStatus("Q");
		// GO, MO and LD each toggle AH as well. Pressing GO and then MO adds AH and then removes
		// it again, leaving GO and MO in the filter.
		setJobType(new String[] { "GO", "AH" });
	    }
	});

	this.btnMi = new Button(compJobType, SWT.NONE);
	GridData gd_btnMi = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnMi.heightHint = 60;
	gd_btnMi.widthHint = 60;
	this.btnMi.setLayoutData(gd_btnMi);
	this.btnMi.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnMi.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnMi.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_mi_off.png"));
	this.btnMi.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		setJobOdrStatus("Q");
		setJobType(new String[] { "MI", "RH" });
	    }
	});

	this.btnMo = new Button(compJobType, SWT.NONE);
	GridData gd_btnMo = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnMo.heightHint = 60;
	gd_btnMo.widthHint = 60;
	this.btnMo.setLayoutData(gd_btnMo);
	this.btnMo.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnMo.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnMo.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_mo_off.png"));
	this.btnMo.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		setJobOdrStatus("Q");
		setJobType(new String[] { "MO", "AH" });
	    }
	});

	this.btnDs = new Button(compJobType, SWT.NONE);
	GridData gd_btnDs = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnDs.heightHint = 60;
	gd_btnDs.widthHint = 60;
	this.btnDs.setLayoutData(gd_btnDs);
	this.btnDs.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnDs.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnDs.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_ds_off.png"));
	this.btnDs.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		setJobOdrStatus("Q");
		setJobType(new String[] { "DS", "LC" });
	    }
	});

	this.btnLd = new Button(compJobType, SWT.NONE);
	GridData gd_btnLd = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_btnLd.heightHint = 60;
	gd_btnLd.widthHint = 60;
	this.btnLd.setLayoutData(gd_btnLd);
	this.btnLd.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnLd.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnLd.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/btn_ld_off.png"));
	this.btnLd.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		setJobOdrStatus("Q");
		setJobType(new String[] { "LD", "AH" });

	    }
	});

	this.btnEmptySwap = new Button(compJobType, SWT.NONE);
	this.btnEmptySwap.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		RdtSyncRunnable.getInstance().stop();
		// Stops sync and opens the empty swap search with the current remote service.
		new SearchEmptySwapContView(RdtView.this.childShell).open(RdtView.this.rmiService);
	    }
	});
	GridData gd_btnEmptySwap = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
	gd_btnEmptySwap.heightHint = 56;
	gd_btnEmptySwap.widthHint = 120;
	this.btnEmptySwap.setLayoutData(gd_btnEmptySwap);
	this.btnEmptySwap.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnEmptySwap.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
	this.btnEmptySwap.setText("Swap");

	this.btnVirtualBlock = new Button(compJobType, SWT.NONE);
	GridData gd_btnVirtualBlock = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
	gd_btnVirtualBlock.heightHint = 56;
	gd_btnVirtualBlock.widthHint = 120;
	this.btnVirtualBlock.setLayoutData(gd_btnVirtualBlock);
	this.btnVirtualBlock.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnVirtualBlock.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
	this.btnVirtualBlock.setText("Area");
	this.btnVirtualBlock.setVisible(false);
	this.btnVirtualBlock.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {

		// Opens the area picker with the cached block list.
		RdtView.this.virtualBlockView.open(RdtView.this.blockList);

	    }
	});

	Label label_5 = new Label(compJobType, SWT.NONE);
	this.btnOrderUp = new Button(compJobType, SWT.NONE);
	GridData gd_btnOrderUp = new GridData(60, 56);
	this.btnOrderUp.setLayoutData(gd_btnOrderUp);
	this.btnOrderUp.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnOrderUp.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnOrderUp.setEnabled(false);
	this.btnOrderUp.setText("▲");
	this.btnOrderUp.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Clamps at page 1. drawJobOrder then redraws the list and re-evaluates both page buttons.
		curJobPage = curJobPage - 1 < 1 ? 1 : curJobPage - 1;
		drawJobOrder();
	    }
	});

	this.btnOrderDown = new Button(compJobType, SWT.NONE);
	GridData gd_btnOrderDown = new GridData(60);
	gd_btnOrderDown.heightHint = 56;
	gd_btnOrderDown.widthHint = 60;
	this.btnOrderDown.setLayoutData(gd_btnOrderDown);
	this.btnOrderDown.setForeground(SWTResourceManager.getColor(0, 128, 128));
	this.btnOrderDown.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnOrderDown.setEnabled(false);
	this.btnOrderDown.setText("▼");
	this.btnOrderDown.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Clamps at totalJobPage; for example, page 3 of 3 stays at 3.
		curJobPage = curJobPage + 1 > totalJobPage ? totalJobPage : curJobPage + 1;
		drawJobOrder();
	    }
	});

	Label label = new Label(compJobType, SWT.NONE);
	Label label_1 = new Label(compJobType, SWT.NONE);
	Label label_2 = new Label(compJobType, SWT.NONE);
	Label label_3 = new Label(compJobType, SWT.NONE);
	Label label_4 = new Label(compJobType, SWT.NONE);
	Label label_6 = new Label(compJobType, SWT.NONE);
	Label label_7 = new Label(compJobType, SWT.NONE);
	Label label_8 = new Label(compJobType, SWT.NONE);
	Label label_9 = new Label(compJobType, SWT.NONE);
	Label label_10 = new Label(compJobType, SWT.NONE);
	Label label_11 = new Label(compJobType, SWT.NONE);
	Label label_12 = new Label(compJobType, SWT.NONE);
	Label label_13 = new Label(compJobType, SWT.NONE);
	Label label_14 = new Label(compJobType, SWT.NONE);

	// /////////////////////////////
	// reg,ctnno composite
	this.labRegNo = new Label(composite, SWT.BORDER);
	GridData gd_labRegNo = new GridData(110, 35);
	gd_labRegNo.horizontalIndent = 25;
	this.labRegNo.setLayoutData(gd_labRegNo);
	this.labRegNo.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
	this.labRegNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
	this.labRegNo.setAlignment(SWT.CENTER);
	this.labRegNo.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// YT allocation needs a selected job whose type is LD or MO. Otherwise a message is shown
		// and no dialog opens.
		if (RdtRestackingInstanceDomain.getInstance().getRdtDomain() == null) {
		    RdtView.this.msg.open("Select the Job order!");
		    return;
		}

		if (!"LD".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype()) && !"MO".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype())) {
		    RdtView.this.msg.open("YT allocation can do the job at MO/LD.");
		    return;
		}

		RdtView.this.ytPoolView.open(RdtView.this.rmiService, RdtView.this.jobReqFigure, RdtView.this.bayFigure);
	    }

	});

	this.labContNo = new Label(composite, SWT.BORDER | SWT.CENTER);
	this.labContNo.setLayoutData(new GridData(220, 35));
	this.labContNo.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
	this.labContNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
	this.labContNo.setAlignment(SWT.CENTER);
	this.labContNo.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Container inquiry needs a container number in the label; the dialog gets the selected
		// job's domain from the shared state.
		if ("".equals(RdtView.this.labContNo.getText())) {
		    RdtView.this.msg.open("Select the Container!");
		    return;
		}
		RdtView.this.inquiryContView.open(RdtView.this.rmiService, RdtRestackingInstanceDomain.getInstance().getRdtDomain());

	    }
	});

	// VIRTUAL STACKING BUTTON
	this.btnVirtualStacking = new Button(composite, SWT.NONE);
	this.btnVirtualStacking.setLayoutData(new GridData(204, 40));
	this.btnVirtualStacking.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
	this.btnVirtualStacking.setText("Area Block");
	this.btnVirtualStacking.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Stops sync and opens the area stacking dialog, which receives the order list root
		// figure.
		RdtSyncRunnable.getInstance().stop();
		RdtView.this.vsView.open(RdtView.this.rmiService, RdtView.this.orderRootFigure);
	    }
	});

	Label label_block = new Label(composite, SWT.NONE);
	this.rightCanvas = new Canvas(composite, SWT.NONE);
	// The right canvas spans three columns and three rows and holds the bay grid at 585 by 643.
	GridData gd_rightCanvas = new GridData(SWT.LEFT, SWT.TOP, false, false, 3, 3);
	gd_rightCanvas.heightHint = 643;
	gd_rightCanvas.widthHint = 585;
	this.rightCanvas.setLayoutData(gd_rightCanvas);
	this.rightCanvas.setRedraw(true);
	this.rightCanvas.setBackgroundMode(SWT.INHERIT_FORCE);

	Label label_plus = new Label(composite, SWT.NONE);

	this.leftCanvas = new Canvas(composite, SWT.BORDER);
	GridData gd_leftCanvas = new GridData(SWT.LEFT, SWT.FILL, true, true);
	gd_leftCanvas.heightHint = 500;
	gd_leftCanvas.widthHint = 415;
	this.leftCanvas.setLayoutData(gd_leftCanvas);
	this.leftCanvas.setBackground(SWTResourceManager.getColor(242, 242, 255));

	Label label_blank1 = new Label(composite, SWT.NONE);

	this.bottomCanvas = new Canvas(composite, SWT.BORDER);
	this.bottomCanvas.setLayoutData(new GridData(420, 53));
	this.bottomCanvas.setBackground(SWTResourceManager.getColor(255, 255, 255));

	// footer composite
	Composite composite_footer = new Composite(this.shell, SWT.NONE);
	composite_footer.setBackgroundMode(SWT.INHERIT_FORCE);
	GridData gd_composite_footer = new GridData(SWT.FILL, SWT.CENTER, false, false);
	gd_composite_footer.heightHint = 58;
	gd_composite_footer.widthHint = 1000;
	composite_footer.setLayoutData(gd_composite_footer);
	GridLayout gl_composite_footer = new GridLayout();
	gl_composite_footer.marginHeight = 0;
	gl_composite_footer.numColumns = 12;
	// Footer grid of 12 columns holding the order mode, JOB SET, paging, location and completion
	// buttons.
	composite_footer.setLayout(gl_composite_footer);

	// job display button

	this.btnBlockOrder = new Button(composite_footer, SWT.NONE);
	GridData gd_btnBlockOrder = new GridData(100, 52);
	gd_btnBlockOrder.horizontalIndent = 5;
	this.btnBlockOrder.setLayoutData(gd_btnBlockOrder);
	this.btnBlockOrder.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
	this.btnBlockOrder.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnBlockOrder.setText("BLOCK");
	this.btnBlockOrder.setEnabled(false);
	this.btnBlockOrder.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// BLOCK, ALL and the block-all-machines button behave as a radio group: each one disables
		// itself and enables the other two. Each sets orderGubun ("B", "A" or "MA") and reloads
		// through getReJobOrderData, which drops the current selection.
		RdtView.this.orderSeqNo = 0;
		RdtView.this.btnBlockOrder.setEnabled(false);
		RdtView.this.btnAllOrder.setEnabled(true);
		RdtView.this.btnBlkAlMch.setEnabled(true);
		RdtView.this.orderGubun = "B";
		getReJobOrderData();
	    }
	});

	this.btnAllOrder = new Button(composite_footer, SWT.NONE);
	this.btnAllOrder.setLayoutData(new GridData(90, 52));
	this.btnAllOrder.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
	this.btnAllOrder.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnAllOrder.setText("ALL");
	this.btnAllOrder.setEnabled(true);
	this.btnAllOrder.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		RdtView.this.orderSeqNo = 0;
		RdtView.this.btnBlockOrder.setEnabled(true);
		RdtView.this.btnAllOrder.setEnabled(false);
		RdtView.this.btnBlkAlMch.setEnabled(true);
		RdtView.this.orderGubun = "A";
		getReJobOrderData();
	    }
	});

	this.btnBlkAlMch = new Button(composite_footer, SWT.NONE);
	GridData gd_btnBlkAlMch = new GridData();
	gd_btnBlkAlMch.heightHint = 52;
	this.btnBlkAlMch.setLayoutData(gd_btnBlkAlMch);
	this.btnBlkAlMch.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/blockAllMch.png"));
	this.btnBlkAlMch.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		RdtView.this.orderSeqNo = 0;
		RdtView.this.btnBlockOrder.setEnabled(true);
		RdtView.this.btnAllOrder.setEnabled(true);
		RdtView.this.btnBlkAlMch.setEnabled(false);
		RdtView.this.orderGubun = "MA";
		getReJobOrderData();
	    }
	});

	this.btnMchLocation = new Button(composite_footer, SWT.NONE);
	GridData gd_btnMchLocation = new GridData(105, 52);
	this.btnMchLocation.setLayoutData(gd_btnMchLocation);
	this.btnMchLocation.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnMchLocation.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
	this.btnMchLocation.setText("JOB SET");
	this.btnMchLocation.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// JOB SET needs a selected job in the shared state.
		if (RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null) {
		    setJobSet(); // JOB SET
		} else {
		    RdtView.this.msg.open("Select the job order!!");
		}
	    }
	});
	Label label_1_1 = new Label(composite_footer, SWT.NONE);
	GridData gd_label_1_1 = new GridData(25, SWT.DEFAULT);
	label_1_1.setLayoutData(gd_label_1_1);

	this.btnLeftMove = new Button(composite_footer, SWT.NONE);
	GridData gd_btnLeftMove = new GridData(SWT.FILL, SWT.CENTER, false, true);
	gd_btnLeftMove.heightHint = 52;
	gd_btnLeftMove.widthHint = 75;
	this.btnLeftMove.setLayoutData(gd_btnLeftMove);
	this.btnLeftMove.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnLeftMove.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnLeftMove.setEnabled(false);
	this.btnLeftMove.setText("◀");
	this.btnLeftMove.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Row paging follows isLeftAsc. With ascending rows, left goes back 7 rows and stops at 0.
		// With descending rows the two buttons swap roles, so left moves forward.
		if (isLeftAsc()) {
		    if (RdtView.this.curRowIdx - RdtView.DEF_MAX_ROW >= 0) {
			setCurRowIdx(RdtView.this.curRowIdx - RdtView.DEF_MAX_ROW);
		    } else {
			setCurRowIdx(0);
		    }
		} else {
		    // Moving forward is capped at maxRow itself, not at the start of the last page.
		    if (RdtView.this.curRowIdx + RdtView.this.DEF_MAX_ROW <= RdtView.this.maxRow) {
			setCurRowIdx(RdtView.this.curRowIdx + RdtView.this.DEF_MAX_ROW);
		    } else {
			setCurRowIdx(RdtView.this.maxRow);
		    }
		}

		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	this.btnRightMove = new Button(composite_footer, SWT.NONE);
	this.btnRightMove.setEnabled(false);
	GridData gd_btnRightMove = new GridData(SWT.FILL, SWT.CENTER, false, true);
	gd_btnRightMove.heightHint = 52;
	gd_btnRightMove.widthHint = 75;
	this.btnRightMove.setLayoutData(gd_btnRightMove);
	this.btnRightMove.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnRightMove.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnRightMove.setText("▶");
	this.btnRightMove.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Example: curRowIdx 7 and maxRow 12 with ascending rows. A right press gives 7 + 7 = 14,
		// which is above 12, so the index becomes 12 and the page becomes 12 / 7 + 1 = 2.
		if (isLeftAsc()) {
		    if (RdtView.this.curRowIdx + RdtView.DEF_MAX_ROW <= RdtView.this.maxRow) {
			setCurRowIdx(RdtView.this.curRowIdx + RdtView.DEF_MAX_ROW);
		    } else {
			setCurRowIdx(RdtView.this.maxRow);
		    }
		} else {
		    if (RdtView.this.curRowIdx - RdtView.DEF_MAX_ROW >= 0) {
			setCurRowIdx(RdtView.this.curRowIdx - RdtView.DEF_MAX_ROW);
		    } else {
			setCurRowIdx(0);
		    }
		}
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	this.btnUpMove = new Button(composite_footer, SWT.NONE);
	GridData gd_btnUpMove = new GridData(SWT.FILL, SWT.CENTER, false, true);
	gd_btnUpMove.heightHint = 52;
	gd_btnUpMove.widthHint = 75;
	this.btnUpMove.setLayoutData(gd_btnUpMove);
	this.btnUpMove.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnUpMove.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnUpMove.setText("▲");
	this.btnUpMove.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Up raises the tier index by one page of 6, capped at maxTier.
		if (RdtView.this.curTierIdx + RdtView.DEF_MAX_TIER <= RdtView.this.maxTier) {
		    setCurTierIdx(RdtView.this.curTierIdx + RdtView.DEF_MAX_TIER);
		} else {
		    setCurTierIdx(RdtView.this.maxTier);
		}
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	this.btnDownMove = new Button(composite_footer, SWT.NONE);
	GridData gd_btnDownMove = new GridData(SWT.FILL, SWT.CENTER, false, true);
	gd_btnDownMove.heightHint = 52;
	gd_btnDownMove.widthHint = 75;
	this.btnDownMove.setLayoutData(gd_btnDownMove);
	this.btnDownMove.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnDownMove.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
	this.btnDownMove.setEnabled(false);
	this.btnDownMove.setText("▼");
	this.btnDownMove.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Down lowers the tier index by one page of 6 and floors at 0.
		if (RdtView.this.curTierIdx - RdtView.DEF_MAX_TIER >= 0) {
		    setCurTierIdx(RdtView.this.curTierIdx - RdtView.DEF_MAX_TIER);
		} else {
		    setCurTierIdx(0);
		}
		drawBayDetail();
		setRowTierButtonEnable();
		RdtRestackingInstanceDomain.getInstance().setCellMove(true);
	    }
	});

	this.btnChangeLocation = new Button(composite_footer, SWT.NONE);
	GridData gd_btnChangeLocation = new GridData(SWT.FILL, SWT.CENTER, false, true);
	gd_btnChangeLocation.heightHint = 52;
	gd_btnChangeLocation.widthHint = 102;
	this.btnChangeLocation.setLayoutData(gd_btnChangeLocation);
	this.btnChangeLocation.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnChangeLocation.setFont(SWTResourceManager.getFont("Arial", 14, SWT.BOLD));
	this.btnChangeLocation.setText("CHG LOC");
	this.btnChangeLocation.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		// Changing location needs a block in the shared state; getBayBoxData sets one on each
		// draw.
		if (RdtRestackingInstanceDomain.getInstance().getBlock() != null) {
		    setChangeLocation();
		}
	    }
	});

	this.btnComp = new Button(composite_footer, SWT.NONE);
	GridData gd_btnComp = new GridData(SWT.FILL, SWT.CENTER, false, true);
	gd_btnComp.heightHint = 52;
	gd_btnComp.widthHint = 120;
	this.btnComp.setLayoutData(gd_btnComp);
	this.btnComp.setForeground(SWTResourceManager.getColor(0, 128, 0));
	this.btnComp.setFont(SWTResourceManager.getFont("Arial", 14, SWT.BOLD));
	this.btnComp.setEnabled(false);
	this.btnComp.setText("Chassis");
	// complete / rotate
	Label label_1_3 = new Label(composite_footer, SWT.NONE);
	Label label_1_12 = new Label(composite_footer, SWT.NONE);

	this.btnComp.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mouseDown(MouseEvent e) {
		try {
		    // Refuses when the selected job is pending ("P") under a different machine than this
		    // one.
		    if (RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null && !RdtRestackingInstanceDomain.getInstance().getMchNo().equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrArmgc()) && "P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus())) {

			RdtView.this.msg.open("This container is in progress by another YC !!!");
			return;
		    }

		    // MO and LD jobs need a YT number before they can complete.
		    if ("MO".equals(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype())) || "LD".equals(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype()))) {
			if ("".equals(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrYtno()))) {
			    RdtView.this.msg.open("No YT allocated.");
			    return;
			}
		    }

		    // An LD job whose customs hold flag is "Y" is refused. The job type read here is the
		    // shared one, set when an order is chosen.
		    if ("LD".equals(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getJobType())) && "Y".equals(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCycHoldSetcheck()))) {
			RdtView.this.msg.open("Custom held container.");

			return;
		    }

		    // Four paths, chosen by shared flags and virtual. A pending rotate finishes the rotate
		    // and relabels the button. A selected order with virtual false, or with virtual true,
		    // completes through setJobComplete. With no order and virtual true, the container's
		    // new location is recorded through setContlocation. An empty result means success, and
		    // any other text is shown to the operator.
		    if (RdtRestackingInstanceDomain.getInstance().getGnrotate()) {
			setJobOrderRotate(); // rotate complete
			drawBayDetail();
			RdtView.this.btnComp.setText("Set Down");
			RdtView.this.btnComp.setEnabled(false);
		    } else if (RdtRestackingInstanceDomain.getInstance().getOrderFlag() && !RdtView.this.virtual) { // job setdown in block
			RdtView.this.msgCode = setJobComplete();
			if (!NullChecker.isNullOrEmpty(RdtView.this.msgCode)) {
			    RdtView.this.msg.open(RdtView.this.msgCode);

			} else {
			    resetLabJobReqFigure();
			    drawBayDetail();
			    RdtRestackingInstanceDomain.getInstance().setInitialize();
			    RdtView.this.btnComp.setEnabled(false);
			    RdtView.this.msg.open("SUCCESS!!");
			}
		    } else if (!RdtRestackingInstanceDomain.getInstance().getOrderFlag() && RdtView.this.virtual) {
			RdtView.this.msgCode = setContlocation();
			if (!NullChecker.isNullOrEmpty(RdtView.this.msgCode)) {
			    RdtView.this.msg.open(RdtView.this.msgCode);
			} else {
			    drawBayDetail();
			    resetLabJobReqFigure();
			    RdtView.this.msg.open("\n" + RdtView.this.labBlock.getText() + "\nCompleted");
			    RdtRestackingInstanceDomain.getInstance().setInitialize();
			    RdtView.this.btnComp.setEnabled(false);
			    // Only the setContlocation path reloads the order list here; the other paths
			    // reload it through setCurJobPage below.
			    getJobOrderData();
			}
		    } else if (RdtRestackingInstanceDomain.getInstance().getOrderFlag() && RdtView.this.virtual) {
			RdtView.this.msgCode = setJobComplete();
			if (!NullChecker.isNullOrEmpty(RdtView.this.msgCode)) {
			    RdtView.this.msg.open(RdtView.this.msgCode);

			} else {
			    resetLabJobReqFigure();
			    drawBayDetail();
			    RdtRestackingInstanceDomain.getInstance().setInitialize();
			    RdtView.this.btnComp.setEnabled(false);
			    RdtView.this.msg.open("SUCCESS!!");
			}
		    }
		    // Every path ends by reloading the job page, so the list reflects the server state.
		    setCurJobPage();

		} catch (Exception je) {
		    je.printStackTrace();
		    log.error(je);
		}
	    }
	});

	// Lightweight systems connect the SWT canvases to Draw2d. The right one shows bayFigure and
	// the left one orderRootFigure; the bottom one gets its contents in
	// initializeRequestJoborderDraw.
	this.lws1 = new LightweightSystem(this.rightCanvas);
	this.lws2 = new LightweightSystem(this.leftCanvas);
	this.lws3 = new LightweightSystem(this.bottomCanvas);

	Label sep1 = new Label(composite, SWT.NONE);
	Label sep2 = new Label(composite, SWT.NONE);

	Label sep3 = new Label(composite, SWT.NONE);
	Label sep4 = new Label(composite, SWT.NONE);

	Label sep5 = new Label(composite, SWT.NONE);

	this.lws1.setContents(this.bayFigure);
	this.lws2.setContents(this.orderRootFigure);

	// order root
	this.orderRootFigure.setBounds(new Rectangle(0, 0, 410, 510));

	try {

	    // Users in the CONTROL group do not switch the machine on; all other users send "O" at
	    // startup.
	    if (!"CONTROL".equals(RdtRestackingInstanceDomain.getInstance().getCdsUserGroup())) {
		setCdyMachineOnOff("O"); // machine on
	    }

	    // Order matters here. getMachineData sets the block, bay and their labels; getBlockData
	    // reads the bay label to set maxRow and maxTier; drawBayDetail needs the bay; and the
	    // block-mode job query uses the block label.
	    getMachineData(); // last yard
	    getRowMappingCode(); // row mapping codes

	    getBlockData(); // block
	    drawBayDetail(); // tier, row, cont
	    setRowTierButtonEnable(); // row/tier buttons
	    getJobOrderData(); // job visible
	    initializeRequestJoborderDraw(); // draw null box
	} catch (Exception e) {
	    log.error(e);
	}
    }

    @SuppressWarnings("unused")
    private void getCdyYardNwrowData() {
	// Stores the yard row map from the server in the shared state.
	RdtRestackingInstanceDomain.getInstance().setYardNwrowMap(this.rmiService.getCdyYardNwrowList());
    }

    /**
     * row mapping codes
     */
    private void getRowMappingCode() {
	// Loads the row mapping codes from the server into the shared state.
	RdtRestackingInstanceDomain.getInstance().setRowMappingCodeList(this.rmiService.getCdyMappingRowList());
    }

    /**
     * view page button
     */
    private void setJobOrderButtonEnable() {
	try {
	    // With no pages, both buttons are off. Otherwise up is on except on page 1, and down is on
	    // except on the last page. For example, total 3 and current 1 give up off and down on. A
	    // current page beyond the total leaves both buttons unchanged.
	    if (this.totalJobPage == 0) {
		this.btnOrderUp.setEnabled(false);
		this.btnOrderDown.setEnabled(false);
	    } else {
		if (this.curJobPage <= this.totalJobPage) {
		    if (this.curJobPage == 1) {
			this.btnOrderUp.setEnabled(false);
		    } else {
			this.btnOrderUp.setEnabled(true);
		    }

		    if (this.curJobPage == this.totalJobPage) {
			this.btnOrderDown.setEnabled(false);
		    } else {
			this.btnOrderDown.setEnabled(true);
		    }

		}
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	    log.error(e);
	}
    }

    /**
     * Reloads the job list and, when an order is selected, moves to the page that holds it,
     * matching on sequence number, container number and job type. A match at index 17 gives 17 / 8
     * + 1 = page 3. If there is no match, or no order is selected, page 1 is shown. A failed
     * reload is printed, and the old list is drawn again.
     */
    public void setCurJobPage() {
	try {
	    getJobOrderList();
	    if (RdtRestackingInstanceDomain.getInstance().getOrderFlag()) {
		int i = 0;
		boolean find = false;
		for (RdtDomain jobOrder : this.jobOrderList) {
		    if (jobOrder.getJobOdrSeqno().equals(RdtRestackingInstanceDomain.getInstance().getJobSeqNo()) && jobOrder.getCyyContContno().equals(RdtRestackingInstanceDomain.getInstance().getContno()) && jobOrder.getJobOdrJobtype().equals(RdtRestackingInstanceDomain.getInstance().getJobType())) {
			find = true;
			break;
		    }
		    i++;
		}
		if (find) {
		    this.curJobPage = (i / RdtView.jobPerPage) + 1;
		} else {
		    this.curJobPage = 1;
		}
	    } else {
		this.curJobPage = 1;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	drawJobOrder();
    }

    /**
     * Like setCurJobPage, but the page is chosen by the first AH job in status "P".
     * createVhJobDomain then selects that job and moves the bay view to its planned cell before
     * drawJobOrder redraws the list.
     */
    public void setCurJobPageAH() {
	try {
	    getJobOrderList();
	    if (RdtRestackingInstanceDomain.getInstance().getOrderFlag()) {
		int i = 0;
		boolean find = false;
		for (RdtDomain jobOrder : this.jobOrderList) {
		    if ("AH".equals(jobOrder.getJobOdrJobtype()) && "P".equals(jobOrder.getJobOdrStatus())) {
			find = true;
			break;
		    }
		    i++;
		}
		if (find) {
		    this.curJobPage = (i / RdtView.jobPerPage) + 1;
		} else {
		    this.curJobPage = 1;
		}
	    } else {
		this.curJobPage = 1;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}

	createVhJobDomain();
	drawJobOrder();
    }

    /**
     * Rebuilds the job list panel for curJobPage: up to 8 figures, each 62 pixels apart and 61
     * high, each with its own mouse handler.
     */
    private void drawJobOrder() {
	int x = 0;
	int y = 0;
	int tierHeight = 62;
	int rowWidth = 415;
	if (this.orderRootFigure != null && this.orderRootFigure.getChildren().size() > 0) {
	    this.orderRootFigure.removeAll();
	}

	if (this.jobOrderList != null) {
	    int endIdx = this.jobOrderList.size() - 1;
	    // Index range for the page. Page 3 with 17 jobs gives start 16 and stop min(23, 16) = 16,
	    // so one figure is drawn. With an empty list endIdx is -1, and the loop does not run.
	    int startIdx = ((this.curJobPage - 1) > 0 ? this.curJobPage - 1 : 0) * RdtView.jobPerPage;
	    int stopIdx = ((startIdx + RdtView.jobPerPage) - 1 < endIdx ? (startIdx + RdtView.jobPerPage) - 1 : endIdx);
	    int j = 0;
	    for (int i = startIdx; i <= stopIdx; i++) {
		this.jobOrderFigure = new JobOrderFigure();
		this.jobOrderFigure.setRdtDomain(null);
		this.jobOrderFigure.setBounds(new Rectangle(x, y + (tierHeight * j), rowWidth, tierHeight - 1));
		this.jobOrderFigure.setRdtDomain(this.jobOrderList.get(i));
		this.jobOrderFigure.setOrderNo(String.valueOf(i + 1));

		new JobOrderMouseEventHandler(this.jobOrderFigure, this.labRegNo, this.labContNo, this.labOrder, this.btnComp);

		// The selected job gets a blue overlay and sets orderSeqNo. A job assigned to another
		// machine is drawn yellow, with a thick red border while it is pending.
		if (this.jobOrderFigure.getRdtDomain() != null) {
		    if (this.jobOrderFigure.getRdtDomain().getJobOdrSeqno().equals(RdtRestackingInstanceDomain.getInstance().getJobSeqNo()) && this.jobOrderFigure.getRdtDomain().getCyyContContno().equals(RdtRestackingInstanceDomain.getInstance().getContno()) && this.jobOrderFigure.getRdtDomain().getJobOdrJobtype().equals(RdtRestackingInstanceDomain.getInstance().getJobType())) {
			this.orderSeqNo = Integer.parseInt(this.jobOrderFigure.getOrderNo());
			ChildFigure childFigure = new ChildFigure();
			childFigure.setBounds(new Rectangle(this.jobOrderFigure.getLocation().x + 1, this.jobOrderFigure.getLocation().y + 1, this.jobOrderFigure.getSize().width - 2, this.jobOrderFigure.getSize().height - 2));
			childFigure.setBackgroundColor(ColorConstants.blue);
			this.jobOrderFigure.add(childFigure);
		    } else {
			String jobOdrArmgc = NullChecker.fixNullString(this.jobOrderFigure.getRdtDomain().getJobOdrArmgc());
			String mchNo = NullChecker.fixNullString(RdtRestackingInstanceDomain.getInstance().getMchNo());
			String jobOrderStatus = NullChecker.fixNullString(this.jobOrderFigure.getRdtDomain().getJobOdrStatus());
			if (!mchNo.equals(jobOdrArmgc)) {
			    this.jobOrderFigure.setBackgroundColor(ColorConstants.yellow);
			    if ("P".equals(jobOrderStatus)) {
				this.jobOrderFigure.setBorder(new LineBorder(ColorConstants.red, 3));
			    }
			}
		    }
		}
		this.orderRootFigure.add(this.jobOrderFigure);
		j++;
	    }
	}

	// labOrder shows "seq/size" only while the selected job belongs to the shown block, by either
	// its current or its p-prefixed block index; otherwise it shows the size alone.
	if (this.orderSeqNo != 0 && RdtRestackingInstanceDomain.getInstance().getOrderSize() != 0 && RdtRestackingInstanceDomain.getInstance().getRdtDomain() != null && (this.blckIdxNo.equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getBlockIndex()) || this.blckIdxNo.equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getpBlockIndex()))) {
	    this.labOrder.setText(this.orderSeqNo + "/" + RdtRestackingInstanceDomain.getInstance().getOrderSize());
	} else {
	    this.labOrder.setText(String.valueOf(RdtRestackingInstanceDomain.getInstance().getOrderSize()));
	}
	setJobOrderButtonEnable();
    }

    /**
     * Finds the first AH job in status "P" on the current page and makes it the selection: labels,
     * shared state and flags. It then jumps the view to the job's planned block, bay, row and tier
     * (plan indexes 1 to 4) and enables Set Down. The figures it adds go into orderRootFigure,
     * which drawJobOrder clears right after in setCurJobPageAH.
     */
    private void createVhJobDomain() {
	int x = 0;
	int y = 0;
	int tierHeight = 62;
	int rowWidth = 415;
	if (this.jobOrderList != null) {
	    int endIdx = this.jobOrderList.size() - 1;
	    int startIdx = ((this.curJobPage - 1) > 0 ? this.curJobPage - 1 : 0) * RdtView.jobPerPage;
	    int stopIdx = ((startIdx + RdtView.jobPerPage) - 1 < endIdx ? (startIdx + RdtView.jobPerPage) - 1 : endIdx);
	    int j = 0;
	    for (int i = startIdx; i <= stopIdx; i++) {
		this.jobOrderFigure = new JobOrderFigure();
		this.jobOrderFigure.setRdtDomain(null);
		this.jobOrderFigure.setBounds(new Rectangle(x, y + (tierHeight * j), rowWidth, tierHeight - 1));
		this.jobOrderFigure.setRdtDomain(this.jobOrderList.get(i));
		this.jobOrderFigure.setOrderNo(String.valueOf(i + 1));
		if (this.jobOrderFigure.getRdtDomain() != null) {
		    if ("AH".equals(this.jobOrderFigure.getRdtDomain().getJobOdrJobtype()) && "P".equals(this.jobOrderFigure.getRdtDomain().getJobOdrStatus())) {
			this.labRegNo.setText(NullChecker.nvl(this.jobOrderFigure.getRdtDomain().getJobOdrYtno()));
			this.labContNo.setText(this.jobOrderFigure.getRdtDomain().getCyyContContno());
			RdtRestackingInstanceDomain.getInstance().setJobOrderFigure(this.jobOrderFigure);
			RdtRestackingInstanceDomain.getInstance().setRdtDomain(this.jobOrderFigure.getRdtDomain());
			RdtRestackingInstanceDomain.getInstance().setSwap_cont(this.jobOrderFigure.getRdtDomain().getCyyContContno());
			RdtRestackingInstanceDomain.getInstance().setContno(this.jobOrderFigure.getRdtDomain().getCyyContContno());
			RdtRestackingInstanceDomain.getInstance().setOrderFlag(true);
			RdtRestackingInstanceDomain.getInstance().setJobSeqNo(this.jobOrderFigure.getRdtDomain().getJobOdrSeqno());
			RdtRestackingInstanceDomain.getInstance().setJobType(this.jobOrderFigure.getRdtDomain().getJobOdrJobtype());

			final String blck = this.jobOrderFigure.getRdtDomain().getJobOdrPlanIdx1();
			final String bay = this.jobOrderFigure.getRdtDomain().getJobOdrPlanIdx2();
			final String row = this.jobOrderFigure.getRdtDomain().getJobOdrPlanIdx3();
			final String tier = this.jobOrderFigure.getRdtDomain().getJobOdrPlanIdx4();

			// virtual is cleared before the block is set; for a "1009A" block, setBlckIdxNo sets
			// it back through initContentsByBlock.
			this.virtual = false;
			setBlckIdxNo(blck);
			setBayIdxNo(bay);
			// The planned row and tier must be numeric for parseInt, and nothing here catches the
			// exception.
			setCurRowIdx(Integer.parseInt(row));
			setCurTierIdx(Integer.parseInt(tier));

			RdtRestackingInstanceDomain.getInstance().setRowIdxNo(row);
			RdtRestackingInstanceDomain.getInstance().setTierIdxNo(tier);
			// The "row-tier" format matches the cell numbers built in drawBayDetail, so the yellow
			// selection overlay lands on this cell.
			final String cellno = row + "-" + tier;
			RdtRestackingInstanceDomain.getInstance().setCellNo(cellno);
			RdtRestackingInstanceDomain.getInstance().setCellMove(true);

			this.btnComp.setText("Set Down");
			this.btnComp.setEnabled(true);
			break;
		    }

		}

		this.orderRootFigure.add(this.jobOrderFigure);
		j++;
	    }
	}
    }

    /**
     * draw the empty job request area
     */
    private void initializeRequestJoborderDraw() {
	// Places the empty job request figure in the bottom canvas and attaches its click handler,
	// which is given bayFigure.
	try {
	    this.r.setLocation(0, 0);
	    this.r.setSize(53, 415);
	    this.jobReqFigure.setBounds(this.r);
	    this.lws3.setContents(this.jobReqFigure);
	    this.jobReqFigure.repaint();
	    new JobReqOrderMouseEventHandler(this.jobReqFigure, this.bayFigure);
	} catch (Exception je) {
	    je.printStackTrace();
	    log.error(je);
	}
    }

    /**
     * load job orders and show the connection status
     */
    public void getJobOrderData() {
	// Reloads the orders. On success it hides the connection error if it is shown. On failure it
	// shows the error once, empties the list, and rebuilds the service from a reinitialized
	// context so the next call can reconnect.
	try {
	    getJobOrderList();
	    if (this.connectErr.isVisible()) {
		this.conInfo.setText("Connecting");
		this.connectErr.setSize(0, 0);
		this.connectErr.setVisible(false);
		this.connectErr.setLocation(0, 0);
	    }
	} catch (Exception e) {
	    log.error(e);

	    // error visible
	    if (!this.connectErr.isVisible()) {
		this.conInfo.setText("Connection Error");
		this.connectErr.setSize(578, 286);
		this.connectErr.setVisible(true);
		this.connectErr.setLocation(215, 150);
		this.jobOrderList.clear();
		drawJobOrder();
		setJobOrderButtonEnable();
	    }
	    e.printStackTrace();
	    try {
		ContextFactory.getInstance().initialize();
		this.rmiService = (RdtControl) ContextFactory.getInstance().ctx.getBean("rdtService");
	    } catch (Exception e1) {
		log.error(e1);
	    }
	}
    }

    /**
     * refresh
     */
    private void getReJobOrderData() {
	try {
	    // resetJobOrder releases the pending order through the shared instance, so it runs
	    // before the shared selection is reset.
	    resetJobOrder();
	    RdtRestackingInstanceDomain.getInstance().setInitialize();
	    getJobOrderList();
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	    try {
		ContextFactory.getInstance().initialize();
	    } catch (Exception e1) {
		log.error(e1);
	    }
	}
    }

    /**
     * load the job order list
     * @throws Exception
     */
    private void getJobOrderList() throws Exception {
	// Builds the query from the order mode. "B" adds the block name and index. "MA" adds them too,
	// clears the machine and sends mode "B". In every other mode the machine filter ends up as
	// onlyMchnJob, which also replaces the value set for "M". The job types come from jobtypeArr.
	try {
	    this.rdtDomain = new RdtDomain();

	    this.rdtDomain.setMchGubun(this.orderGubun);
	    if ("M".equals(this.orderGubun)) {
		this.rdtDomain.setMchNo(Configuration.getInstance().rdtNo);
	    } else if ("B".equals(this.orderGubun)) {
		this.rdtDomain.setYbayBlock(this.labBlock.getText());
		this.rdtDomain.setBlckIdxNo(this.blckIdxNo);
	    }
	    this.rdtDomain.setMchNo(this.onlyMchnJob);

	    if ("MA".equals(this.orderGubun)) {
		this.rdtDomain.setYbayBlock(this.labBlock.getText());
		this.rdtDomain.setBlckIdxNo(this.blckIdxNo);
		this.rdtDomain.setMchNo("");
		this.rdtDomain.setMchGubun("B");
	    }

	    this.rdtDomain.setJobtypeArr(this.jobtypeArr);
	    this.rmiService = (RdtControl) ContextFactory.getInstance().ctx.getBean("rdtService");
	    this.jobOrderList = (ArrayList<RdtDomain>) this.rmiService.getJobOrderContList(this.rdtDomain);

	    int total = this.jobOrderList.size();

	    if (jobOrderList != null) {
		// Ceiling division: 17 jobs at 8 per page gives 2 + 1 = 3 pages.
		this.totalJobPage = (total / RdtView.jobPerPage) + ((total % RdtView.jobPerPage) > 0 ? 1 : 0);
	    } else {
		this.totalJobPage = 0;
	    }

	    // The shared order size is what labOrder displays.
	    RdtRestackingInstanceDomain.getInstance().setOrderSize(total);
	    drawJobOrder();

	} catch (Exception e) {
	    throw e;
	}

    }

    /**
     * job order click result
     */
    public void jobOrderClickBayData() {

	// Refreshes the bay state after a job order click. It publishes the block's bay list, and for
	// a "1009B" block with bays it shows the bay controls and sets the usable tier count, maxRow
	// and maxTier when the current bay is in the list. Any other block switches to the bayless
	// layout.
	try {
	    this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(this.blckIdxNo).getBayList();
	    RdtRestackingInstanceDomain.getInstance().setBayList(this.bayList);
	    if ("1009B".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) && this.bayList != null && this.bayList.size() > 0) {
		initContentsByBlock(false);
		for (int i = 0; i < this.bayList.size(); i++) {
		    if (NullChecker.nvl(this.bayIdxNo).equals(this.bayList.get(i).getBayIndex())) {
			RdtRestackingInstanceDomain.getInstance().setUsableTierCount(YardCache.getYardMap().getBlock(this.blckIdxNo).getUsblTrKnt());
			this.maxRow = YardCache.getYardMap().getBlock(this.blckIdxNo).getRowList().size();
			this.maxTier = YardCache.getYardMap().getBlock(this.blckIdxNo).getMaxTrKnt();
			break;
		    }
		}
	    } else {
		initContentsByBlock(true);
	    }

	} catch (Exception e1) {
	    log.error(e1);
	    e1.printStackTrace();
	}
    }

    /**
     * remove the highlight of every cell
     */
    public void setCellBgRemoveAll() {
	// Drops one overlay per cell. The scan runs from the last child, so a removal does not shift
	// indexes not yet visited.
	if (this.bayFigure != null && this.bayFigure.getChildren().size() > 0) {
	    for (int idx = this.bayFigure.getChildren().size() - 1; idx >= 0; idx--) {
		Figure figure = (Figure) this.bayFigure.getChildren().get(idx);
		if (figure instanceof CellFigure) {
		    for (int i = figure.getChildren().size() - 1; i >= 0; i--) {
			Figure f = (Figure) figure.getChildren().get(i);
			if (f instanceof ChildFigure) {
			    figure.remove(f);
			    break;
			}
		    }
		}
	    }
	}
    }

    /**
     * highlight the rehandling target cell
     * @param domain job container, the current one if null
     */
    public void setRhMovementColor(RdtDomain domain) {
	// Falls back to the selected job's domain when none is given. The slot selector proposes a
	// target in the same bay. If there is no error, the position is stored in the shared state, so
	// later redraws paint it again, and the matching cell on the current page gets a green overlay
	// and the rehandle flag. A null domain makes getRhMovement return null, and nothing changes.
	if (domain == null) {
	    domain = RdtRestackingInstanceDomain.getInstance().getRdtDomain();
	}
	RhMovement rhMovement = getRhMovement(domain);
	if (rhMovement != null) {
	    RhSlotChoice rhSlotChoice = rhMovement.getRhSlotChoice();
	    // A slot choice error leaves the stored location and the grid unchanged.
	    if (rhSlotChoice.getSlotChoiceError() == null) {
		Position p = rhSlotChoice.getPosition();
		RdtRestackingInstanceDomain.getInstance().setRhLocation(p);
		final String yardRowTier = p.getRow() + "-" + p.getTier();

		if (this.bayFigure != null && this.bayFigure.getChildren().size() > 0) {
		    for (int idx = this.bayFigure.getChildren().size() - 1; idx >= 0; idx--) {
			Figure figure = (Figure) this.bayFigure.getChildren().get(idx);
			if (figure instanceof CellFigure) {
			    CellFigure cf = (CellFigure) figure;
			    if (yardRowTier.equals(NullChecker.nvl(cf.getCellNo()))) {
				ChildFigure childFigure = new ChildFigure();
				childFigure.setBounds(new Rectangle(cf.getLocation().x + 1, cf.getLocation().y + 1, cf.getSize().width + 3, cf.getSize().width + 3));
				childFigure.setBackgroundColor(ColorConstants.green);
				childFigure.repaint();
				cf.setRhMvmnt(true);
				cf.add(childFigure);
				break;
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * page button
     */
    public void setRowTierButtonEnable() {
	// All four moves are off for "1009A" blocks, when no bay is set, or when rows and tiers each
	// fit on one page. Otherwise a forward button is on while the page is below the total, and a
	// back button is on while past page 1; left and right swap when rows run descending. The
	// totals come from the last getBayBoxData, so call this after drawBayDetail.
	if ("1009A".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) || NullChecker.isNullOrEmpty(this.bayIdxNo) || (this.totalRowPage == 1 && this.totalTierPage == 1)) {
	    this.btnLeftMove.setEnabled(false);
	    this.btnRightMove.setEnabled(false);
	    this.btnUpMove.setEnabled(false);
	    this.btnDownMove.setEnabled(false);
	} else {
	    if (!NullChecker.isNullOrEmpty(this.bayIdxNo)) {
		if (isLeftAsc()) {
		    if (this.curRowPage < this.totalRowPage) {
			this.btnRightMove.setEnabled(true);
		    } else {
			this.btnRightMove.setEnabled(false);
		    }

		    if (1 < this.curRowPage) {
			this.btnLeftMove.setEnabled(true);
		    } else {
			this.btnLeftMove.setEnabled(false);
		    }
		} else {
		    if (this.curRowPage < this.totalRowPage) {
			this.btnLeftMove.setEnabled(true);
		    } else {
			this.btnLeftMove.setEnabled(false);
		    }
		    if (1 < this.curRowPage) {
			this.btnRightMove.setEnabled(true);
		    } else {
			this.btnRightMove.setEnabled(false);
		    }
		}
		if (this.curTierPage < this.totalTierPage) {
		    this.btnUpMove.setEnabled(true);
		} else {
		    this.btnUpMove.setEnabled(false);
		}

		if (1 < this.curTierPage) {
		    this.btnDownMove.setEnabled(true);
		} else {
		    this.btnDownMove.setEnabled(false);
		}
	    }
	}
    }

    /**
     * current bay container location
     */
    public void drawBayDetail() {
	// Redraws the bay grid for the current pages. It clears bayFigure and reloads the bay's
	// containers and no-work records. For a block with bays, it adds tier labels on the left, row
	// labels at the bottom and one CellFigure per row and tier, each carrying its container,
	// no-work marks, mouse handler and any selection overlay. Blocks of type "1009A", or with no
	// bays, switch to the bayless layout instead.
	try {
	    if (this.bayFigure != null && this.bayFigure.getChildren().size() > 0) {
		this.bayFigure.removeAll();
	    }

	    getBayBoxData(); // cds status data

	    if (!"1009A".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) && this.bayList != null && this.bayList.size() != 0) {
		initContentsByBlock(false);

		HashMap<String, ArrayList<RdtDomain>> hmNoWorkAreaData = getHmNoWorkAreaData();
		boolean isCurrentLabData = false;

		RdtDomain rdtDomain = RdtRestackingInstanceDomain.getInstance().getRdtDomain();

		if (rdtDomain != null) {
		    // The selection belongs to this bay when either its current block and bay pair or its
		    // p-prefixed pair matches.
		    if (this.blckIdxNo.equals(rdtDomain.getBlockIndex()) && this.bayIdxNo.equals(rdtDomain.getBayIndex()) || this.blckIdxNo.equals(rdtDomain.getpBlockIndex()) && this.bayIdxNo.equals(rdtDomain.getpBayIndex())) {
			isCurrentLabData = true;
		    }
		}

		String rhCellNo = "";
		// The rehandle target is only drawn while a cell is selected in this bay.
		if (isCurrentLabData && RdtRestackingInstanceDomain.getInstance().getCellselect()) {
		    Position p = RdtRestackingInstanceDomain.getInstance().getRhLocation();
		    if (p != null) {
			rhCellNo = p.getRow() + "-" + p.getTier();
		    }
		}

		List<YardRowDomain> rowList = YardCache.getYardMap().getBlock(this.blckIdxNo).getRowList();

		int row_endIdx = rowList.size() - 1;
		// The tier range ends at the block's usable tier count, so a block with 4 usable tiers has
		// tier indexes 0 to 3.
		int tier_endIdx = YardCache.getYardMap().getBlock(this.blckIdxNo).getUsblTrKnt() - 1;
		int x = 25;
		int y = 40;
		int row_startIdx = ((this.curRowPage - 1) > 0 ? this.curRowPage - 1 : 0) * RdtView.DEF_MAX_ROW;
		int row_stopIdx = ((row_startIdx + RdtView.DEF_MAX_ROW) - 1 < row_endIdx ? (row_startIdx + RdtView.DEF_MAX_ROW) - 1 : row_endIdx);
		int tier_startIdx = ((this.curTierPage - 1) > 0 ? this.curTierPage - 1 : 0) * RdtView.DEF_MAX_TIER;
		int tier_stopIdx = ((tier_startIdx + RdtView.DEF_MAX_TIER) - 1 < tier_endIdx ? (tier_startIdx + RdtView.DEF_MAX_TIER) - 1 : tier_endIdx);
		int tier = 0;
		// Short tier pages are pushed down so the stack sits at the bottom. With 4 tiers on a
		// page, 4 % 6 = 4, giving an offset of (6 - 4) * 85 = 170 pixels.
		if (((tier_stopIdx - tier_startIdx) + 1) % RdtView.DEF_MAX_TIER > 0) {
		    tier = (this.DEF_MAX_TIER - (((tier_stopIdx - tier_startIdx) + 1) % RdtView.DEF_MAX_TIER)) * this.cellHeight;
		}

		int rw = 0;
		int tl = 0;
		String yardRowTier = "";
		for (int i = tier_startIdx; i <= tier_stopIdx; i++) {
		    this.tierFigure = new TierFigure();
		    this.tierFigure.setBounds(new Rectangle(x - this.tierWidth, y + tier + (this.cellHeight * (i % RdtView.DEF_MAX_TIER)), this.tierWidth, this.cellHeight));
		    // Tier labels count down from the top. On page 1 with tiers 0 to 3, i = 0 gives 3 - 0
		    // + 0 = 3, which shows as "4".
		    int tmpTier = (tier_stopIdx - i) + ((this.curTierPage - 1) * RdtView.DEF_MAX_TIER);
		    this.tierFigure.setTierNo(String.valueOf(tmpTier + 1));
		    this.bayFigure.add(this.tierFigure);
		}
		if (isLeftAsc()) {
		    for (int i = row_startIdx; i <= row_stopIdx; i++) {
			this.rowFigure = new RowFigure();
			// Row labels sit below the grid, at y = 510 + 40 - 5 = 545.
			this.rowFigure.setBounds(new Rectangle(x + (this.cellWidth * (i % RdtView.DEF_MAX_ROW)), 510 + y - 5, this.cellWidth, 20));
			this.rowFigure.setRowNo(NullChecker.nvl(rowList.get(i).getRowName()));
			this.bayFigure.add(this.rowFigure);
		    }

		    for (int i = tier_startIdx; i <= tier_stopIdx; i++) {
			for (int j = row_startIdx; j <= row_stopIdx; j++) {
			    this.cellFigure = new CellFigure();
			    this.cellFigure.setBounds(new Rectangle(x + (78 * (j % RdtView.DEF_MAX_ROW)), y + tier + (83 * (i % RdtView.DEF_MAX_TIER)), 79, 84
			    )); // cont box
			    rw = j;
			    String yardRow = rowList.get(rw).getRowIndex();
			    // tl is the 0-based tier index, and the top tier of the page is drawn first. The
			    // cell number is "rowIndex-tl", and the tier shown to the operator is tl + 1.
			    tl = tier_stopIdx - i + ((this.curTierPage - 1) * RdtView.DEF_MAX_TIER);
			    this.cellFigure.setCellNo(yardRow + "-" + String.valueOf(tl));
			    this.cellFigure.setRowIdx(yardRow);
			    this.cellFigure.setTierIdx(String.valueOf(tl));
			    this.cellFigure.setTier(tl + 1);
			    this.cellFigure.setBlockBayRowTier(this.labBlock.getText() + "-" + this.labBay.getText() + "-" + rowList.get(rw).getRowName() + "-" + (tl + 1));
			    this.cellFigure.setRdtDomain(setContainerData(this.cellFigure.getCellNo()));

			    // Tiers above the usable count are drawn in light gray.
			    if (this.usblTrKnt < this.cellFigure.getTier()) {
				this.cellFigure.setBackgroundColor(ColorConstants.lightGray);
			    } else {
				this.cellFigure.setBackgroundColor(ColorConstants.white);
			    }

			    // drawNoWorkArea writes to this.cellFigure, so it must run after the new cell is
			    // assigned and before the next cell replaces it.
			    drawNoWorkArea(hmNoWorkAreaData, yardRow, String.valueOf(tl));
			    new CellMouseEventHandler(this.cellFigure, this.labRegNo, this.labContNo, this);
			    if (isCurrentLabData) {
				// Yellow marks the selected cell and green the rehandle target; the else-if gives
				// a cell at most one of the two.
				if (this.cellFigure.getCellNo().equals(RdtRestackingInstanceDomain.getInstance().getCellNo())) {
				    ChildFigure childFigure = new ChildFigure();
				    childFigure.setBounds(new Rectangle(this.cellFigure.getLocation().x + 1, this.cellFigure.getLocation().y + 1, this.cellFigure.getSize().width + 3, this.cellFigure.getSize().width + 3));
				    childFigure.setBackgroundColor(ColorConstants.yellow);
				    this.cellFigure.add(childFigure);
				} else if (this.cellFigure.getCellNo().equals(rhCellNo)) {
				    ChildFigure childFigure = new ChildFigure();
				    childFigure.setBounds(new Rectangle(this.cellFigure.getLocation().x + 1, this.cellFigure.getLocation().y + 1, this.cellFigure.getSize().width + 3, this.cellFigure.getSize().width + 3));
				    childFigure.setBackgroundColor(ColorConstants.green);
				    childFigure.repaint();
				    this.cellFigure.setRhMvmnt(true);
				    this.cellFigure.add(childFigure);
				}
			    }
			    this.bayFigure.add(this.cellFigure);
			}
		    }
		} else {
		    for (int i = row_startIdx; i <= row_stopIdx; i++) {
			this.rowFigure = new RowFigure();
			this.rowFigure.setBounds(new Rectangle(x + (this.cellWidth * (i % RdtView.DEF_MAX_ROW)), 510 + y - 5, this.cellWidth, 20));
			// Descending rows: labels and cells take rows from the page end back to its start. On
			// page 1 with 7 rows, j = 0 maps to row 6 and j = 6 maps to row 0.
			rw = row_stopIdx - i + ((this.curRowPage - 1) * RdtView.DEF_MAX_ROW);
			this.rowFigure.setRowNo(NullChecker.nvl(rowList.get(rw).getRowName()));
			this.bayFigure.add(this.rowFigure);
		    }

		    for (int i = tier_startIdx; i <= tier_stopIdx; i++) {
			for (int j = row_startIdx; j <= row_stopIdx; j++) {
			    this.cellFigure = new CellFigure();
			    this.cellFigure.setBounds(new Rectangle(x + (78 * (j % RdtView.DEF_MAX_ROW)), y + tier + (83 * (i % RdtView.DEF_MAX_TIER)), 79, 84
			    )); // cont box
			    rw = row_stopIdx - j + ((this.curRowPage - 1) * RdtView.DEF_MAX_ROW);
			    String yardRow = rowList.get(rw).getRowIndex();
			    tl = tier_stopIdx - i + ((this.curTierPage - 1) * RdtView.DEF_MAX_TIER);
			    this.cellFigure.setCellNo(yardRow + "-" + String.valueOf(tl));
			    this.cellFigure.setRowIdx(yardRow);
			    this.cellFigure.setTierIdx(String.valueOf(tl));
			    this.cellFigure.setTier(tl + 1);
			    this.cellFigure.setBlockBayRowTier(this.labBlock.getText() + "-" + this.labBay.getText() + "-" + rowList.get(rw).getRowName() + "-" + (tl + 1));
			    this.cellFigure.setRdtDomain(setContainerData(this.cellFigure.getCellNo()));

			    if (this.usblTrKnt < this.cellFigure.getTier()) {
				this.cellFigure.setBackgroundColor(ColorConstants.lightGray);
			    } else {
				this.cellFigure.setBackgroundColor(ColorConstants.white);
			    }

			    drawNoWorkArea(hmNoWorkAreaData, yardRow, String.valueOf(tl));
			    new CellMouseEventHandler(this.cellFigure, this.labRegNo, this.labContNo, this);
			    if (isCurrentLabData) {
				if (this.cellFigure.getCellNo().equals(RdtRestackingInstanceDomain.getInstance().getCellNo())) {
				    ChildFigure childFigure = new ChildFigure();
				    childFigure.setBounds(new Rectangle(this.cellFigure.getLocation().x + 1, this.cellFigure.getLocation().y + 1, this.cellFigure.getSize().width + 3, this.cellFigure.getSize().width + 3));
				    childFigure.setBackgroundColor(ColorConstants.yellow);
				    this.cellFigure.add(childFigure);
				} else if (this.cellFigure.getCellNo().equals(rhCellNo)) {
				    ChildFigure childFigure = new ChildFigure();
				    childFigure.setBounds(new Rectangle(this.cellFigure.getLocation().x + 1, this.cellFigure.getLocation().y + 1, this.cellFigure.getSize().width + 3, this.cellFigure.getSize().width + 3));
				    childFigure.setBackgroundColor(ColorConstants.green);
				    this.cellFigure.setRhMvmnt(true);
				    this.cellFigure.add(childFigure);
				}
			    }
			    this.bayFigure.add(this.cellFigure);
			}
		    }
		}
	    } else {
		initContentsByBlock(true);
	    }
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * After a block change, selects the first bay of a "1009B" block that has bays. The usable
     * tiers, label, index and max row and tier are taken from that bay, the grid is drawn and
     * shown, and the completion button becomes a disabled "On Chassis". Other blocks use the
     * bayless layout, hide the grid figures, and enable "Set Down" unless an order is selected
     * with no cell chosen yet.
     */
    public void setBayChange() {
	try {
	    this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(this.blckIdxNo).getBayList();

	    if ("1009B".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) && this.bayList != null && this.bayList.size() > 0) {

		RdtRestackingInstanceDomain.getInstance().setBayList(this.bayList);
		this.usblTrKnt = this.bayList.get(0).getUsableTierCount();
		this.labBay.setText(this.bayList.get(0).getBay20Name());
		this.bayIdxNo = this.bayList.get(0).getBayIndex();
		RdtRestackingInstanceDomain.getInstance().setUsableTierCount(this.bayList.get(0).getUsableTierCount());
		initContentsByBlock(false);

		for (int i = 0; i < this.bayList.size(); i++) {
		    if (this.labBay.getText().equals(this.bayList.get(i).getBay20Name())) {
			this.maxRow = YardCache.getYardMap().getBlock(this.blckIdxNo).getRowList().size();
			this.maxTier = YardCache.getYardMap().getBlock(this.blckIdxNo).getMaxTrKnt();
			break;
		    }
		}

		drawBayDetail();

		// show
		for (int i = this.bayFigure.getChildren().size() - 1; i >= 0; i--) {
		    ((Figure) this.bayFigure.getChildren().get(i)).setVisible(true);

		}
		// button
		this.btnComp.setEnabled(false);
		this.btnComp.setText("On Chassis");
	    } else { // block, virtual block
		initContentsByBlock(true);
		// hide
		for (int i = this.bayFigure.getChildren().size() - 1; i >= 0; i--) {
		    ((Figure) this.bayFigure.getChildren().get(i)).setVisible(false);
		}
		if (RdtRestackingInstanceDomain.getInstance().getOrderFlag() && !RdtRestackingInstanceDomain.getInstance().getCellselect()) {
		    // not yet linked
		} else { // ready complete
		    this.btnComp.setText("Set Down");
		    this.btnComp.setEnabled(true);
		}
	    }
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * Finds the container for a "row-tier" cell number among the bay data, skipping no-work
     * records and records with no yard location. When nothing matches it returns a new empty
     * domain, so every drawn cell has a non-null domain, which checkAhJOb relies on. It also
     * overwrites the rdtDomain field.
     */
    private RdtDomain setContainerData(String cellNo) {
	String tmpRowNo = "";
	String tmpTierIdx = "";
	this.rdtDomain = new RdtDomain();
	if (this.bayBoxData.size() > 0) {
	    for (int i = 0; i < this.bayBoxData.size(); i++) {
		if (!"".equals(NullChecker.nvl(this.bayBoxData.get(i).getTpNoWork()))) {
		    continue;
		}

		String location = YardCache.getYardMap().getLocation(this.bayBoxData.get(i).getBlockIndex(), this.bayBoxData.get(i).getBayIndex(), this.bayBoxData.get(i).getCyyContIso());
		String tmpCellNo = this.bayBoxData.get(i).getRowIdx() + "-" + this.bayBoxData.get(i).getTierIdx();
		if (!NullChecker.isNullOrEmpty(location) && cellNo.equals(tmpCellNo)) {
		    this.rdtDomain = this.bayBoxData.get(i);
		    break;
		}

	    }
	}
	return this.rdtDomain;
    }

    /**
     * block data get yard block data
     */
    private void getBlockData() {
	// Startup counterpart of getBayData, without the picker. It publishes the bay list and, when
	// labBay names a bay of a "1009B" block, sets the usable tier count, maxRow and maxTier. Any
	// other block gets zero limits and runs the index setters again to refresh the pages.
	try {
	    this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(this.blckIdxNo).getBayList();
	    RdtRestackingInstanceDomain.getInstance().setBayList(this.bayList);
	    if ("1009B".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) && this.bayList != null && this.bayList.size() > 0) {
		for (int i = 0; i < this.bayList.size(); i++) {
		    if (this.labBay.getText().equals(this.bayList.get(i).getBay20Name())) {
			RdtRestackingInstanceDomain.getInstance().setUsableTierCount(YardCache.getYardMap().getBlock(this.blckIdxNo).getUsblTrKnt());
			this.maxRow = YardCache.getYardMap().getRowList(this.blckIdxNo).size();
			this.maxTier = YardCache.getYardMap().getBlock(this.blckIdxNo).getMaxTrKnt();
			break;
		    }
		}
	    } else {
		this.maxRow = 0;
		this.maxTier = 0;
		setCurRowIdx(this.curRowIdx);
		setCurTierIdx(this.curTierIdx);
	    }
	    this.rdtDomain = null;
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * bay data get
     */
    public void getBayData() {
	// For a block with bays, opens the bay picker with sync stopped, then reads the limits for the
	// bay that labBay names, shows the grid figures, and resets the completion button only when no
	// order is selected. Blocks without bays hide the figures and enable Set Down, unless an order
	// is still waiting for a cell.
	try {
	    this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(this.blckIdxNo).getBayList();
	    RdtRestackingInstanceDomain.getInstance().setBayList(this.bayList);
	    if ("1009B".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) && this.bayList != null && this.bayList.size() > 0) {
		initContentsByBlock(false);

		RdtSyncRunnable.getInstance().stop();
		this.yardBayView.open(this.bayList);
		RdtSyncRunnable.getInstance().start();
		for (int i = 0; i < this.bayList.size(); i++) {
		    if (this.labBay.getText().equals(this.bayList.get(i).getBay20Name())) {
			RdtRestackingInstanceDomain.getInstance().setUsableTierCount(YardCache.getYardMap().getBlock(this.blckIdxNo).getUsblTrKnt());
			this.maxRow = YardCache.getYardMap().getBlock(this.blckIdxNo).getRowList().size();
			this.maxTier = YardCache.getYardMap().getBlock(this.blckIdxNo).getMaxTrKnt();
			break;
		    }
		}

		// show
		for (int i = this.bayFigure.getChildren().size() - 1; i >= 0; i--) {
		    ((Figure) this.bayFigure.getChildren().get(i)).setVisible(true);

		}
		if (!RdtRestackingInstanceDomain.getInstance().getOrderFlag()) {
		    // button
		    this.btnComp.setEnabled(false);
		    this.btnComp.setText("On Chassis");
		}
	    } else { // block, virtual block
		initContentsByBlock(true);
		// hide
		for (int i = this.bayFigure.getChildren().size() - 1; i >= 0; i--) {
		    ((Figure) this.bayFigure.getChildren().get(i)).setVisible(false);
		}
		if (RdtRestackingInstanceDomain.getInstance().getOrderFlag() && !RdtRestackingInstanceDomain.getInstance().getCellselect()) {
		    // job order yard location
		} else {
		    this.btnComp.setText("Set Down");
		    this.btnComp.setEnabled(true);
		}
	    }
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}

    }

    /**
     * bay box data get
     */
    public void getBayBoxData() {
	// Loads the containers and no-work records for the current bay and computes the page totals;
	// it returns at once when no block is set. It also publishes the block and bay to the shared
	// state, which the change-location button checks.
	if (NullChecker.isNullOrEmpty(this.blckIdxNo)) {
	    return;
	}
	try {

	    this.bayBoxData.clear();
	    this.rdtDomain = new RdtDomain();
	    this.rdtDomain.setCdyYblkBlock(this.labBlock.getText());
	    this.bayList = (ArrayList<YardBayDomain>) YardCache.getYardMap().getBlock(this.blckIdxNo).getBayList();
	    if (!NullChecker.isNullOrEmpty(this.bayIdxNo)) {
		this.usblTrKnt = YardCache.getYardMap().getBlock(this.blckIdxNo).getUsblTrKnt();
		RdtRestackingInstanceDomain.getInstance().setUsableTierCount(this.usblTrKnt);
		// Bay range sent to the server: bay "5" gives minus "4" and plus "5", while bay "0" is
		// sent as it is.
		this.rdtDomain.setYbayBaynameMinus(String.valueOf((!"0".equals(this.bayIdxNo) ? Integer.parseInt(this.bayIdxNo) - 1 : this.bayIdxNo)));
		this.rdtDomain.setYbayBaynamePlus(this.bayIdxNo);
		this.rdtDomain.setYbayBayname(this.bayIdxNo);

		if (YardCache.getYardMap().getBay(this.blckIdxNo, this.bayIdxNo) != null) {
		    this.rdtDomain.setBay20Name(YardCache.getYardMap().getBay(this.blckIdxNo, this.bayIdxNo).getBay20Name());
		    this.rdtDomain.setBay40Name(YardCache.getYardMap().getBay(this.blckIdxNo, this.bayIdxNo).getBay40Name());

		    int total = YardCache.getYardMap().getBlock(this.blckIdxNo).getRowList().size();
		    // Row pages: 10 rows give 1 + 1 = 2 pages. Tier pages use the usable tier count, so 6
		    // tiers give 1 page and 7 give 2.
		    this.totalRowPage = (total / RdtView.DEF_MAX_ROW) + ((total % RdtView.DEF_MAX_ROW) > 0 ? 1 : 0);

		    this.totalTierPage = (this.usblTrKnt / RdtView.DEF_MAX_TIER) + ((this.usblTrKnt % RdtView.DEF_MAX_TIER) > 0 ? 1 : 0);

		} else {
		    this.totalRowPage = 0;
		    this.totalTierPage = 0;
		}
	    } else {
		this.totalRowPage = 0;
		this.totalTierPage = 0;
	    }

	    this.rdtDomain.setBlckIdxNo(this.blckIdxNo);
	    RdtRestackingInstanceDomain.getInstance().setBlckIdxNo(this.blckIdxNo);
	    RdtRestackingInstanceDomain.getInstance().setBlock(this.labBlock.getText());

	    RdtRestackingInstanceDomain.getInstance().setBayIdxNo(this.bayIdxNo);
	    RdtRestackingInstanceDomain.getInstance().setBay(this.labBay.getText());
	    this.bayBoxData = (ArrayList<RdtDomain>) this.rmiService.getBayBoxDataList(this.rdtDomain);

	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * Acts on the selected job. For GO, MO and LD it first asks the server to create a same-bay
     * rehandle job. If none is created and a reefer-plugged container sits above the job, it stops
     * with a message. Otherwise the job is marked pending ("P") unless a rehandle job was created,
     * in which case setCurJobPageAH selects the pending AH job. The button text and enabled state
     * are restored unless an AH job took over.
     */
    private void setJobSet() {
	boolean flag = false;
	String lab = btnComp.getText();
	boolean enable = btnComp.getEnabled();
	// The completion button stays disabled during the call; the normal and reefer paths restore
	// it.
	btnComp.setEnabled(false);
	final String jobType = RdtRestackingInstanceDomain.getInstance().getJobType();
	if ("GO".equals(jobType) || "MO".equals(jobType) || "LD".equals(jobType)) {
	    JobOrderListDomain domain = new JobOrderListDomain();
	    domain.setJobOdrContno(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno());
	    domain.setJobOdrPoint(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContPoint());
	    domain.setJobOdrArmgc(RdtRestackingInstanceDomain.getInstance().getMchNo());
	    domain.setJobOdrJobtype(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrJobtype());
	    flag = createAhJob(domain);
	    if (!flag) {
		if (checkAhJOb(domain)) {
		    this.msg.open("Disconnect Reefer Plug first");
		    btnComp.setEnabled(enable);
		    return;
		}
	    }
	}
	if (!flag) {
	    setJobOdrStatus("P");
	}
	if (flag) {
	    setCurJobPageAH();
	} else {
	    setCurJobPage();
	}
	if (!flag) {
	    btnComp.setText(lab);
	    btnComp.setEnabled(enable);
	}
    }

    /**
     * Reports this machine's position to the server: the block name alone when virtual is true,
     * otherwise "block-bay" together with the block and bay indexes. It then tells the operator.
     */
    private void setChangeLocation() {
	try {
	    this.rdtDomain = new RdtDomain();
	    this.rdtDomain.setCdyMchnCode(Configuration.getInstance().rdtNo);

	    if (this.virtual) {
		this.rdtDomain.setCdyMchnTposition(this.labBlock.getText());
	    } else {
		this.rdtDomain.setCdyMchnTposition(this.labBlock.getText() + "-" + this.labBay.getText());
		this.rdtDomain.setBlockIndex(RdtRestackingInstanceDomain.getInstance().getBlckIdxNo());
		// getBayByName must find the labelled bay; otherwise the call throws, and the error is
		// only logged.
		this.rdtDomain.setBayIndex(YardCache.getYardMap().getBayByName(this.labBlock.getText(), this.labBay.getText()).getBayIndex());
	    }

	    this.rmiService.updateCdyMachinTposition(this.rdtDomain);
	    if (this.virtual) {
		this.msg.open("The location is changed to " + this.labBlock.getText());
	    } else {
		this.msg.open("The location is changed to " + this.labBlock.getText() + "-" + this.labBay.getText());
	    }
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * load the machine's last position, or the first block if it has none
     */
    private void getMachineData() {
	// Restores the machine's last block and bay from the server. With no block name it starts at
	// the first cached block and, for a "1009B" block with bays, at that block's first bay. An
	// empty block list makes get(0) throw, which is logged.
	try {
	    this.rdtDomain = new RdtDomain();
	    this.rdtDomain.setCdyMchnCode(Configuration.getInstance().rdtNo);
	    this.rdtDomain.setMchNo(Configuration.getInstance().rdtNo);
	    this.rdtDomain = this.rmiService.getMachine(this.rdtDomain);

	    String blockName = NullChecker.nvl(this.rdtDomain.getBlockName());
	    if (!NullChecker.isNullOrEmpty(blockName)) {
		this.blckIdxNo = this.rdtDomain.getBlockIndex();
		this.bayIdxNo = this.rdtDomain.getBayIndex();
		this.labBlock.setText(blockName);
		if (YardCache.getYardMap().getBay(this.blckIdxNo, this.bayIdxNo) != null) {
		    this.labBay.setText(YardCache.getYardMap().getBay(this.blckIdxNo, this.bayIdxNo).getBay20Name());
		}
	    } else {
		List<YardBlockDomain> blockList = YardCache.getYardMap().getBlockList();
		this.blckIdxNo = blockList.get(0).getBlckIdxNo();
		this.labBlock.setText(blockList.get(0).getBlckNm());

		List<YardBayDomain> bayList = blockList.get(0).getBayList();
		if ("1009B".equals(YardCache.getYardMap().getBlock(this.blckIdxNo).getBlockType()) && bayList != null && bayList.size() > 0) {
		    this.bayIdxNo = bayList.get(0).getBayIndex();
		    this.labBay.setText(YardCache.getYardMap().getBay(this.blckIdxNo, this.bayIdxNo).getBay20Name());
		} else {
		    this.bayIdxNo = "";
		    this.labBay.setText("");
		}

	    }
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * job complete ( lift, put down )
     */
    private String setJobComplete() {
	this.contSize = "";
	this.location = "";
	this.newLoc = null;
	// Kept when the handler cannot be built or called, so a failure is never read as success.
	this.rtnMsg = "Fail to Complete Job";
	try {
	    // The handler works on a clone of the shared state, and the job page is reloaded
	    // afterwards. The btnComp listener treats a null or empty result as success.
	    this.rtnMsg = new ContainerRestackHandler().setJobComplete(RdtRestackingInstanceDomain.getInstance().clone());
	    setCurJobPage();
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
	return this.rtnMsg;
    }

    /**
     * re stacking , rdt departure location block info
     */
    private String setContlocation() {
	// Builds a restack record that places the selected container at block level only, with bay,
	// row and tier empty, and sends it. The returned text is shown as an error unless it is empty.
	RdtRestackingDomain domain = new RdtRestackingDomain();
	domain.setCrntPsnIdxNo1(NullChecker.nvl(getBlckIdxNo()));
	domain.setCrntPsnIdxNo2("");
	domain.setCrntPsnIdxNo3("");
	domain.setCrntPsnIdxNo4("");
	domain.setNewLocation(YardCache.getYardMap().getLocation(domain.getCrntPsnIdxNo1(), domain.getCrntPsnIdxNo2(), domain.getCrntPsnIdxNo3(), domain.getCrntPsnIdxNo4(), RdtRestackingInstanceDomain.getInstance().getIso()));

	domain.setPreLocation(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getPreLocation()));
	domain.setBlock(YardCache.getYardMap().getBlock(domain.getCrntPsnIdxNo1()).getBlckNm());
	domain.setContno(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getContno()));
	domain.setMchNo(Configuration.getInstance().rdtNo);
	domain.setMchTeam(Configuration.getInstance().userTeam);
	domain.setUserId(Configuration.getInstance().userId);
	domain.setJobOdrPoint(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContPoint());
	domain.setCntrIso(RdtRestackingInstanceDomain.getInstance().getIso());
	return new ContainerRestackHandler().updateCntrLocation(domain);

    }

    /**
     * Maps a server result code to operator text. Unknown codes, including null, fall through to
     * the generic error with the code appended.
     */
    public String setEmptyMessgaeChange(String code) {
	String message = "";
	if ("20".equals(code)) {
	    message = "Not an Empty container.";
	} else if ("21".equals(code)) {
	    message = "Operator does not correspond";
	} else if ("22".equals(code)) {
	    message = "Container size does not correspond";
	} else if ("23".equals(code)) {
	    message = "Container type does not correspond";
	} else if ("24".equals(code)) {
	    message = "Container ISO does not correspond";
	} else if ("25".equals(code)) {
	    message = "Hold data exists.";
	} else if ("26".equals(code)) {
	    message = "Container Grade Data exists.";
	} else if ("27".equals(code)) {
	    message = "Container Damage Data exists.";
	} else if ("70".equals(code)) {
	    message = "Set down Position does not correspond.";
	} else if ("80".equals(code)) {
	    message = "Booking number exists for SWAP Container.";
	} else if ("90".equals(code)) {
	    message = "Container does not exist in the yard.";
	} else if ("92".equals(code)) {
	    message = "Empty Gate out plan does not exist or has been changed.";
	} else if ("99".equals(code)) {
	    message = "Select the Container!";
	} else {
	    message = "\nComplete Error(db) : " + code;
	}
	return message;
    }

    /**
     * job order jobtype rotate
     */
    private String setJobOrderRotate() {
	// Sends the rotate update with the selected job's container, point, sequence and the user.
	try {
	    this.rdtDomain = new RdtDomain();
	    this.rdtDomain.setCyyContContno(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno()));
	    this.rdtDomain.setCyyContPoint(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContPoint());
	    this.rdtDomain.setJobOdrSeqno(NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrSeqno()));
	    this.rdtDomain.setUserId(Configuration.getInstance().userId);
	    this.rmiService.updateJobOrderRotate(this.rdtDomain);
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
	return this.rtnMsg;
    }

    /**
     * machine on / off
     *
     * @param gubun
     */
    private void setCdyMachineOnOff(String gubun) {
	// Sends this machine's on or off flag; startup sends "O".
	try {
	    this.rdtDomain = new RdtDomain();
	    this.rdtDomain.setCdyMchnOnoff(gubun);
	    this.rdtDomain.setCdyMchnCode(Configuration.getInstance().rdtNo);
	    this.rmiService.updateCdyMachineOnOff(this.rdtDomain);
	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * toggle the selected job types and redraw the job orders
     * @param jobtypeArr array
     */
    private void setJobType(final String[] jobtypeArr) {
	// Toggles each given type in jobtypeMap along with its button image; "ALL" clears every type.
	// The selection is cleared first. The filter array is then rebuilt from the map (null when the
	// map is empty) and the job page is reloaded. For example, starting from an empty map, GO adds
	// GO and AH, and a later MO adds MO and removes AH.
	try {
	    setCellBgRemoveAll();
	    RdtRestackingInstanceDomain.getInstance().setInitialize();
	    resetLabJobReqFigure();
	    this.orderSeqNo = 0;
	    setJobOrderButtonEnable();

	    for (int i = 0; i < jobtypeArr.length; i++) {
		if (jobtypeArr[i].equals(NullChecker.nvl(this.jobtypeMap.get(jobtypeArr[i])))) {
		    setBtnJobTypeImg(jobtypeArr[i], "F");
		    // The image is switched before removal, so setBtnJobTypeImg still sees this type in
		    // the map; ALL lights up when this was the only entry.
		    this.jobtypeMap.remove(jobtypeArr[i]);
		} else if (!"ALL".equals(jobtypeArr[i])) {
		    setBtnJobTypeImg(jobtypeArr[i], "O");
		    this.jobtypeMap.put(jobtypeArr[i], jobtypeArr[i]);
		} else {
		    setAllBtnJobType(false);
		    this.jobtypeMap.clear();
		}
	    }

	    this.jobtypeArr = null;
	    int i = 0;
	    // Keys and values are the same strings, so the array holds the selected types in HashMap
	    // order.
	    if (this.jobtypeMap.size() > 0) {
		this.jobtypeArr = new String[this.jobtypeMap.size()];
		Iterator<String> it = this.jobtypeMap.keySet().iterator();
		while (it.hasNext()) {
		    this.jobtypeArr[i++] = NullChecker.nvl(this.jobtypeMap.get(it.next()));
		}
	    }
	    setCurJobPage();

	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    /**
     * set btn all
     * @param isOn is yes ? img:img_on
     */
    private void setAllBtnJobType(boolean isOn) {
	// true lights every type button and dims ALL; false, used when ALL is chosen, does the
	// reverse.
	if (isOn) { // select off
	    this.btnAll.setImage(this.img_all_off);
	    this.btnGi.setImage(this.img_gi_on);
	    this.btnGo.setImage(this.img_go_on);
	    this.btnMi.setImage(this.img_mi_on);
	    this.btnMo.setImage(this.img_mo_on);
	    this.btnDs.setImage(this.img_ds_on);
	    this.btnLd.setImage(this.img_ld_on);
	} else { // select on
	    this.btnAll.setImage(this.img_all_on);
	    this.btnGi.setImage(this.img_gi_off);
	    this.btnGo.setImage(this.img_go_off);
	    this.btnMi.setImage(this.img_mi_off);
	    this.btnMo.setImage(this.img_mo_off);
	    this.btnDs.setImage(this.img_ds_off);
	    this.btnLd.setImage(this.img_ld_off);
	}
    }

    /**
     * switch the image of a job type button
     *
     * @param jobType , jobgubun
     * @param f "O" on, "F" off
     */
    private void setBtnJobTypeImg(String jobType, String f) {
	// GC and AH have no button of their own, so they change no type image. Any "O" dims ALL, and
	// an "F" lights it when the map holds fewer than two entries.
	try {
	    if ("GI".equals(jobType)) {
		if ("O".equals(f)) {
		    this.btnGi.setImage(this.img_gi_on);
		} else {
		    this.btnGi.setImage(this.img_gi_off);
		}
	    } else if ("GO".equals(jobType)) {
		if ("O".equals(f)) {
		    this.btnGo.setImage(this.img_go_on);
		} else {
		    this.btnGo.setImage(this.img_go_off);
		}
	    } else if ("MI".equals(jobType)) {
		if ("O".equals(f)) {
		    this.btnMi.setImage(this.img_mi_on);
		} else {
		    this.btnMi.setImage(this.img_mi_off);
		}
	    } else if ("MO".equals(jobType)) {
		if ("O".equals(f)) {
		    this.btnMo.setImage(this.img_mo_on);
		} else {
		    this.btnMo.setImage(this.img_mo_off);
		}
	    } else if ("DS".equals(jobType)) {
		if ("O".equals(f)) {
		    this.btnDs.setImage(this.img_ds_on);
		} else {
		    this.btnDs.setImage(this.img_ds_off);
		}
	    } else if ("LD".equals(jobType)) {
		if ("O".equals(f)) {
		    this.btnLd.setImage(this.img_ld_on);
		} else {
		    this.btnLd.setImage(this.img_ld_off);
		}
	    }

	    if ("O".equals(f)) {
		this.btnAll.setImage(this.img_all_off);
	    }
	    if ("F".equals(f) && this.jobtypeMap.size() < 2) {
		this.btnAll.setImage(this.img_all_on);
	    }

	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
    }

    public Button getBtnComp() {
	return this.btnComp;
    }

    public void setBtnComp(Button btnComp) {
	this.btnComp = btnComp;
    }

    /**
     * checks whether the given location is empty in the yard plan
     * @param domain location to check
     */
    public boolean isEmptyCurrentLoc(RdtDomain domain) {
	// Copies the block, bay, row and tier indexes into the yard plan query as position indexes 1
	// to 4.
	final YardPlanContInfoDomain dom = new YardPlanContInfoDomain();

	dom.setCrntPsnIdxNo1(domain.getBlockIndex());
	dom.setCrntPsnIdxNo2(domain.getBayIndex());
	dom.setCrntPsnIdxNo3(domain.getRowIdx());
	dom.setCrntPsnIdxNo4(domain.getTierIdx());
	return this.yardPlanContInfoService.isEmptyCurrentLoc(dom);
    }

    /**
     * periodic synchronization
     */
    public void rdtDataSync() {
	// Refresh pass: shows server messages after the first call, enforces forced logoff, redraws
	// the bay and reloads the orders. A failure shows the connection error once, empties the list,
	// and rebuilds the service for the next call.
	try {
	    if (this.msgView) {
		getSendMsg();
	    }
	    this.msgView = true;

	    /* check for forced log-out */
	    final String userId = RdtRestackingInstanceDomain.getInstance().getUserId();
	    final String mcnNo = RdtRestackingInstanceDomain.getInstance().getMchNo();
	    // With forced logoff enabled, a login count of zero or less for this user and machine
	    // shows a message, waits three seconds and ends the JVM.
	    if (ConfigCache.getBoolean(ConfigIds.VMT_FORCE_LOGOFF) && this.rmiService.selectLogInUser(userId, mcnNo) <= 0) {
		this.msg.open("Forced Log-Out !!");
		TimeUnit.SECONDS.sleep(3);
		if ("CONTROL".equals(RdtRestackingInstanceDomain.getInstance().getCdsUserGroup())) {
		}
		System.exit(0);
	    }
	    /* check for forced log-off finish */

	    drawBayDetail();
	    getJobOrderData();
	} catch (Exception e) {
	    e.printStackTrace();
	    log.error(e);

	    // error visible
	    if (!this.connectErr.isVisible()) {
		this.conInfo.setText("Connection Error");
		this.connectErr.setSize(578, 286);
		this.connectErr.setVisible(true);
		this.connectErr.setLocation(215, 150);
		this.jobOrderList.clear();
		drawJobOrder();
		setJobOrderButtonEnable();
	    }
	    try {
		ContextFactory.getInstance().initialize();
		this.rmiService = (RdtControl) ContextFactory.getInstance().ctx.getBean("rdtService");

	    } catch (Exception e1) {
		log.error(e1);
	    }
	}

    }

    /**
     * show a message sent to this machine
     */
    public void getSendMsg() {
	// Reads this machine's messages and opens a modal dialog for the first one when its text
	// differs from the last one shown. An empty text resets the memory, so a repeat of an earlier
	// text is shown again later. An empty list changes nothing.
	RDTMonitoringControl rdtMonitoringService = (RDTMonitoringControl) ContextFactory.getInstance().ctx.getBean("rdtMonitoringService");
	RDTMonitoringDomain prm = new RDTMonitoringDomain();
	prm.setMachineCode(Configuration.getInstance().rdtNo);

	ArrayList<RDTMonitoringDomain> list = rdtMonitoringService.getMachineSendMsgList(prm);
	if (list.size() > 0) {
	    if (!list.get(0).getMachineSndMsg().equals("")) {
		RDTMonitoringDomain sendMsgVo = list.get(0);
		if (!this.strMsg.equals(list.get(0).getMachineSndMsg())) {
		    this.strMsg = list.get(0).getMachineSndMsg();
		    Shell shell = new Shell(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		    new ReceiveMsgDialog(shell, sendMsgVo).open();
		    shell.dispose();
		}
	    } else {
		this.strMsg = "";
	    }
	}
    }

    /**
     * end (all system unconnection )
     */
    private void setRdtLogOut() {
	// Releases a pending job first, then logs the machine out with flag "N" and the session start
	// time.
	setJobOdrStatus("Q"); // all job order unheld
	try {
	    this.rdtDomain = new RdtDomain();

	    this.rdtDomain.setMchNo(Configuration.getInstance().rdtNo);
	    this.rdtDomain.setUserId(Configuration.getInstance().userId);
	    this.rdtDomain.setStartDateTime(Configuration.getInstance().getStartDateTime());
	    this.rmiService.setRdtLogOut(this.rdtDomain, "N"); // machine off
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * job order pending or unheld
     *
     * @param jobOdrStatus job order status
     */
    public void setJobOdrStatus(String jobOdrStatus) {
	// Sends a status change for the selected job and mirrors it in the shared domain. "P" is
	// skipped when the job's status is already empty or "P", and "Q" only releases a job that is
	// "P" and held by this machine. With no selection, no call is made.
	try {
	    if (RdtRestackingInstanceDomain.getInstance().getRdtDomain() == null) {
		return;
	    }

	    if ("P".equals(jobOdrStatus) && ("".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus()) || "P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus()))) {
		return; // pending --> pending not check
	    }

	    if ("Q".equals(jobOdrStatus) && (!"P".equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrStatus()) || !RdtRestackingInstanceDomain.getInstance().getMchNo().equals(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrArmgc()))) {
		return; // only release a pending job held by this machine
	    }

	    this.rdtDomain = new RdtDomain();
	    this.rdtDomain.setJobOdrContNo(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContContno());
	    this.rdtDomain.setJobOdrSeqno(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrSeqno());
	    this.rdtDomain.setJobOdrStatus(jobOdrStatus); // Job Order status
	    this.rdtDomain.setJobOdrArmgc(RdtRestackingInstanceDomain.getInstance().getMchNo());
	    this.rdtDomain.setJobOdrYtno(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getJobOdrYtno());
	    this.rdtDomain.setUserId(Configuration.getInstance().userId);
	    this.rmiService.setJobOdrStatus(this.rdtDomain);

	    // The local copy follows the server, so later checks see the new status and owner without
	    // a reload.
	    RdtRestackingInstanceDomain.getInstance().getRdtDomain().setJobOdrStatus(jobOdrStatus);
	    RdtRestackingInstanceDomain.getInstance().getRdtDomain().setJobOdrArmgc(this.rdtDomain.getJobOdrArmgc());

	} catch (Exception e) {
	    e.printStackTrace();
	    log.error(e);
	}
    }

    /**
     * rehandling movements for the working container
     * @param domain job container
     * @return rehandling movements, or null on error
     */
    public List<RhMovement> getRhMovementByWorkingCntr(RdtDomain domain) {
	// Asks the slot selector for rehandle moves of the working container, keyed by an EqId built
	// from the container number and point. Returns null on failure.
	List<RhMovement> rhMovements = null;
	try {
	    rhMovements = ((RhSlotSelector) ContextFactory.getInstance().ctx.getBean("rhSlotSelector")).makeRhMovementsByWorkingCntr("YARD_RH_SLOT_SELECTION", new EqId(domain.getCyyContContno(), domain.getCyyContPoint()).getId(), Configuration.getInstance().rdtNo);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return rhMovements;
    }

    /**
     * rehandling movement within the same bay
     * @param domain job container
     * @return rehandling movement, or null on error
     */
    public RhMovement getRhMovement(RdtDomain domain) {
	// Same request limited to the same bay. A null domain throws inside the try, so the result is
	// null.
	RhMovement rhMovement = null;
	try {
	    rhMovement = ((RhSlotSelector) ContextFactory.getInstance().ctx.getBean("rhSlotSelector")).makeRhMovementInSameBay("YARD_RH_SLOT_SELECTION", new EqId(domain.getCyyContContno(), domain.getCyyContPoint()).getId(), Configuration.getInstance().rdtNo);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return rhMovement;
    }

    /**
     * group the bay's no work area data by type (NWAA, NWAT, NWTR)
     */
    public HashMap<String, ArrayList<RdtDomain>> getHmNoWorkAreaData() {
	// Always returns all three keys, possibly with empty lists, so drawNoWorkArea can read them
	// without null checks. A record with any other type goes into none of the lists.
	HashMap<String, ArrayList<RdtDomain>> result = new HashMap<String, ArrayList<RdtDomain>>();
	ArrayList<RdtDomain> nwaaList = new ArrayList<RdtDomain>();
	ArrayList<RdtDomain> nwatList = new ArrayList<RdtDomain>();
	ArrayList<RdtDomain> nwtrList = new ArrayList<RdtDomain>();
	for (int i = 0; i < this.bayBoxData.size(); i++) {
	    RdtDomain dm = this.bayBoxData.get(i);
	    if ("NWAA".equals(dm.getTpNoWork())) {
		nwaaList.add(dm);
	    }

	    if ("NWAT".equals(dm.getTpNoWork())) {
		nwatList.add(dm);
	    }

	    if ("NWTR".equals(dm.getTpNoWork())) {
		nwtrList.add(dm);
	    }
	}

	result.put("NWAA", nwaaList);
	result.put("NWAT", nwatList);
	result.put("NWTR", nwtrList);

	return result;
    }

    /**
     * mark the current cell if it lies in a no work area
     *
     * @param hmNoWorkAreaData no work area data by type
     * @param rowIdx row idx
     * @param tierIdx tier idx
     */
    public void drawNoWorkArea(HashMap<String, ArrayList<RdtDomain>> hmNoWorkAreaData, String rowIdx, String tierIdx) {
	// init
	this.cellFigure.setTpNoWork("");
	// Resets the cell's marks, then applies NWAA, NWAT and NWTR in that order. Because NWAT runs
	// after NWAA, a cell that matches both ends up marked NWAT.
	this.cellFigure.setNWTR(false);

	// get data
	ArrayList<RdtDomain> nwaaList = hmNoWorkAreaData.get("NWAA");
	ArrayList<RdtDomain> nwatList = hmNoWorkAreaData.get("NWAT");
	ArrayList<RdtDomain> nwtrList = hmNoWorkAreaData.get("NWTR");

	// check sort
	if (nwaaList.size() > 0) {
	    drawNWArea(nwaaList, rowIdx, tierIdx, "NWAA");
	}

	if (nwatList.size() > 0) {
	    drawNWArea(nwatList, rowIdx, tierIdx, "NWAT");
	}

	if (nwtrList.size() > 0) {
	    drawNWArea(nwtrList, rowIdx, tierIdx, "NWTR");
	}
    }

    /**
     * check one no work area type against the current cell
     * @param noWorkAreas no work areas of the type
     * @param rowIdx row idx
     * @param tierIdx tier idx
     * @param type no work area type
     */
    public void drawNWArea(ArrayList<RdtDomain> noWorkAreas, String rowIdx, String tierIdx, String type) {
	// NWTR records mark the same row from their tier upward, within the usable tiers. The other
	// types store "rowFrom~rowTo~tierFrom~tierTo" in the row index. "2~4~~" marks rows 2 to 4 at
	// every tier for NWAT, and below the top usable tier for NWAA. "2~4~1~3" marks tiers 1 to 3
	// only. Rows and tiers must be numeric.
	final int rwNum = Integer.parseInt(rowIdx);
	final int tlNum = Integer.parseInt(tierIdx);

	for (int i = 0; i < noWorkAreas.size(); i++) {
	    RdtDomain dm = noWorkAreas.get(i);

	    if ("NWTR".equals(type)) {
		if (rowIdx.equals(dm.getRowIdx()) && tlNum >= Integer.parseInt(dm.getTierIdx()) && this.usblTrKnt >= (tlNum + 1)) {
		    this.cellFigure.setNWTR(true);
		}
	    } else {
		// Spring's split keeps empty fields, so "2~4~~" gives four elements, the last two empty.
		String[] strArray = StringUtils.delimitedListToStringArray(dm.getRowIdx(), "~");

		if (rwNum >= Integer.parseInt(strArray[0]) && rwNum <= Integer.parseInt(strArray[1])) {
		    if (NullChecker.isNullOrEmpty(strArray[2])) {
			if ("NWAA".equals(type) && this.usblTrKnt > (tlNum + 1)) {
			    this.cellFigure.setTpNoWork(type);
			}

			if ("NWAT".equals(type)) {
			    this.cellFigure.setTpNoWork(type);
			}

		    } else {
			if (tlNum >= Integer.parseInt(strArray[2]) && tlNum <= Integer.parseInt(strArray[3])) {
			    this.cellFigure.setTpNoWork(type);
			}
		    }
		}
	    }
	}
    }

    /**
     * click order no event
     */
    public void resetJobOrder() {
	// Clears the job panel selection: the order flag, labels, completion button and Area button.
	// It removes the first overlay found from the end, releases that job if it is pending, and
	// stops. The release only happens while the shared selection is still set (see
	// setJobOdrStatus).
	RdtRestackingInstanceDomain.getInstance().setOrderFlag(false);
	this.labOrder.setText(String.valueOf(RdtRestackingInstanceDomain.getInstance().getOrderSize()));

	this.labRegNo.setText("");
	this.labContNo.setText("");
	this.btnComp.setText("Set Down");
	this.btnComp.setEnabled(false);
	this.btnVirtualBlock.setVisible(false);

	this.orderSeqNo = 0;
	for (int i = this.orderRootFigure.getChildren().size() - 1; i >= 0; i--) {
	    Figure root = (Figure) this.orderRootFigure.getChildren().get(i);
	    if (root instanceof JobOrderFigure) {
		this.jobOrderFigure = (JobOrderFigure) root;
		if (this.jobOrderFigure.getChildren().size() > 0) {
		    for (int j = this.jobOrderFigure.getChildren().size() - 1; j >= 0; j--) {
			Figure f = (Figure) this.jobOrderFigure.getChildren().get(j);
			if (f instanceof ChildFigure) {
			    this.jobOrderFigure.remove(f);
			    if ("P".equals(this.jobOrderFigure.getRdtDomain().getJobOdrStatus())) {
				setJobOdrStatus("Q");
			    }
			    return;
			}
		    }
		}
	    }
	}
    }

    /**
     * clear the selected job request and container labels
     */
    public void resetLabJobReqFigure() {
	// Also clears the cell-selected and order flags, which other methods use to choose the
	// completion path and the button states.
	this.jobReqFigure.setRdtDomain(null); // container data clear
	this.jobReqFigure.removeAll();
	this.labRegNo.setText("");
	this.labContNo.setText("");
	RdtRestackingInstanceDomain.getInstance().setCellselect(false);
	RdtRestackingInstanceDomain.getInstance().setOrderFlag(false);
    }

    /**
     * work stop check
     * @return true if the machine has a work stop
     */
    private boolean searchWorkStopYN() {
	// Any work-stop record for this machine counts as a stop.
	try {
	    this.mchWorkStopDomain.setMchStopNo(Configuration.getInstance().rdtNo);
	    this.mchWorkStopList = this.yardService.getMchWorkStopList(this.mchWorkStopDomain);

	    if (this.mchWorkStopList.size() == 0) {
		this.mchChk = false;
	    } else {
		this.mchChk = true;
	    }

	} catch (Exception e) {
	    log.error(e);
	    e.printStackTrace();
	}
	return this.mchChk;
    }

    /**
     * work btn color / string decision
     */
    private void decideBtnColorText() {
	if (searchWorkStopYN()) { // work stop
	    this.available.setBackground(this.red_color);
	    this.available.setText("Unavailable");
	} else {
	    this.available.setBackground(this.base_color);
	    this.available.setText("Available");
	}
    }

    /**
     * visible , invisible
     * @param block block info
     */
    private void initContentsByBlock(boolean block) {
	// false just shows the bay controls. true switches to the bayless layout: zero limits, first
	// page, empty bay, hidden bay controls and virtual set. setBayIdxNo reads the block type, so a
	// block must already be set.
	if (!block) {
	    this.labBay.setVisible(true);
	    this.btnBayDown.setVisible(true);
	    this.btnBayUp.setVisible(true);
	} else {
	    this.maxRow = 0;
	    this.maxTier = 0;
	    setCurRowIdx(0);
	    setCurTierIdx(0);
	    setBayIdxNo("");
	    this.labBay.setVisible(false);
	    this.btnBayDown.setVisible(false);
	    this.btnBayUp.setVisible(false);
	    this.virtual = true;
	}
    }

    /**
     * all btn input
     */
    public void setAllJob() {
	// Resets the filter to block mode with all types and, unless config forces machine-only jobs,
	// clears the machine filter. It only resets state and buttons; it does not reload the list.
	if (!ConfigCache.getBoolean(ConfigIds.VMT_ONLY_MACHINE_JOB)) {
	    this.labRdtNo.setBackground(ColorConstants.white);
	    this.onlyMchnJob = "";
	}
	this.btnBlockOrder.setEnabled(false);
	this.btnAllOrder.setEnabled(true);
	this.orderGubun = "B";
	setAllBtnJobType(false); // all job type select

	setJobOrderButtonEnable();
	this.jobtypeMap.clear();
	this.jobtypeArr = null;
    }

    private boolean createAhJob(JobOrderListDomain job) {
	// Returns true when the server created a same-bay rehandle order for the job.
	return this.autoShufflingControl.createAutoRehandleOrderInSameBay(job);
    }

    private boolean checkAhJOb(final JobOrderListDomain job) {
	boolean result = false;
	try {
	    // Looks at cells in the selected job's row with a higher tier index on the drawn page, and
	    // returns true if any of them has reefer plugin "Y". Cells on other pages are not seen. An
	    // exception, such as a non-numeric tier, gives false.
	    final String row = RdtRestackingInstanceDomain.getInstance().getRdtDomain().getRowIdx();
	    final String tier = RdtRestackingInstanceDomain.getInstance().getRdtDomain().getTierIdx();

	    if (this.bayFigure != null && this.bayFigure.getChildren().size() > 0) {
		for (int idx = this.bayFigure.getChildren().size() - 1; idx >= 0; idx--) {
		    Figure figure = (Figure) this.bayFigure.getChildren().get(idx);
		    if (figure instanceof CellFigure) {
			CellFigure cf = (CellFigure) figure;
			final String row_ = cf.getRowIdx();
			final String tier_ = cf.getTierIdx();
			if (row.equals(row_)) {
			    if (Integer.parseInt(tier) < Integer.parseInt(tier_)) {
				if ("Y".equals(NullChecker.nvl(cf.getRdtDomain().getReeferPlugin()))) {
				    return true;
				}
			    }
			}
		    }
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return result;
    }

    /**
     * whether rows are drawn in ascending order from left to right
     *
     * @return true if ascending
     */
    private boolean isLeftAsc() {
	// Rows run ascending from left to right when config forces it, or for the row and bay
	// direction pairs "1017TB" with "1016LR" and "1017BT" with "1016RL". Every other combination
	// is descending. drawBayDetail, the row buttons and setRowTierButtonEnable all use this.
	boolean result = false;
	if(ConfigCache.getBoolean(ConfigIds.FORCED_YARD_ROW_ASC)) {
	    return true;
	}

	if("1017TB".equals(YardCache.getYardMap().getBlock(blckIdxNo).getRowDirCd()) && "1016LR".equals(YardCache.getYardMap().getBlock(blckIdxNo).getBayDirCd())) {
	    result = true;
	} else if("1017BT".equals(YardCache.getYardMap().getBlock(blckIdxNo).getRowDirCd()) && "1016RL".equals(YardCache.getYardMap().getBlock(blckIdxNo).getBayDirCd())) {
	    result = true;
	}
	return result;
    }
}
