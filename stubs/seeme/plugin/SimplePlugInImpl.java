// Stand-in for the host program: the base of a plug-in, handed the service manager before init.
package seeme.plugin;

public abstract class SimplePlugInImpl {
	protected ServiceManager itsServiceManager;

	public abstract void init() throws PlugInException;

	public abstract void shutdown() throws PlugInException;
}
