/*
 * Checks that starting VectorIO registers two exporters and one preferences panel provider and
 * that stopping removes them and clears the settings. It also checks what each exporter reports to
 * the export dialog: names, descriptions, MIME types, the file filter that selects it, and the
 * options it offers.
 */
package plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Test;

import seeme.gui.prefs.IPrefPanelProvider;
import seeme.io.export.IExporter;

public class VectorIOTest extends PlugInFixture {
	@Test
	public void startRegistersTheServicesAndStopRemovesThem() throws Exception {
		assertNotNull(plugIn().getSettings());
		assertEquals(2, services.getServices(IExporter.SERVICE_NAME).size());
		assertEquals(1, services.getServices(IPrefPanelProvider.SERVICE_NAME).size());

		plugIns.stopPlugIn(VectorIO.class);

		assertEquals(0, services.getServices(IExporter.SERVICE_NAME).size());
		assertEquals(0, services.getServices(IPrefPanelProvider.SERVICE_NAME).size());
		assertNull(plugIn().getSettings());
	}

	@Test
	public void exportersOfferTheirFormatsToTheExportDialog() {
		IExporter eps = exporter("eps");
		IExporter svg = exporter("svg");
		assertEquals("(E)PS", eps.getName());
		assertEquals("Encapsulated PostScript", eps.getDescription());
		assertEquals("application/postscript", eps.getContentType());
		assertEquals("SVG", svg.getName());
		assertEquals("Scalable Vector Graphics", svg.getDescription());
		assertEquals("image/svg+xml", svg.getContentType());

		// The host picks the exporter whose filter accepts the chosen file.
		for (String name : new String[] {"model.eps", "model.svg"}) {
			// As in the host, the first exporter whose filter accepts the name wins, so the check
			// also shows that no other exporter claims the file first.
			IExporter picked = null;
			for (Object service : services.getServices(IExporter.SERVICE_NAME)) {
				if (picked == null && ((IExporter) service).getFileFilter().accept(new File(name))) {
					picked = (IExporter) service;
				}
			}
			assertSame(name.endsWith("eps") ? eps : svg, picked);
		}

		// Lambdas cannot assign local variables, so the flags are recorded through this array.
		boolean[][] offered = new boolean[2][];
		// IExportOptionsPanel has a single method, so a lambda can stand in for the dialog; its
		// parameters come in the order selection, profile, zoom, preview.
		eps.adjustOptions((selection, profile, zoom, preview) -> offered[0] = new boolean[] {
				selection, profile, zoom, preview});
		svg.adjustOptions((selection, profile, zoom, preview) -> offered[1] = new boolean[] {
				selection, profile, zoom, preview});
		// EPS offers zoom and preview, while SVG offers only zoom.
		assertArrayEquals(new boolean[] {false, false, true, true}, offered[0]);
		assertArrayEquals(new boolean[] {false, false, true, false}, offered[1]);
	}
}
