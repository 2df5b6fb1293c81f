// Stand-in for the host program: services registered under a name; unregistering removes the
// registered service that equals the one handed in.
package seeme.plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ServiceManager {
	private final Map<String, List<Object>> itsServices = new HashMap<>();

	public void registerService(String name, Object service, Properties properties) {
		itsServices.computeIfAbsent(name, key -> new ArrayList<>()).add(service);
	}

	public void unregisterService(String name, Object service) {
		getServices(name).remove(service);
	}

	public List<Object> getServices(String name) {
		return itsServices.getOrDefault(name, new ArrayList<>());
	}
}
