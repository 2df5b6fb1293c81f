// Stand-in for the host program: the export dialog's choices as plain values.
package seeme.io.export;

import seeme.model.structure.Profile;

public class ExportOptions implements IExportOptions {
	private final double itsZoom;
	private final boolean itsIncludePreview;

	public ExportOptions(double zoom, boolean includePreview) {
		itsZoom = zoom;
		itsIncludePreview = includePreview;
	}

	@Override
	public double getExportZoom() {
		return itsZoom;
	}

	@Override
	public Profile getExportProfile() {
		return Profile.DEFAULT;
	}

	@Override
	public boolean isIncludePreview() {
		return itsIncludePreview;
	}
}
