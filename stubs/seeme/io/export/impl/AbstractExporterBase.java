// Stand-in for the host program: the base of an exporter. Two exporters of the same ID are equal.
package seeme.io.export.impl;

import seeme.io.export.IExporter;

public abstract class AbstractExporterBase implements IExporter {
	@Override
	public boolean equals(Object other) {
		return other instanceof IExporter && ((IExporter) other).getID().equals(getID());
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
