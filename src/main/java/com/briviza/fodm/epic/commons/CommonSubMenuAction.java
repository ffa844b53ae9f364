package com.briviza.fodm.epic.commons;

/**
 * Represents a List of items. If it is added to a menubar or a toolbar, the associated subelements
 * will be added in the menubar or the toolbar.
 */
public class CommonSubMenuAction extends AbstractCommonAction {

	private static final long serialVersionUID = 5406978540039235177L;

	/**
	 * Constructor.
	 * @param submenuLabel
	 * @param mnemonic
	 */
	public CommonSubMenuAction(String submenuLabel, int mnemonic) {
		// Label and mnemonic are set afterwards because the parent constructor receives a null
		// name; the action itself does nothing when performed.
		super(null, false);
		this.setMenuLabel(submenuLabel);
		this.setMenuMnemonic(mnemonic);		
	}

	/* (non-Javadoc)
	 * @see com.briviza.fodm.epic.commons.AbstractCommonAction#onActionPerformed(java.lang.Object)
	 */
	@Override
	protected void onActionPerformed(Object selectedItem) {		
	}
	
}
