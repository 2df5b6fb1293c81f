package tordalor.io.export.eps;

/**
 * Einstellungen für den PostScript-Export mit Vorschau (EPSTOOL).
 * 
 */
public class PostScriptSettings {
	// Presets from the panel's lists, so that a preview works before anything is saved.
	private String itsPostscriptDevice = "bmp16m";
	private String itsPostscriptPathEPSTOOL = "";
	private String itsPostscriptResolution = "72";

	public String getPostscriptDevice() {
		return itsPostscriptDevice;
	}

	public void setPostscriptDevice(String device) {
		itsPostscriptDevice = device;
	}

	public String getPostscriptPathEPSTOOL() {
		return itsPostscriptPathEPSTOOL;
	}

	public void setPostscriptPathEPSTOOL(String path) {
		itsPostscriptPathEPSTOOL = path;
	}

	public String getPostscriptResolution() {
		return itsPostscriptResolution;
	}

	public void setPostscriptResolution(String resolution) {
		itsPostscriptResolution = resolution;
	}
}
