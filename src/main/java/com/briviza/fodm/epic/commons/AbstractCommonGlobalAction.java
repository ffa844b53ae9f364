/*
 * Base for actions not tied to one internal frame: no owner frame, no required selection, no
 * toolbar button, and a top-level Frame that AbstractCommonAction uses as the parent of error
 * dialogs.
 */
package com.briviza.fodm.epic.commons;

import java.awt.Frame;

public abstract class AbstractCommonGlobalAction extends AbstractCommonAction {
	
	private static final long serialVersionUID = 7255856299164490844L;
	private Frame frame = null;
	
	public AbstractCommonGlobalAction(Frame frame) {
		super(null, false, false); // toolbar=false, menu=true
		this.frame = frame;
	}

	protected final Frame getFrame() {
		return frame;
	}
	
	protected final void setFrame(Frame frame) {
		this.frame = frame;
	}

}
