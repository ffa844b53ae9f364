package com.briviza.fodm.epic.commons;

import java.util.EventObject;

/**
 * Explorer selection event.
 */
public class ExplorerSelectionEvent extends EventObject {
	private static final long serialVersionUID = -1962816396457406765L;
	private Object oldSelected;
    private Object newSelected;
	
	/**
	 * Constructor.
	 * @param source the panel
	 * @param oldSelected previously selected object
	 * @param newSelected newly selected object
	 */
	public ExplorerSelectionEvent(Object source, Object oldSelected, Object newSelected) {
		// The source must be non-null; either selection value may be null, e.g. when nothing was
		// selected before.
		super(source);
		this.oldSelected = oldSelected;
		this.newSelected = newSelected;
	}
	
	/**
	 * Returns the newly selected object.
	 * @return newly selected object
	 */
	public Object getNewSelected() {
		return this.newSelected;
	}

	/**
	 * Returns the previously selected object.
	 * @return previously selected object
	 */
	public Object getOldSelected() {
		return this.oldSelected;
	}
}
