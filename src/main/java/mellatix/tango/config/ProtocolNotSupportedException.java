package mellatix.tango.config;

/**
 * ModuleFactory prints and throws this when no module serves the protocol asked for.
 */
public class ProtocolNotSupportedException extends Exception {

	public ProtocolNotSupportedException(String protocol) {
		super("Protocol not supported: " + protocol);
	}
}
