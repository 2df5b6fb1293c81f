// Stand-in for the host program: what the user chose in the export dialog.
package seeme.io.export;

import seeme.model.structure.Profile;

public interface IExportOptions {
	double getExportZoom();

	Profile getExportProfile();

	boolean isIncludePreview();
}
