// Stand-in for the host program: the export dialog, told which options an exporter offers.
package seeme.io.export;

public interface IExportOptionsPanel {
	void adjustOptions(boolean offerSelection, boolean offerProfile, boolean offerZoom,
			boolean offerPreview);
}
