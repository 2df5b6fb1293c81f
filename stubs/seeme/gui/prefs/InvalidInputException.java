// Stand-in for the host program: a preferences panel's refusal of what was typed.
package seeme.gui.prefs;

public class InvalidInputException extends Exception {
	private static final long serialVersionUID = 1L;
}
