// Stand-in for the Parent interface of IBM's XML for Java TX API, which no registry serves:
// only the member that FileModule calls.
package com.ibm.xml.parser;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * A node that holds children: TXDocument and TXElement.
 */
public interface Parent {

	public Node appendChild(Node child) throws DOMException;
}
