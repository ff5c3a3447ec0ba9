/*
 * Shows a modal logon dialog for a terminal device and returns once its shell is disposed, with
 * the outcome read through isAuthenticated(). The operator enters a numeric ID and password by
 * keyboard or on-screen keypad, and the sixth password character triggers loginInfo(). loginInfo()
 * checks the credentials and menu access rights through Spring beans, then fills the name and team
 * list, locks both fields and sets logon. Connect calls authentication(), which needs logon plus a
 * team or shift, checks the machine code and other sessions, records the login on the server and
 * sets authenticated before closing. The widget handlers share the logon flag, the focus marker
 * idPass and the keypad buffers idVals and passVals.
 */
package com.evratia.rdt.authenticated;

import com.evratia.rdt.Activator;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.swt.designer.SWTResourceManager;
import com.evratia.tos.core.config.ConfigIds;
import com.evratia.tos.dto.code.control.CdsUserControl;
import com.evratia.tos.dto.code.control.TerminalCodeControl;
import com.evratia.tos.dto.define.model.AdmAccessActionDomain;
import com.evratia.tos.dto.general.model.TeamCodeDomain;
import com.evratia.tos.dto.rdt.control.GCVmtControl;
import com.evratia.tos.dto.rdt.control.RdtControl;
import com.evratia.tos.dto.rdt.model.RdtDomain;
import com.evratia.tos.vmt.cache.ConfigCache;
import com.evratia.tos.vmt.config.Configuration;
import com.evratia.tos.vmt.config.ContextFactory;
import com.evratia.tos.vmt.dto.control.VmtCommonControl;
import com.evratia.util.NullChecker;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * RDT Logon Process 화면
 */
public class Logon extends Dialog {
	private Button btnPowerOff;
	private Text txtGroup;
	private Text txtUserName;
	
	/**
	 * Set true only at the end of a successful authentication(); closeListener sets it false, and
	 * nothing else in the class changes it.
	 */
	private boolean authenticated;
	
	/**
	 * True once loginInfo() has accepted the ID, password and access rights. It gates Connect and
	 * authentication(), and is cleared by Cancel and by OK in authentication()'s error dialog.
	 */
	private boolean logon = false;
	private Text txtPass;
	private Text txtId;
	
	/**
	 * Keypad buffers: each digit press appends to one of them and then replaces the whole field
	 * text with it, so characters typed on the keyboard are overwritten by the next keypad press.
	 */
	String idVals = "";
	String passVals = "";
	/**
	 * Holds "id" or "pass" from the focus listeners, or "" after the password listener fires,
	 * which makes keypad presses do nothing until a field gains focus again.
	 */
	private String idPass; // id 인지 password 인지 구분
	
	protected Shell shell;
    
    protected Object result; // 결과값 리턴
    
    private Button btnAccept; // 확인
    private Button btnClose; // 닫기
    private CCombo cbTeam; // TEAM 선택
    
    private Label labYtNo; // 장비번호
    private Label labVer;
    
    /**
     * style 인자는 사용하지 않고 고정 스타일로 생성
     */
    public Logon(Shell parent, int style) {
		super(parent, SWT.SHELL_TRIM | SWT.DIALOG_TRIM);
		
	}
    
   /**
    * init
    */
    public Logon(Shell parent) {
    	// With either constructor the style only reaches Dialog.getStyle(); createContents()
    	// builds the real shell with its own fixed style.
    	super(parent);
    }
    
    /**
     * 시작 point
     */
    public Object open() {
		
		// Create contents of the dialog
		createContents();
		shell.open();
		shell.layout();
		
		Display display = getParent().getDisplay();
		
		// 예방정비시간 초과 여부 확인
		if (chkPM(Configuration.getInstance().rdtNo)) {
			MessageDialog.openWarning(shell, "Warning", "예방정비시간을 초과하였습니다.");
		}
		
		// The standard SWT loop; it ends when the shell is closed by authentication(),
		// closeListener, the Cancel choice in the error dialog or Power Off.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}
    
    /**
     * device login 화면 생성
     */
    public void createContents() {
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setBackgroundMode(SWT.INHERIT_FORCE);
		shell.setSize(800, 595);
		
		Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
		
		shell.setImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/title.png"));
		shell.setText("OPUS Terminal : User Authentication ");
		// Centres the window on the primary screen: on a 1920x1080 screen x = 960 - 400 = 560 and
		// y = 540 - 300 = 240.
		shell.setLocation((int)scrnsize.getWidth() / 2 - 400, (int)scrnsize.getHeight() / 2 - 300);
		shell.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rdt_login.png"));
		
		Composite composite = new Composite(shell, SWT.NONE);
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
		composite.setBounds(0, 0, 794, 566);
		
		Label lblPasswd  = new Label(composite, SWT.NONE);
		lblPasswd.setForeground(SWTResourceManager.getColor(255, 255, 255));
		lblPasswd.setBounds(45, 223, 129, 29);
		lblPasswd.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		lblPasswd.setAlignment(SWT.RIGHT);
		
		lblPasswd.setText("PW");
		
		Label lblID = new Label(composite, SWT.CENTER);
		lblID.setForeground(SWTResourceManager.getColor(255, 255, 255));
		lblID.setAlignment(SWT.RIGHT);
		lblID.setBounds(75, 180, 99, 29);
		lblID.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		lblID.setText("ID No.");
		
		txtId = new Text(composite, SWT.BORDER | SWT.MAX);
		txtId.setBackground(SWTResourceManager.getColor(255, 255, 255));
		txtId.setBounds(185, 175, 163, 33);
		txtId.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		txtId.setBackground(SWTResourceManager.getColor(247, 251, 242));
		// Tells the keypad buttons which buffer and field to fill.
		txtId.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				idPass = "id";
			}
		});
		// Moves focus to the password once the ID reaches six characters; the ID has no text
		// limit, so further characters can still be entered.
		txtId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				if (txtId.getText().length() >= 6) {
					txtPass.setFocus();
				}
			}
		});
		txtId.setFocus();
		
		txtPass = new Text(composite, SWT.BORDER | SWT.PASSWORD);
		// Fires on every change, including keypad setText calls; with the limit of 6 set below,
		// the sixth character runs loginInfo(). Clearing the field on failure yields length 0, so
		// it does not loop.
		txtPass.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				if (txtPass.getText().length() >= 6) {
					idPass = "";
					loginInfo();
				}
			}
		});
		txtPass.setBackground(SWTResourceManager.getColor(255, 255, 255));
		txtPass.setBounds(185, 220, 163, 33);
		txtPass.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		txtPass.setBackground(SWTResourceManager.getColor(247, 251, 242));
		txtPass.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				idPass = "pass";
			}
		});
		txtPass.setTextLimit(6);
		
		btnAccept = new Button(composite, SWT.NONE);
		// Only proceeds after loginInfo() has set logon. setUserInfo runs before authentication(),
		// which reads Configuration's userId; the stored values stay even if authentication()
		// later rejects the login.
		btnAccept.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent arg0) {
				if (logon == true) { // ID,PASS 확인이 끝난 경우에만 진행
					Configuration.getInstance().setUserInfo(txtId.getText(), txtUserName.getText(), cbTeam.getText()); // 작업자 정보 저장
				
					authentication(); // 로그인 확인 버튼
				} else {
					MessageDialog.openWarning(shell, "Warning", "Login Please!!!");
					return;
				}
			}
		});
		btnAccept.setBounds(45, 490, 220, 50);
		btnAccept.setText("Connect");
		btnAccept.setFont(SWTResourceManager.getFont("", 22, SWT.BOLD));
		
		btnClose = new Button(composite, SWT.NONE);
		btnClose.setBounds(286, 490, 220, 50);
		btnClose.setText("Close");
		btnClose.setFont(SWTResourceManager.getFont("", 22, SWT.BOLD));
		// OK in the confirmation ends the whole JVM through System.exit rather than just closing
		// the dialog.
		btnClose.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				MessageBox msg = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK | SWT.CANCEL);
				msg.setText("Message Box");
				msg.setMessage("Would you like to close?");
				
				if (msg.open() == SWT.OK) {
					System.exit(0);
				}
			}
		});
		// closeListener also handles the button's selection event, marking the dialog
		// unauthenticated and closing the shell.
		btnClose.addSelectionListener(closeListener);
		
		// Each digit button appends its own label to the buffer chosen by idPass: with idPass "id"
		// and idVals "12", pressing 3 makes idVals "123" and the ID field shows "123".
		Button btn_1 = new Button(composite, SWT.NONE); // 1
		btn_1.setText("1");
		btn_1.setBounds(455, 170, 80, 60);
		btn_1.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_1.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_1.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_1.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		// Columns step 86 px (455, 541, 627) and rows about 66 px (170, 236, 302, 367), giving a
		// 3x4 grid whose bottom row holds 0 and the double-width Cancel.
		Button btn_2 = new Button(composite, SWT.NONE); // 2
		btn_2.setBounds(541, 170, 80, 60);
		btn_2.setText("2");
		btn_2.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_2.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_2.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_2.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_3 = new Button(composite, SWT.NONE); // 3
		btn_3.setBounds(627, 170, 80, 60);
		btn_3.setText("3");
		btn_3.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_3.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_3.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_3.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_5 = new Button(composite, SWT.NONE); // 5
		btn_5.setBounds(541, 236, 80, 60);
		btn_5.setText("5");
		btn_5.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_5.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_5.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_5.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_4 = new Button(composite, SWT.NONE); // 4
		btn_4.setBounds(455, 236, 80, 60);
		btn_4.setText("4");
		btn_4.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_4.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_4.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_4.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_6 = new Button(composite, SWT.NONE); // 6
		btn_6.setBounds(627, 236, 80, 60);
		btn_6.setText("6");
		btn_6.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_6.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_6.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_6.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_9 = new Button(composite, SWT.NONE); // 9
		btn_9.setBounds(627, 302, 80, 60);
		btn_9.setText("9");
		btn_9.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_9.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_9.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_9.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_0 = new Button(composite, SWT.NONE); // 0
		btn_0.setBounds(455, 367, 80, 60);
		btn_0.setText("0");
		btn_0.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_0.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_0.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_0.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_7 = new Button(composite, SWT.NONE); // 7
		btn_7.setBounds(455, 302, 80, 60);
		btn_7.setText("7");
		btn_7.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_7.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_7.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_7.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});
		
		Button btn_8 = new Button(composite, SWT.NONE); // 8
		btn_8.setBounds(541, 302, 80, 60);
		btn_8.setText("8");
		btn_8.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btn_8.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				if (idPass.equals("id")) {
					idVals += btn_8.getText().toString();
					txtId.setText(idVals);
				} else if (idPass.equals("pass")) {
					passVals += btn_8.getText().toString();
					txtPass.setText(passVals);
				}
			}
		});

		// Undoes a successful loginInfo(): unlocks the fields, clears logon, the buffers, name,
		// team list and shift. Refocusing the ID lets its focus listener set idPass back to "id".
		Button btnCancel = new Button(composite, SWT.NONE); // cancel
		btnCancel.setBounds(541, 367, 166, 60);
		btnCancel.setText("Cancel");
		btnCancel.setFont(SWTResourceManager.getFont("", 24, SWT.BOLD));
		btnCancel.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				txtId.setEnabled(true);
				txtPass.setEnabled(true);
				logon = false;
				idVals = "";
				passVals = "";
				txtId.setText("");
	        	txtPass.setText("");
				txtUserName.setText("");
				cbTeam.removeAll();
				cbTeam.setText("");
				txtGroup.setText("");
				txtId.setFocus();
			}
		});
		
		Label lblName = new Label(composite, SWT.NONE);
		lblName.setForeground(SWTResourceManager.getColor(255, 255, 255));
		lblName.setAlignment(SWT.RIGHT);
		lblName.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		lblName.setText("Name");
		lblName.setBounds(75, 267, 99, 30);
		
		// Read-only; filled by loginInfo() from the server's user name.
		txtUserName = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		txtUserName.setBounds(185, 265, 163, 33);
		txtUserName.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		txtUserName.setBackground(SWTResourceManager.getColor(255, 255, 255));
		txtUserName.setBackground(SWTResourceManager.getColor(247, 251, 242));
		
		Label lblTeam = new Label(composite, SWT.NONE);
		lblTeam.setBounds(75, 310, 99, 30);
		lblTeam.setForeground(SWTResourceManager.getColor(255, 255, 255));
		lblTeam.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		lblTeam.setAlignment(SWT.RIGHT);
		lblTeam.setText("Team");
		
		// Shares its place with the shift widgets; the VMT_TEAM_DRIVER branch below makes only one
		// set visible. Items come from teamList().
		cbTeam = new CCombo(composite, SWT.READ_ONLY | SWT.BORDER);
		cbTeam.setFont(SWTResourceManager.getFont("", 17, SWT.BOLD));
		cbTeam.setEditable(false);
		cbTeam.setBackground(SWTResourceManager.getColor(255, 255, 255));
		cbTeam.setBounds(185, 313, 163, 33);
		
		// Read-only, so the A and B buttons are the only way to set the shift.
		txtGroup = new Text(composite, SWT.CENTER | SWT.BORDER | SWT.READ_ONLY);
		txtGroup.setBounds(185, 310, 66, 33);
		txtGroup.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		txtGroup.setBackground(SWTResourceManager.getColor(255, 255, 255));
		txtGroup.setBackground(SWTResourceManager.getColor(247, 251, 242));
		
		Label lblShift = new Label(composite, SWT.NONE);
		lblShift.setForeground(SWTResourceManager.getColor(255, 255, 255));
		lblShift.setBounds(75, 315, 99, 30);
		lblShift.setFont(SWTResourceManager.getFont("", 18, SWT.BOLD));
		lblShift.setAlignment(SWT.RIGHT);
		lblShift.setText("Shift");
		
		// OK runs the Windows shutdown command with no delay; the shell closes only if exec does
		// not throw, and authenticated stays false.
		btnPowerOff = new Button(composite, SWT.NONE); // Power Off
		btnPowerOff.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				MessageBox msg = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK | SWT.CANCEL);
				msg.setText("Confirm");
				msg.setMessage("Terminate the system?");
				
				if (msg.open() == SWT.OK) {
					try { // 시스템 종료
		                Runtime.getRuntime().exec("cmd /c start shutdown -s -t 0");
		                shell.close();
		            } catch (IOException e1) {
		                e1.printStackTrace();
		            }
				}
			}
		});
		
		btnPowerOff.setBounds(525, 490, 220, 50);
		btnPowerOff.setFont(SWTResourceManager.getFont("", 22, SWT.BOLD));
		btnPowerOff.setText("Power Off");
		
		labYtNo = new Label(composite, SWT.CENTER | SWT.SHADOW_NONE);
		labYtNo.setBounds(304, 35, 246, 58);
		labYtNo.setForeground(SWTResourceManager.getColor(255, 255, 255));
		labYtNo.setFont(SWTResourceManager.getFont("", 45, SWT.BOLD));
		// The same rdtNo drives the maintenance check, the team lookup, the machine check and the
		// login records.
		labYtNo.setText(Configuration.getInstance().rdtNo);
		
		Composite com = new Composite(composite, SWT.NONE);
		com.setBackgroundMode(SWT.INHERIT_FORCE);
		com.setBounds(610, 0, 182, 117);
		// mchGubun selects the corner image; a value other than RS, TH or TC leaves it without
		// one. The same value is sent as the equipment type in loginInfo().
		if (Configuration.getInstance().mchGubun.equals("RS")) {
			com.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/rs_img.png"));
		} else if (Configuration.getInstance().mchGubun.equals("TH")) {
			com.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/th_img.png"));
		} else if (Configuration.getInstance().mchGubun.equals("TC")) {
			com.setBackgroundImage(ResourceManager.getPluginImage(Activator.getDefault(), "icons/tc_img.png"));
		}
		
		labVer = new Label(composite, SWT.NONE);
		labVer.setForeground(SWTResourceManager.getColor(255, 255, 255));
		labVer.setFont(SWTResourceManager.getFont("", 12, SWT.NORMAL));
		labVer.setBounds(0, 0, 163, 21);
		// Shows the version of the bundle that defines the running product.
		labVer.setText(Platform.getProduct().getDefiningBundle().getVersion().toString());
		
		Button btnGroupA = new Button(composite, SWT.NONE);
		btnGroupA.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				txtGroup.setText("A");
			}
		});
		btnGroupA.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnGroupA.setText("A");
		btnGroupA.setBounds(256, 310, 45, 35);
		
		Button btnGroupB = new Button(composite, SWT.NONE);
		btnGroupB.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				txtGroup.setText("B");
			}
		});
		btnGroupB.setFont(SWTResourceManager.getFont("", 20, SWT.BOLD));
		btnGroupB.setText("B");
		btnGroupB.setBounds(304, 310, 45, 35);
		
		// The same flag is read again in loginInfo() and authentication() to decide whether teams
		// are loaded and whether the team or the shift supplies the team value.
		if (ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER)) {
			cbTeam.setVisible(false);
			lblTeam.setVisible(false);
			
			lblShift.setVisible(true);
			txtGroup.setVisible(true);
			btnGroupA.setVisible(true);
			btnGroupB.setVisible(true);
			
		} else {
			cbTeam.setVisible(true);
			lblTeam.setVisible(true);
			
			lblShift.setVisible(false);
			txtGroup.setVisible(false);
			btnGroupA.setVisible(false);
			btnGroupB.setVisible(false);
		}
		
		shell.open();
	}
    
    /**
     * Invoked on Close selection; marks the dialog unauthenticated and closes it.
     */
    private SelectionListener closeListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			setAuthenticated(false);
			shell.close();
		}
	};

	private SelectionListener resetListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			txtId.setText("");
			txtPass.setText("");
		}
	};
    
    /**
     * RDT Team 정보 검색
     * @param vmtNo
     */
    private void teamList(String vmtNo) {
    	// Lists the teams for the user ID on this device; a null list keeps the current items.
    	// Each item's text is the team code, and the domain is stored under that code as key. A
    	// single team is preselected, otherwise Connect asks for a choice.
    	ArrayList<TeamCodeDomain> list;
    	
		GCVmtControl control = (GCVmtControl)ContextFactory.getInstance().ctx.getBean("gcVmtService");
		
		list = control.getListTeamCodeByVmtNo(vmtNo, Configuration.getInstance().rdtNo); // Team List 정보
		
    	if (list == null) return;

		cbTeam.removeAll();
		for (TeamCodeDomain domain : list) {
			cbTeam.add(domain.getMchTeamCode());
			cbTeam.setData(domain.getMchTeamCode(), domain);
		}
    		
		if (list.size() == 1) {
			cbTeam.select(0);
		}
	}
    
    /**
     * RDT 로그인 확인을 위한 ID, PASSWRD 입력 유효성 체크
     */
    private void loginInfo() {
		String useCd = "";
    	
		if (txtId.getText().equals("")) {
    		MessageDialog.openWarning(shell, "User Authentication Failure", "Please input ID!");
    		txtId.setFocus();
    		
    	} else if (txtPass.getText().equals("")) {
    		MessageDialog.openWarning(shell, "User Authentication Failure", "Please input Password!");
    		txtPass.setFocus();
    		
    	} else {
        	try {
        		// Builds the lookup from ID, password and equipment type; a null reply means no
        		// matching user.
        		RdtDomain domain = new RdtDomain();
        		RdtControl control = (RdtControl)ContextFactory.getInstance().ctx.getBean("rdtService");
        		
        		domain.setCdsUserId(txtId.getText());
        		domain.setCdsUserPassword(txtPass.getText());
        		domain.setMchTmdrEqtype(Configuration.getInstance().mchGubun); // 장비 Terminal 정보
        		
        		// login check
    			RdtDomain result = control.selectRdtUser(domain);
    			
    			if (result != null) {
    				// Access is checked for the terminal code looked up as "TML_CY", the user's
    				// groups and the menu "RDT_VMT_YC".
    				String tmlCd = ((TerminalCodeControl)ContextFactory.getInstance().ctx.getBean("terminalCodeService")).getCdsTerminalByCode("TML_CY").getCdsTmnlInCode();
    				                	
    				// 1. 접근 권한 제어 / 2. 권한 있는 사용자 그룹 리스트
    				AdmAccessActionDomain accDomain = new AdmAccessActionDomain();
    				accDomain.setTmlCd(tmlCd); // CY code
    				// The comma-separated group string becomes an array, e.g. "G1,G2" gives ["G1",
    				// "G2"].
    				accDomain.setMultiGrpId(result.getCdsUserGroup().split(","));
    				accDomain.setMnuId("RDT_VMT_YC"); // RDT VMT CY Menu
    				
    				CdsUserControl cdsUserControl = (CdsUserControl)ContextFactory.getInstance().ctx.getBean("cdsUserService");
    				ArrayList<AdmAccessActionDomain> accDomainList = cdsUserControl.getSpecificAccessAuthList(accDomain); // 사용자 접근 권한 체크
    				AdmAccessActionDomain resultAccess = new AdmAccessActionDomain();
    				
    				// One "N" entry denies access even when other entries allow it. An empty list
    				// leaves useCd empty, so access is granted.
    				for(int i = 0; i < accDomainList.size(); i++) {
    					resultAccess = accDomainList.get(i);
    					if("N".equals(resultAccess.getUseCd())) {
    						useCd = "N";
    						break;
    					}
    				}
    				
    				// Denied access clears both fields and buffers and leaves logon false.
    				if("N".equals(useCd)) {
    					MessageDialog.openWarning(shell, "Authentication Failure", "You don't have permission to access on this system!");
    			    	idVals = "";
    					passVals = "";
    			    	txtId.setText("");
    			    	txtPass.setText("");
    			    	txtId.setFocus();
    			    	return;
    			    }
			    	
			    	// On success the fields are locked, so the checked ID and password cannot
			    	// change before Connect; only Cancel or OK in authentication()'s error dialog
			    	// unlocks them. The groups go to the shared restacking instance.
			    	txtUserName.setText(NullChecker.fixNullString(result.getCdsUserName())); // 사용자 이름
			    	
			    	logon = true;
			    	RdtRestackingInstanceDomain.getInstance().setCdsUserGroup(result.getCdsUserGroup());
			    	txtId.setEnabled(false);
					txtPass.setEnabled(false);
					
					// In shift mode no team list is needed; the shift comes from the A/B buttons.
					if (!ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER)) {
						teamList(txtId.getText()); // team 정보
					}
					
    		} else {
    			// Wrong credentials clear both fields and buffers.
    			MessageDialog.openWarning(shell, "Warning", "Incorrect ID,Password.");
    	    	idVals = "";
    			passVals = "";
    	    	txtId.setText("");
    	    	txtPass.setText("");
    	    	txtId.setFocus();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		idVals = "";
    		passVals = "";
    		txtPass.setText("");
    		
    		MessageDialog.openWarning(shell, "Warning!!!", "Connection Failure!!!");
    	}
    }
}

/**
 * @return 인증 여부
 */
public boolean isAuthenticated() {
	// Read by the caller after open() returns.
	return authenticated;
}

/**
 * @param authenticated
 */
public void setAuthenticated(boolean authenticated) {
	this.authenticated = authenticated;
}

/**
 * 로그인 유효성 체크 RDT
 */
private void authentication() {
	try {
		// The empty checks stop Connect before any server call.
		if (txtId.getText().equals("")) {
			MessageDialog.openWarning(shell, "Warning", "ID is missed!");
			txtId.setFocus();
			
			return;
		} else if (txtPass.getText().equals("")) {
			MessageDialog.openWarning(shell, "Warning", "Password is missed!");
			txtPass.setFocus();
			
			return;
		} else if (logon) {
			if (!ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER)) {
				if (cbTeam.getText().equals("")) {
					MessageDialog.openWarning(shell, "Warning", "Please, select Team");
					cbTeam.setFocus();
					
					return;
				}
			} else {
				if (txtGroup.getText().equals("")) {
					MessageDialog.openWarning(shell, "Warning", "Fill in the Shift.");
					txtGroup.setFocus();
					
					return;
				}
			}
			
			RdtDomain domain = new RdtDomain();
			RdtControl control = (RdtControl)ContextFactory.getInstance().ctx.getBean("rdtService");
			
			domain.setMchNo(Configuration.getInstance().rdtNo);
			domain.setUserId(txtId.getText());
			String team = "";
			if (!ConfigCache.getBoolean(ConfigIds.VMT_TEAM_DRIVER)) {
				// Takes the part after the colon of the combo text: "T1 : DAY" gives "DAY", and
				// text without exactly one colon gives "".
				String[] str = cbTeam.getText().trim().split(":");
				team = (str.length == 2) ? str[1].trim() : "";
				
			} else {
				team = txtGroup.getText().trim();
			}
			
			// The team is kept in Configuration, the login request and the shared restacking
			// instance.
			Configuration.getInstance().userTeam = team; // Team 정보를 글로벌 변수에 저장
			
			domain.setMchTmdrCode(team);
			
			RdtRestackingInstanceDomain.getInstance().setUserId(Configuration.getInstance().userId);
			RdtRestackingInstanceDomain.getInstance().setMchTeam(team);
			RdtRestackingInstanceDomain.getInstance().setMchNo(Configuration.getInstance().rdtNo);
			
			// With VMT_FORCE_LOGOFF on, a non-empty reply means another session holds this user or
			// device and the login stops; pdaChk is sent as "true" or "false".
			if (ConfigCache.getBoolean(ConfigIds.VMT_FORCE_LOGOFF)) {
				Map param = new HashMap();
				
				param.put("userId", Configuration.getInstance().userId);
				param.put("mchnCode", Configuration.getInstance().rdtNo);
				param.put("pdaChk", String.valueOf(ConfigCache.getBoolean(ConfigIds.PDA_SINGLE_LOGIN_CHK)));
				
				String msg = control.selectLogInMachineCheck(param);
				
				if (!"".equals(NullChecker.fixNullString(msg))) {
					MessageDialog.openWarning(shell, "Warning", "The Other User already logged !\nCheck Single User Log-In !\n" + msg);
					txtId.setFocus();
					
					return;
				}
			}
			
			// The machine code must exist on the server before any login is written.
			domain.setCdyMchnCode(Configuration.getInstance().rdtNo);
			
			// 장비 코드 확인
			if (control.getMachine(domain) == null) {
				MessageDialog.openWarning(shell, "Warning", "Check the Machine Code!");
				
				return;
			}
			
			// Both server writes run only after all checks pass. setRdtLogIn returns text whose
			// second "@" field becomes the start time: "a@b@c" gives "b", while text without "@"
			// leaves it "".
			control.updateRdtLogin(domain);
			String r = NullChecker.fixNullString(control.setRdtLogIn(domain));	// rdt 번호를 기초로 현재 log-in 상태로 update 한다.
			String[] arr = r.split("@");
    		if (arr.length >= 2) { // 작업경과시간을 위한 작업시작 시간 
    			Configuration.getInstance().setStartDateTime(arr[1]);
    			
    		} else {
    			Configuration.getInstance().setStartDateTime("");
    		}
			
			// Reached only on this path; every other outcome leaves authenticated false.
			setAuthenticated(true); // Authentication
			shell.close();
			
		} else {
			MessageDialog.openWarning(shell, "Warning", "Login Please!!!");
			return;
		}
	} catch (Exception e) {
		e.printStackTrace();
		
		// On an error, OK clears and unlocks the inputs, as Cancel on the keypad does, and keeps
		// the dialog open for another try. Cancel closes it with authenticated left false.
		if (MessageDialog.openConfirm(shell, "User Authentication Failure", e.getMessage())) {
			txtId.setEnabled(true);
			txtPass.setEnabled(true);
			logon = false;
			idVals = "";
			passVals = "";
			txtId.setText("");
        	txtPass.setText("");
			txtUserName.setText("");
			cbTeam.removeAll();
		
		} else {
			shell.close();
		}
	}
}

/**
 * 유지보수 마감 시간 확인
 * @param rdtNo
 * @return 예방정비시간 초과 여부
 */
private boolean chkPM(String rdtNo) {
	// Asks the vmtCommonService bean whether the device is past its preventive maintenance
	// deadline; true only triggers the warning in open().
	return ((VmtCommonControl)ContextFactory.getInstance().ctx.getBean("vmtCommonService")).chkPM(rdtNo);
}
}
