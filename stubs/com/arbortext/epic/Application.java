/*
 * STAND-IN for the editor's Java API, which can't be had here. The active document is the XML
 * file named by the system property "epic.document", parsed with Xerces on first use (namespace
 * aware, its text nodes being TextImpl) and written back to that file when the JVM ends.
 */
package com.arbortext.epic;

import com.arbortext.epic.internal.aom.TextImpl;

import java.io.File;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Text;

public class Application {

	private static Document activeDocument;

	/** The document class that the parser builds: its text nodes are TextImpl. */
	public static class AomDocument extends DocumentImpl {
		private static final long serialVersionUID = 1L;

		@Override
		public Text createTextNode(String data) {
			return new TextImpl(this, data);
		}
	}

	public static synchronized Document getActiveDocument() {
		if (activeDocument == null) {
			final File file = new File(System.getProperty("epic.document"));
			try {
				DocumentBuilderFactoryImpl factory = new DocumentBuilderFactoryImpl();
				factory.setNamespaceAware(true);
				factory.setAttribute("http://apache.org/xml/properties/dom/document-class-name",
						AomDocument.class.getName());
				activeDocument = factory.newDocumentBuilder().parse(file);
			} catch (Exception e) {
				throw new IllegalStateException("cannot open " + file, e);
			}
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					try {
						TransformerFactory.newInstance().newTransformer().transform(
								new DOMSource(activeDocument), new StreamResult(file));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		return activeDocument;
	}
}
