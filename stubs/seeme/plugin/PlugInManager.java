// Stand-in for the host program: starts and stops plug-in classes and hands them the services.
package seeme.plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlugInManager {
	private final ServiceManager itsServiceManager = new ServiceManager();
	private final Map<Class<?>, SimplePlugInImpl> itsPlugIns = new HashMap<>();
	private final Set<Class<?>> itsStarted = new HashSet<>();

	public void startPlugIn(Class<? extends SimplePlugInImpl> plugInClass) throws Exception {
		SimplePlugInImpl plugIn = plugInClass.getDeclaredConstructor().newInstance();
		plugIn.itsServiceManager = itsServiceManager;
		itsPlugIns.put(plugInClass, plugIn);
		plugIn.init();
		itsStarted.add(plugInClass);
	}

	public void stopPlugIn(Class<? extends SimplePlugInImpl> plugInClass) throws PlugInException {
		if (itsStarted.remove(plugInClass)) {
			itsPlugIns.get(plugInClass).shutdown();
		}
	}

	public SimplePlugInImpl getPlugIn(Class<?> plugInClass) {
		return itsPlugIns.get(plugInClass);
	}

	public boolean isPlugInStarted(Class<?> plugInClass) {
		return itsStarted.contains(plugInClass);
	}

	public ServiceManager getServiceManager() {
		return itsServiceManager;
	}
}
