/*
 * Wraps a manual remote object for display as a leaf node, with the same icon at both sizes. The
 * short label and toString join the manual's custom name, AC set value and document id with " - ",
 * while the long label is the fixed text "Working". Equality and hashing follow only the wrapped
 * manual, which NoneModel relies on to find and reuse beans across refreshes.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.ManualRemoteObject;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ManualBeanUI implements IBeanUI {

	private ManualRemoteObject manual = null;
	
	public ManualBeanUI(ManualRemoteObject manual) {
		if(manual != null){
			this.manual = manual;
		}
	}
	
	@Override
	public Icon getBigImage() {
		return new ImageIcon(ManualBeanUI.class.getResource("/image/manual_man.png")); //$NON-NLS-1$
	}

	@Override
	public Icon getSmallImage() {
		return new ImageIcon(ManualBeanUI.class.getResource("/image/manual_man.png")); //$NON-NLS-1$
	}

	@Override
	public int getFontStyle() {
		return Font.PLAIN;
	}
	
	@Override
	public String getLongLabel() {
		return "Working"; //$NON-NLS-1$
	}
	
	@Override
	public String getShortLabel() {
		StringBuilder buffer = new StringBuilder();
		// Each part is appended as returned, so a null part shows as "null"; for example, name
		// "M1", value "A" and id "42" give "M1 - A - 42".
		buffer.append(manual.getCustoManualName()).append(" - ").append(manual.getAcSetValue()).append(" - ").append(manual.getCustoDocId());
		return buffer.toString();
	}
	
	@Override
	public boolean isLeaf() {
		return true;
	}
	
	@Override
	public String getEmptyText() {
		return null;
	}
	
	@Override
	public String toString() {
		return getShortLabel();
	}
	
	public ManualRemoteObject getManual() {
		return manual;
	}
	
	/**
	 * NoneModel calls this during a refresh to swap the data in place, so the same bean, and with
	 * it the same tree node, shows the updated manual.
	 */
	public void setManual(ManualRemoteObject manual) {
		this.manual = manual;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((manual == null) ? 0 : manual.hashCode());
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
		ManualBeanUI other = (ManualBeanUI) obj;
		if (manual == null) {
			if (other.manual != null)
				return false;
		} else if (!manual.equals(other.manual))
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
