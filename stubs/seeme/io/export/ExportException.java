// Stand-in for the host program: a failed export, with the text shown to the user.
package seeme.io.export;

public class ExportException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExportException(String message) {
		super(message);
	}

	public ExportException(String message, Throwable cause) {
		super(message, cause);
	}
}
