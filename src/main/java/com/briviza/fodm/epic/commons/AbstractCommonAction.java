package com.briviza.fodm.epic.commons;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Swing action that keeps all of its settings (owner frame, selection requirement,
 * toolbar/menu/popup placement) in its own key/value table. Property-change listeners on the
 * action therefore see every change to these settings.
 */
public abstract class AbstractCommonAction extends AbstractAction {
	
	private static final long serialVersionUID = 3718467719744203480L;
	
	public static final String OWNER_FRAME = "ownerFrame";
	public static final String SELECTED_ITEM_REQUIRED = "selectedItemRequired";
	public static final String IN_TOOLBAR="inToolbar";
	public static final String IN_MENU="inMenu";
	public static final String MENU_LOCATION="menuLocation";
	public static final String IN_POPUP_MENU="inPopupMenu";
	
	
	
	/**
	 * Constructor with an internal frame as argument. If the selection of
	 * a global object is required then just pass null. Global object selection
	 * handling will have to be handed by inherited class.
	 * @param ownerFrame
	 * @param itemSelectedRequired
	 */
	public AbstractCommonAction(AbstractCommonInternalFrame ownerFrame, boolean itemSelectedRequired) {
		// Delegates with actionInMenu set to true, so the action goes into the menu, the toolbar
		// and the popup menu.
		this(ownerFrame, itemSelectedRequired, true, true);
	}
	
	/**
	 * Constructor with an internal frame as argument. If the selection of
	 * a global object is required then just pass null. Global object selection
	 * handling will have to be handed by inherited class.
	 * @param ownerFrame
	 * @param itemSelectedRequired
	 * @param actionInToolBar
	 */
	public AbstractCommonAction(AbstractCommonInternalFrame ownerFrame, boolean itemSelectedRequired, boolean actionInToolBar) {
		// getIcon and getMenuLabel read back from the value table. setIcon and setMenuLabel ignore
		// null, so these calls leave any entries already present unchanged.
		setOwnerFrame(ownerFrame);
		setSelectedItemRequired(itemSelectedRequired);
		setInToolbar(actionInToolBar);
		setInMenu(true);
		setIcon(getIcon());
		setMenuLabel(getMenuLabel());
		setInPopupMenu(true);
	}
	
	/**
	 * Constructor with an internal frame as argument. If the selection of
	 * a global object is required then just pass null. Global object selection
	 * handling will have to be handed by inherited class.
	 * @param ownerFrame
	 * @param itemSelectedRequired
	 * @param actionInToolBar
	 * @param actionInMenu
	 */
	public AbstractCommonAction(AbstractCommonInternalFrame ownerFrame, boolean itemSelectedRequired, boolean actionInToolBar, boolean actionInMenu) {
		setOwnerFrame(ownerFrame);
		setSelectedItemRequired(itemSelectedRequired);
		setInToolbar(actionInToolBar);
		setInMenu(actionInMenu);
		setIcon(getIcon());
		setMenuLabel(getMenuLabel());
		setInPopupMenu(true);
	}
	
	/**
	 * Constructor with an internal frame as argument.
	 * Takes for granted the fact that only one selected object per internal frame
	 * is allowed.
	 * @param ownerFrame
	 */
	public AbstractCommonAction(AbstractCommonInternalFrame ownerFrame) {
		this(ownerFrame, true, true);
	}
	
	/**
	 * Creates an action with no menu
	 *
	 */
	public AbstractCommonAction() {
	}

	/**
	 * Generic for any action implementation
	 * @param actionEvent
	 */
	public void actionPerformed(ActionEvent actionEvent)  {
		// When a selected item is required and the owner frame has none selected, nothing runs.
		// With no owner frame, the action runs with null.
		try {
			if (isItemSelectedRequired()) {
				if (getOwnerFrame() != null) {
					Object selectedItem = getOwnerFrame().getSelectedItem();
					if (selectedItem != null) {
						onActionPerformed(selectedItem);
					}
				} else {
					onActionPerformed(null);
				}
			} else {
				onActionPerformed(null);
			}
		} catch (Exception e) {
			// A global action has no owner frame, so its error dialog is parented on its own frame
			// instead.
			if (this instanceof AbstractCommonGlobalAction) {
				CommonMessageDialogFactory.showErrorMessage(((AbstractCommonGlobalAction)this).getFrame(), e);
			} else {
				CommonMessageDialogFactory.showErrorMessage(getOwnerFrame(), e);
			}
		}
	}
	
	/**
	 * Actual action to be completed implemented in inherited class
	 * @param selectedObject The selected item, or null.
	 * @throws Exception
	 */
	protected abstract void onActionPerformed(Object selectedObject) throws Exception;
	
	public String getMenuLabel() {
		return (String)getValue(NAME);
	}
	
	/**
	 * -1 when the action has no mnemonic.
	 */
	public int getMenuMnemonic() {
		Integer value = (Integer)getValue(MNEMONIC_KEY);
		if (value != null) {
			return value.intValue();
		}
		return -1;
	}

	public KeyStroke getAcceleratorKey() {
		return (KeyStroke)getValue(ACCELERATOR_KEY);
	}
	
	public Icon getIcon() {
		return (Icon)getValue(SMALL_ICON);
	}
	
	public AbstractCommonInternalFrame getOwnerFrame() {
		return (AbstractCommonInternalFrame)getValue(OWNER_FRAME);
	}
	
	/** 
	 * @see #isItemSelectedRequired()
	 */
	public boolean isNeedItem() {
		return isItemSelectedRequired();
	}
	
	/**
	 * An unset flag reads as false. The no-argument constructor leaves every flag unset, so such
	 * an action appears nowhere.
	 */
	public boolean isItemSelectedRequired() {
		Boolean value = (Boolean)getValue(SELECTED_ITEM_REQUIRED);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}
	
	/**
	 * @see #isInToolBar()
	 */
	public boolean isContainedInToolBar() {
		return isInToolBar();
	}

	public boolean isInToolBar() {
		Boolean value = (Boolean)getValue(IN_TOOLBAR);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public boolean isInMenu() {
		Boolean value = (Boolean)getValue(IN_MENU);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}
	
	public boolean isInPopupMenu() {
		Boolean value = (Boolean)getValue(IN_POPUP_MENU);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public Object getMenuLocation() {
		return getValue(MENU_LOCATION);
	}

	/**
	 * The label is also stored as the tooltip unless setToolTip is called afterwards. Null keeps
	 * the previous label.
	 */
	public void setMenuLabel(String value) {
		if (value != null) {
			putValue(NAME, value);
			putValue(SHORT_DESCRIPTION, value);
		}
	}
	
	/**
	 * -1 means no mnemonic, which is the value the frame's getMenuMnemonic returns by default.
	 */
	public void setMenuMnemonic(int newValue) {
		if (newValue != -1) {
			putValue(MNEMONIC_KEY,new Integer(newValue));
		}
	}
	
	public void setAcceleratorKey(KeyStroke newValue) {
		if (newValue != null) {
			putValue(ACCELERATOR_KEY, newValue);
		}
	}
	
	public void setIcon(Icon newValue) {
		if (newValue != null) {
			putValue(SMALL_ICON, newValue);
		}
	}
	
	public void setToolTip(String newValue) {
		if (newValue != null) {
			putValue(SHORT_DESCRIPTION, newValue);
		}
	}

	/**
	 * Unlike the icon and label setters, this one stores null as given.
	 */
	public void setOwnerFrame(AbstractCommonInternalFrame newValue) {
		putValue(OWNER_FRAME, newValue);
	}

	public void setSelectedItemRequired(boolean newValue) {
		putValue(SELECTED_ITEM_REQUIRED, Boolean.valueOf(newValue));
	}
	
	public void setInToolbar(boolean newValue) {
		putValue(IN_TOOLBAR, Boolean.valueOf(newValue));
	}

	public void setInMenu(boolean newValue) {
		putValue(IN_MENU, Boolean.valueOf(newValue));
	}
	
	public void setMenuLocation(Object menuLocation) {
		putValue(MENU_LOCATION, menuLocation);
	}
	
	public void setInPopupMenu(boolean newValue) {
		putValue(IN_POPUP_MENU, Boolean.valueOf(newValue));
	}
}
