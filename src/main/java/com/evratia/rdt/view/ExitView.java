/*
 * Shows a modal, borderless dialog with Close, Log Off and Power Off buttons. Close just disposes
 * the dialog. The other two ask for confirmation in a message box, then report the logout to the
 * remote rdtService bean before ending the JVM or starting a Windows shutdown. open builds the
 * widgets and runs its own event loop until the shell is disposed, so it returns only after the
 * dialog goes away.
 */
package com.evratia.rdt.view;

import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.swt.designer.SWTResourceManager;

import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class ExitView extends Dialog {

	protected Shell shell;
	protected Object result;
	private RdtDomain rdtDomain;
	private RdtView rdtView;
	/**
	 * Looked up from the shared application context each time a dialog is constructed.
	 */
	public RdtControl rmiService = (RdtControl) ContextFactory.getInstance().ctx.getBean("rdtService");	
	
	/**
	 * Create the dialog.
	 * @param parent
	 */
	public ExitView(Shell parent) {
		super(parent);
	}

	/**
	 * Use this constructor whenever a log-off path can be taken, because setRdtLogOut calls the
	 * view before any error handling.
	 */
	public ExitView(Shell parent, RdtView view) {
		super(parent);
		this.rdtView = view;
		
	}
	
	/**
	 * Open the dialog.
	 * @return the result
	 */
	public Object open() {
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller while still dispatching events, and returns once a button disposes the
		// shell.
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
	public void createContents() {
		// The shell is modal to the parent's shell and sized in fixed pixels, with the composite
		// filling the whole 629 by 119 area.
		shell = new Shell(getParent().getShell(), SWT.APPLICATION_MODAL | SWT.NO_TRIM);
		shell.setSize(629, 119);
		shell.setLocation(200, 300);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);
		
		Composite composite = new Composite(shell, SWT.BORDER);
		composite.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BORDER));
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
		composite.setBounds(0, 0, 629, 119);
		composite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_INACTIVE_BACKGROUND_GRADIENT));

		Button btnClose = new Button(composite, SWT.NONE);
		btnClose.setAlignment(SWT.CENTER);
		btnClose.setText("Close");
		btnClose.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnClose.setBounds(30, 30, 150, 60);
		btnClose.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				shell.close();
				shell.dispose();
			}
		});
		
		Button btnLogOff = new Button(composite, SWT.NONE);
		btnLogOff.setAlignment(SWT.CENTER);
		btnLogOff.setText("Log Off");
		btnLogOff.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnLogOff.setBounds(230, 30, 150, 60);
		btnLogOff.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				MessageBox messageBox = new MessageBox(shell ,SWT.ICON_WARNING|SWT.OK|SWT.CANCEL);
		           messageBox.setText("Confirm");
		           messageBox.setMessage("Would you like to log off?");
		           
		           int i = messageBox.open();
		           if (i == SWT.OK) {
		        	    setRdtLogOut();  
		        	    
		        	    // The exit runs after setRdtLogOut even when the remote call failed, since
		        	    // that method prints and swallows its own errors.
		        	    System.exit(0);
		           }				
			}
		});
		
		Button btnPowerOff = new Button(composite, SWT.NONE);
		btnPowerOff.setAlignment(SWT.CENTER);
		btnPowerOff.setText("Power Off");
		btnPowerOff.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnPowerOff.setBounds(430, 30, 160, 60);
		btnPowerOff.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				MessageBox messageBox = new MessageBox(shell ,SWT.ICON_WARNING|SWT.OK|SWT.CANCEL);
		           messageBox.setText("Confirm");
		           messageBox.setMessage("Would you like to power off?");
		           
		           int i = messageBox.open();
		           if (i == SWT.OK) {
		        	    try {
		        	    	setRdtLogOut();		        	    	
							// Starts the Windows shutdown command with a zero-second delay; the
							// dialog is closed only if launching the command did not throw.
							Runtime.getRuntime().exec("cmd /c start shutdown -s -t 0");
							shell.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
		           }				
			}
		});		
	}

	/**
	 * Sets the view's job order status first, then sends the machine number, user and start time
	 * from Configuration to the remote log-out call. Any exception from building or sending the
	 * request is printed, not rethrown.
	 */
	private void setRdtLogOut() {
		
		rdtView.setJobOdrStatus("Q");	

		try {
			rdtDomain = new RdtDomain();
			rdtDomain.setMchNo(Configuration.getInstance().rdtNo);
			rdtDomain.setUserId(Configuration.getInstance().userId);
			rdtDomain.setStartDateTime(Configuration.getInstance().getStartDateTime());
			rmiService.setRdtLogOut(rdtDomain, "Y");
		} catch (Exception e) {
			e.printStackTrace();
		}				
	}	
}
