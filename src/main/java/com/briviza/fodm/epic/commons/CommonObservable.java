/*
 * Reports an internal frame's visibility and activation changes to registered observers: each send
 * method marks this observable changed, then hands every observer a
 * CommonObservableMessageContainer that pairs one of the four marker strings with the frame, so
 * observers tell events apart by the container's message.
 */
package com.briviza.fodm.epic.commons;

import java.util.Observable;

/**
 * Extend Observable in order to notify about internal frame behavior. 
 */
public class CommonObservable extends Observable {
	
	public static final String MSG_ISVISIBLE = "##isvis##"; //$NON-NLS-1$
	
	public static final String MSG_ISNOTVISIBLE = "##isnotvis##"; //$NON-NLS-1$
	
	public static final String MSG_ISACTIVE = "##isact##"; //$NON-NLS-1$
	
	public static final String MSG_ISNOTACTIVE = "##isnotact##"; //$NON-NLS-1$
	
	protected final void sendIsVisible(AbstractCommonInternalFrame manager) {
		// setChanged must come first, because Observable.notifyObservers does nothing unless the
		// changed flag is set, and it clears that flag afterwards.
		setChanged();		
		notifyObservers(new CommonObservableMessageContainer(
				CommonObservable.MSG_ISVISIBLE,
				manager));
	}
	
	protected final void sendIsNotVisible(AbstractCommonInternalFrame manager) {
		setChanged();		
		notifyObservers(new CommonObservableMessageContainer(
				CommonObservable.MSG_ISNOTVISIBLE,
				manager));
	}
	
	protected final void sendIsActive(AbstractCommonInternalFrame manager) {
		setChanged();		
		notifyObservers(new CommonObservableMessageContainer(
				CommonObservable.MSG_ISACTIVE,
				manager));
	}
	
	protected final void sendIsNotActive(AbstractCommonInternalFrame manager) {
		setChanged();		
		notifyObservers(new CommonObservableMessageContainer(
				CommonObservable.MSG_ISNOTACTIVE,
				manager));
	}
	
}
