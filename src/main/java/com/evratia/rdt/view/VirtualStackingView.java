/*
 * Shows a modal SWT window where an operator picks a yard block, keys in part of a container
 * number, lists the matching containers, and then either moves a selected container to another
 * block or hands it back to the main restacking view. open() builds the widgets and fills the
 * block list from YardCache. If the shared RdtRestackingInstanceDomain singleton already holds a
 * container, open() preloads it as the only row, then runs its own event loop until the shell is
 * disposed. Table rows and virtualStackingList are filled together, so the Change, Position and
 * inquiry handlers read the selected row's domain object by table selection index. State reaches
 * the rest of the program through the singleton's virtual flag and fields, RdtView, the order
 * figure tree and RdtSyncRunnable.
 */
package com.evratia.rdt.view;

import com.evratia.rdt.Activator;
import com.evratia.rdt.cache.YardCache;
import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rdt.view.figure.JobOrderFigure;
import com.evratia.rdt.view.figure.OrderRootFigure;
import com.evratia.rmi.domain.logic.rdt.ContainerRestackHandler;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.dto.rdt.model.RdtRestackingDomain;
import com.evratia.tos.dto.yard.model.YardBlockDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.util.NullChecker;

import java.util.ArrayList;

import org.eclipse.draw2d.Figure;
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

public class VirtualStackingView extends Dialog {

    /**
     * Result grid. Each fill method adds row i from virtualStackingList.get(i), so a selection
     * index from this table is also an index into that list.
     */
    private Table table;
    /**
     * Scratch reference to the last row a fill method created; each fill makes fresh items and
     * nothing else reads it.
     */
    private TableItem tbItem;

    /**
     * Built by createContents(); open() keeps dispatching events until it is disposed, and the
     * Close and Position handlers end the dialog by closing it.
     */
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
    private Button btnInquiryCont;

    private Button btnLocGeneral;
    private Button btnLocChange;

    private Button btnBlockDown;
    private Button btnBlockDown_1;
    private Button btnBlockUp;
    private Button btnBlockUp_1;

    private Label labBlock_1;
    private Label labBlock;
    private Label labContNo;
    private Label labRegContNo;

    private YardBlockView blockView;
    private InquiryContView inquiryContView;
    private RdtView rdtView;

    /**
     * Blocks of type "1009A" whose use flag is "Y", in the cache's order. open() refills it; both
     * pairs of arrow buttons step through it by position, and the block picker is given it as its
     * choices. Before open() fills it, it is empty and the arrows do nothing.
     */
    private ArrayList<YardBlockDomain> blockList = new ArrayList<YardBlockDomain>();
    /**
     * Domain objects behind the table rows. A search or the preloaded container replaces it.
     * Cancel and the top arrows clear only the table, which leaves no row to select, so stale
     * entries here are never reached by a selection index.
     */
    private ArrayList<RdtDomain> virtualStackingList = new ArrayList<RdtDomain>();

    /**
     * Order figure tree whose job order children the Position action trims before handing the
     * container back.
     */
    private OrderRootFigure orderRootFigure;
    /**
     * Remote service used for the container search and passed on to the inquiry window.
     */
    private RdtControl rmiService;
    /**
     * Shared message popup for validation and result texts; open() creates it after
     * createContents(), and it is only used from click handlers.
     */
    private MessageView msg;
    /**
     * The dialog's parent. It is also the parent for the message, block picker and inquiry windows
     * that open() builds.
     */
    private Shell childShell = getParent();

    public static final String ID = "com.evratia.rdt.virtualStakingview"; //$NON-NLS-1$

    public VirtualStackingView(Shell parent, int style) {
        super(parent, style);
    }

    public VirtualStackingView(Shell parent) {
        super(parent);
    }

    /**
     * Open the dialog.
     *
     * @return the result
     */
    @SuppressWarnings("unchecked")
    public Object open(RdtControl rmiService, OrderRootFigure orderRootFigure) {

        // The arguments are stored first, then createContents() builds the shell, which the loop
        // below waits on, and the labels that getSelectedContainer() later fills.
        this.orderRootFigure = orderRootFigure;
        this.rmiService = rmiService;

        createContents();
        msg = new MessageView(childShell);
        blockView = new YardBlockView(childShell);
        inquiryContView = new InquiryContView(childShell);
        // The main restacking view comes from the shared singleton; Change calls resetJobOrder()
        // on it and Position writes the container number into its label.
        rdtView = (RdtView) RdtRestackingInstanceDomain.getInstance().getRdtView();

        // getBlockData(), already run inside createContents(), chose the starting block straight
        // from this cache; here the same cache list is filtered into blockList for the arrows and
        // the picker.
        ArrayList<YardBlockDomain> blckList = (ArrayList<YardBlockDomain>) YardCache.getYardMap().getBlockList();

        blockList = new ArrayList<YardBlockDomain>();
        for (YardBlockDomain yardBlock : blckList) {
            // Both tests use equals on constants, so a null type or flag simply fails. For
            // example, a block with type "1009A" and flag "N" is left out, and so is one with type
            // "1009B" and flag "Y".
            if ("1009A".equals(yardBlock.getBlockType()) && "Y".equals(yardBlock.getUseFlg())) {
                blockList.add(yardBlock);
            }
        }

        // Opening and laying out before the preload means the row added by getSelectedContainer()
        // goes into a table that is already sized and visible.
        shell.open();
        shell.layout();
        Display display = getParent().getDisplay();

        // Fills the table only when the singleton holds a container number; otherwise the dialog
        // starts with an empty table.
        getSelectedContainer();

        // Private event loop: open() blocks here and returns only after the shell is disposed, for
        // example by Close or Position calling shell.close().
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        return result;
    }

    /**
     * Create contents of the dialog.
     */
    @SuppressWarnings({"unused"})
    public void createContents() {
        // Child of the parent's shell with APPLICATION_MODAL, so the other windows of the
        // application take no input while this one is open.
        shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.BORDER | SWT.TITLE);
        shell.setLocation(0, 0);
        shell.setSize(960, 650);
        shell.setText("Area Block Container");
        // This call overrides the (0, 0) placement above, so the window opens at (30, 50).
        shell.setLocation(30, 50);

        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.verticalSpacing = 0;
        layout.horizontalSpacing = 0;
        shell.setLayout(layout);

        final Composite composite = new Composite(shell, SWT.NONE);
        // INHERIT_FORCE makes every child control draw over the background image set below instead
        // of painting its own background.
        composite.setBackgroundMode(SWT.INHERIT_FORCE);

        final GridData gd_composite = new GridData(955, 621);
        composite.setLayoutData(gd_composite);

        final GridLayout layout_1 = new GridLayout();
        layout_1.marginWidth = 4;
        composite.setLayout(layout_1);
        composite.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_bg.png"));

        final Composite composite_1 = new Composite(composite, SWT.NONE);
        composite_1.setBackgroundMode(SWT.INHERIT_FORCE);

        final GridData gd_composite_1 = new GridData(SWT.END, SWT.CENTER, false, false);
        gd_composite_1.heightHint = 115;
        gd_composite_1.widthHint = 949;
        composite_1.setLayoutData(gd_composite_1);

        final GridLayout layout_2 = new GridLayout();
        layout_2.verticalSpacing = 8;
        layout_2.marginWidth = 7;
        layout_2.marginHeight = 3;
        layout_2.horizontalSpacing = 8;
        // Twelve columns, filled in creation order. The first row is down, block label, up,
        // spacer, keys 1 to 6 and Search (3+1+6+1+1 = 12 cells); the second row must also add up
        // to 12, or every later widget shifts.
        layout_2.numColumns = 12;
        composite_1.setLayout(layout_2);

        btnBlockDown = new Button(composite_1, SWT.NONE);
        btnBlockDown.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseDown(MouseEvent arg0) {
                // Current Block
                table.removeAll();
                // Steps the top block label to the previous block in blockList. For example, with
                // blocks [A, B, C] and the label showing B, the label becomes A. With A showing,
                // the loop breaks and nothing changes. A name not in the list also leaves the
                // label unchanged. The table is cleared first, so no rows from the old block
                // remain selectable.
                if (blockList.size() > 0) {
                    for (int i = 0; i < blockList.size(); i++) {
                        if (labBlock.getText().equals(blockList.get(i).getBlckNm())) {
                            if (i != 0) {
                                labBlock.setText(blockList.get(i - 1).getBlckNm());
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        });
        final GridData gd_btnBlockDown = new GridData(SWT.FILL, SWT.CENTER, false, false);
        gd_btnBlockDown.heightHint = 48;
        gd_btnBlockDown.widthHint = 82;
        btnBlockDown.setLayoutData(gd_btnBlockDown);
        btnBlockDown.setForeground(SWTResourceManager.getColor(0, 128, 0));
        btnBlockDown.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
        btnBlockDown.setText("\u25BC");

        labBlock = new Label(composite_1, SWT.CENTER);
        labBlock.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // The picker receives the label it should write the chosen block name into. The
                // table is cleared because its rows belong to the block shown before.
                blockView.open(blockList, labBlock, true);
                table.removeAll();
            }
        });
        final GridData gd_labBlock = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_labBlock.heightHint = 45;
        gd_labBlock.widthHint = 82;
        labBlock.setLayoutData(gd_labBlock);
        labBlock.setFont(SWTResourceManager.getFont("Arial", 27, SWT.BOLD));
        labBlock.setBackground(SWTResourceManager.getColor(247, 251, 242));
        labBlock.setAlignment(SWT.CENTER);

        btnBlockUp = new Button(composite_1, SWT.NONE);
        btnBlockUp.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseDown(MouseEvent arg0) {
                // Current Block
                table.removeAll();
                // Mirror of the down arrow: with [A, B, C] and B showing, the label becomes C;
                // with C showing, the break keeps C.
                if (blockList.size() > 0) {
                    for (int i = 0; i < blockList.size(); i++) {
                        if (labBlock.getText().equals(blockList.get(i).getBlckNm())) {
                            if (i != blockList.size() - 1) {
                                labBlock.setText(blockList.get(i + 1).getBlckNm());
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        });
        final GridData gd_btnBlockUp = new GridData(82, 48);
        btnBlockUp.setLayoutData(gd_btnBlockUp);
        btnBlockUp.setForeground(SWTResourceManager.getColor(0, 128, 128));
        btnBlockUp.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
        btnBlockUp.setText("\u25B2");

        Label label;
        label = new Label(composite_1, SWT.NONE);
        // Fixed 9-pixel blank cell that separates the block controls from the keypad in the grid.
        final GridData gd_label = new GridData(9, SWT.DEFAULT);
        label.setLayoutData(gd_label);

        btn_1 = new Button(composite_1, SWT.NONE);
        btn_1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Each digit key only appends its digit; setLimitContNo() enforces the length cap,
                // so all ten keys behave the same.
                setLimitContNo("1");
            }
        });
        btn_1.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_1 = new GridData(81, 48);
        btn_1.setLayoutData(gd_btn_1);
        btn_1.setText("1");

        btn_2 = new Button(composite_1, SWT.NONE);
        btn_2.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_2 = new GridData(81, 48);
        btn_2.setLayoutData(gd_btn_2);
        btn_2.setText("2");
        btn_2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("2");
            }
        });

        btn_3 = new Button(composite_1, SWT.NONE);
        btn_3.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_3 = new GridData(81, 48);
        btn_3.setLayoutData(gd_btn_3);
        btn_3.setText("3");
        btn_3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("3");
            }
        });

        btn_4 = new Button(composite_1, SWT.NONE);
        btn_4.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_4 = new GridData(81, 48);
        btn_4.setLayoutData(gd_btn_4);
        btn_4.setText("4");
        btn_4.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("4");
            }
        });

        btn_5 = new Button(composite_1, SWT.NONE);
        btn_5.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_5 = new GridData(81, 48);
        btn_5.setLayoutData(gd_btn_5);
        btn_5.setText("5");
        btn_5.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("5");
            }
        });

        btn_6 = new Button(composite_1, SWT.NONE);
        btn_6.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_6 = new GridData(81, 48);
        btn_6.setLayoutData(gd_btn_6);
        btn_6.setText("6");
        btn_6.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("6");
            }
        });

        label = new Label(composite_1, SWT.NONE);
        final GridData gd_label_1 = new GridData(10, SWT.DEFAULT);
        label.setLayoutData(gd_label_1);

        btnSearch = new Button(composite_1, SWT.NONE);
        btnSearch.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
        final GridData gd_btnSearch = new GridData(95, 48);
        btnSearch.setLayoutData(gd_btnSearch);
        btnSearch.setText("Search");
        btnSearch.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // The flag is set before searching. tbMouseListener later enables the Position
                // button only while this flag is true.
                RdtRestackingInstanceDomain.getInstance().setVirtualFlag(true);
                getVirtualStackingData();
            }
        });

        labRegContNo = new Label(composite_1, SWT.BORDER | SWT.CENTER);
        labRegContNo.setAlignment(SWT.CENTER);
        labRegContNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
        labRegContNo.setFont(SWTResourceManager.getFont("Arial", 27, SWT.BOLD));
        // Spans three columns. The second row is 3 cells here, one spacer, keys 7 to 0, Cancel
        // spanning 2, one spacer and Close, which again totals 12.
        final GridData gd_labRegContNo = new GridData(SWT.CENTER, SWT.CENTER, false, false, 3, 1);
        gd_labRegContNo.heightHint = 48;
        gd_labRegContNo.widthHint = 263;
        labRegContNo.setLayoutData(gd_labRegContNo);

        new Label(composite_1, SWT.NONE);

        btn_7 = new Button(composite_1, SWT.NONE);
        btn_7.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_btn_7 = new GridData(SWT.END, SWT.CENTER, false, false);
        gd_btn_7.heightHint = 48;
        gd_btn_7.widthHint = 81;
        btn_7.setLayoutData(gd_btn_7);
        btn_7.setText("7");
        btn_7.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("7");
            }
        });

        btn_8 = new Button(composite_1, SWT.NONE);
        final GridData gd_btn_8 = new GridData(81, 48);
        btn_8.setLayoutData(gd_btn_8);
        btn_8.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        btn_8.setText("8");
        btn_8.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("8");
            }
        });

        btn_9 = new Button(composite_1, SWT.NONE);
        final GridData gd_btn_9 = new GridData(81, 48);
        btn_9.setLayoutData(gd_btn_9);
        btn_9.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        btn_9.setText("9");
        btn_9.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("9");
            }
        });

        btn_0 = new Button(composite_1, SWT.NONE);
        final GridData gd_btn_0 = new GridData(81, 48);
        btn_0.setLayoutData(gd_btn_0);
        btn_0.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        btn_0.setText("0");
        btn_0.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                setLimitContNo("0");
            }
        });

        bntCancel = new Button(composite_1, SWT.NONE);
        bntCancel.setFont(SWTResourceManager.getFont("Arial", 20, SWT.BOLD));
        final GridData gd_bntCancel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
        gd_bntCancel.widthHint = 171;
        gd_bntCancel.heightHint = 48;
        bntCancel.setLayoutData(gd_bntCancel);
        bntCancel.setText("Cancel");
        bntCancel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Resets the input and selection labels along with the rows. virtualStackingList
                // keeps its old entries, but with no rows nothing can be selected, so no handler
                // reaches them.
                table.removeAll();
                labContNo.setText("");
                labRegContNo.setText("");
            }
        });

        new Label(composite_1, SWT.NONE);

        btnClose = new Button(composite_1, SWT.NONE);
        btnClose.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Clears the virtual flag and starts the sync runnable before closing. The close
                // disposes the shell, which ends the event loop in open().
                RdtRestackingInstanceDomain.getInstance().setVirtualFlag(false);
                RdtSyncRunnable.getInstance().start();
                shell.close();
            }
        });
        final GridData gd_btnClose = new GridData(95, 48);
        btnClose.setLayoutData(gd_btnClose);
        btnClose.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
        btnClose.setText("Close");

        final Composite composite_2 = new Composite(composite, SWT.NONE);
        composite_2.setBackground(SWTResourceManager.getColor(255, 255, 255));

        final GridData gd_composite_2 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_composite_2.heightHint = 415;
        gd_composite_2.widthHint = 939;
        composite_2.setLayoutData(gd_composite_2);
        final GridLayout layout_3 = new GridLayout();
        layout_3.marginWidth = 0;
        layout_3.marginHeight = 0;
        layout_3.horizontalSpacing = 0;
        layout_3.verticalSpacing = 0;
        composite_2.setLayout(layout_3);

        table = new Table(composite_2, SWT.BORDER | SWT.FULL_SELECTION);
        table.setFont(SWTResourceManager.getFont("Arial", 16, SWT.NORMAL));
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        final GridData gd_table = new GridData(SWT.CENTER, SWT.FILL, true, true);
        gd_table.heightHint = 406;
        gd_table.widthHint = 918;
        table.setLayoutData(gd_table);
        // SWT uses one height for all rows of a table, so this sets every row to 60 pixels rather
        // than measuring each item.
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                // height cannot be per row
                event.height = 60;
            }
        });

        TableColumn tableColumn;
        tableColumn = new TableColumn(table, SWT.NONE);
        // Column 0 is a 1-pixel blank column; the fill methods put "" there, real data starts at
        // index 1, and tbMouseListener reads index 1 as the container number.
        tableColumn.setWidth(1);
        tableColumn.setText("");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setWidth(170);
        tableColumn.setText("Container");
        tableColumn.setResizable(true);

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setWidth(70);
        tableColumn.setText("Class");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setAlignment(SWT.CENTER);
        tableColumn.setWidth(80);
        tableColumn.setText("ISO");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setAlignment(SWT.CENTER);
        tableColumn.setWidth(45);
        tableColumn.setText("FM");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setWidth(46);
        tableColumn.setText("CM");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setWidth(80);
        tableColumn.setText("OPR");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setWidth(160);
        tableColumn.setText("Location");

        tableColumn = new TableColumn(table, SWT.NONE | SWT.CENTER);
        tableColumn.setAlignment(SWT.CENTER);
        tableColumn.setWidth(240);
        tableColumn.setText("Job Status");

        tableColumn = new TableColumn(table, SWT.NONE);
        tableColumn.setWidth(75);
        tableColumn.setText("Hold");
        tableColumn.setAlignment(SWT.CENTER);

        tableColumn = new TableColumn(table, SWT.NONE);
        tableColumn.setWidth(70);
        tableColumn.setText("DMG");
        tableColumn.setAlignment(SWT.CENTER);

        tableColumn = new TableColumn(table, SWT.NONE);
        tableColumn.setWidth(65);
        tableColumn.setText("Info.");
        tableColumn.setAlignment(SWT.CENTER);

        final Composite composite_3 = new Composite(composite, SWT.NONE);
        composite_3.setBackgroundMode(SWT.INHERIT_FORCE);

        final GridData gd_composite_3 = new GridData(947, 73);
        composite_3.setLayoutData(gd_composite_3);

        final GridLayout layout_5 = new GridLayout();
        // Nine columns in one row: container label, spacer, down, block label, up, spacer, Change,
        // Position and Search.
        layout_5.numColumns = 9;
        composite_3.setLayout(layout_5);

        labContNo = new Label(composite_3, SWT.BORDER | SWT.CENTER);
        final GridData gd_labContNo = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_labContNo.heightHint = 48;
        gd_labContNo.widthHint = 263;
        labContNo.setLayoutData(gd_labContNo);
        labContNo.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
        labContNo.setBackground(SWTResourceManager.getColor(255, 255, 255));
        labContNo.setAlignment(SWT.CENTER);

        label = new Label(composite_3, SWT.NONE);
        final GridData gd_label_2 = new GridData(14, SWT.DEFAULT);
        label.setLayoutData(gd_label_2);

        btnBlockDown_1 = new Button(composite_3, SWT.NONE);
        btnBlockDown_1.addMouseListener(new MouseAdapter() {
            // Same stepping as the top down arrow but on labBlock_1, the destination block for
            // Change. It leaves the table alone because the selected row is still needed for the
            // move.
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Current Block
                if (blockList.size() > 0) {
                    for (int i = 0; i < blockList.size(); i++) {
                        if (labBlock_1.getText().equals(blockList.get(i).getBlckNm())) {
                            if (i != 0) {
                                labBlock_1.setText(blockList.get(i - 1).getBlckNm());
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        });
            final GridData gd_btnBlockDown_1 = new GridData(SWT.FILL, SWT.CENTER, false, false);
            gd_btnBlockDown_1.heightHint = 48;
            gd_btnBlockDown_1.widthHint = 82;
            btnBlockDown_1.setLayoutData(gd_btnBlockDown_1);
            btnBlockDown_1.setForeground(SWTResourceManager.getColor(0, 128, 0));
            btnBlockDown_1.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
            btnBlockDown_1.setText("\u25BC");

            labBlock_1 = new Label(composite_3, SWT.CENTER);
        labBlock_1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Lets the operator pick the destination block for Change directly. Unlike the top
                // picker, the table is kept.
                blockView.open(blockList, labBlock_1, true);
            }
        });
            final GridData gd_labBlock_1 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
            gd_labBlock_1.heightHint = 45;
            gd_labBlock_1.widthHint = 82;
            labBlock_1.setLayoutData(gd_labBlock_1);
            labBlock_1.setFont(SWTResourceManager.getFont("Arial", 27, SWT.BOLD));
            labBlock_1.setBackground(SWTResourceManager.getColor(247, 251, 242));
            labBlock_1.setAlignment(SWT.CENTER);

            btnBlockUp_1 = new Button(composite_3, SWT.NONE);
        btnBlockUp_1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseDown(MouseEvent arg0) {
                // Current Block

                if (blockList.size() > 0) {
                    // Mirror of the lower down arrow: moves labBlock_1 to the next block in
                    // blockList unless the last one is already shown.
                    for (int i = 0; i < blockList.size(); i++) {
                        if (labBlock_1.getText().equals(blockList.get(i).getBlckNm())) {
                            if (i != blockList.size() - 1) {
                                labBlock_1.setText(blockList.get(i + 1).getBlckNm());
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        });
            final GridData gd_btnBlockUp_1 = new GridData(82, 48);
            btnBlockUp_1.setLayoutData(gd_btnBlockUp_1);
            btnBlockUp_1.setForeground(SWTResourceManager.getColor(0, 128, 128));
            btnBlockUp_1.setFont(SWTResourceManager.getFont("", 26, SWT.BOLD));
            btnBlockUp_1.setText("\u25B2");

            label = new Label(composite_3, SWT.NONE);
            final GridData gd_label_3 = new GridData(14, SWT.DEFAULT);
            label.setLayoutData(gd_label_3);

        btnLocChange = new Button(composite_3, SWT.NONE);
        btnLocChange.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Moves the selected container to the block shown in labBlock_1.
                setRestacking();
            }
        });
        final GridData gd_btnLocChange = new GridData(123, 48);
        btnLocChange.setLayoutData(gd_btnLocChange);
        btnLocChange.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
        btnLocChange.setText("Change");

        btnLocGeneral = new Button(composite_3, SWT.NONE);
        btnLocGeneral.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // Hands the selected container back to the main view for repositioning and closes
                // this dialog.
                setGeneralRestacking();
            }
        });
        final GridData gd_btnLocGeneral = new GridData(123, 48);
        btnLocGeneral.setLayoutData(gd_btnLocGeneral);
        btnLocGeneral.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
        btnLocGeneral.setText("Position");

        btnInquiryCont = new Button(composite_3, SWT.NONE);
        btnInquiryCont.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDown(MouseEvent arg0) {
                // With no selection there is no row index to look up in virtualStackingList, so
                // the inquiry is refused with a message.
                if (table.getSelectionIndex() == -1) {
                    msg.open("Please select Container!");
                    return;
                }
                // The row index doubles as the list index, so the inquiry window receives the
                // domain object behind the selected row.
                inquiryContView.open(rmiService, virtualStackingList.get(table.getSelectionIndex()));
            }
        });
        final GridData gd_btnInquiryCont = new GridData(113, 48);
        btnInquiryCont.setLayoutData(gd_btnInquiryCont);
        btnInquiryCont.setFont(SWTResourceManager.getFont("Arial", 18, SWT.BOLD));
        btnInquiryCont.setText("Search");

        // Attached only after the table exists; the listener field is initialised with the object,
        // so it is already set when this line runs.
        table.addMouseListener(tbMouseListener);

        // Must run last, because it writes into labBlock and labBlock_1, which are created above.
        getBlockData();
    }

    /**
     * event - table 선택 시
     */
    private MouseListener tbMouseListener = new MouseAdapter() {
        @Override
        public void mouseDown(MouseEvent arg0) {
            // Shows the selected row's container number and switches the Position button by the
            // virtual flag. Search sets the flag to true and Close sets it to false; for a
            // preloaded row it keeps whatever value the singleton already had. A mouse press on
            // empty space leaves the selection index at -1 and changes nothing.
            try {
                if (table.getSelectionIndex() != -1) {
                    labContNo.setText(table.getItem(table.getSelectionIndex()).getText(1));
                    if (RdtRestackingInstanceDomain.getInstance().getVirtualFlag()) {
                        btnLocGeneral.setEnabled(true);
                    } else {
                        btnLocGeneral.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
    * 현재 Block 가져오기
    */
    private void getBlockData() {
        // Sets both block labels to a block with type "1009A", use flag "Y" and virtual flag "Y".
        // The loop does not stop at a match, so the last match wins: with matching blocks [B, D],
        // both labels show D. If none matches, the labels stay empty and the arrow buttons find no
        // position to step from. Any exception is only printed.
        try {
            @SuppressWarnings("unchecked")
            ArrayList<YardBlockDomain> blckList = (ArrayList<YardBlockDomain>) YardCache.getYardMap().getBlockList();
            if (blckList.size() > 0) {
                for (int i = 0; i < blckList.size(); i++) {
                    // The use flag goes through NullChecker.nvl here, while open() compares it
                    // directly; both need the exact value "Y".
                    if ("1009A".equals(blckList.get(i).getBlockType()) && "Y".equals(NullChecker.nvl(blckList.get(i).getUseFlg())) && "Y".equals(blckList.get(i).getVrtlFlg())) {
                        labBlock.setText(blckList.get(i).getBlckNm());
                        labBlock_1.setText(blckList.get(i).getBlckNm());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Virtual Stacking Data 가져오기
    */
    private void getVirtualStackingData() {
        // Queries the service for containers in the top block whose number matches the keyed
        // digits, and fills the table from the reply. Any exception thrown on the way, from the
        // cache lookup or the remote call, is printed and shown in a warning dialog titled
        // "ERROR".
        try {
            table.removeAll();
            // Three digits are the minimum that gets searched. For example, "12" shows the message
            // and "123" is sent; with the keypad cap of 8, the accepted length is 3 to 8.
            if (labRegContNo.getText().length() < 3) {
                msg.open("Must be more than 3 digits! ");
                return;
            }
            RdtDomain domain = new RdtDomain();
            domain.setCdyYblkBlock(labBlock.getText());
            // The block is sent both by name and by the index the cache holds for that name.
            domain.setBlockIndex(YardCache.getYardMap().getBlockByName(labBlock.getText()).getBlckIdxNo());
            domain.setCyyContContno(labRegContNo.getText());
            // The reply replaces the list wholesale, so row i of the table filled below is always
            // entry i of this reply.
            virtualStackingList = rmiService.getVirtualStacking(domain);

            if (virtualStackingList.size() > 0) {
                for (int i = 0; i < virtualStackingList.size(); i++) {
                    // Columns 1 to 11 follow the headers in order: container, class, ISO, FM
                    // (status), CM (commodity), operator, location, job status text, hold, damage
                    // and grade under "Info.". nvl keeps null fields as displayable text.
                    tbItem = new TableItem(table, SWT.NONE | SWT.CENTER);
                    tbItem.setFont(SWTResourceManager.getFont("Courier New", 17, SWT.BOLD));
                    tbItem.setText(0, "");
                    tbItem.setText(1, NullChecker.nvl(virtualStackingList.get(i).getCyyContContno()));
                    tbItem.setText(2, NullChecker.nvl(virtualStackingList.get(i).getCyyContClass()));
                    tbItem.setText(3, NullChecker.nvl(virtualStackingList.get(i).getCyyContIso()));
                    tbItem.setText(4, NullChecker.nvl(virtualStackingList.get(i).getCyyContStatus()));
                    tbItem.setText(5, NullChecker.nvl(virtualStackingList.get(i).getCyyContCommodity()));
                    tbItem.setText(6, NullChecker.nvl(virtualStackingList.get(i).getCyyContOperator()));
                    tbItem.setText(7, NullChecker.nvl(virtualStackingList.get(i).getCyyContClocation()));
                    tbItem.setText(8, NullChecker.nvl(virtualStackingList.get(i).getCyyContSituationDesc()));
                    tbItem.setText(9, NullChecker.nvl(virtualStackingList.get(i).getCycHoldCode()));
                    tbItem.setText(10, NullChecker.nvl(virtualStackingList.get(i).getCycContDamagecode()));
                    tbItem.setText(11, NullChecker.nvl(virtualStackingList.get(i).getCycContContGrade()));
                }
            } else {
                // An empty reply leaves the table empty, since it was cleared above, and only
                // shows this message.
                msg.open("Matching Data does not exist.");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.openWarning(shell, "ERROR", e.getMessage());
        }
    }

    /**
    * 선택된 Container가져오기
    */
    private void getSelectedContainer() {
        // Preloads the container already held by the shared singleton as the only row. With no
        // container number it returns before touching the table. Errors are printed and shown in a
        // warning dialog.
        if (NullChecker.isNullOrEmpty(RdtRestackingInstanceDomain.getInstance().getContno())) return;
        try {
            table.removeAll();

            // Rebuilds the location text from the stored block, bay, row and tier indices and the
            // ISO, and writes it back into the shared domain. Column 7 and the Change comparison
            // then use this fresh value.
            String preLocation = YardCache.getYardMap().getLocation(
                    RdtRestackingInstanceDomain.getInstance().getRdtDomain().getBlockIndex(),
                    RdtRestackingInstanceDomain.getInstance().getRdtDomain().getBayIndex(),
                    RdtRestackingInstanceDomain.getInstance().getRdtDomain().getRowIdx(),
                    RdtRestackingInstanceDomain.getInstance().getRdtDomain().getTierIdx(),
                    RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContIso());

            RdtRestackingInstanceDomain.getInstance().getRdtDomain().setCyyContClocation(preLocation);
            getSituationDesc(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContCsituation());
            tbItem = new TableItem(table, SWT.NONE | SWT.CENTER);
            tbItem.setFont(SWTResourceManager.getFont("Courier New", 17, SWT.BOLD));
            tbItem.setText(0, "");
            // Column 1 takes the singleton's own container number rather than the domain's field.
            tbItem.setText(1, RdtRestackingInstanceDomain.getInstance().getContno());
            tbItem.setText(2, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContClass()));
            tbItem.setText(3, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContIso()));
            tbItem.setText(4, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContStatus()));
            tbItem.setText(5, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContCommodity()));
            tbItem.setText(6, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContOperator()));
            tbItem.setText(7, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContClocation()));
            // The job status column is derived from the situation code through getSituationDesc(),
            // not taken from a description field as in the search fill.
            tbItem.setText(8, getSituationDesc(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCyyContCsituation()));
            tbItem.setText(9, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCycHoldCode()));
            tbItem.setText(10, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCycContDamagecode()));
            tbItem.setText(11, NullChecker.nvl(RdtRestackingInstanceDomain.getInstance().getRdtDomain().getCycContContGrade()));

            // The list holds the singleton's domain object itself, so row 0 maps to it, and the
            // Change and Position actions read the same object the singleton holds.
            virtualStackingList = new ArrayList<RdtDomain>();
            virtualStackingList.add(RdtRestackingInstanceDomain.getInstance().getRdtDomain());
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.openWarning(shell, "ERROR", e.getMessage());
        }
    }

    /**
    * Location Change
    */
    private void setRestacking() {
        // Moves the selected container to the block shown in labBlock_1 through
        // ContainerRestackHandler. On success it resets the shared singleton, tells the operator,
        // reloads the main view's job orders and clears this dialog's row and label. Any exception
        // is printed and shown in a warning dialog.
        try {
            ContainerRestackHandler rdtHandler;
            RdtRestackingDomain rsDomain;
            String errMsg = "";

            int idx = table.getSelectionIndex();
            if (idx == -1) {
                msg.open("Select Container!");
                return;
            }

            // The location comes from the row's domain object. For a preloaded row,
            // getSelectedContainer() recomputed it.
            String loc = virtualStackingList.get(idx).getCyyContClocation();
            // Refuses the move when the destination label's text equals the stored location text
            // exactly; a null label text counts as "" through nvl.
            if (NullChecker.nvl(labBlock_1.getText()).equals(loc)) {
                msg.open("Changed position is identical to current position!");
                return;
            }

            rsDomain = new RdtRestackingDomain();
            // Only the block index is set; the bay, row and tier indices are left as empty
            // strings, so the new location below is built from the block and the container's ISO
            // alone.
            rsDomain.setCrntPsnIdxNo1(YardCache.getYardMap().getBlockByName(labBlock_1.getText()).getBlckIdxNo());
            rsDomain.setCrntPsnIdxNo2("");
            rsDomain.setCrntPsnIdxNo3("");
            rsDomain.setCrntPsnIdxNo4("");
            rsDomain.setNewLocation(YardCache.getYardMap().getLocation(
                    rsDomain.getCrntPsnIdxNo1(),
                    rsDomain.getCrntPsnIdxNo2(),
                    rsDomain.getCrntPsnIdxNo3(),
                    rsDomain.getCrntPsnIdxNo4(),
                    NullChecker.nvl(virtualStackingList.get(idx).getCyyContIso())));

            rsDomain.setPreLocation(loc);
            rsDomain.setBlock(labBlock_1.getText());
            rsDomain.setContno(NullChecker.nvl(virtualStackingList.get(idx).getCyyContContno()));
            // Machine number, team and user come from the program's Configuration singleton and
            // travel with the request.
            rsDomain.setMchNo(Configuration.getInstance().rdtNo);
            rsDomain.setMchTeam(Configuration.getInstance().userTeam);
            rsDomain.setUserId(Configuration.getInstance().userId);

            rsDomain.setJobOdrPoint(virtualStackingList.get(idx).getCyyContPoint());
            rsDomain.setCntrIso(NullChecker.nvl(virtualStackingList.get(idx).getCyyContIso()));
            rdtHandler = new ContainerRestackHandler();
            // The handler reports failure through its return value: null or empty means success,
            // and any other text is shown to the operator as is.
            errMsg = rdtHandler.updateCntrLocation(rsDomain);
            if (NullChecker.isNullOrEmpty(errMsg)){
                // The singleton is reset first, so the moved container is no longer the current
                // one when the main view reloads its job orders.
                RdtRestackingInstanceDomain.getInstance().setInitialize();
                msg.open("Set down Position changed at the " + labBlock_1.getText());
                rdtView.resetJobOrder();
                table.removeAll();
                labContNo.setText("");
                // Table and container label are cleared; virtualStackingList keeps the moved
                // entry, but no row remains to select it.
                return;
            } else {
                msg.open(errMsg);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.openWarning(shell, "ERROR", e.getMessage());
            return;
        }
    }

    /**
    * Container재선정(Change Container)
    */
    private void setGeneralRestacking() {
        // Makes the selected container the current one of the shared singleton and returns control
        // to the main view. Exceptions here are only printed, with no dialog, and the window stays
        // open.
        try {
            if(table.getSelectionIndex() == -1) {
                msg.open("Select Container!");
                return;
            }

            int idx = 0;
            String blockIdx = "";
            String bayIdx   = "";
            String rowIdx   = "";
            String tierIdx  = "";
            String iso      = "";
            String preLocation = "";

            idx = table.getSelectionIndex();
            blockIdx = virtualStackingList.get(idx).getBlockIndex();
            bayIdx   = virtualStackingList.get(idx).getBayIndex();
            rowIdx   = virtualStackingList.get(idx).getRowIdx();
            tierIdx  = virtualStackingList.get(idx).getTierIdx();
            iso      = NullChecker.nvl(virtualStackingList.get(idx).getCyyContIso());

            // Computes the container's current location from the row's own indices and ISO;
            // bayIdx+"" and the others turn each index into a string for getLocation.
            preLocation = YardCache.getYardMap().getLocation(blockIdx, bayIdx+"", rowIdx+"", tierIdx+"", iso);

            rdtView.labContNo.setText(NullChecker.nvl(virtualStackingList.get(idx).getCyyContContno()));

            // setInitialize() runs before the new values are set, so nothing from the previous
            // container survives next to the one set below.
            RdtRestackingInstanceDomain.getInstance().setInitialize();
            RdtRestackingInstanceDomain.getInstance().setRdtDomain(virtualStackingList.get(idx));
            RdtRestackingInstanceDomain.getInstance().setIso(NullChecker.nvl(virtualStackingList.get(idx).getCyyContIso()));
            RdtRestackingInstanceDomain.getInstance().setContno(NullChecker.nvl(virtualStackingList.get(idx).getCyyContContno()));
            RdtRestackingInstanceDomain.getInstance().setPreLocation(preLocation);
            // The flag stays true after this dialog closes, unlike Close, which clears it before
            // closing.
            RdtRestackingInstanceDomain.getInstance().setVirtualFlag(true);

            // Joborder를 삭제한다.
            if (orderRootFigure.getChildren().size() > 0) {
                for (int i = orderRootFigure.getChildren().size() - 1; i >= 0; i--) {
                    Figure parentFigure = (Figure) orderRootFigure.getChildren().get(i);
                    if (parentFigure.getChildren().size() > 0) {
                        if (parentFigure instanceof JobOrderFigure) {
                            for (int j = parentFigure.getChildren().size() - 1; j >= 0; j--) {
                                Figure childFigure = (Figure) parentFigure.getChildren().get(j);
                                if (childFigure instanceof ChildFigure) {
                                    parentFigure.remove((ChildFigure) childFigure);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // The sync runnable is started before closing; closing disposes the shell and ends the
            // loop in open().
            RdtSyncRunnable.getInstance().start();
            shell.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Situation 상태에 대한 설명
     *
     * @param status
     * @return String
     */
    private String getSituationDesc(String status) {
        // Maps a situation code to the text for the job status column, used only by
        // getSelectedContainer().
        String desc = "";
        // Codes are matched with String.contains against space-separated lists, so a partial code
        // such as "GI" also matches. The first branch that matches wins, which makes the order of
        // these checks part of the result. A status that no branch accepts, or none at all,
        // returns "".
        if (NullChecker.isNullOrEmpty(status)) {
            return desc;
        } else if ("GIY GIS".contains(status)) {  // GateIn
            desc = "Gate In";
        } else if ("SDG SDY".contains(status)) {  // Discharging
            desc = "Discharging";
        } else if ("SLY SLG".contains(status)) {  // Discharging
            desc = "Discharging";
        } else if ("QYG".equals(status)) { // Discharging
            desc = "Discharging";
        } else if ("O".equals(NullChecker.nvl(status).substring(0, 1))) {  // Situation 'O' ONChassis, OverLendget, OnVessel etc... all con onChassis
            desc = "On Chassis";
        } else if ("GOS GOY".contains(status)) {  // GateOut
            desc = "Gate-Out";
        } else if ("YGY YSY YYR YGR YSR".contains(status)) {  // Stacking
            desc = "Stacking";
        }
        return desc;
    }

    /**
     * 숫자 키패드
     *
     * @param str
     */
    private void setLimitContNo(String str) {
        // Caps the keyed number at 8 characters: "1234567" plus "8" gives "12345678", and any
        // further key is ignored. There is no delete key, so only Cancel empties the label.
        if (labRegContNo.getText().length() < 8) labRegContNo.setText(labRegContNo.getText() + str);
    }
}
