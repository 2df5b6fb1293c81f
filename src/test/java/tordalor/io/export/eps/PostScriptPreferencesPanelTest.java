/*
 * Checks the PostScript preferences panel created through the registered provider: it shows the
 * current settings, rebuilds the command preview as its fields change, writes the edits back on
 * save, and skips saving once the plug-in is stopped.
 */
package tordalor.io.export.eps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import plugins.PlugInFixture;
import plugins.VectorIO;
import seeme.gui.prefs.AbstractPrefPanel.Exitcode;
import seeme.gui.prefs.IPrefPanelProvider;

public class PostScriptPreferencesPanelTest extends PlugInFixture {
	/**
	 * getComponents returns only the panel's direct children, in the order they were added, so the
	 * indices used below depend on how the panel lays out its fields.
	 */
	private static <T> List<T> find(PostScriptPreferencesPanel panel, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : panel.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
		}
		return found;
	}

	@Test
	public void panelShowsEditsAndSavesTheSettings() throws Exception {
		PostScriptSettings settings = plugIn().getSettings();
		settings.setPostscriptPathEPSTOOL("/opt/epstool");
		settings.setPostscriptResolution("96");
		PostScriptPreferencesPanel panel = (PostScriptPreferencesPanel) ((IPrefPanelProvider) services
				.getServices(IPrefPanelProvider.SERVICE_NAME).get(0)).createPrefPanel();
		assertNotNull(panel.getIcon());
		assertEquals("PostScript", panel.getTitle());
		JTextField path = find(panel, JTextField.class).get(0);
		JComboBox<?> resolution = find(panel, JComboBox.class).get(0);
		JComboBox<?> device = find(panel, JComboBox.class).get(1);
		assertEquals("/opt/epstool", path.getText());
		assertEquals("96", resolution.getSelectedItem());
		// No device was set, so the panel shows the settings' preset "bmp16m".
		assertEquals("bmp16m", device.getSelectedItem());

		path.setText("/usr/bin/epstool");
		resolution.setSelectedItem("300");
		device.setSelectedItem("pgmraw");
		// The preview uses the placeholder <outputfile> in place of a real file name; 230x130 is
		// the fixture model's size with the 15-unit margin on each side.
		String command = find(panel, JTextArea.class).get(0).getText();
		assertTrue(command, command.startsWith("/usr/bin/epstool -o\"<outputfile>.incl-preview.eps\""));
		assertTrue(command, command.contains(" -zpgmraw -r300 -s230x130 "));

		assertEquals(Exitcode.OK, panel.saveSettings());
		assertEquals("pgmraw", settings.getPostscriptDevice());
		assertEquals("/usr/bin/epstool", settings.getPostscriptPathEPSTOOL());
		assertEquals("300", settings.getPostscriptResolution());

		plugIns.stopPlugIn(VectorIO.class);
		// Once the plug-in is stopped, the panel reports SKIP instead of saving.
		assertEquals(Exitcode.SKIP, panel.saveSettings());
	}
}
