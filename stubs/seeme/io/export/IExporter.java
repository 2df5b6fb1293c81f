// Stand-in for the host program: an export format offered in its export dialog.
package seeme.io.export;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import seeme.io.SeeMeFileFilter;
import seeme.model.structure.Model;

public interface IExporter {
	String SERVICE_NAME = "seeme.io.export.IExporter";

	void adjustOptions(IExportOptionsPanel options);

	String getDescription();

	SeeMeFileFilter getFileFilter();

	String getID();

	String getName();

	String getContentType();

	void export(Model model, OutputStream out, IExportOptions options, URL url)
			throws ExportException, IOException;
}
