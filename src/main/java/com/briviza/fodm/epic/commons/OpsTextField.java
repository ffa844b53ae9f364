package com.briviza.fodm.epic.commons;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * <p><b>Title:</b><br>
 * OpsTextField</p>
 * 
 * <p><b>Description:</b><br>
 * a specific text field for OPS</p>
 */
public class OpsTextField extends JTextField {

	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = 5993711237373945571L;

	private boolean
		sameSizes = false;

	/**
	 * Insets recorded when the border is removed, so the width still makes room for them.
	 */
	private Insets nullBorderInsets;

	private boolean
		hyperLinkToolTip = false;

	/**
	 * Standard constructor
	 */
	public OpsTextField() {
		super();
	}

	/**
	 * Constructor
	 * @param maxCharacters a length limit for this field (0 : no limit)
	 */
	public OpsTextField(int maxCharacters) {
		super();
		this.setMaxSize(maxCharacters);
	}

	/**
	 * Constructor
	 * @param sameSize a flag to know if the preferred size must always be return
	 */
	public OpsTextField(boolean sameSize) {
		super();
		this.setSameSizes(sameSize);
	}

	/**
	 * Constructor
	 * @param maxCharacters a length limit for this field (0 : no limit)
	 * @param sameSize a flag to know if the preferred size must always be return
	 */
	public OpsTextField(int maxCharacters, boolean sameSize) {
		super();
		this.setMaxSize(maxCharacters);
		this.setSameSizes(sameSize);
	}

	/**
	 * @return true if the field must always have the same size
	 */
	public boolean isSameSizes() {
		return sameSizes;
	}

	/**
	 * To know if the tooltip is shown at the mouse location
	 * @return true if the tooltip is shown at the mouse location
	 */
	public boolean isHyperLinkToolTip() {
		return hyperLinkToolTip;
	}

	/**
	 * @return the preferred size of the field (!= field size)
	 */
	public Dimension getPreferredSize() {

		Dimension size = super.getPreferredSize();

		if (this.getColumns() == 0) {
			Insets insets = this.getMargin();
			// With no column count, the width grows by the margins, plus the last border insets if
			// the border was removed.
			size.width += insets.left + insets.right;
			if(nullBorderInsets != null)
				size.width += nullBorderInsets.left + nullBorderInsets.right;
		}
		return size;
	}

	public void setBorder(Border border) {
		// Reads the insets before the border is dropped, while they still include the old border.
		if(border == null)
			nullBorderInsets = getInsets();
		super.setBorder(border);
	}

	/**
	 * Set a maximum number of caracters
	 * @param maxSize the maximum size of this field (0 : no limit)
	 */
	public final void setMaxSize(int maxSize) {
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

    /**
     * To show the tooltip at the mouse location
     * @param hyperLinkToolTip
     */
    public void setHyperLinkToolTip(boolean hyperLinkToolTip) {
    	this.hyperLinkToolTip = hyperLinkToolTip;
    }

	/**
	 * Return the location of the tooltip
	 * @param e the mouse event
	 */
    @Override
    public Point getToolTipLocation(MouseEvent e) {
    	// Puts the tooltip at the mouse position, as for a hyperlink, rather than the default
    	// position.
    	if (this.isHyperLinkToolTip())
    		return new Point(e.getX(), e.getY());
    	else
    		return super.getToolTipLocation(e);
    }

}
