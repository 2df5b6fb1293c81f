// Stand-in for the host program: the one running context with its managers.
package seeme.system;

import seeme.canvas.LayerManager;
import seeme.model.structure.Model;
import seeme.model.structure.Profile;
import seeme.plugin.PlugInManager;

public class SeeMeContextFactory {
	private static final Context CONTEXT = new Context();

	public static Context getContext() {
		return CONTEXT;
	}

	public static class Context {
		private final PlugInManager itsPlugInManager = new PlugInManager();
		private final ProjectManager itsProjectManager = new ProjectManager();
		private final ProfileManager itsProfileManager = new ProfileManager();
		private LayerManager itsLayerManager;

		public PlugInManager getPlugInManager() {
			return itsPlugInManager;
		}

		public ProjectManager getSeeMeProjectManager() {
			return itsProjectManager;
		}

		public ProfileManager getProfileManager() {
			return itsProfileManager;
		}

		/** May be null: not every model has layers. */
		public LayerManager getLayerManager() {
			return itsLayerManager;
		}

		public void setLayerManager(LayerManager layerManager) {
			itsLayerManager = layerManager;
		}
	}

	public static class ProfileManager {
		/** Drawing without selection marks, which this stand-in's profiles do not have. */
		public Profile createUnselectedProfile(Profile profile) {
			return profile == null ? Profile.DEFAULT : profile;
		}
	}

	public static class ProjectManager {
		private OpenModel itsCurrentModel;

		public OpenModel getCurrentModel() {
			return itsCurrentModel;
		}

		public void setCurrentModel(Model model) {
			itsCurrentModel = new OpenModel(model);
		}
	}

	public static class OpenModel {
		private final Model itsModel;

		OpenModel(Model model) {
			itsModel = model;
		}

		public Model getModel() {
			return itsModel;
		}
	}
}
