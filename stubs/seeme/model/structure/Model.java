// Stand-in for the host program: a model of labelled boxes.
package seeme.model.structure;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import seeme.canvas.tools.Transformation;

public class Model {
	private final String itsName;
	private final List<Rectangle2D.Double> itsBoxes = new ArrayList<>();
	private final List<String> itsLabels = new ArrayList<>();

	public Model(String name) {
		itsName = name;
	}

	public void addBox(double x, double y, double width, double height, String label) {
		itsBoxes.add(new Rectangle2D.Double(x, y, width, height));
		itsLabels.add(label);
	}

	public String getNativeName() {
		return itsName;
	}

	/** A new rectangle each call, enclosing every box. */
	public Rectangle2D.Double getBounds() {
		Rectangle2D.Double bounds = new Rectangle2D.Double();
		for (int i = 0; i < itsBoxes.size(); i++) {
			if (i == 0) {
				bounds.setRect(itsBoxes.get(i));
			} else {
				bounds.add(itsBoxes.get(i));
			}
		}
		return bounds;
	}

	public void draw(Graphics2D g, Transformation trans, Profile profile, Object selection) {
		g.setColor(profile.getColor());
		g.setFont(g.getFont().deriveFont((float) (12 * trans.getZoom())));
		for (int i = 0; i < itsBoxes.size(); i++) {
			Rectangle2D box = trans.transform(itsBoxes.get(i));
			g.draw(box);
			g.drawString(itsLabels.get(i), (float) (box.getX() + 4 * trans.getZoom()),
					(float) box.getCenterY());
		}
	}
}
