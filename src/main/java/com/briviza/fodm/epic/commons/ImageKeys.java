package com.briviza.fodm.epic.commons;

import java.util.ResourceBundle;

/**
 * Access to the image keys of the "images" bundle.
 */
public final class ImageKeys {

	private static final String BUNDLE_NAME = "images"; //$NON-NLS-1$

	private ImageKeys() {
	}

	/**
	 * @param key the key of the image
	 * @return the value of the key
	 * @throws java.util.MissingResourceException when the bundle or the key is missing
	 */
	public static String getString(String key) {
		// The bundle is looked up on each call, and ResourceBundle caches it, so repeated calls do
		// not reload the file.
		return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
	}

}
