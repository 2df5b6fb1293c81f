// Stand-in for the host program: maps model coordinates to the drawing, (point - origin) * zoom.
package seeme.canvas.tools;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Transformation {
	private double itsZoom = 1;
	private Point2D itsOrigin = new Point2D.Double();

	public void setZoom(double zoom) {
		itsZoom = zoom;
	}

	public double getZoom() {
		return itsZoom;
	}

	public void setOrigin(Point2D origin) {
		itsOrigin = origin;
	}

	public Rectangle2D transform(Rectangle2D rect) {
		return new Rectangle2D.Double((rect.getX() - itsOrigin.getX()) * itsZoom,
				(rect.getY() - itsOrigin.getY()) * itsZoom, rect.getWidth() * itsZoom,
				rect.getHeight() * itsZoom);
	}
}
