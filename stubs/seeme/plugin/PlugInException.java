// Stand-in for the host program: a plug-in's failure to start or stop.
package seeme.plugin;

public class PlugInException extends Exception {
	private static final long serialVersionUID = 1L;
}
