/*
 * Base for the plug-in tests: each test starts VectorIO through the context's plug-in manager on a
 * fresh model and stops it afterwards. Exporters are found through the service manager by their
 * ID, and export renders the fixture model with the chosen zoom and preview flag into memory and
 * returns the output as text.
 */
package plugins;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import org.junit.After;
import org.junit.Before;

import seeme.canvas.LayerManager;
import seeme.io.export.ExportException;
import seeme.io.export.ExportOptions;
import seeme.io.export.IExporter;
import seeme.model.structure.Model;
import seeme.plugin.PlugInManager;
import seeme.plugin.ServiceManager;
import seeme.system.SeeMeContextFactory;

/**
 * Starts VectorIO as the host does, with a current model of two labelled boxes whose bounds are
 * 200 x 100 at 10,10, and stops it afterwards.
 */
public abstract class PlugInFixture {
	protected final PlugInManager plugIns = SeeMeContextFactory.getContext().getPlugInManager();
	protected final ServiceManager services = plugIns.getServiceManager();
	protected final Model model = new Model("two-boxes");

	@Before
	public void startPlugIn() throws Exception {
		// Alpha spans 10..90 by 10..50 and Beta spans 130..210 by 70..110, giving the 200 x 100
		// bounds at 10,10.
		model.addBox(10, 10, 80, 40, "Alpha");
		model.addBox(130, 70, 80, 40, "Beta");
		SeeMeContextFactory.getContext().getSeeMeProjectManager().setCurrentModel(model);
		// Each test starts without layers; a test that wants layers installs layers() itself.
		SeeMeContextFactory.getContext().setLayerManager(null);
		plugIns.startPlugIn(VectorIO.class);
	}

	@After
	public void stopPlugIn() throws Exception {
		plugIns.stopPlugIn(VectorIO.class);
	}

	protected VectorIO plugIn() {
		return (VectorIO) plugIns.getPlugIn(VectorIO.class);
	}

	protected IExporter exporter(String id) {
		for (Object service : services.getServices(IExporter.SERVICE_NAME)) {
			if (((IExporter) service).getID().equals(id)) {
				return (IExporter) service;
			}
		}
		// With no match, export below fails with a NullPointerException.
		return null;
	}

	protected String export(String id, double zoom, boolean preview, URL url)
			throws ExportException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		exporter(id).export(model, out, new ExportOptions(zoom, preview), url);
		// The bytes are decoded as UTF-8, the encoding the SVG exporter writes.
		return out.toString("UTF-8");
	}

	protected static LayerManager layers() {
		LayerManager layers = new LayerManager();
		layers.addItem(60, 40, 100, 20, "Note");
		return layers;
	}
}
