package com.briviza.fodm.epic.commons;

/**
 * Message passed to Observers by CommonObservable.
 * It tells about the active or visible state of an internal frame.
 */
public class CommonObservableMessageContainer {
	
	private String message = null;
	
	private AbstractCommonInternalFrame manager = null;
	
	/**
	 * Instantiate a new CommonObservableMessageContainer
	 */
	public CommonObservableMessageContainer(String message, AbstractCommonInternalFrame manager) {
		// Immutable once built; the message is one of the CommonObservable tags.
		this.message = message;
		this.manager = manager;
	}

	/**
	 * @return the manager
	 */
	public final AbstractCommonInternalFrame getManager() {
		return this.manager;
	}

	/**
	 * @return the message
	 */
	public final String getMessage() {
		return this.message;
	}

}
