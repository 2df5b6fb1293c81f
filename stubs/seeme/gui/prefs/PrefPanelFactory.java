// Stand-in for the host program: makes a preferences panel of the given class and initialises
// it. Two factories of the same panel class are equal.
package seeme.gui.prefs;

public class PrefPanelFactory implements IPrefPanelProvider {
	private final Class<? extends AbstractPrefPanel> itsPanelClass;

	public PrefPanelFactory(Class<? extends AbstractPrefPanel> panelClass) {
		itsPanelClass = panelClass;
	}

	@Override
	public AbstractPrefPanel createPrefPanel() throws ReflectiveOperationException {
		AbstractPrefPanel panel = itsPanelClass.getDeclaredConstructor().newInstance();
		panel.init();
		return panel;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PrefPanelFactory
				&& ((PrefPanelFactory) other).itsPanelClass.equals(itsPanelClass);
	}

	@Override
	public int hashCode() {
		return itsPanelClass.hashCode();
	}
}
