package com.briviza.fodm.epic.commons;

/**
 * This interfaces handles data stored in the context of a wizard
 */
public interface IWizardData {

	/**
	 * Clear all data stored in the wizard
	 */
	public void clearAll();

	/**
	 * Get a data from the key
	 * @param key : a key
	 * @return an object
	 */
	public Object getData(String key);

	/**
	 * Remove the data with the key
	 * @param key : a key
	 */
	public void removeData(String key);

	/**
	 * Store data under the key
	 * @param key : the key
	 * @param value : an object to be stored
	 */
	public void setData(String key, Object value);
	
}
