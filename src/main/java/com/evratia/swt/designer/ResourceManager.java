package com.evratia.swt.designer;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Caches the images of the plug-in, loaded from its bundle by their path in it.
 */
public class ResourceManager {
	private static final Logger log = Logger.getLogger(ResourceManager.class);

	private static Map<String, Image> imageMap = new HashMap<String, Image>();

	/**
	 * Outside a running platform (no plug-in instance) the image is read through this class's
	 * class loader, which holds the same plug-in files.
	 */
	public static Image getPluginImage(Object plugin, String path) {
		Image image = imageMap.get(path);
		if (image == null || image.isDisposed()) {
			URL url = plugin instanceof Plugin ? ((Plugin) plugin).getBundle().getEntry(path) : ResourceManager.class.getClassLoader().getResource(path);
			try (InputStream in = url.openStream()) {
				image = new Image(Display.getCurrent(), in);
				imageMap.put(path, image);
			} catch (Exception e) {
				log.error("image " + path, e);
			}
		}
		return image;
	}
}
