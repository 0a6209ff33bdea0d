// Stand-in for the TXElement class of IBM's XML for Java TX API, which no registry serves: the
// Xerces DOM element that TXDocument makes.
package com.ibm.xml.parser;

import org.apache.xerces.dom.ElementImpl;

public class TXElement extends ElementImpl {

	public TXElement(TXDocument owner, String name) {
		super(owner, name);
	}
}
