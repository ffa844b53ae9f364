package com.briviza.fodm.epic.commons;

import java.awt.Color;

import javax.swing.Icon;

/**
 * <p><b>Title:</b><br>
 * IBeanUI : an interface to implement the display for application objects</p>
 */
public interface IBeanUI {
	
	/**
	 * Suffixes for building icon resource names by state.
	 */
	public static final String ICON_BIG = "_BIG";
	public static final String ICON_SMALL = "_SMALL";
	public static final String ICON_DISABLE = "_DISABLED";
	
	/**
	 * This method return an icon in the order to display a type of object
	 * @return the big icon 
	 */
	public Icon getBigImage();
	
	/**
	 * This method return an icon in the order to display a type of object
	 * @return the small icon 
	 */
	public Icon getSmallImage();
	
	/**
	 * @return the foreground color of the text
	 */
	public Color getTextColor();

	/**
	 * @return the color of the text when selected
	 */
	public Color getSelectedTextColor();
	
	/**
	 * @return the font style of the text
	 */
	public int getFontStyle();
	
	/**
	 * @return the long label, for example in tree tooltip
	 */
	public String getLongLabel();

	/**
	 * @return the short label, for example in tree node
	 */
	public String getShortLabel();

	/**
	 * @return true if no children associated
	 */
	public boolean isLeaf();

	/**
	 * @return the empty text definition
	 */
	public String getEmptyText();
	
	/**
	 * @return the help index of the object
	 */
	public String getHelpIndex();
	
}
