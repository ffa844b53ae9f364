package com.briviza.fodm.epic.commons;

import java.awt.Dimension;
import java.awt.Insets;
import java.text.Format;

import javax.swing.JFormattedTextField;

public class OpsFormattedTextField extends JFormattedTextField {

	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = -5220118849373651178L;
	private boolean
		sameSizes = false;

	/**
	 * Standard constructor
	 */
	public OpsFormattedTextField() {
		super();
	}

	/**
	 * Constructor
	 * @param format a specific format
	 */
	public OpsFormattedTextField(Format format) {
		super(format);
	}

	/**
	 * Constructor
	 * @param maxCharacters a length limit for this field (0 : no limit)
	 */
	public OpsFormattedTextField(int maxCharacters) {
		super();
		this.setMaxSize(maxCharacters);
	}

	/**
	 * Constructor
	 * @param sameSize a flag to know if the preferred size must always be return
	 */
	public OpsFormattedTextField(boolean sameSize) {
		super();
		this.setSameSizes(sameSize);
	}

	/**
	 * Constructor
	 * @param sameSize a flag to know if the preferred size must always be return
	 * @param format a specific format
	 */
	public OpsFormattedTextField(boolean sameSize, Format format) {
		super(format);
		this.setSameSizes(sameSize);
	}

	/**
	 * @return true if the field must always have the same size
	 */
	public boolean isSameSizes() {
		return sameSizes;
	}

	/**
	 * @return the preferred size of the field (!= field size)
	 */
	public Dimension getPreferredSize() {

		Dimension size = super.getPreferredSize();

		// With no column count, the margins are added to the width so the text is not clipped.
		if (this.getColumns() == 0) {
			Insets insets = this.getMargin();
			size.width += insets.left + insets.right;
		}
		return size;
	}

	/**
	 * Set a maximum number of caracters
	 * @param maxSize the maximum size of this field (0 : no limit)
	 */
	public final void setMaxSize(int maxSize) {
		// Zero or negative leaves the current document, meaning no length limit.
		if (maxSize > 0) {
			this.setDocument(new SizeLimitedDocument(maxSize));
		}
	}

    /**
     * Update the field text
     * @param text the new text
     */
    public void setText(String text) {
    	super.setText(text);
    	if (this.isSameSizes()) {
    		// Keeps the field from shrinking below the size needed for the current text.
    		this.setMinimumSize(this.getPreferredSize());
    	}
    }

    /**
     * Flag to know if this field must always have be the same size
     * @param sameSizes
     */
    public void setSameSizes(boolean sameSizes) {
    	this.sameSizes = sameSizes;
    }
}
