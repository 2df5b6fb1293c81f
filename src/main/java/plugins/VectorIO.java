/*
 * Registers two vector exporters, one for PostScript and one for SVG, plus a factory for the
 * PostScript preferences panel with the service manager, and removes them again on shutdown. The
 * plug-in owns the one PostScriptSettings object that the panel writes and the PostScript exporter
 * reads. Both reach it through the plug-in manager and getSettings, so the settings exist only
 * between init and shutdown.
 */
package plugins;

import org.apache.log4j.Logger;

import seeme.gui.prefs.IPrefPanelProvider;
import seeme.gui.prefs.PrefPanelFactory;
import seeme.io.export.IExporter;
import seeme.plugin.PlugInDetail;
import seeme.plugin.PlugInException;
import seeme.plugin.SimplePlugInImpl;

import tordalor.io.export.eps.PostScriptExporter;
import tordalor.io.export.eps.PostScriptPreferencesPanel;
import tordalor.io.export.eps.PostScriptSettings;
import tordalor.io.export.svg.SVGExporter;

/**
 * Enthält alles, was für den Vektorgrafik-Export erforderlich ist.
 * 
 */

@PlugInDetail(plugInId = "plugins.VectorIO",
			  provider = "XY, QZ",
			  resourceBundle = "resources.VectorExport",
			  imageBase = "/resources",
			  description = "PlugIn, das es ermöglicht, Modelle nach SVG oder EPS zu schreiben",
			  requiredPlugIns = {"plugins.library.EpsGraphics_1_0_0"},
			  icon = "resources/page_white_vector.png")
public class VectorIO extends SimplePlugInImpl {
	private static final Logger LOGGER = Logger.getLogger(VectorIO.class);

	// Shared by the preferences panel, which stores the user's values here, and by the PostScript
	// exporter, which reads them when attaching a preview; null before init and after shutdown.
	private PostScriptSettings	itsSettings;

	/**
	 * Initialisert das Plugin
	 */
	@Override
	public void init() throws PlugInException {
		LOGGER.debug("init.");
		// Created before any service is registered, so a panel or exporter obtained through the
		// services finds settings in place.
		itsSettings = new PostScriptSettings();
		itsServiceManager.registerService(IPrefPanelProvider.SERVICE_NAME, new PrefPanelFactory(
				PostScriptPreferencesPanel.class), null);
		itsServiceManager.registerService(IExporter.SERVICE_NAME, new PostScriptExporter(), null);
		itsServiceManager.registerService(IExporter.SERVICE_NAME, new SVGExporter(), null);
	}

	/**
	 * Shutdown des Plugin
	 */
	@Override
	public void shutdown() throws PlugInException {
		itsServiceManager.unregisterService(IExporter.SERVICE_NAME, new PostScriptExporter());
		itsServiceManager.unregisterService(IExporter.SERVICE_NAME, new SVGExporter());
		itsServiceManager.unregisterService(IPrefPanelProvider.SERVICE_NAME, new PrefPanelFactory(
				PostScriptPreferencesPanel.class));
		// Dropped last, after the services that read it are unregistered.
		itsSettings = null;
	}

	/**
	 * Liefert die ExportSettings zurück.
	 */
	public PostScriptSettings getSettings() {
		return itsSettings;
	}
}
