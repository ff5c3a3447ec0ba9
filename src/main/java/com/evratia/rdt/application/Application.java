/*
 * Runs the client as an Eclipse application. start first checks for a p2 update and asks the
 * platform to restart if one was applied. Otherwise it shows the logon dialog, and only after a
 * successful logon builds the main view and registers it in the shared restacking domain
 * singleton. The display is disposed however start ends, and stop closes the workbench on its UI
 * thread.
 */
package com.evratia.rdt.application;

import com.evratia.rdt.authenticated.Logon;
import com.evratia.rdt.view.RdtView;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.tos.ui.core.config.RuntimeConfig;

import org.apache.log4j.Logger;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipselabs.p2.rcpupdate.utils.P2Update;

public class Application implements IApplication {
   
    private final static Logger log = Logger.getLogger(Application.class);
     
    @Override
    public Object start(IApplicationContext context) throws Exception {
    	try {
			if (checkUpdate()) {
				log.info("update & restart");
				return IApplication.EXIT_RESTART;
			}
		} catch (Exception e) {
			log.error(e);
			return IApplication.EXIT_OK;
		}
		
        Display display = PlatformUI.createDisplay(); 
        try {
        	if (authenticate(display)) {
        		Shell shell = new Shell(display);
        		RdtView rdtView = new RdtView(shell);
                // The view is registered before open, so lookups through the singleton made while
                // it is open find this view.
                RdtRestackingInstanceDomain.getInstance().setRdtView(rdtView);
        		
       		 	rdtView.open();
                return null;
            } else {
            	return EXIT_OK;
            }
        } finally {
            display.dispose();
        }
     }
    
    
    /**
     * True only when the environment config enables updates and P2Update reports one for the
     * configured URL.
     */
    private boolean checkUpdate() {
		if(RuntimeConfig.getEnvIni().isUpdate()){
			boolean isUpdated = new P2Update().checkForUpdates(RuntimeConfig.getEnvIni().getUpdateUrl());
			if(isUpdated){
				return true;
			}
		}
		return false;
	}
    
	@Override
	public void stop() {	
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		// Closing goes through syncExec on the workbench display's thread and is skipped if that
		// display is already disposed.
		display.syncExec(new Runnable() {
					public void run() {
						if (!display.isDisposed()) {
							workbench.close();
						}
					}
				});		
	}
	
	
	public boolean authenticate(Display display) {
		final Shell shell = new Shell(display);
		Logon logon = new Logon(shell);
		logon.open();
		return logon.isAuthenticated();
	}
		
}
