// Stand-in for the Parser class of IBM's XML for Java TX API, which no registry serves: the
// parsing is handed on to the Xerces DOM parser, which builds a TXDocument.
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Parser {

	/** The name of the stream, used as its system id in parse errors. */
	private String name;

	public Parser(String name) {
		this.name = name;
	}

	/**
	 * Parses the stream into a TXDocument whose elements are TXElements; CDATA sections stay CDATA
	 * sections.
	 */
	public TXDocument readStream(InputStream is) throws SAXException, IOException {
		DOMParser parser = new DOMParser();
		// Without namespaces and deferred nodes, the parser makes each element through
		// TXDocument.createElement.
		parser.setFeature("http://xml.org/sax/features/namespaces", false);
		parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
		parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
				TXDocument.class.getName());
		InputSource source = new InputSource(is);
		source.setSystemId(name);
		parser.parse(source);
		return (TXDocument) parser.getDocument();
	}
}
