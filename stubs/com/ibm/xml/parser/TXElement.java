// Stand-in for the TXElement class of IBM's XML for Java TX API, which no registry serves: a
// Xerces DOM element that is a Parent.
package com.ibm.xml.parser;

import org.apache.xerces.dom.ElementImpl;

public class TXElement extends ElementImpl implements Parent {

	public TXElement(TXDocument owner, String name) {
		super(owner, name);
	}
}
