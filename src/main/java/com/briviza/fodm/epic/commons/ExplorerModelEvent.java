package com.briviza.fodm.epic.commons;

import java.util.EventObject;

/**
 * Explorer model event.
 */
public class ExplorerModelEvent extends EventObject {
	private static final long serialVersionUID = 635921852991668818L;
	
	/** Type File. */
	public static final int FILE_TYPE = 0; 
	/** Type Folder. */
	public static final int FOLDER_TYPE = 1;
	
	private int type;
	private Object identifier;
	private Object oldValue;
	private Object newValue;	

	/**
	 * Constructor.
	 * @param source the model
	 * @param type the type (FILE or FOLDER)
	 * @param identifier the node identifier
	 * @param oldValue oldValue
	 * @param newValue newValue
	 */
	public ExplorerModelEvent(IExplorerModel source, int type, Object identifier, 
					Object oldValue, Object newValue) {
		// EventObject throws IllegalArgumentException for a null source.
		super(source);
		this.type = type;
		this.identifier = identifier;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/**
	 * Return the type.
	 * @return the type
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * Return the identifier.
	 * @return the identifier
	 */
	public Object getIdentifier() {
		return this.identifier;
	}

	/**
	 * Return the oldValue.
	 * @return the oldValue
	 */
	public Object getOldValue() {
		return this.oldValue;
	}

	/**
	 * Return the newValue.
	 * @return the newValue
	 */
	public Object getNewValue() {
		return this.newValue;
	}
}
