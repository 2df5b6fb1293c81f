/*
 * Writes the model as an SVG document through Batik: the model's bounds are grown by a margin, a
 * Transformation takes the export zoom and the grown rectangle's corner as its origin, and the
 * model and then any layers are drawn into an SVGGraphics2D. The result is streamed as UTF-8 into
 * the caller's stream. The other methods describe the format to the export dialog: its ID, name,
 * MIME type, the file filter used to pick it for a file, and which options it offers.
 */
package tordalor.io.export.svg;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.Document;

import seeme.canvas.LayerManager;
import seeme.canvas.tools.Transformation;
import seeme.io.SeeMeFileFilter;
import seeme.io.export.ExportException;
import seeme.io.export.IExportOptions;
import seeme.io.export.IExportOptionsPanel;
import seeme.io.export.impl.AbstractExporterBase;
import seeme.model.structure.Model;
import seeme.system.SeeMeContextFactory;

/**
 * Serviceklasse für den SVG-Export
 *
 */
public class SVGExporter extends AbstractExporterBase
{
    /**
     * Returned by getID; tests look the exporter up by this string, and the base class treats two
     * exporters with the same ID as equal.
     */
    public static final String ID = "svg";

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#adjustOptions (seeme.io.export.IExportOptionsPanel)
     */
    @Override
	public void adjustOptions(IExportOptionsPanel options)
    {
        // The zoom is offered, a preview is not.
        options.adjustOptions(false, false, true, false);
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#getDescription()
     */
    @Override
	public String getDescription()
    {
        return "Scalable Vector Graphics";
    }

    /*
     * (non-Javadoc)
     *
     * @see seeme.io.export.IExporter#getFileFilter()
     */
    @Override
	public SeeMeFileFilter getFileFilter()
    {
        // The host chooses this exporter for a target file when this filter accepts it, so any
        // *.svg name selects it.
        return SeeMeFileFilter.SVG;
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
        return "SVG";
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
        // The corner moves out by 15 and the size grows by 30, so the margin is 15 on each side:
        // bounds of 200 x 100 at 10,10 become 230 x 130 at -5,-5.
        rect.x -= 15;
        rect.y -= 15;
        rect.height += 30;
        rect.width += 30;

        // One Transformation is used for both the model and the layers, so layer items line up
        // with the boxes at the same zoom and origin.
        Transformation trans = new Transformation();
        trans.setZoom(options.getExportZoom());
        trans.setOrigin(new Point2D.Double(rect.getX(), rect.getY()));

        // The canvas is the drawn area: the enlarged size at the export zoom, truncated to int.
        Document document = GenericDOMImplementation.getDOMImplementation().createDocument(
            "http://www.w3.org/2000/svg", "svg", null);
        // The graphics object builds its elements inside the SVG document created just above.
        SVGGraphics2D svgg2D = new SVGGraphics2D(document);
        // For example, at zoom 1.5 a 230 x 130 rectangle gives a canvas of 345 x 195; at zoom 1.33
        // the width 305.9 becomes 305.
        svgg2D.setSVGCanvasSize(new Dimension(
            (int) (rect.width * options.getExportZoom()),
            (int) (rect.height * options.getExportZoom())));

        // A null selection is passed, so nothing is drawn as selected.
        model.draw(
            svgg2D,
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
        // The layer manager may be absent, as in the test fixture; when present its items are
        // drawn after the model and so appear above it.
        if (layerManager != null) {
            layerManager.printLayers(svgg2D, trans);
        }

        /*
         * Abschluß des Schreibvorgangs
         */
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        // Batik's second argument asks for styles to be written as CSS style attributes.
        svgg2D.stream(writer, true);
        // The writer is flushed but not closed, so its buffered bytes reach the stream while the
        // caller's stream stays open.
        writer.flush();
    }

    @Override
	public String getContentType() {
    	return "image/svg+xml"; 
    }
}
