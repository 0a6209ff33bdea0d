/*
 * Keeps configuration data as an XML DOM tree: a root element holds object elements, each with a
 * type attribute, a name child whose CDATA section carries the object name, and one child element
 * per key whose CDATA section carries the value. create starts an empty tree and open parses an
 * existing file, and one of them must run before any other method, since every lookup reads root.
 * Each lookup scans all name elements, matches the parent's type attribute and the name's CDATA,
 * then works on that parent's children. Changes stay in memory until update writes the whole tree
 * out as ISO-8859-1.
 */
package mellatix.tango.config;

import com.ibm.xml.parser.MIME2Java;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileModule implements DataAccess {

	/**
	 * Set by create and open; open uses it to check that the file exists before parsing.
	 */
	private File FileLocation;
	private InputStream inStream;

	private TXDocument doc;
	private Element root;
	/**
	 * Target of update(); update(String) writes elsewhere without changing it.
	 */
	private String fileName;

	public FileModule() {

	}

	public void addObject(String type, String name) throws Exception {
		org.w3c.dom.Node ObjNode;
		// Built before the search; it joins the tree only at the end, after older objects with the
		// same type and name have been dropped.
		TXElement NewObj = (TXElement) doc.createElement("object");
		TXElement NewObjName = (TXElement) doc.createElement("name");
		NewObjName.appendChild(doc.createCDATASection(name));
		NewObj.setAttribute("type", type);
		NewObj.appendChild(NewObjName);
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			for (int i = 0; i < objects.getLength(); i++) {
				String ObjName = null;
				ObjNode = objects.item(i).getParentNode();
				// The type test reads the parent's attribute, so a name element counts only when
				// its object carries the requested type; if the name holds several CDATA sections,
				// the last one wins.
				if ((objects.item(i).getNodeType() == Node.ELEMENT_NODE)
						&& ((Element) ObjNode).getAttribute("type").equals(type)) {
					NodeList ObjNameList = objects.item(i).getChildNodes();
					for (int j = 0; j < ObjNameList.getLength(); j++) {
						if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
							ObjName = ((CDATASection) ObjNameList.item(j)).getData();
						}
					}
				}
				// an existing object with the same type and name is replaced
				if ((ObjName != null) && ObjName.equals(name)) {
					try {
						root.removeChild(ObjNode);
					} catch (org.w3c.dom.DOMException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Appended as the last child, so a replaced object moves to the end of the document order.
		root.appendChild(NewObj);
	}

	public void close() {

	}

	/**
	 * Only sets up an empty in-memory tree whose root element is doc; nothing reaches the disk
	 * until update runs.
	 */
	public void create(String protocol, String location, String id, String pwd) throws Exception {
		FileLocation = new File(location);
		fileName = location;
		doc = new TXDocument();
		root = doc.createElement("doc");
		doc.appendChild(root);
	}

	/**
	 * Returns the lower-cased names of each element child of the first matching object, the name
	 * element included; for example children name, Host and Port give name, host, port. Null comes
	 * back when the tree is empty or no object matches.
	 */
	public Enumeration getObjectKeys(String type, String name) {
		Vector result = new Vector(20);
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			for (int i = 0; i < objects.getLength(); i++) {
				String ObjName = null;
				org.w3c.dom.Node ObjNode = objects.item(i).getParentNode();
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE) {
					String ObjType = ((Element) ObjNode).getAttribute("type");
					if (ObjType.equals(type)) {
						NodeList ObjNameList = objects.item(i).getChildNodes();
						for (int j = 0; j < ObjNameList.getLength(); j++) {
							if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
								ObjName = ((CDATASection) ObjNameList.item(j)).getData();
							}
						}
					}
				}
				if ((ObjName != null) && ObjName.equals(name)) {
					NodeList keys = ObjNode.getChildNodes();
					for (int j = 0; j < keys.getLength(); j++) {
						if (keys.item(j).getNodeType() == Node.ELEMENT_NODE) {
							result.addElement(keys.item(j).getNodeName().
								toLowerCase());
						}
					}
					// Returns at the first match, so a second object with the same type and name
					// is never listed.
					return result.elements();
				}
			}
		} else
			return null;
		return null;
	}

	/**
	 * Unlike getObjectKeys, gives an empty enumeration rather than null when nothing matches;
	 * names come in document order, repeated if several objects share one.
	 */
	public Enumeration getObjects(String type) {
		Vector result = new Vector(20);
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			for (int i = 0; i < objects.getLength(); i++) {
				Element ObjType = (Element) objects.item(i).getParentNode();
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE) {

					if (ObjType.getAttribute("type").equals(type)) {
						NodeList ObjNameList = objects.item(i).getChildNodes();
						for (int j = 0; j < ObjNameList.getLength(); j++) {
							if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
								result.addElement(((CDATASection) ObjNameList.item(j)).getData());
							}
						}
					}
				}
			}
		} else
			return result.elements();
		return result.elements();
	}

	/**
	 * Collects each distinct type attribute once, in order of first appearance; Vector.contains
	 * uses equals, so types that differ only in case are kept apart.
	 */
	public Enumeration getTypes() {
		Vector result = new Vector(20);
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("object");
			for (int i = 0; i < objects.getLength(); i++) {
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE) {
					String ObjType = ((Element) objects.item(i)).
							getAttribute("type");
					if (!result.contains(ObjType)) {
						result.addElement(ObjType);
					}
				}
			}
		} else
			return result.elements();
		return result.elements();
	}

	/**
	 * Key matching ignores case on both sides, so key Port finds an element named port; the first
	 * CDATA section of the first matching key is returned.
	 */
	public String getValue(String type, String name, String key) {
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			for (int i = 0; i < objects.getLength(); i++) {
				String ObjName = null;
				org.w3c.dom.Node ObjNode = objects.item(i).getParentNode();
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE) {
					String ObjType = ((Element) ObjNode).getAttribute("type");
					if (ObjType.equals(type)) {
						NodeList ObjNameList = objects.item(i).getChildNodes();
						for (int j = 0; j < ObjNameList.getLength(); j++) {
							if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
								ObjName = ((CDATASection) ObjNameList.item(j)).getData();
							}
						}
					}
				}
				// If the matching object lacks the key, the scan goes on to later name elements,
				// so a later object with the same type and name can still supply the value; null
				// results when none does.
				if ((ObjName != null) && ObjName.equals(name)) {
					NodeList keys = ObjNode.getChildNodes();
					for (int j = 0; j < keys.getLength(); j++) {
						String keyname = keys.item(j).getNodeName().
								toLowerCase();
						if (keyname.equals(key.toLowerCase())) {
							NodeList values = keys.item(j).getChildNodes();
							for (int k = 0; k < values.getLength(); k++) {
								if (values.item(k).getNodeType() == Node.CDATA_SECTION_NODE) {
									return ((CDATASection) values.item(k)).
											getData();
								}
							}
						}
					}
				}
			}
		} else
			return null;
		return null;
	}

	/**
	 * Reads the whole file into memory, so later lookups and changes work on the parsed tree, not
	 * on the file.
	 */
	public void open(String protocol, String location, String id, String pwd) throws Exception {
		FileLocation = new File(location);
		fileName = location;
		if (FileLocation.exists()) {
			inStream = new FileInputStream(location);
			doc = new Parser(location).readStream(inStream);
			root = doc.getDocumentElement();
			inStream.close();
		} else {
			// A missing file is reported before any parsing, and doc and root keep their earlier
			// values.
			throw new java.io.FileNotFoundException(location);
		}
	}

	/**
	 * Drops every child of the first matching object whose node name equals key ignoring case; an
	 * unmatched type, name or key leaves the tree unchanged.
	 */
	public void removeKey(String type, String name, String key) throws Exception {
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			for (int i = 0; i < objects.getLength(); i++) {
				String ObjName = null;
				org.w3c.dom.Node ObjNode = objects.item(i).getParentNode();
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE) {
					String ObjType = ((Element) ObjNode).getAttribute("type");
					if (ObjType.equals(type)) {
						NodeList ObjNameList = objects.item(i).getChildNodes();
						for (int j = 0; j < ObjNameList.getLength(); j++) {
							if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
								ObjName = ((CDATASection) ObjNameList.item(j)).getData();
							}
						}
					}
				}
				if ((ObjName != null) && ObjName.equals(name)) {
					NodeList keys = ObjNode.getChildNodes();
					for (int j = 0; j < keys.getLength(); j++) {
						String keyname = keys.item(j).getNodeName().
								toLowerCase();
						if (keyname.equals(key.toLowerCase())) {
							ObjNode.removeChild(keys.item(j));
						}
					}
					// Only the first object with the given type and name is touched.
					break;
				}
			}
		} else
			return;
	}

	/**
	 * Removes the first object matching type and name; if the DOM refuses the removal, the scan
	 * moves on to the next candidate instead of stopping.
	 */
	public void removeObject(String type, String name) throws Exception {
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			for (int i = 0; i < objects.getLength(); i++) {
				String ObjName = null;
				org.w3c.dom.Node ObjNode = objects.item(i).getParentNode();
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE) {
					String ObjType = ((Element) ObjNode).getAttribute("type");
					if (ObjType.equals(type)) {
						NodeList ObjNameList = objects.item(i).getChildNodes();
						for (int j = 0; j < ObjNameList.getLength(); j++) {
							if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
								ObjName = ((CDATASection) ObjNameList.item(j)).getData();
							}
						}
					}
				}
				if ((ObjName != null) && ObjName.equals(name)) {
					try {
						root.removeChild(ObjNode);
					} catch (org.w3c.dom.DOMException e) {
						e.printStackTrace();
						continue;
					}
					break;
				}
			}
		} else
			return;
	}

	/**
	 * Updates the first CDATA section of an existing key, matched ignoring case, or else appends a
	 * new key element; an object that does not exist is not created, so addObject must run first.
	 */
	public void setValue(String type, String name, String key, String value) throws Exception {
		if (root.hasChildNodes()) {
			NodeList objects = root.getElementsByTagName("name");
			// Labels the outer loop so that a successful update can leave both loops at once.
			newkey:
			for (int i = 0; i < objects.getLength(); i++) {
				String ObjName = null;
				Node ObjNode = objects.item(i).getParentNode();
				if (objects.item(i).getNodeType() == Node.ELEMENT_NODE && ((Element) ObjNode).getAttribute("type").equals(type)) {
					NodeList ObjNameList = objects.item(i).getChildNodes();
					for (int j = 0; j < ObjNameList.getLength(); j++) {
						if (ObjNameList.item(j).getNodeType() == Node.CDATA_SECTION_NODE) {
							ObjName = ((CDATASection) ObjNameList.item(j)).getData();
						}
					}
				}
				if ((ObjName != null) && ObjName.equals(name)) {
					NodeList keys = ObjNode.getChildNodes();
					for (int j = 0; j < keys.getLength(); j++) {
						String keyname = keys.item(j).getNodeName().toLowerCase();
						if (keyname.equals(key.toLowerCase())) {
							NodeList values = keys.item(j).getChildNodes();
							for (int k = 0; k < values.getLength(); k++) {
								if (values.item(k).getNodeType() == Node.CDATA_SECTION_NODE) {
									try {
										((CDATASection) values.item(k)).setData(value);
									} catch (org.w3c.dom.DOMException e) {
										e.printStackTrace();
										// On a DOM error the next child of the key is tried; if
										// none succeeds, the code below appends a new key element.
										continue;
									}
									break newkey;
								}
							}
						}
					}

					// the key does not exist yet, so it is added to the object
					TXElement NewKey = (TXElement) doc.createElement(key);
					// The new element keeps key's case as given while lookups compare in lower
					// case; DOM createElement rejects a key that is not a legal XML element name.
					NewKey.appendChild(doc.createCDATASection(value));
					ObjNode.appendChild(NewKey);
					// Stops after the first matching object, so only one object receives the new
					// key.
					break;
				}
			}
		} else
			return;
	}

	/**
	 * Serialises the whole tree to the file named in create or open; MIME2Java.convert maps the
	 * MIME charset name to the Java encoding name the writer needs.
	 */
	public void update() throws IOException {
		PrintWriter pw = null;
		String charset = "ISO-8859-1";
		String jencode = MIME2Java.convert(charset);
		try {
			pw = new java.io.PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), jencode));
		} catch (IOException e) {
			e.printStackTrace();
			// If the file cannot be opened, nothing is written and the error reaches the caller.
			throw e;
		}
		doc.setEncoding(charset);
		try {
			// An IOException from printWithFormat is printed here and not rethrown; the checkError
			// test after close reports the writer's own errors.
			doc.printWithFormat(pw, jencode);
		} catch (IOException e) {
			e.printStackTrace();
		}
		pw.close();
		// PrintWriter keeps write errors to itself.
		if (pw.checkError()) {
			throw new IOException(fileName + ": write failed");
		}
	}

	/**
	 * Same steps as update(), but the target is the given location and output goes through a
	 * buffer, which close flushes before checkError is read.
	 */
	public void update(String location) throws IOException {
		PrintWriter pw = null;

		String charset = "ISO-8859-1";
		String jencode = MIME2Java.convert(charset);

		try {
			pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(location), jencode)));
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		doc.setEncoding(charset);
		try {
			doc.printWithFormat(pw, jencode);
		} catch (IOException e) {
			e.printStackTrace();
		}
		pw.close();
		if (pw.checkError()) {
			throw new IOException(location + ": write failed");
		}
	}
}
