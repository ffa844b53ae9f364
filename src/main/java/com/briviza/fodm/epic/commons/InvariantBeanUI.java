/*
 * Presents an invariant remote object as a tree node through IBeanUI, with a fixed icon, a plain
 * font and a label built from its XML-unescaped title. When the invariant carries a function code,
 * the label gets that code as a prefix, shortened by processFuncCode to the part after its last
 * dash. Whether the node is a leaf is set from outside through setLeaf, and equality and hashing
 * follow only the wrapped invariant.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.InvariantRemoteObject;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * This class is a UI bean displaying an invariant
 */
public class InvariantBeanUI implements IBeanUI {

	private InvariantRemoteObject invariant = null;
	
	/**
	 * Defaults to false, so the node reports possible children until a caller marks it as a leaf.
	 */
	private boolean isLeaf = false;
	
	private static final String NONE_INFORMATION = "-"; //$NON-NLS-1$
	
	public InvariantBeanUI(InvariantRemoteObject invariant) {
		if(invariant != null){
			this.invariant = invariant;
		}
	}
	
	@Override
	public Icon getBigImage() {
		return getSmallImage();
	}

	@Override
	public Icon getSmallImage() {
		return new ImageIcon(InvariantBeanUI.class.getResource("/image/invariant.png")); //$NON-NLS-1$
	}

	@Override
	public boolean isLeaf() {
		return isLeaf;
	}

	public void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	@Override
	public String getEmptyText() {
		return null;
	}
	
	@Override
	public String toString() {
		return StringEscapeUtils.unescapeXml(invariant.getTitle());
	}
	
	public InvariantRemoteObject getInvariant() {
		return invariant;
	}
	
	public void setInvariant(InvariantRemoteObject invariant) {
		this.invariant = invariant;
	}
	
	public String getInvariantName() {
		String name = invariant.getTitle();
		// Returns the raw title, still XML-escaped, or the plain "-" when the title is null.
		return name != null ? name : NONE_INFORMATION;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((invariant == null) ? 0 : invariant.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		if(obj == null)
			return false;
		if(getClass() != obj.getClass())
			return false;
		InvariantBeanUI other = (InvariantBeanUI) obj;
		if(invariant == null){
			if(other.invariant != null)
				return false;
		}
		else if(!invariant.equals(other.invariant)){
			return false;
		}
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
	public int getFontStyle() {
		return Font.PLAIN;
	}

	@Override
	public String getHelpIndex() {
		return null;
	}

	@Override
	public String getLongLabel() {
		String longLabel = StringEscapeUtils.unescapeXml(invariant.getTitle());
		if(StringUtils.isNotEmpty(invariant.getFuncCode())){
			// Example: function code "AB-CD-123" and title "Tank &amp; pump" give "123 - Tank &
			// pump".
			longLabel = processFuncCode(invariant.getFuncCode()) + " - " + longLabel;
		}
		return longLabel;
	}
	
	// Keeps only the part after the last '-' when at least two characters follow it
	private String processFuncCode(String funcCode) {
		if(funcCode == null){
			return "";
		}
		int indexLatest = funcCode.lastIndexOf("-");
		// The suffix is kept only when at least two characters follow the last dash: "X-12"
		// becomes "12", while "X-1" and "X-" are returned whole.
		if((indexLatest != -1) && (indexLatest + 2 < funcCode.length())){
			return funcCode.substring(indexLatest + 1);
		}
		return funcCode;
	}
	
	@Override
	public String getShortLabel() {
		return getLongLabel();
	}
	
}
