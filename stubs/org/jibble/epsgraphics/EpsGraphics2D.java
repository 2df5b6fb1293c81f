// Stand-in for the old EpsGraphics2D class, which no registry serves: it hands on to the same
// library line, net.sf.epsgraphics.EpsGraphics, in RGB colour.
package org.jibble.epsgraphics;

import java.io.IOException;
import java.io.OutputStream;

import net.sf.epsgraphics.ColorMode;
import net.sf.epsgraphics.EpsGraphics;

public class EpsGraphics2D extends EpsGraphics {
	public EpsGraphics2D(String title, OutputStream out, int minX, int minY, int maxX, int maxY)
			throws IOException {
		super(title, out, minX, minY, maxX, maxY, ColorMode.COLOR_RGB);
	}
}
