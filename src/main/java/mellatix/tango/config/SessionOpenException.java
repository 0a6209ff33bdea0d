/*
 * Checked exception DataModule raises when no data module has been opened.
 */
package mellatix.tango.config;

public class SessionOpenException extends Exception {

	public SessionOpenException() {
		super("Session open failure");
	}

	public SessionOpenException(String msg) {
		super(msg);
	}
}
