/*
 * Draws each tree node whose user object is a bean with the bean's short label, small image, font
 * style and text colours, and falls back to default drawing for any other value, such as a node
 * with no user object. Fonts for the four styles are derived lazily from one plain base font and
 * cached in fields, so later cells reuse them.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.epic.EpicPlugIn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class ExplorerTreeCellRenderer extends DefaultTreeCellRenderer {
	
	private static final long serialVersionUID = -5083632708153195379L;

	private Font plainFont = null;
	private Font boldFont = null;
	private Font italicFont = null;
	private Font italicBoldFont = null;

	public ExplorerTreeCellRenderer() {
		//no-op
	}
	
	
	@Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		
		if (value instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.getUserObject() != null) {
				
				IBeanUI beanUI = (IBeanUI) node.getUserObject();
				
				String label = beanUI.getShortLabel();
				
				// Passing the label instead of the node makes the superclass show the bean's short
				// label as the cell text.
				Component component = super.getTreeCellRendererComponent(tree, label, sel, expanded, leaf, row,
						hasFocus);
				
				if (component instanceof JLabel) {
					setIcon(getIcon(beanUI));
					setFont(getFont(beanUI));
					
					// A null text colour keeps the colour the superclass chose; when the cell is
					// selected, the selected colour is applied only if the normal text colour is
					// non-null.
					if (!sel && getTextColor(beanUI) != null)
						setForeground(getTextColor(beanUI));
					else if (sel && getTextColor(beanUI) != null)
						setForeground(getSelectedTextColor(beanUI));
				}
				
				return component;
			}
		}
		
		EpicPlugIn.log("Default renderer " + row);
		// a bean node drawn before may have left a bold or italic font
		setFont(getPlainFont());
		
        return super.getTreeCellRendererComponent(tree, value, sel, expanded,
				leaf, row, hasFocus);
	}

	public Icon getIcon(IBeanUI beanUI) {
		Icon icon = null;
		
		if ( beanUI != null ) {
			icon = beanUI.getSmallImage();
		}
		
		// A bean without a small image, or a null bean, gets the renderer's closed-folder icon.
		if (icon == null) {
			icon = getClosedIcon();
		}
		
		return icon;
	}

	public Font getFont(IBeanUI beanUI) {
		int style = 0;
		
		if (beanUI != null) {
			style = beanUI.getFontStyle();
		}
		
        Font font = null;
		// The style is a bit mask, so BOLD plus ITALIC picks the combined font; zero from a null
		// bean or any unknown value falls back to plain.
		switch (style) {
		case Font.BOLD:
			font = getBoldFont();
			break;
		case Font.ITALIC:
			font = getItalicFont();
			break;
		case Font.ITALIC + Font.BOLD:
			font = getItalicBoldFont();
			break;
		case Font.PLAIN:
		default:
			font = getPlainFont();
			break;
		}
		return font;
	}

	public Color getSelectedTextColor(IBeanUI beanUI) {
		return beanUI.getSelectedTextColor();
	}
	
	public Color getTextColor(IBeanUI beanUI) {
		return beanUI.getTextColor();
	}

	// font managers
	private Font getBoldFont() {
		if (boldFont == null) {
			boldFont = getPlainFont().deriveFont(Font.BOLD);
		}

		return boldFont;
	}
	
	private Font getItalicFont() {
		if (italicFont == null) {
			italicFont = getPlainFont().deriveFont(Font.ITALIC);
		}

		return italicFont;
	}	

	
	private Font getItalicBoldFont() {
		if (italicBoldFont == null) {
			italicBoldFont = getPlainFont().deriveFont(Font.BOLD + Font.ITALIC);
		}

		return italicBoldFont;
	}	
		
	private Font getPlainFont() {
		if (plainFont == null) {
			// The first call captures the renderer's current font, stripping bold, and every
			// derived style font is built from this base.
			plainFont = getFont();
			
			if (plainFont.isBold()) {
				plainFont = plainFont.deriveFont(Font.PLAIN); 
			}
		}
		
		return plainFont;
	}

	
}
