/*
 * Presents the product as the non-leaf root explorer node, with labels taken from the product
 * title. Equality is based on the wrapped product, so the node can key the model's child cache.
 */
package com.briviza.fodm.epic.commons;

import com.briviza.fodm.application.rmi.domain.ProductRemoteObject;
import com.briviza.fodm.epic.utils.Msg;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ProductRootBeanUI implements IBeanUI {
	private static final String NONE_INFORMATION = "-";

	private ProductRemoteObject product = null;

	public ProductRootBeanUI(final ProductRemoteObject product) {
		if (product != null)
			this.product = product;
	}

	/**
	 * Both image methods load the same classpath icon, creating a new ImageIcon on each call.
	 */
	public Icon getBigImage() {
		return new ImageIcon(
				ProductRootBeanUI.class.getResource("/image/manual_man.png"));
	}

	public Icon getSmallImage() {
		return new ImageIcon(
				ProductRootBeanUI.class.getResource("/image/manual_man.png"));
	}

	public int getFontStyle() {
		return Font.PLAIN;
	}

	public String getLongLabel() {
		// Falls back to the message lookup of "-" only when there is no product; a product with a
		// null title yields null here.
		if (product != null) {
			return product.getTitle();
		}

		return Msg.message(NONE_INFORMATION);
	}

	public String getShortLabel() {
		return getLongLabel();
	}

	public boolean isLeaf() {
		return false;
	}

	public String getEmptyText() {
		return null;
	}

	public String toString() {
		String label = null;
		// Unlike getLongLabel, a null title also falls back to the message lookup of "-".
		if (product != null && product.getTitle() != null) {
			label = product.getTitle();
		} else {
			label = Msg.message(NONE_INFORMATION);

		}
		return label;
	}

	/**
	 * getter
	 * 
	 * @return the product
	 */
	public ProductRemoteObject getProduct() {
		return product;
	}

	/**
	 * setter
	 * 
	 * @param product
	 *            the product to set
	 */
	public void setProduct(final ProductRemoteObject product) {
		this.product = product;
	}

	public String getProductName() {
		// Requires a non-null product, since the title is read without a null check on product.
		if (product.getTitle() != null) {
			return product.getTitle();
		}
		return Msg.message(NONE_INFORMATION);
	}


	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash and equality use only the product, so two root beans for equal products are
		// interchangeable as cache keys.
		result = prime * result + ((product == null) ? 0 : product.hashCode());
		return result;
	}

	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ProductRootBeanUI other = (ProductRootBeanUI) obj;
		if (product == null) {
			if (other.product != null)
				return false;
		} else if (!product.equals(other.product))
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
