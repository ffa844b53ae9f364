package com.briviza.fodm.epic.commons;

/**
 * Represents a Separator. If it is added to a menubar or a toolbar, the associated separator
 * will be added in the menubar or the toolbar.
 */
public class CommonSeparatorAction extends AbstractCommonAction {

	private static final long serialVersionUID = 8145313116532286106L;

	/**
	 * Constructor.
	 */
	public CommonSeparatorAction() {
		// A null action name and disabled flag; the action has no behaviour of its own and only
		// marks where a separator goes.
		super(null, false);
	}

	/* (non-Javadoc)
	 * @see com.briviza.fodm.epic.commons.AbstractCommonAction#onActionPerformed(java.lang.Object)
	 */
	@Override
	protected void onActionPerformed(Object selectedItem) {		
	}
	
}
