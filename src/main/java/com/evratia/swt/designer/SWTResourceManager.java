/*
 * Hands out shared Color and Font objects from two static maps, creating one on the current
 * display only when it is missing or was disposed, so repeated view builds reuse cached objects.
 */
package com.evratia.swt.designer;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Caches the colours and fonts of the views, so each is made once per display.
 */
public class SWTResourceManager {

	/**
	 * RGB compares by its three components, so equal values share one Color.
	 */
	private static Map<RGB, Color> colorMap = new HashMap<RGB, Color>();
	private static Map<String, Font> fontMap = new HashMap<String, Font>();

	public static Color getColor(int r, int g, int b) {
		RGB rgb = new RGB(r, g, b);
		Color color = colorMap.get(rgb);
		if (color == null || color.isDisposed()) {
			// Display.getCurrent() is null off the UI thread, so call these from the UI thread.
			color = new Color(Display.getCurrent(), rgb);
			colorMap.put(rgb, color);
		}
		return color;
	}

	public static Font getFont(String name, int size, int style) {
		// Example: getFont("", 20, SWT.BOLD) gives the key "|20|1".
		String key = name + '|' + size + '|' + style;
		Font font = fontMap.get(key);
		if (font == null || font.isDisposed()) {
			font = new Font(Display.getCurrent(), new FontData(name, size, style));
			fontMap.put(key, font);
		}
		return font;
	}
}
