/*
 * STAND-IN for the editor's Java API, which can't be had here. OIDs are XPath expressions over
 * the active document (the empty OID is its document element); ACL statements are printed.
 */
package com.arbortext.epic;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Acl {

	public static Node getDOMOID(String oid) {
		Document document = Application.getActiveDocument();
		if (oid == null || oid.length() == 0) {
			return document.getDocumentElement();
		}
		try {
			return (Node) XPathFactory.newInstance().newXPath().evaluate(oid, document, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException("bad OID " + oid, e);
		}
	}

	public static String eval(String statement) {
		// Only prints; the editor's Acl.eval evaluates the statement.
		System.out.println("ACL: " + statement);
		return "";
	}
}
