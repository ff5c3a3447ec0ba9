package com.evratia.rdt.view;

import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.util.NullChecker;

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
 * Borderless modal message box with one OK button. One instance can be opened any number of
 * times; each open builds a new window.
 */
public class MessageView extends Dialog {

	protected Shell shell;
	protected Object result;

	/**
	 * Create the dialog.
	 * @param parent
	 */
	public MessageView(Shell parent) {
		super(parent);
	}

	/**
	 * Open the dialog and block until OK closes it.
	 * @param text the message; it may contain line breaks
	 * @return the result
	 */
	public Object open(String text) {
		createContents(NullChecker.nvl(text));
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
	 * Create contents of the dialog, centred on the 1024x768 screen.
	 */
	private void createContents(String text) {
		shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.NO_TRIM);
		shell.setSize(600, 260);
		shell.setLocation(212, 254);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);

		Composite composite = new Composite(shell, SWT.BORDER);
		composite.setBounds(0, 0, 600, 260);
		composite.setBackground(SWTResourceManager.getColor(255, 255, 225));

		Label labMsg = new Label(composite, SWT.WRAP | SWT.CENTER);
		labMsg.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		labMsg.setBounds(20, 20, 556, 140);
		labMsg.setText(text);

		Button btnOk = new Button(composite, SWT.NONE);
		btnOk.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnOk.setBounds(220, 175, 160, 60);
		btnOk.setText("OK");
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				shell.close();
				shell.dispose();
			}
		});
		// Enter also closes the box.
		shell.setDefaultButton(btnOk);
	}
}
