package mellatix.tango.config;

public class ModuleFactory {
	public static DataAccess createModule(String protocol) throws ProtocolNotSupportedException {
		Object o = null;
		if (protocol.equals("file")) {
			o = new FileModule();
		} else if (protocol.equals("http")) {
			o = new HTTPModule();
		} else if (protocol.equals("jdbc")) {
			o = new JDBCModule();
		} else {
			try {
				throw new ProtocolNotSupportedException(protocol);
			} catch (Exception e) {
				e.printStackTrace();
				// An unsupported protocol prints the error and passes it on to the caller.
				throw e;
			}
		}
		return (DataAccess) o;
	}
}
