/*
 * Lets the operator start or end a work stop for the machine numbered by Configuration's rdtNo,
 * through the yardTrailerService bean. open() first queries the open stop, then builds the window
 * from that result, then blocks in the event loop until close() disposes the shell. The stopped
 * flag and openStop from the query decide the status text and which buttons are enabled, so the
 * query must run first.
 */
package com.evratia.rdt.view;

import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.yt.control.YardTrailerControl;
import com.evratia.tos.dto.yt.model.MchWorkStopDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.util.NullChecker;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Borderless modal dialog to start a work stop of this machine with a reason code, or to end
 * it. Each action closes the dialog; a failed remote call is shown and the dialog stays open.
 */
public class MchWorkStopCodeView extends Dialog {

	/** Reason codes and their button texts. */
	private static final String[] STOP_CODES = { "01", "02", "03", "04" };
	/**
	 * Parallel to STOP_CODES: index i of one belongs to index i of the other, so both must keep
	 * the same length and order, or stopName and the button loop pair the wrong text with a code.
	 */
	private static final String[] STOP_NAMES = { "Break", "Meal", "Breakdown", "Waiting" };

	protected Shell shell;
	protected Object result;
	private YardTrailerControl yardService = (YardTrailerControl) ContextFactory.getInstance().ctx.getBean("yardTrailerService");
	/**
	 * The first stop the query returned, or null when none came back or the query failed.
	 */
	private MchWorkStopDomain openStop;
	/**
	 * Stays false if the query fails, so the dialog then shows Working with the reason buttons
	 * enabled.
	 */
	private boolean stopped;

	/**
	 * Create the dialog.
	 * @param parent
	 */
	public MchWorkStopCodeView(Shell parent) {
		super(parent);
	}

	/**
	 * Open the dialog and block until it is closed.
	 * @return the result
	 */
	public Object open() {
		// Must come before createContents, which reads stopped and openStop.
		readWorkStop();
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Reads the open work stop of this machine. If the query fails, the error is shown.
	 */
	private void readWorkStop() {
		try {
			// Queries with a null reason code, so only the machine number is set in the filter.
			ArrayList<MchWorkStopDomain> list = this.yardService.getMchWorkStopList(newDomain(null));
			// Only the first entry is used if several come back; a null list throws here and is
			// reported like a failed query.
			this.stopped = list.size() > 0;
			this.openStop = this.stopped ? list.get(0) : null;
		} catch (Exception e) {
			e.printStackTrace();
			// This dialog's shell does not exist yet, so the message box is parented on the
			// dialog's parent.
			new MessageView(getParent()).open("Work stop query failed.\n" + e.getMessage());
		}
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.NO_TRIM);
		shell.setSize(700, 320);
		// (1024 - 700) / 2 = 162 centres the window horizontally on a 1024-pixel-wide screen.
		shell.setLocation(162, 200);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);

		Composite composite = new Composite(shell, SWT.BORDER);
		composite.setBounds(0, 0, 700, 320);
		composite.setBackground(SWTResourceManager.getColor(240, 240, 240));

		Label labTitle = new Label(composite, SWT.CENTER);
		labTitle.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		labTitle.setBounds(20, 15, 656, 35);
		labTitle.setText("Work Stop  " + NullChecker.nvl(Configuration.getInstance().rdtNo));

		Label labStatus = new Label(composite, SWT.BORDER | SWT.CENTER);
		labStatus.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		labStatus.setBounds(20, 60, 656, 40);
		if (this.stopped) {
			String code = NullChecker.nvl(this.openStop.getMchStopCode());
			labStatus.setBackground(SWTResourceManager.getColor(255, 0, 0));
			labStatus.setForeground(SWTResourceManager.getColor(255, 255, 255));
			// Example: code "02" gives "Stopped  02 Meal"; an unknown "07" gets "" from stopName,
			// and trim drops the trailing space to give "Stopped  07".
			labStatus.setText(("Stopped  " + code + " " + stopName(code)).trim());
		} else {
			labStatus.setBackground(SWTResourceManager.getColor(255, 255, 255));
			labStatus.setForeground(SWTResourceManager.getColor(0, 128, 0));
			labStatus.setText("Working");
		}

		// one button per reason code, each starts a stop; disabled while stopped
		for (int i = 0; i < STOP_CODES.length; i++) {
			// Copied into a final local so each listener sends its own code.
			final String code = STOP_CODES[i];
			Button btnCode = new Button(composite, SWT.NONE);
			btnCode.setFont(SWTResourceManager.getFont("", 16, SWT.BOLD));
			// Width 152, step 168, so gaps of 16; for i = 3, x = 524 and the right edge is 676,
			// level with the title's 20 + 656.
			btnCode.setBounds(20 + i * 168, 120, 152, 80);
			btnCode.setText(STOP_NAMES[i]);
			btnCode.setEnabled(!this.stopped);
			btnCode.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					startWorkStop(code);
				}
			});
		}

		Button btnEnd = new Button(composite, SWT.NONE);
		btnEnd.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnEnd.setBounds(20, 225, 200, 70);
		btnEnd.setText("End Stop");
		// Enabled only while stopped, which is also when openStop is non-null, so endWorkStop can
		// read its code.
		btnEnd.setEnabled(this.stopped);
		btnEnd.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				endWorkStop();
			}
		});

		Button btnClose = new Button(composite, SWT.NONE);
		btnClose.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnClose.setBounds(476, 225, 200, 70);
		btnClose.setText("Close");
		btnClose.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
	}

	/**
	 * On success the dialog closes; on an exception the error is shown over this dialog, which
	 * stays open for another try.
	 */
	private void startWorkStop(String code) {
		try {
			this.yardService.startMchWorkStop(newDomain(code));
			close();
		} catch (Exception e) {
			e.printStackTrace();
			new MessageView(shell).open("Work stop failed.\n" + e.getMessage());
		}
	}

	/**
	 * Uses the reason code of the stop read at open time; failures are handled as in
	 * startWorkStop.
	 */
	private void endWorkStop() {
		try {
			this.yardService.endMchWorkStop(newDomain(this.openStop.getMchStopCode()));
			close();
		} catch (Exception e) {
			e.printStackTrace();
			new MessageView(shell).open("Ending the work stop failed.\n" + e.getMessage());
		}
	}

	/** A domain for this machine with the given reason code (may be null). */
	private MchWorkStopDomain newDomain(String code) {
		MchWorkStopDomain domain = new MchWorkStopDomain();
		domain.setMchStopNo(Configuration.getInstance().rdtNo);
		domain.setMchStopCode(code);
		return domain;
	}

	/**
	 * Returns "" for any code not in STOP_CODES, including null, since equals(null) is false.
	 */
	private static String stopName(String code) {
		for (int i = 0; i < STOP_CODES.length; i++) {
			if (STOP_CODES[i].equals(code)) {
				return STOP_NAMES[i];
			}
		}
		return "";
	}

	/**
	 * Disposing makes shell.isDisposed() true, which ends the loop in open().
	 */
	private void close() {
		shell.close();
		shell.dispose();
	}
}
