// Stand-in for the host program: a service that makes a panel for the preferences dialog.
package seeme.gui.prefs;

public interface IPrefPanelProvider {
	String SERVICE_NAME = "seeme.gui.prefs.IPrefPanelProvider";

	AbstractPrefPanel createPrefPanel() throws ReflectiveOperationException;
}
