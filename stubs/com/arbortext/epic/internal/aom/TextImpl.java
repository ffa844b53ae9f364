/*
 * STAND-IN for the editor's Java API, which can't be had here: the class of the text nodes of the
 * documents that the stand-in Application opens. It is Xerces' own text node under this name.
 */
package com.arbortext.epic.internal.aom;

import org.apache.xerces.dom.CoreDocumentImpl;

public class TextImpl extends org.apache.xerces.dom.TextImpl {

	private static final long serialVersionUID = 1L;

	public TextImpl(CoreDocumentImpl ownerDocument, String data) {
		super(ownerDocument, data);
	}
}
