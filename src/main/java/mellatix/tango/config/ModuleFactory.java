package mellatix.tango.config;

public class ModuleFactory {
	public static DataAccess createModule(String protocol) throws ProtocolNotSupportedException {
		DataAccess module = null;
		if (protocol.equals("file")) {
			module = new FileModule();
		} else if (protocol.equals("http")) {
			module = new HTTPModule();
		} else if (protocol.equals("jdbc")) {
			module = new JDBCModule();
		} else {
			try {
				throw new ProtocolNotSupportedException(protocol);
			} catch (Exception e) {
				e.printStackTrace();
				// An unsupported protocol prints the error and passes it on to the caller.
				throw e;
			}
		}
		return module;
	}
}
