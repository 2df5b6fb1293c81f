/*
 * Tests the EPS exporter: the bounding box and the number of drawn outlines at two zooms, with and
 * without layers, and attaching a preview by running an epstool program. That program may be the
 * stub script, a script that floods its error output, an unknown device or an empty path. The last
 * two cases must fail with the bundle's text. A final test checks the command line built for
 * epstool.
 */
package tordalor.io.export.eps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import plugins.PlugInFixture;
import plugins.VectorIO;
import seeme.gui.SeeMeResourceGrabber;
import seeme.io.export.ExportException;
import seeme.io.export.ExportOptions;
import seeme.system.SeeMeContextFactory;

public class PostScriptExporterTest extends PlugInFixture {
	/**
	 * Only lines equal to the whole given text are counted, so "stroke" inside a longer line does
	 * not count.
	 */
	private static int countLines(String eps, String line) {
		return (int) Arrays.stream(eps.split("\n")).filter(line::equals).count();
	}

	@Test
	public void boundingBoxCoversTheModelWithMarginAtTheExportZoom() throws Exception {
		String eps = export("eps", 1, false, null);
		// The 200 x 100 model plus the 30-unit margin gives 230 x 130 at zoom 1; zoom 2 doubles
		// both to 460 x 260.
		assertTrue(eps.contains("%%BoundingBox: 0 0 230 130\n"));
		// Two boxes are drawn without a layer manager, the layer item over them with one.
		assertEquals(2, countLines(eps, "stroke"));

		SeeMeContextFactory.getContext().setLayerManager(layers());
		eps = export("eps", 2, false, null);
		assertTrue(eps.contains("%%BoundingBox: 0 0 460 260\n"));
		// Three outlines: the two boxes and the one layer item from layers().
		assertEquals(3, countLines(eps, "stroke"));
	}

	@Test(timeout = 60000)
	public void previewIsAttachedByEpstoolOrFailsWithTheBundlesText() throws Exception {
		// The folder name contains a space, so the test only passes if paths with spaces reach
		// epstool intact.
		File folder = Files.createTempDirectory("with space").toFile();
		folder.deleteOnExit();
		File file = new File(folder, "model.eps");
		file.deleteOnExit();
		PostScriptSettings settings = plugIn().getSettings();
		// The path is resolved against the working directory, so the test must run from the
		// project root.
		String epstool = new File("stubs/epstool").getAbsolutePath();
		settings.setPostscriptPathEPSTOOL(epstool);
		exportWithPreview(file);
		File preview = new File(file.getPath() + ".incl-preview.eps");
		preview.deleteOnExit();
		byte[] header = Arrays.copyOf(Files.readAllBytes(preview.toPath()), 4);
		// The file with the preview must begin with exactly these four bytes.
		assertArrayEquals(new byte[] {(byte) 0xC5, (byte) 0xD0, (byte) 0xD3, (byte) 0xC6}, header);

		// epstool that writes more than a pipe holds, and ends well only once it is read.
		File noisy = new File(folder, "epstool");
		noisy.deleteOnExit();
		// The script writes 300000 bytes to standard error; if the exporter does not drain that
		// output the process blocks, and the 60-second timeout ends the test instead of letting it
		// hang.
		Files.write(noisy.toPath(), "#!/bin/sh\nhead -c 300000 /dev/zero >&2\n".getBytes());
		noisy.setExecutable(true);
		settings.setPostscriptPathEPSTOOL(noisy.getPath());
		exportWithPreview(file);

		settings.setPostscriptPathEPSTOOL(epstool);
		// A working epstool with an unknown device gives the "failed" message, while an empty path
		// gives the "setup" message.
		settings.setPostscriptDevice("nosuchdevice");
		assertExportFails(file, "exportexception.epspreview-failed");
		settings.setPostscriptPathEPSTOOL("");
		assertExportFails(file, "exportexception.epspreview-setup");
	}

	private void exportWithPreview(File file) throws Exception {
		try (OutputStream out = new FileOutputStream(file)) {
			// This URL constructor does not percent-encode, so the path with its space is kept as
			// it is.
			exporter("eps").export(model, out, new ExportOptions(1, true),
					new URL("file", null, file.getPath()));
		}
	}

	private void assertExportFails(File file, String key) throws Exception {
		try {
			exportWithPreview(file);
			fail("export with preview succeeded");
		} catch (ExportException e) {
			// The exception message must equal the plug-in bundle's text for the key in the
			// current default locale.
			assertEquals(SeeMeResourceGrabber.getText(VectorIO.class, key), e.getMessage());
		}
	}

	@Test
	public void epstoolCommandLine() {
		// The output file is the input name plus ".incl-preview.eps"; both names are quoted, and
		// the size comes from the rectangle's width and height while its x and y do not appear.
		assertEquals("/x -o\"out.eps.incl-preview.eps\" -zbmp16m -r72 -s230x130 -t6u \"out.eps\"",
				PostScriptExporter.generateEPSCommand("out.eps",
						new Rectangle2D.Double(-5, -5, 230, 130), "/x", "bmp16m", 72));
	}
}
