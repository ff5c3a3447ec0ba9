package com.evratia.rdt.view;

import com.evratia.tos.vmt.config.Configuration;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the elapsed work time "HH:mm:ss" since log-on in a label, once a second. Runs on its own
 * thread and ends when the label is disposed.
 */
public class TimerView implements Runnable {

	private final Label label;
	private final Display display;

	/**
	 * Create on the UI thread.
	 * @param label the label to update; null makes run() return at once
	 */
	public TimerView(Label label) {
		this.label = label;
		this.display = (label == null || label.isDisposed()) ? null : label.getDisplay();
	}

	public void run() {
		if (display == null) {
			return;
		}
		final long start = getStartMillis();
		while (!display.isDisposed() && !label.isDisposed()) {
			final String text = format(System.currentTimeMillis() - start);
			try {
				display.asyncExec(new Runnable() {
					public void run() {
						if (!label.isDisposed()) {
							label.setText(text);
						}
					}
				});
			} catch (SWTException e) {
				// the display was disposed meanwhile
				return;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * The log-on time from setRdtLogIn ("yyyyMMddHHmmss"), or now if it is missing or does not
	 * parse.
	 */
	private long getStartMillis() {
		String startDateTime = Configuration.getInstance().getStartDateTime();
		if (startDateTime != null && startDateTime.trim().length() == 14) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			sdf.setLenient(false);
			try {
				return sdf.parse(startDateTime.trim()).getTime();
			} catch (ParseException e) {
			}
		}
		return System.currentTimeMillis();
	}

	/**
	 * Milliseconds as "HH:mm:ss"; hours go past 24, a negative time shows as zero.
	 */
	private static String format(long millis) {
		long sec = Math.max(0, millis / 1000);
		return String.format("%02d:%02d:%02d", sec / 3600, (sec / 60) % 60, sec % 60);
	}
}
