// Stand-in for the host program: how a model is drawn, here just its colour.
package seeme.model.structure;

import java.awt.Color;

public class Profile {
	public static final Profile DEFAULT = new Profile(Color.BLACK);

	private final Color itsColor;

	public Profile(Color color) {
		itsColor = color;
	}

	public Color getColor() {
		return itsColor;
	}
}
