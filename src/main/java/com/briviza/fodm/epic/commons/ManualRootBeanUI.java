/*
 * Serves as the non-leaf root node of the manual tree, with a fixed icon and the construction
 * title as both labels. It defines no equals or hashCode, so instances are compared by identity,
 * and each root is a distinct map key.
 */
package com.briviza.fodm.epic.commons;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * <p><b>Title:</b><br>
 * ManualRootBeanUI</p>
 * 
 * <p><b>Description:</b><br>
 * an object to use in a tree as root node</p>
 */
public class ManualRootBeanUI implements IBeanUI {

	/**
	 * May be null, in which case both labels and toString return null.
	 */
	private String title = null;
	
	public ManualRootBeanUI(String title) {
		this.title = title;
	}
	
	@Override
	public Icon getBigImage() {
		return new ImageIcon(ManualRootBeanUI.class.getResource("/image/manual_root.png")); //$NON-NLS-1$
	}

	@Override
	public Icon getSmallImage() {
		return new ImageIcon(ManualRootBeanUI.class.getResource("/image/manual_root.png")); //$NON-NLS-1$
	}

	@Override
	public int getFontStyle() {
		return Font.PLAIN;
	}
	
	@Override
	public String getLongLabel() {
		return title;
	}
	
	@Override
	public String getShortLabel() {
		return title;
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
		return getShortLabel();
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
