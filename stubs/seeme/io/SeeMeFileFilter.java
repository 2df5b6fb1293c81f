// Stand-in for the host program: a file filter by extension, for its file dialogs and for
// picking an exporter.
package seeme.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class SeeMeFileFilter extends FileFilter {
	public static final SeeMeFileFilter EPS = new SeeMeFileFilter("eps", "Encapsulated PostScript (*.eps)");
	public static final SeeMeFileFilter SVG = new SeeMeFileFilter("svg", "Scalable Vector Graphics (*.svg)");

	private final String itsExtension;
	private final String itsDescription;

	public SeeMeFileFilter(String extension, String description) {
		itsExtension = extension;
		itsDescription = description;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + itsExtension);
	}

	@Override
	public String getDescription() {
		return itsDescription;
	}
}
