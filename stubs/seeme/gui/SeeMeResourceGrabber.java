// Stand-in for the host program: texts and images from a plug-in's resources, found through its
// PlugInDetail.
package seeme.gui;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import seeme.plugin.PlugInDetail;

public class SeeMeResourceGrabber {
	public static String getText(Class<?> plugInClass, String key) {
		PlugInDetail detail = plugInClass.getAnnotation(PlugInDetail.class);
		return ResourceBundle.getBundle(detail.resourceBundle(), Locale.getDefault(),
				plugInClass.getClassLoader()).getString(key);
	}

	public static ImageIcon getAnyIcon(Class<?> plugInClass, String name) {
		PlugInDetail detail = plugInClass.getAnnotation(PlugInDetail.class);
		return new ImageIcon(plugInClass.getResource(detail.imageBase() + "/" + name));
	}
}
