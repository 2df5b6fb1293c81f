/*
 * Writes a model as Encapsulated PostScript and, when the target is a file URL and the preview
 * option is on, runs the external epstool on the written file to add a preview. export enlarges
 * the model bounds by a margin and scales them by the export zoom. It then draws the model and the
 * layers into an EpsGraphics2D over the stream and closes it before the preview step, which works
 * on the file by path. The tool path, device and resolution come from the settings of the started
 * VectorIO plug-in. generateEPSCommand also builds the command line that the preferences panel
 * displays.
 */
package tordalor.io.export.eps;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jibble.epsgraphics.EpsGraphics2D;

import plugins.VectorIO;

import seeme.canvas.LayerManager;
import seeme.canvas.tools.Transformation;
import seeme.gui.SeeMeResourceGrabber;
import seeme.io.SeeMeFileFilter;
import seeme.io.export.ExportException;
import seeme.io.export.IExportOptions;
import seeme.io.export.IExportOptionsPanel;
import seeme.io.export.impl.AbstractExporterBase;
import seeme.model.structure.Model;
import seeme.system.SeeMeContextFactory;

/**
 * Serviceklasse für den PostScript-Export
 *
 */
public class PostScriptExporter extends AbstractExporterBase
{
    private static final Logger LOGGER = Logger.getLogger(PostScriptExporter.class);

    public static final String ID = "eps";

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#adjustOptions (seeme.io.export.IExportOptionsPanel)
     */
    @Override
	public void adjustOptions(IExportOptionsPanel options)
    {
        options.adjustOptions(false, false, true, true);
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#getDescription()
     */
    @Override
	public String getDescription()
    {
        return "Encapsulated PostScript";
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#getFileFilter()
     */
    @Override
	public SeeMeFileFilter getFileFilter()
    {
        return SeeMeFileFilter.EPS;
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#getID()
     */
    @Override
	public String getID()
    {
        return ID;
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#getName()
     */
    @Override
	public String getName()
    {
        return "(E)PS";
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#export(seeme.model.structure.Model,
     * java.io.OutputStream, seeme.io.export.IExportOptions, java.net.URL)
     */
    @Override
	public void export(
    		Model model, 
    		OutputStream out, 
    		IExportOptions options, 
    		URL url)
            throws ExportException, IOException
    {
        /*
         * Rand von 15 Einheiten um das Modell herum mitexportieren.
         */
        Rectangle2D.Double rect = model.getBounds();
        rect.x -= 15;
        rect.y -= 15;
        rect.height += 30;
        rect.width += 30;

        // The origin is the enlarged top-left corner, so the model plus margin is drawn from 0,0
        // of the page.
        Transformation trans = new Transformation();
        trans.setZoom(options.getExportZoom());
        trans.setOrigin(new Point2D.Double(rect.getX(), rect.getY()));
        // Example: bounds of 200 x 100 become 230 x 130 with the margin, and at export zoom 2 the
        // page is 460 x 260; rect keeps this zoomed size for the preview.
        rect.width *= options.getExportZoom();
        rect.height *= options.getExportZoom();

        // The bounding box is the enlarged size at the export zoom truncated to int, e.g. 230.7
        // gives 230, so that it covers what is drawn. The preview's -s size is the same.
        EpsGraphics2D epsg2D = new EpsGraphics2D(
            model.getNativeName(),
            out,
            0,
            0,
            (int) rect.width,
            (int) rect.height);

        model.draw(
            epsg2D,
            trans,
            SeeMeContextFactory.getContext().getProfileManager().createUnselectedProfile(
                options.getExportProfile()
                ),
            null);

        /*
         * Die Ebenen als einzelne Objekte hinzufügen
         */
        LayerManager layerManager = SeeMeContextFactory
            .getContext()
            .getLayerManager();
        // Layers are printed only when the context has a layer manager; without one, only the
        // model is written.
        if (layerManager != null) {
            layerManager.printLayers(epsg2D, trans);
        }

        /*
         * Abschluß des Schreibvorgangs
         */
        epsg2D.flush();
        // The EPS must be complete before the preview step, because epstool reads the written file
        // from disk rather than the stream.
        epsg2D.close();

        /*
         * Ggf. Vorschau nachträglich anbauen (Dateiexport)
         */
        if ((url != null)
            && (url.getProtocol() != null)
            && (url.getProtocol().equalsIgnoreCase("file"))) {
            // The preview needs the output on disk at this path, so it is only considered for file
            // URLs; for other URLs the preview option is passed over without error.
            String path = url.getFile();

            String epstool = getSettings().getPostscriptPathEPSTOOL();
            if (options.isIncludePreview()) {
                // The tool path must be non-blank and name an existing, readable file, otherwise
                // the export fails with a setup message instead of starting a process. The EPS
                // itself has already been written at this point.
                if ((epstool == null)
                    || (epstool.trim().length() <= 0)
                    || (!new File(epstool).exists())
                    || (!new File(epstool).canRead())) {
                    throw new ExportException(
                        SeeMeResourceGrabber.getText(
                            VectorIO.class,
                            "exportexception.epspreview-setup"));
                }

                try {
                    // rect already holds the zoomed size, so the preview's -s size equals the
                    // bounding box.
                    attachEPSPreview(path, rect);
                } catch (IOException e) {
                    // I/O failures while running epstool are reported as an ExportException, with
                    // the cause kept.
                    throw new ExportException(
                        SeeMeResourceGrabber.getText(
                            VectorIO.class,
                            "exportexception.epspreview-io"),
                        e);
                }
            }
        }

    }

    protected static PostScriptSettings getSettings()
    {
        // Looks up the VectorIO plug-in through the plug-in manager; the result is null once that
        // plug-in has shut down.
        return ((VectorIO) SeeMeContextFactory
            .getContext()
            .getPlugInManager()
            .getPlugIn(VectorIO.class)).getSettings();
    }

    /**
     * Erzeugt den Aufruf des EPSTOOLS (Kommandozeilenanwendung)
     *
     * @param path
     * @param rect
     * @param epstool
     * @param device
     * @param dpi
     * @return
     */
    public static String generateEPSCommand(
        String path,
        Rectangle2D.Double rect,
        String epstool,
        String device,
        int dpi)
    {
        // Example: path /tmp/m.eps, size 460.0 x 260.0, device bmp256 and 72 dpi give: tool
        // -o"/tmp/m.eps.incl-preview.eps" -zbmp256 -r72 -s460x260 -t6u "/tmp/m.eps". The result
        // goes to a separate file next to the input.
        StringBuilder command = new StringBuilder();

        command.append(epstool);

        command.append(" -o\"" + path + ".incl-preview.eps\"");
        command.append(" -z" + device);
        command.append(" -r" + dpi);
        command.append(" -s" + (int) rect.width + "x" + (int) rect.height);

        command.append(" -t6u");

        command.append(" \"" + path + "\"");

        return command.toString();
    }

    private static void attachEPSPreview(
            String path,
            Rectangle2D.Double rect)
        throws IOException, ExportException
    {
        // Settings are read at export time, so values saved in the preferences panel take effect
        // on the next export.
        PostScriptSettings settings = getSettings();

        String epstool = settings.getPostscriptPathEPSTOOL();

        String device = settings.getPostscriptDevice();
        // The resolution is stored as text and parsed here; the preferences panel saves only
        // values that parse as whole numbers.
        int dpi = Integer.parseInt(settings.getPostscriptResolution());
        // This string is used only in the log lines below; the process itself is started from the
        // argument list.
        String command = generateEPSCommand(path, rect, epstool, device, dpi);

        // The arguments are handed over as a list, so that a path with spaces stays one argument.
        ProcessBuilder builder = new ProcessBuilder(epstool, "-o" + path + ".incl-preview.eps",
            "-z" + device, "-r" + dpi, "-s" + (int) rect.width + "x" + (int) rect.height, "-t6u", path);
        // epstool's errors are merged into its output, which is read to its end while it runs,
        // because epstool would block once the pipe is full.
        builder.redirectErrorStream(true);
        final Process process = builder.start();
        // Nothing is sent to epstool, so its input is closed at once.
        process.getOutputStream().close();
        StringBuilder output = new StringBuilder();
        InputStream is = process.getInputStream();
        int c;
        // Each byte is taken as one char, which is enough for logging the tool's output.
        while ((c = is.read()) != -1) {
            output.append((char) c);
        }
        is.close();

        int result;
        try {
            // Waited for only after its output has reached end of stream.
            result = process.waitFor();
        } catch (InterruptedException e) {
            throw new ExportException(
                SeeMeResourceGrabber.getText(
                    VectorIO.class,
                    "exportexception.epspreview-interrupted"),
                e);
        }

        // On a non-zero exit the command, code and output are logged at ERROR before the failure
        // is thrown. A successful run is logged at DEBUG only when debug logging is enabled.
        if ((result != 0) || LOGGER.isDebugEnabled()) {
            Level level;
            if (result == 0) {
                level = Level.DEBUG;
            } else {
                level = Level.ERROR;
            }

            LOGGER.log(level, "epstool: commandline: " + command);
            LOGGER.log(level, "epstool: result: " + result);

            LOGGER.log(level, "epstool: output \n" + output + "\n");

            if (result != 0) {
                throw new ExportException(
                    SeeMeResourceGrabber.getText(
                        VectorIO.class,
                        "exportexception.epspreview-failed"));
            }
        }
    }

    @Override
	public String getContentType() {
    	// The MIME type for PostScript, which also covers EPS output.
    	return "application/postscript"; 
    }
}
