/*
 * Presents one PSL remote object as a non-leaf explorer tree node, taking its icon, labels, code,
 * identifier and title from the wrapped object. Equality and hashing depend only on the wrapped
 * object, which lets ProductExplorerModel find and reuse the same node instance across refreshes.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.PSLRemoteObject;
import com.briviza.fodm.epic.utils.Msg;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringEscapeUtils;

public class PSLBeanUI implements IBeanUI {
	private static final String NONE_INFORMATION = "-";

	private PSLRemoteObject pSL = null;

	public PSLBeanUI(final PSLRemoteObject pSL) {
		if (pSL != null)
			this.pSL = pSL;
	}

	/**
	 * Returns the same resource as the small image, and each call loads a fresh ImageIcon.
	 */
	public Icon getBigImage() {
		return getSmallImage();
	}

	public Icon getSmallImage() {
		return new ImageIcon(PSLBeanUI.class.getResource("/image/psl.png"));
	}

	public int getFontStyle() {
		return Font.PLAIN;
	}

	public String getLongLabel() {
		// The title is XML-unescaped, and for code type "functional" the code is prefixed, so code
		// F1 with title "A &amp; B" gives "F1-A & B".
		String longLabel = StringEscapeUtils.unescapeXml(pSL.getTitle());
		if ("functional".equals(pSL.getCodeType()))
			longLabel = pSL.getCode() + "-" + longLabel;
		return longLabel;
	}

	public String getShortLabel() {
		String shortLabel = StringEscapeUtils.unescapeXml(pSL.getTitle());
		if ("functional".equals(pSL.getCodeType()))
			shortLabel = pSL.getCode() + "-" + shortLabel;

		return shortLabel;
	}

	public boolean isLeaf() {
		return false;
	}

	public String getEmptyText() {
		return null;
	}

	public String getCode() {
		// A null code falls back to the message lookup of "-", whereas getIdentifier and getTitle
		// return the raw "-".
		final String code = pSL.getCode();
		if (code != null)
			return code;
		return Msg.message(NONE_INFORMATION);
	}

	public String toString() {
		return StringEscapeUtils.unescapeXml(pSL.getTitle());
	}

	/**
	 * getter
	 * 
	 * @return the PSL
	 */
	public PSLRemoteObject getPSL() {
		return pSL;
	}

	/**
	 * setter
	 * 
	 * @param pSL
	 *            the PSL to set
	 */
	public void setPSL(final PSLRemoteObject pSL) {
		this.pSL = pSL;
	}

	public String getIdentifier() {
		final String ident = pSL.getIdentifier();
		if (ident != null)
			return ident;
		return NONE_INFORMATION;

	}

	public String getTitle() {
		// Returns the title as stored, without the XML unescaping that toString and the labels
		// apply.
		final String title = pSL.getTitle();
		if (title != null)
			return title;
		return NONE_INFORMATION;
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Replacing the wrapped PSL through setPSL with an unequal object changes this hash, which
		// matters while the bean is a key in the model's child cache.
		result = prime * result + ((pSL == null) ? 0 : pSL.hashCode());
		return result;
	}

	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final PSLBeanUI other = (PSLBeanUI) obj;
		if (pSL == null) {
			if (other.pSL != null)
				return false;
		} else if (!pSL.equals(other.pSL))
			return false;
		return true;
	}

	public Color getTextColor() {
		return null;
	}

	public Color getSelectedTextColor() {
		return null;
	}

	public String getHelpIndex() {
		return null;
	}
}
