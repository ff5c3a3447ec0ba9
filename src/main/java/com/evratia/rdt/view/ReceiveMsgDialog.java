package com.evratia.rdt.view;

import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.dto.tlc.model.RDTMonitoringDomain;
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
import org.eclipse.swt.widgets.Text;

/**
 * Borderless modal window showing the text message sent to this machine, closed with OK.
 */
public class ReceiveMsgDialog extends Dialog {

	protected Shell shell;
	protected Object result;
	private RDTMonitoringDomain sendMsgVo;

	/**
	 * Create the dialog.
	 * @param parent
	 * @param sendMsgVo the message; getMachineSndMsg() is shown
	 */
	public ReceiveMsgDialog(Shell parent, RDTMonitoringDomain sendMsgVo) {
		super(parent);
		this.sendMsgVo = sendMsgVo;
	}

	/**
	 * Open the dialog and block until it is closed.
	 * @return the result
	 */
	public Object open() {
		createContents();
		shell.open();
		shell.layout();
		// Focus on OK, so Enter closes the window.
		shell.getDefaultButton().setFocus();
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
	private void createContents() {
		shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.NO_TRIM);
		shell.setSize(700, 360);
		shell.setLocation(162, 204);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);

		Composite composite = new Composite(shell, SWT.BORDER);
		composite.setBounds(0, 0, 700, 360);
		composite.setBackground(SWTResourceManager.getColor(255, 255, 225));

		Label labTitle = new Label(composite, SWT.CENTER);
		labTitle.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		labTitle.setForeground(SWTResourceManager.getColor(0, 0, 128));
		labTitle.setBounds(20, 15, 656, 35);
		labTitle.setText("Message Received");

		Text txtMsg = new Text(composite, SWT.BORDER | SWT.READ_ONLY | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		txtMsg.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		txtMsg.setBackground(SWTResourceManager.getColor(255, 255, 255));
		txtMsg.setBounds(20, 60, 656, 195);
		txtMsg.setText(NullChecker.nvl(sendMsgVo.getMachineSndMsg()));

		Button btnOk = new Button(composite, SWT.NONE);
		btnOk.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnOk.setBounds(270, 275, 160, 60);
		btnOk.setText("OK");
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				shell.close();
				shell.dispose();
			}
		});
		shell.setDefaultButton(btnOk);
	}
}
