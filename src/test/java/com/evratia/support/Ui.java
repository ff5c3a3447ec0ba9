package com.evratia.support;

import com.evratia.rdt.sync.RdtSyncRunnable;
import com.evratia.rdt.view.RdtView;
import com.evratia.rmi.domain.rdt.RdtRestackingInstanceDomain;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TypedListener;

/**
 * Drives the program's SWT screens on the test thread: finds widgets and Draw2D figures, presses
 * them as a finger would (the views listen to mouse-down), and answers the modal windows that the
 * program opens in its own event loops.
 */
public final class Ui {

	/** What to do with one modal window when it appears. */
	public interface Step {
		void on(Shell shell) throws Exception;
	}

	/** A test body that runs inside the main screen's event loop. */
	public interface Script {
		void run(RdtView view, Shell shell) throws Exception;
	}

	private Ui() {
	}

	/**
	 * Runs the action on the UI thread. Each window it opens (in the order they appear) goes to the
	 * next step; a window with no step left is a message: its texts are recorded and it is closed.
	 * A window still open after 20 s is closed and fails the test. Returns the recorded messages.
	 * The background sync, which the program restarts after many actions, is paused again after it.
	 */
	public static List<String> run(Runnable action, Step... steps) {
		Display d = Env.display();
		Deque<Step> queue = new ArrayDeque<>(List.of(steps));
		List<String> messages = new ArrayList<>();
		Set<Shell> before = new HashSet<>(List.of(d.getShells()));
		Set<Shell> seen = new HashSet<>(before);
		List<Throwable> failures = new ArrayList<>();
		boolean[] active = { true };
		long deadline = System.currentTimeMillis() + 20000;
		Runnable[] tick = { null };
		tick[0] = () -> {
			if (!active[0]) {
				return;
			}
			d.timerExec(25, tick[0]);
			for (Shell s : d.getShells()) {
				if (System.currentTimeMillis() > deadline && !before.contains(s) && !s.isDisposed()) {
					failures.add(new AssertionError("window left open: " + texts(s)));
					s.dispose();
				}
				if (s.isDisposed() || !s.isVisible() || !seen.add(s)) {
					continue;
				}
				Step step = queue.poll();
				// handled from the event loop, not from inside Shell.open (which waits for the window
				// in a loop of its own), so the dialog's open() has reached its loop
				d.asyncExec(() -> {
					try {
						if (step == null) {
							messages.add(texts(s));
						} else {
							step.on(s);
						}
					} catch (Throwable t) {
						failures.add(t);
					}
					if (!s.isDisposed() && (step == null || !failures.isEmpty())) {
						s.close();
					}
				});
				return;
			}
		};
		d.timerExec(25, tick[0]);
		try {
			action.run();
		} finally {
			active[0] = false;
			RdtSyncRunnable.getInstance().stop();
		}
		if (!failures.isEmpty()) {
			throw new AssertionError("in a window: " + failures.get(0), failures.get(0));
		}
		if (!queue.isEmpty()) {
			throw new AssertionError(queue.size() + " expected window(s) did not open; messages: " + messages);
		}
		return messages;
	}

	/**
	 * Opens the main screen as Application does (the view known to the shared selection) and runs
	 * the script in its event loop; the screen is closed afterwards. The background sync is paused
	 * while the script runs: a test starts it itself.
	 */
	public static void session(Script script) throws Exception {
		Display d = Env.display();
		Shell parent = new Shell(d);
		RdtView view = new RdtView(parent);
		Object idle = RdtRestackingInstanceDomain.getInstance().getRdtView();
		RdtRestackingInstanceDomain.getInstance().setRdtView(view);
		Throwable[] failure = { null };
		d.asyncExec(() -> {
			try {
				RdtSyncRunnable.getInstance().stop();
				// a sync tick let through while the screen opened runs now, on the view Env.reset left
				RdtRestackingInstanceDomain.getInstance().setRdtView(idle);
				flush();
				RdtRestackingInstanceDomain.getInstance().setRdtView(view);
				// the main screen's window (the parent has other, empty children)
				script.run(view, List.of(parent.getShells()).stream().filter(x -> "RDT".equals(x.getText())).findFirst().get());
			} catch (Throwable t) {
				failure[0] = t;
			} finally {
				RdtSyncRunnable.getInstance().stop();
				flush();
				parent.dispose();
			}
		});
		view.open();
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		} else if (failure[0] != null) {
			throw (Error) failure[0];
		}
	}

	/** Handles every pending event. */
	public static void flush() {
		Display d = Env.display();
		for (int i = 0; i < 1000 && d.readAndDispatch(); i++) {
			// keep going
		}
	}

	/** Runs the event loop until the condition holds or the time is up; returns the condition. */
	public static boolean pumpUntil(BooleanSupplier condition, long millis) {
		Display d = Env.display();
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			d.timerExec(20, () -> {
			});
			if (!d.readAndDispatch()) {
				d.sleep();
			}
		}
		return condition.getAsBoolean();
	}

	// ---- widgets

	public static <T extends Control> List<T> all(Composite root, Class<T> type, Predicate<T> test) {
		List<T> out = new ArrayList<>();
		for (Control c : root.getChildren()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				out.add(type.cast(c));
			}
			if (c instanceof Composite) {
				out.addAll(all((Composite) c, type, test));
			}
		}
		return out;
	}

	public static <T extends Control> T one(Composite root, Class<T> type, Predicate<T> test) {
		List<T> found = all(root, type, test);
		if (found.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " found in " + texts(root));
		}
		return found.get(0);
	}

	public static Button button(Composite root, String text) {
		return one(root, Button.class, b -> text.equals(b.getText()));
	}

	/** The n-th button (from 0, in screen order) labelled with that text. */
	public static Button button(Composite root, String text, int n) {
		return all(root, Button.class, b -> text.equals(b.getText())).get(n);
	}

	public static Button button(Composite root, Image image) {
		return one(root, Button.class, b -> b.getImage() == image);
	}

	public static Label label(Composite root, String text) {
		return one(root, Label.class, l -> text.equals(l.getText()));
	}

	/** A finger press: mouse down and up on the control. */
	public static void down(Control c) {
		Event e = new Event();
		e.button = 1;
		c.notifyListeners(SWT.MouseDown, e);
		if (!c.isDisposed()) {
			c.notifyListeners(SWT.MouseUp, new Event());
		}
	}

	/** Presses the keypad keys of a dialog, one per character. */
	public static void keys(Composite root, String digits) {
		for (char ch : digits.toCharArray()) {
			down(button(root, String.valueOf(ch)));
		}
	}

	/** A selection event, for the buttons that listen to selection. */
	public static void select(Control c) {
		c.notifyListeners(SWT.Selection, new Event());
	}

	/** Selects a table row with a press, and double-clicks it if asked. */
	public static void row(Table table, int index, boolean doubleClick) {
		table.setSelection(index);
		down(table);
		if (doubleClick && !table.isDisposed()) {
			Event e = new Event();
			e.button = 1;
			table.notifyListeners(SWT.MouseDoubleClick, e);
		}
	}

	/** The texts of the window's labels and text fields, trimmed, joined by "|". */
	public static String texts(Composite root) {
		List<String> out = new ArrayList<>();
		for (Control c : all(root, Control.class, x -> x instanceof Label || x instanceof Text)) {
			String t = (c instanceof Label ? ((Label) c).getText() : ((Text) c).getText()).trim();
			if (!t.isEmpty()) {
				out.add(t);
			}
		}
		return String.join("|", out);
	}

	// ---- figures

	/** The figures of that type on every open canvas that satisfy the test, in drawing order. */
	public static <T extends IFigure> List<T> figures(Class<T> type, Predicate<T> test) {
		List<T> out = new ArrayList<>();
		for (Shell s : Env.display().getShells()) {
			if (!s.isDisposed()) {
				for (Canvas c : all(s, Canvas.class, x -> true)) {
					LightweightSystem lws = lws(c);
					if (lws != null) {
						collect(lws.getRootFigure(), type, test, out);
					}
				}
			}
		}
		return out;
	}

	public static <T extends IFigure> T figure(Class<T> type, Predicate<T> test) {
		List<T> found = figures(type, test);
		if (found.isEmpty()) {
			throw new AssertionError("no such " + type.getSimpleName());
		}
		return found.get(0);
	}

	/** Presses the figure in its middle, through its canvas, so Draw2D finds the target. */
	public static void press(IFigure f) {
		IFigure top = f;
		while (top.getParent() != null) {
			top = top.getParent();
		}
		for (Shell s : Env.display().getShells()) {
			for (Canvas c : s.isDisposed() ? List.<Canvas>of() : all(s, Canvas.class, x -> true)) {
				LightweightSystem lws = lws(c);
				if (lws != null && lws.getRootFigure() == top) {
					f.getUpdateManager().performValidation();
					Rectangle r = f.getBounds().getCopy();
					f.translateToAbsolute(r);
					Event e = new Event();
					e.x = r.getCenter().x;
					e.y = r.getCenter().y;
					e.button = 1;
					c.notifyListeners(SWT.MouseDown, e);
					if (!c.isDisposed()) {
						Event u = new Event();
						u.x = e.x;
						u.y = e.y;
						u.button = 1;
						c.notifyListeners(SWT.MouseUp, u);
					}
					return;
				}
			}
		}
		throw new AssertionError("figure is on no canvas");
	}

	private static <T extends IFigure> void collect(IFigure f, Class<T> type, Predicate<T> test, List<T> out) {
		if (type.isInstance(f) && f.isVisible() && test.test(type.cast(f))) {
			out.add(type.cast(f));
		}
		for (Object child : f.getChildren()) {
			collect((IFigure) child, type, test, out);
		}
	}

	/** The Draw2D system drawing on the canvas (Draw2D keeps it only in its listener), or null. */
	private static LightweightSystem lws(Canvas c) {
		for (Listener l : c.getListeners(SWT.MouseDown)) {
			Object handler = l instanceof TypedListener ? ((TypedListener) l).getEventListener() : null;
			if (handler != null && handler.getClass().getEnclosingClass() == LightweightSystem.class) {
				try {
					Field outer = handler.getClass().getDeclaredField("this$0");
					outer.setAccessible(true);
					return (LightweightSystem) outer.get(handler);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}
}
