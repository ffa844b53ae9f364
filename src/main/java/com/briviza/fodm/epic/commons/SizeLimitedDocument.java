package com.briviza.fodm.epic.commons;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that refuses input past a maximum number of characters.
 */
public class SizeLimitedDocument extends PlainDocument {

	private static final long serialVersionUID = -3710512785369462301L;

	/**
	 * Zero refuses every non-empty insert, and a negative value refuses even empty ones. Removing
	 * text is never limited.
	 */
	private int maxSize;

	/**
	 * @param maxSize the maximum number of characters
	 */
	public SizeLimitedDocument(int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// The whole insert is refused when it would pass the maximum.
		if (str != null && getLength() + str.length() <= maxSize) {
			super.insertString(offset, str, attr);
		}
	}

}
