// Stand-in for the host program: its common dialogs.
package seeme.gui;

import javax.swing.JFileChooser;

public class GUIHelper {
	public static JFileChooser createFileChooser() {
		return new JFileChooser();
	}
}
