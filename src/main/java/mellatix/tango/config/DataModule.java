/*
 * Wraps one DataAccess implementation chosen by protocol and forwards each call to it. create or
 * open must run first: they ask ModuleFactory for the implementation that matches the protocol,
 * store it, and then let it build or load the data. Until then every other method finds no module,
 * prints a SessionOpenException stack trace and returns without throwing, so the reading methods
 * yield null.
 */
package mellatix.tango.config;

import java.util.Enumeration;

public class DataModule {

	/**
	 * Replaced each time create or open gets a module from ModuleFactory; if the factory throws,
	 * the earlier module stays in place.
	 */
	DataAccess internalModule;

	/**
	 * Exceptions from the wrapped module pass straight through to the caller; only the no-module
	 * case is caught here and turned into a printed stack trace.
	 */
	public void addObject(String type, String name) throws Exception {
		if (internalModule != null) {
			internalModule.addObject(type, name);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * internalModule stays set after close, so later calls still reach the same module.
	 */
	public void close() {
		if (internalModule != null) {
			internalModule.close();
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void create(String protocol, String location, String id, String pwd)
			throws Exception {
		// For an unknown protocol, ModuleFactory throws before this assignment completes.
		internalModule = ModuleFactory.createModule(protocol);
		if (internalModule != null) {
			internalModule.create(protocol, location, id, pwd);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns whatever the module returns, which may itself be null; null also comes back when no
	 * module was opened.
	 */
	public Enumeration getObjectKeys(String type, String name) {
		Enumeration result = null;
		if (internalModule != null) {
			result = internalModule.getObjectKeys(type, name);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public Enumeration getObjects(String type) {
		Enumeration result = null;
		if (internalModule != null) {
			result = internalModule.getObjects(type);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public Enumeration getTypes() {
		Enumeration result = null;
		if (internalModule != null) {
			result = internalModule.getTypes();
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String getValue(String type, String name, String key) {
		String result = null;
		if (internalModule != null) {
			result = internalModule.getValue(type, name, key);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same flow as create, but the chosen module loads existing data instead; with the file
	 * protocol a missing file raises FileNotFoundException here.
	 */
	public void open(String protocol, String location, String id, String pwd)
			throws Exception {
		internalModule = ModuleFactory.createModule(protocol);
		if (internalModule != null) {
			internalModule.open(protocol, location, id, pwd);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void removeKey(String type, String name, String key) throws Exception {
		if (internalModule != null) {
			internalModule.removeKey(type, name, key);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void removeObject(String type, String name) throws Exception {
		if (internalModule != null) {
			internalModule.removeObject(type, name);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setValue(String type, String name, String key, String value)
			throws Exception {
		if (internalModule != null) {
			internalModule.setValue(type, name, key, value);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void update() throws Exception {
		if (internalModule != null) {
			internalModule.update();
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes to the given location; with the file protocol the module keeps its own target, so a
	 * later update() still writes to the location given to create or open.
	 */
	public void update(String location) throws Exception {
		if (internalModule != null) {
			internalModule.update(location);
		} else {
			try {
				throw new SessionOpenException();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
