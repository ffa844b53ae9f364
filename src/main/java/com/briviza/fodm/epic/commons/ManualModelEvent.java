package com.briviza.fodm.epic.commons;

/**
 * <p><b>Title:</b><br>
 * ManualModelEvent</p>
 * 
 * <p><b>Description:</b><br>
 * an event for a NoneModel</p>
 */
public class ManualModelEvent extends ExplorerModelEvent {

	private static final long serialVersionUID = 7591408655840242247L;
	/**
	 * Event type for a single changed manual; NoneModel uses FOLDER_TYPE for a change in the
	 * root's children list.
	 */
	public static final int MANUAL = 2;
	
	/**
	 * Constructor
	 * 
	 * @param source
	 *            : a NoneModel instance which is the source of the event
	 * @param type
	 *            : an int which is the type of the event
	 * @param beanUI
	 *            : an IBeanUI instance corresponding to the event
	 * @param oldValue
	 *            : the old value of the event
	 * @param newValue
	 *            : the new value of the event
	 */
	public ManualModelEvent(NoneModel source, int type, IBeanUI beanUI, Object oldValue, Object newValue) {
		// For the MANUAL type, the old and new values are beans; for FOLDER_TYPE, they are
		// collections of beans.
		super(source, type, beanUI, oldValue, newValue);
	}
}
