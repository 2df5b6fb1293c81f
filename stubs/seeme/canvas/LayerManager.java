// Stand-in for the host program: the layer items drawn over a model, kept as a model of their own.
package seeme.canvas;

import java.awt.Color;
import java.awt.Graphics2D;

import seeme.canvas.tools.Transformation;
import seeme.model.structure.Model;
import seeme.model.structure.Profile;

public class LayerManager {
	private final Model itsItems = new Model("layers");

	public void addItem(double x, double y, double width, double height, String label) {
		itsItems.addBox(x, y, width, height, label);
	}

	public void printLayers(Graphics2D g, Transformation trans) {
		itsItems.draw(g, trans, new Profile(Color.BLUE), null);
	}
}
