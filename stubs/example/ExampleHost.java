// Example that plays the host program: it starts the plug-in, loads a model, shows the
// preferences panel, exports and stops the plug-in.
// Usage: MODEL OUTPUT [--zoom=Z] [--preview] [--prefs]
package example;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.BasicConfigurator;

import plugins.VectorIO;
import seeme.canvas.LayerManager;
import seeme.gui.prefs.AbstractPrefPanel;
import seeme.gui.prefs.IPrefPanelProvider;
import seeme.gui.prefs.InvalidInputException;
import seeme.io.export.ExportException;
import seeme.io.export.ExportOptions;
import seeme.io.export.IExporter;
import seeme.model.structure.Model;
import seeme.plugin.PlugInDetail;
import seeme.plugin.PlugInManager;
import seeme.plugin.ServiceManager;
import seeme.system.SeeMeContextFactory;

public class ExampleHost {
	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		File modelFile = new File(args[0]);
		File output = new File(args[1]);
		double zoom = 1;
		boolean preview = false;
		boolean prefs = false;
		for (int i = 2; i < args.length; i++) {
			if (args[i].startsWith("--zoom=")) {
				zoom = Double.parseDouble(args[i].substring(7));
			}
			preview |= args[i].equals("--preview");
			prefs |= args[i].equals("--prefs");
		}

		// Lines "x y width height label" are boxes, "layer x y width height label" layer items.
		Model model = new Model(modelFile.getName());
		LayerManager layers = new LayerManager();
		for (String line : Files.readAllLines(modelFile.toPath())) {
			String[] f = line.trim().split("\\s+", line.trim().startsWith("layer") ? 6 : 5);
			if (f[0].equals("layer")) {
				layers.addItem(Double.parseDouble(f[1]), Double.parseDouble(f[2]),
						Double.parseDouble(f[3]), Double.parseDouble(f[4]), f[5]);
			} else if (f.length == 5) {
				model.addBox(Double.parseDouble(f[0]), Double.parseDouble(f[1]),
						Double.parseDouble(f[2]), Double.parseDouble(f[3]), f[4]);
			}
		}
		SeeMeContextFactory.getContext().getSeeMeProjectManager().setCurrentModel(model);
		SeeMeContextFactory.getContext().setLayerManager(layers);

		PlugInManager plugIns = SeeMeContextFactory.getContext().getPlugInManager();
		ServiceManager services = plugIns.getServiceManager();
		plugIns.startPlugIn(VectorIO.class);
		IExporter chosen = null;
		for (Object service : services.getServices(IExporter.SERVICE_NAME)) {
			IExporter exporter = (IExporter) service;
			System.out.println("exporter: " + exporter.getName() + " [" + exporter.getID() + "] "
					+ exporter.getDescription());
			if (chosen == null && exporter.getFileFilter().accept(output)) {
				chosen = exporter;
			}
		}

		if (prefs) {
			IPrefPanelProvider provider = (IPrefPanelProvider) services
					.getServices(IPrefPanelProvider.SERVICE_NAME).get(0);
			AbstractPrefPanel panel = provider.createPrefPanel();
			JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE,
					JOptionPane.OK_CANCEL_OPTION, panel.getIcon());
			JDialog dialog = pane.createDialog(panel.getTitle());
			String icon = VectorIO.class.getAnnotation(PlugInDetail.class).icon();
			dialog.setIconImage(new ImageIcon(VectorIO.class.getResource("/" + icon)).getImage());
			dialog.setVisible(true);
			if (Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue())) {
				try {
					System.out.println("preferences saved: " + panel.save());
				} catch (InvalidInputException e) {
					System.out.println("preferences refused: the input is invalid");
				}
			}
			dialog.dispose();
		}

		if (chosen == null) {
			System.err.println("no exporter accepts " + output);
			System.exit(1);
		}
		// What the exporter offers: zoom and preview.
		boolean[] offered = new boolean[2];
		chosen.adjustOptions((selection, profile, offerZoom, offerPreview) -> {
			offered[0] = offerZoom;
			offered[1] = offerPreview;
		});
		ExportOptions options = new ExportOptions(offered[0] ? zoom : 1, preview && offered[1]);
		try (OutputStream out = new FileOutputStream(output)) {
			// A file URL of the plain path, spaces kept, as the exporter reads it with getFile().
			chosen.export(model, out, options, new URL("file", null, output.getAbsolutePath()));
		} catch (ExportException e) {
			System.err.println("export failed: " + e.getMessage()
					+ (e.getCause() == null ? "" : " (" + e.getCause() + ")"));
			System.exit(1);
		}
		System.out.println("written: " + output + " (" + output.length() + " bytes)");
		if (options.isIncludePreview()) {
			File withPreview = new File(output.getPath() + ".incl-preview.eps");
			System.out.println("written: " + withPreview + " (" + withPreview.length() + " bytes)");
		}

		plugIns.stopPlugIn(VectorIO.class);
		System.out.println("plug-in stopped, services left: "
				+ (services.getServices(IExporter.SERVICE_NAME).size()
						+ services.getServices(IPrefPanelProvider.SERVICE_NAME).size()));
		System.exit(0);
	}
}
