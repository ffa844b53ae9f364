package com.briviza.fodm.epic.utils;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class to access resource bundle
 */
public final class Msg {

  /**
   * Error String prefix
   */
  private static final String ERROR_PREFIX = "???"; //$NON-NLS-1$

  /**
   * Error String suffix
   */
  private static final String ERROR_SUFIX = "???"; //$NON-NLS-1$

  /**
   * The resource bundle to access
   */
  private static final String BUNDLE_NAME = "message"; //$NON-NLS-1$

  /**
   * Special character indicating that the next char is a mnemonic 
   */
  private static final String MNEMO_PREFIX = "&#";
  
  /**
   * The resource bundle to access
   */
  private static ResourceBundle staticBundle = new MultiplePropertiesResourceBundle(BUNDLE_NAME);

  /**
   * Default constructor
   */
  private Msg() {
    // Nothing to do
  }

  /**
   * Get message from resource bundle
   * 
   * @param aKey
   *          the key of message to retreive
   * @return the message
   */
  public static String message(final String aKey) {
    Object[] values = new Object[] {};
    return message(aKey, values);
  }

  /**
   * Get message from resource bundle
   * 
   * @param aKey
   *          the key of message to retreive
   * @param aVal1
   *          value to replace {0} tag
   * @return the message
   */
  public static String message(final String aKey, final Object aVal1) {
    Object[] values = new Object[] { aVal1 };
    return message(aKey, values);
  }

  /**
   * Get message from resource bundle
   * 
   * @param aKey
   *          the key of message to retreive
   * @param aVal1
   *          value to replace {0} tag
   * @param aVal2
   *          value to replace {1} tag
   * @return the message
   */
  public static String message(final String aKey, final Object aVal1, final Object aVal2) {
    Object[] values = new Object[] { aVal1, aVal2 };
    return message(aKey, values);
  }

  /**
   * Get message from resource bundle
   * 
   * @param aKey
   *          the key of message to retreive
   * @param aVal1
   *          value to replace {0} tag
   * @param aVal2
   *          value to replace {1} tag
   * @param aVal3
   *          value to replace {2} tag
   * @return the message
   */
  public static String message(final String aKey, final Object aVal1, final Object aVal2, final Object aVal3) {
    Object[] values = new Object[] { aVal1, aVal2, aVal3 };
    return message(aKey, values);
  }

  /**
   * Get message from resource bundle
   * 
   * @param aKey
   *          the key of message to retreive
   * @param aValues
   *          values to replace tags
   * @return the message
   */
	public static String message(String aKey, Object[] aValues) {
		try {
			String str = staticBundle.getString(aKey);
			// The mnemonic marker is removed before formatting so it never shows in the text;
			// mnemonic reads it separately.
			str = str.replaceAll(MNEMO_PREFIX, "");
			// MessageFormat treats single quotes and braces specially, so bundle text must escape
			// them.
			return MessageFormat.format(str, aValues);

		} catch (MissingResourceException e) {
			// A missing key gives a marked string instead of an exception, for example key "title"
			// gives "???title???".
			return missingResource(aKey);
		}
	}

  /**
   * Return an error string for missing ressource
   * 
   * @param aKey the key
   * @return The error string
   */
  public static String missingResource(final String aKey) {
    StringBuilder strBld = new StringBuilder(ERROR_PREFIX);
    strBld.append(aKey);
    strBld.append(ERROR_SUFIX);
    return strBld.toString();
  }
  
  /**
   * Get the mnemonic key code of a message from resource bundle
   * 
   * @param aKey
   *          the key of message to retreive
   * @return the upper case mnemonic character, or -1 if none
   */
	public static int mnemonic(String aKey) {
		// Stays -1 when the key is missing, has no marker, or the marker is the last thing in the
		// string.
		int key = -1;
		try {
			String str = staticBundle.getString(aKey);
			int mnemoIndex = str.indexOf(MNEMO_PREFIX);
			// The bound check makes sure a character follows the marker before it is read.
			if (mnemoIndex > -1 && (mnemoIndex + MNEMO_PREFIX.length()) < str.length()) {
				char charForMnemo = str.charAt(mnemoIndex + MNEMO_PREFIX.length());
				// Lowercase characters to uppercase
				if (charForMnemo >= 97 && charForMnemo <= 122) {
					// Adding 65-97 (that is -32) turns 'a'..'z' into 'A'..'Z'; for example 'f'
					// (102) becomes 'F' (70). Other characters are kept as they are.
					charForMnemo +=  65-97;
				} 
				key = charForMnemo;
			} 
		} catch (MissingResourceException e) {
			 // Do nothing
		}
		return key;
	}
	
	
}
