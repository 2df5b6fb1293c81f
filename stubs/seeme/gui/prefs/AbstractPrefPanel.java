// Stand-in for the host program: a page of the preferences dialog.
package seeme.gui.prefs;

import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class AbstractPrefPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public enum Exitcode {
		OK, SKIP
	}

	protected Icon icon;
	protected String title;

	protected abstract void init();

	public abstract String getID();

	protected abstract Exitcode saveSettings() throws InvalidInputException;

	public Icon getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	/** Called by the preferences dialog when the user confirms it. */
	public Exitcode save() throws InvalidInputException {
		return saveSettings();
	}
}
