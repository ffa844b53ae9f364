/*
 * Wraps one remote external document so lists and tables can show it. It supplies a fixed icon,
 * plain font, labels and column text. The column getters (title, date, type, version, author) read
 * the wrapped document and return "-" in place of any null field. The document is set through the
 * constructor or setExtDoc.
 */
package com.briviza.fodm.epic.extdoc;

import com.briviza.fodm.application.rmi.domain.ExtDocRemoteObject;
import com.briviza.fodm.epic.commons.IBeanUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ExtDocBeanUI implements IBeanUI {

	private ExtDocRemoteObject extDoc = null;
	
	private static final String NONE_INFORMATION = "-";

	public ExtDocBeanUI(final ExtDocRemoteObject extDoc) {
		if (extDoc!=null) {
			this.extDoc = extDoc;
		}
	}

	public Icon getBigImage() {
		return getSmallImage();
	}

	public Icon getSmallImage() {
		// A new icon is loaded from the classpath resource on every call, and getBigImage returns
		// this same small image.
		return new ImageIcon(ExtDocBeanUI.class.getResource("/image/multimedia_ext_doc.png"));
	}

	public Color getTextColor() {
		return null;
	}
	
	public Color getSelectedTextColor() {
		return null;
	}
	
	public int getFontStyle() {
		return Font.PLAIN;
	}

	/**
	 * With no wrapped document both labels give "-". Otherwise they pass the title through
	 * unchanged, even when it is null, unlike getTitle.
	 */
	public String getLongLabel() {
		if(extDoc==null){
			return NONE_INFORMATION;
		}
		return extDoc.getTitle();
	}

	public String getShortLabel() {
		if(extDoc==null){
			return NONE_INFORMATION;
		}
		return extDoc.getTitle();
	}

	public boolean isLeaf() {
		return false;
	}

	public String getEmptyText() {
		return null;
	}

	public ExtDocRemoteObject getExtDoc() {
		return extDoc;
	}

	public void setExtDoc(ExtDocRemoteObject extDoc) {
		this.extDoc = extDoc;
	}

	/**
	 * The "-" fallback covers only a null title. These column getters expect a wrapped document to
	 * be present.
	 */
	public String getTitle() {
		final String name = extDoc.getTitle();
		if (name!=null){
			return name;
		}
		return NONE_INFORMATION;
	}

	public String getDateModification() {
		final String date =extDoc.getDate();
		if(date != null){
			return date;
		}
		return NONE_INFORMATION;
	}

	public String getType() {
		final String type =extDoc.getType();
		if(type != null){
			return type;
		}
		return NONE_INFORMATION;
	}

	public String getVersion() {
		final String version =extDoc.getVersion();
		if(version !=null){
			return version;
		}
		return NONE_INFORMATION;
	}

	public String getAuthorModification() {
		final String author=extDoc.getAuthor();
		if(author !=null){
			return author;
		}
		return NONE_INFORMATION;
	}

	public String getHelpIndex() {
		return null;
	}
}
