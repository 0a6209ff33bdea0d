// Stand-in for the TXDocument class of IBM's XML for Java TX API, which no registry serves: a
// Xerces DOM document that makes TXElements and prints itself one element a line.
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Writer;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TXDocument extends DocumentImpl {

	/** The encoding named in the XML declaration that printWithFormat writes. */
	private String encoding = "UTF-8";

	public Element createElement(String tagName) {
		return new TXElement(this, tagName);
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Writes the XML declaration, then the document element, each element on a line of its own and
	 * indented by its depth. The writer already fixes the character encoding, so javaEncoding
	 * changes nothing here.
	 */
	public void printWithFormat(Writer out, String javaEncoding) throws IOException {
		out.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
		print(out, getDocumentElement(), "");
		out.flush();
	}

	private static void print(Writer out, Node node, String indent) throws IOException {
		boolean block = false;
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			block |= child.getNodeType() == ELEMENT_NODE;
		}
		out.write(indent + "<" + node.getNodeName());
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			out.write(" " + attribute.getNodeName() + "=\"" + escape(attribute.getNodeValue())
					.replace("\"", "&quot;") + "\"");
		}
		out.write(node.hasChildNodes() ? ">" : "/>\n");
		if (block) {
			// Whitespace between elements is layout: it is dropped here and written anew.
			out.write("\n");
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == ELEMENT_NODE) {
					print(out, child, indent + "  ");
				}
			}
			out.write(indent);
		} else {
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() == CDATA_SECTION_NODE) {
					out.write("<![CDATA[" + child.getNodeValue().replace("]]>", "]]]]><![CDATA[>")
							+ "]]>");
				} else if (child.getNodeType() == TEXT_NODE) {
					out.write(escape(child.getNodeValue()));
				}
			}
		}
		if (node.hasChildNodes()) {
			out.write("</" + node.getNodeName() + ">\n");
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
