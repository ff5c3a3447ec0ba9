package com.evratia.support;

import com.evratia.rdt.view.RdtView;
import com.evratia.rdt.view.figure.CellFigure;
import com.evratia.rdt.view.figure.ChildFigure;
import com.evratia.rdt.view.figure.JobOrderFigure;
import com.evratia.swt.designer.ResourceManager;
import com.evratia.util.NullChecker;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** The main screen of one test, opened on a fresh yard with user 100001 logged on to TC01. */
public final class Screen {

	public interface Body {
		void run(Screen s) throws Exception;
	}

	/** Which ▲/▼ pair: of the block, the bay, the job list, the tiers. */
	public static final int BLOCK = 0, BAY = 1, LIST = 2, TIERS = 3;

	public final RdtView view;
	public final Shell shell;

	private Screen(RdtView view, Shell shell) {
		this.view = view;
		this.shell = shell;
	}

	public static void open(Body body) throws Exception {
		Env.reset();
		Ui.session((view, shell) -> body.run(new Screen(view, shell)));
	}

	/** The n-th button (from 0, in screen order) labelled with that text. */
	public Button btn(String text, int n) {
		return Ui.button(shell, text, n);
	}

	public Button btn(String text) {
		return btn(text, 0);
	}

	public Button up(int pair) {
		return btn("▲", pair);
	}

	public Button dn(int pair) {
		return btn("▼", pair);
	}

	/** The image button showing that icon of the plug-in. */
	public Button img(String icon) {
		return Ui.button(shell, icon(icon));
	}

	/** That icon of the plug-in. */
	public static Image icon(String name) {
		return ResourceManager.getPluginImage(null, "icons/" + name);
	}

	/** Presses the control; the messages it showed. */
	public List<String> down(Control c, Ui.Step... steps) {
		return Ui.run(() -> Ui.down(c), steps);
	}

	public List<String> down(String buttonText, Ui.Step... steps) {
		return down(btn(buttonText), steps);
	}

	/** Presses the figure; the messages it showed. */
	public List<String> press(IFigure f, Ui.Step... steps) {
		return Ui.run(() -> Ui.press(f), steps);
	}

	/** The order on the job list, paging to it if needed. */
	public JobOrderFigure job(String seqno) {
		for (int i = 0; i < 6; i++) {
			List<JobOrderFigure> on = Ui.figures(JobOrderFigure.class, f -> seqno.equals(f.getRdtDomain().getJobOdrSeqno()));
			if (!on.isEmpty()) {
				return on.get(0);
			}
			down(i < 3 ? dn(LIST) : up(LIST));
		}
		throw new AssertionError("order " + seqno + " is not listed");
	}

	/** Selects the order with a press on it. */
	public List<String> pressJob(String seqno, Ui.Step... steps) {
		return press(job(seqno), steps);
	}

	/** The sequence numbers of the orders on the current page. */
	public List<String> page() {
		List<String> out = new ArrayList<>();
		Ui.figures(JobOrderFigure.class, f -> true).forEach(f -> out.add(f.getRdtDomain().getJobOdrSeqno()));
		return out;
	}

	/** The sequence numbers of the whole job list. */
	public List<String> jobs() {
		List<String> out = new ArrayList<>();
		view.jobOrderList.forEach(d -> out.add(d.getJobOdrSeqno()));
		return out;
	}

	public CellFigure cell(String cellNo) {
		return Ui.figure(CellFigure.class, c -> cellNo.equals(c.getCellNo()));
	}

	/** The container number drawn in the cell, "" when empty. */
	public String in(String cellNo) {
		return NullChecker.nvl(cell(cellNo).getRdtDomain().getCyyContContno());
	}

	public static boolean marked(IFigure f) {
		return f.getChildren().stream().anyMatch(c -> c instanceof ChildFigure);
	}

	/** The figure as it paints itself, pixel by pixel. */
	public static byte[] pixels(IFigure f) {
		Rectangle b = f.getBounds();
		Image image = new Image(Env.display(), b.width, b.height);
		GC gc = new GC(image);
		SWTGraphics g = new SWTGraphics(gc);
		g.translate(-b.x, -b.y);
		f.paint(g);
		g.dispose();
		gc.dispose();
		byte[] data = image.getImageData().data;
		image.dispose();
		return data;
	}

	/** The order count label: "n/total" or "total". */
	public String orderLabel() {
		List<Label> labels = Ui.all(shell, Label.class, l -> true);
		return labels.get(labels.indexOf(Ui.label(shell, "KIM MINSU")) + 2).getText();
	}

	/** Moves to the bay with that index of the current block by the bay arrows. */
	public void toBay(String bayIdx) {
		for (int i = 0; i < 8 && !bayIdx.equals(view.getBayIdxNo()); i++) {
			down(Integer.parseInt(bayIdx) < Integer.parseInt(view.getBayIdxNo()) ? dn(BAY) : up(BAY));
		}
	}
}
