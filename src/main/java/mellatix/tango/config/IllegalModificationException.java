/*
 * Checked exception for refused changes, with a default or caller-supplied message.
 */
package mellatix.tango.config;

public class IllegalModificationException extends Exception {
  public IllegalModificationException() {
    super("Not allowable to modify");
  }

  public IllegalModificationException(String msg) {
    super(msg);
  }
}
