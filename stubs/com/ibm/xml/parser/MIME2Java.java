// Stand-in for the MIME2Java class of IBM's XML for Java TX API, which no registry serves: the
// charset look-up is handed on to java.nio.charset.
package com.ibm.xml.parser;

import java.nio.charset.Charset;

public class MIME2Java {

	/**
	 * Returns the Java encoding name for a MIME (IANA) charset name, or null when Java has no
	 * such charset.
	 */
	public static String convert(String mimeName) {
		try {
			return Charset.forName(mimeName).name();
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
