/*
 * Adapts a GDU remote object to the IBeanUI display contract, giving tree nodes a fixed icon, a
 * plain font and labels taken from the object's title with XML escapes undone. The wrapped object
 * is the only state, and every label, toString and equality goes through it, so a GDU must be set
 * before any label is asked for.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.GDURemoteObject;
import com.briviza.fodm.epic.utils.Msg;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * UI bean for a GDU; its labels are displayed with the XML special characters
 * unescaped (e.g. GDU name: services&amp;other)
 */
public class GDUBeanUI implements IBeanUI {

	private static final String NONE_INFORMATION = "-"; //$NON-NLS-1$

	/**
	 * Stays null when the constructor gets null; hashCode and equals handle that case, but
	 * getLongLabel, toString and getTitle dereference it directly.
	 */
	private GDURemoteObject gdu = null;
	
	public GDUBeanUI(GDURemoteObject gdu) {
		if(gdu != null){
			this.gdu = gdu;
		}
	}
	
	@Override
	public Icon getBigImage() {
		return getSmallImage();
	}

	@Override
	public Icon getSmallImage() {
		// A new ImageIcon is built from the classpath resource on each call, and getBigImage
		// reuses it, so both sizes show the same image.
		return new ImageIcon(GDUBeanUI.class.getResource("/image/gdu.png")); //$NON-NLS-1$
	}

	@Override
	public int getFontStyle() {
		return Font.PLAIN;
	}

	@Override
	public String getLongLabel() {
		// Titles arrive XML-escaped, so "services&amp;other" shows as "services&other".
		return StringEscapeUtils.unescapeXml(gdu.getTitle());
	}
	
	@Override
	public String getShortLabel() {
		return getLongLabel();
	}
	
	@Override
	public boolean isLeaf() {
		return false;
	}
	
	@Override
	public String getEmptyText() {
		return null;
	}
	
	@Override
	public String toString() {
		return StringEscapeUtils.unescapeXml(gdu.getTitle());
	}
	
	public GDURemoteObject getGdu() {
		return gdu;
	}
	
	public void setGdu(GDURemoteObject gdu) {
		this.gdu = gdu;
	}
	
	public String getTitle() {
		String title = gdu.getTitle();
		// Unlike the labels, this returns the raw, still escaped title; a null title falls back to
		// the text Msg returns for "-".
		return title != null ? title : Msg.message(NONE_INFORMATION);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the wrapped GDU, matching equals, so beans wrapping equal GDUs
		// are treated as the same entry in hashed collections.
		result = prime * result + ((gdu == null) ? 0 : gdu.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GDUBeanUI other = (GDUBeanUI) obj;
		if (gdu == null) {
			if (other.gdu != null)
				return false;
		} else if (!gdu.equals(other.gdu))
			return false;
		return true;
	}

	@Override
	public Color getTextColor() {
		return null;
	}

	@Override
	public Color getSelectedTextColor() {
		return null;
	}

	@Override
	public String getHelpIndex() {
		return null;
	}
}
