/*
 * Base Swing internal frame whose toolbar, action list and pop-up menus all come from one element
 * collection that createToolbarComponents fills once. These, and the launch action, are built
 * lazily and cached, so later changes to the pop-up flags do not rebuild them. The toolbar is
 * built from the constructor through initialize and getPane, so subclass overrides such as
 * createToolbarComponents and getIcon run before the subclass's own field initializers. Showing,
 * hiding, activation and deactivation are broadcast through one observable shared by every
 * instance. Showing disables the launch action and hiding re-enables it, while refreshActions sets
 * each action's enabled state from the selection through availableForAction.
 */
package com.briviza.fodm.epic.commons;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public abstract class AbstractCommonInternalFrame extends JInternalFrame {
	
	private static final long serialVersionUID = 7406163486876515886L;

	/**
	 * Default preferred size in pixels, applied in initialize: 640 wide by 480 high.
	 */
	private static final int DEFAULT_XSIZE = 640;
	private static final int DEFAULT_YSIZE = 480;
	
	/**
	 * Root panel of the content pane, laid out with BorderLayout: the toolbar, when there is one,
	 * goes NORTH and the work panel goes CENTER.
	 */
	private JPanel pane = null;
	
	protected JPanel workPanel = null;
	private JToolBar toolbar = null;
	
	/**
	 * Pop-up menus in build order; the index passed to getPopupMenu and to the bring-up methods
	 * addresses this list.
	 */
	private List popupMenus = null;
	/**
	 * Maps each pop-up menu to the single PopupListener shared by every component that opens it,
	 * so removal finds the same listener instance that was added.
	 */
	private Map popupListeners = null;
	
	/**
	 * Cached AbstractCommonAction subset of toolbarElements, in the same order; plain components
	 * are left out.
	 */
	private Collection actions = null;
	private Collection/*Component or AbstractCommonAction*/ toolbarElements = null;
	/**
	 * Action that opens this frame, created once by createLaunchManagerAction; setVisible(true)
	 * disables it and hiding or dispose re-enables it.
	 */
	private AbstractCommonAction launchAction = null;
	
	/**
	 * Static, so one observable serves every frame instance: an observer registered through any
	 * frame receives visibility and activation events from all of them.
	 */
	private static CommonObservable staticObservable = new CommonObservable();
	
	// Actions in pop-up menu by default
	private boolean allActionInPopupMenu = false;
	/**
	 * With allActionInPopupMenu false, these defaults put an action in the pop-up menu when it is
	 * in the toolbar, whether or not it needs a selected item; being in the menu alone is not
	 * enough.
	 */
	private boolean actionIsInToolbarInPopupMenu = true;
	private boolean actionIsInMenuInPopupMenu = false;
	private boolean actionItemSelectedNotRequiredInPopupMenu = true;
	/**
	 * When true, PopupListener hides disabled items and redundant separators just before showing
	 * the menu.
	 */
	private boolean actionDisabledIsNotVisibleInPopupMenu = false;
	
	/**
	 * initialize runs here, inside the superclass part of any subclass construction, so the
	 * subclass overrides it reaches see their own fields still at default values.
	 */
	public AbstractCommonInternalFrame(String title) {
		super(title);
		initialize();
	}
	
	protected void initialize() {
		// getIcon is abstract and called during construction; a null icon keeps the default frame
		// icon.
		Icon icon = getIcon();
		if (icon != null) {
			setFrameIcon(icon);
		}

		setClosable(true);
		setResizable(true);
		setMaximizable(true);
		setIconifiable(true);
		setPreferredSize(new Dimension(DEFAULT_XSIZE, DEFAULT_YSIZE));
		// Closing hides the frame instead of disposing it, so the same instance, with its cached
		// toolbar and menus, is reused when shown again.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		
	    addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameClosing(InternalFrameEvent evt)    {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt)    {
            }
            public void internalFrameIconified(InternalFrameEvent evt)  {
            }
            // Activation runs the subclass hook first and then tells observers; deactivation only
            // tells observers.
            public void internalFrameActivated(InternalFrameEvent evt) {
            	onActivate();
            	staticObservable.sendIsActive(AbstractCommonInternalFrame.this);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt)
            {
            	staticObservable.sendIsNotActive(AbstractCommonInternalFrame.this);
            }
        });
	    
	    // getPane builds the toolbar on this first call, which is what pulls in the toolbar
	    // elements during construction.
	    getContentPane().add(getPane());
	}

	private JPanel getPane() {
		if (pane == null) {
			pane = new JPanel();
			pane.setLayout(new BorderLayout());
			if (getToolbar() != null) {
				pane.add(getToolbar(), BorderLayout.NORTH);
			}
		}
        return pane;
    }

	/**
	 * Returns null when there are no elements; then nothing is cached and the check repeats on
	 * each call. Actions are added only when isInToolBar is true, other JComponents are added as
	 * they are, and any other element is skipped.
	 */
	protected JToolBar getToolbar() {
		if (toolbar == null) {
			Collection elements = getToolbarElements();
            if (elements != null && elements.size() > 0) {
            	toolbar = new JToolBar() {

					private static final long serialVersionUID = 4882550401508976798L;

					// Neither the toolbar nor its buttons take keyboard focus, so clicking them
					// leaves focus on the frame's content.
					public boolean isFocusable() {
						return false;
					}
            		
            	};
            	toolbar.setFloatable(false);
            	Iterator iter = elements.iterator();
            	while (iter.hasNext()) {
            		Object elt = iter.next();
            		if (elt instanceof AbstractCommonAction) {
            			AbstractCommonAction action = (AbstractCommonAction)elt;
            			if (action.isInToolBar()) {
            				addAction2Toolbar(action);
            			}
            		} else if (elt instanceof JComponent) {
            			JComponent component = (JComponent) elt;
            			toolbar.add(component);
            		}
            	}
            }
		}
		return toolbar;
	}
	
	private void addAction2Toolbar(AbstractCommonAction action) {
		if (action != null) {
			// Separator actions become toolbar separators and sub-menu markers add nothing; every
			// other action becomes an icon-only button whose tooltip comes from SHORT_DESCRIPTION,
			// which setMenuLabel fills with the label.
			if (action instanceof CommonSeparatorAction) {
				toolbar.addSeparator();
			} else if (action instanceof CommonSubMenuAction) {
				//ignore
			} else {
		    	JButton button = new JButton() {
		    		private static final long serialVersionUID = 3523716905895670722L;

					public boolean isFocusable() {
						return false;
					}
		    	};
		    	button.setAction(action);
		    	button.setHideActionText(true);
		    	toolbar.add(button);
			}
		}
	}

	/**
	 * Built once. A CommonSubMenuAction closes the current menu and starts a new one, so indices
	 * count groups: elements A, B, marker, C give menu 0 with A and B and menu 1 with C. A group
	 * that ends empty is dropped, so consecutive markers add no empty menu and later indices shift
	 * down.
	 */
	protected List getPopupMenus() {
		if (popupMenus == null) {
			popupMenus = new ArrayList();
			Collection elements = getAvailableActions();
            if (elements != null && !elements.isEmpty()) {
        		JPopupMenu popupMenu = new JPopupMenu();
            	Iterator iter = elements.iterator();
            	while (iter.hasNext()) {
        			AbstractCommonAction action = (AbstractCommonAction)iter.next();
                	if (action instanceof CommonSubMenuAction) {
                		if (popupMenu.getComponentCount() > 0) {
                			popupMenus.add(popupMenu);
                			popupMenu = new JPopupMenu();
                		}
                	} else if (action instanceof CommonSeparatorAction) {
                		// Separators bypass the filters; addAction2PopupMenu still drops leading
                		// and repeated ones.
                		addAction2PopupMenu(popupMenu, action);
            		} else {
                    	if (action.isInPopupMenu()) {
                    		if (allActionInPopupMenu) {
                       			// An action that needs a selected item always passes this test;
                       			// one that does not passes only while
                       			// actionItemSelectedNotRequiredInPopupMenu is true.
                       			if (action.isItemSelectedRequired() || actionItemSelectedNotRequiredInPopupMenu) {
                           			addAction2PopupMenu(popupMenu, action);
                       			}
                    		} else {
                    			// Toolbar and menu membership are tested separately, each gated by
                    			// its own flag.
                    			if (actionIsInToolbarInPopupMenu && action.isInToolBar()) {
                    				if (action.isItemSelectedRequired() || actionItemSelectedNotRequiredInPopupMenu) {
                        				addAction2PopupMenu(popupMenu, action);
                    				}
                    			}
                    			if (actionIsInMenuInPopupMenu && action.isInMenu()) {
                    				if (action.isItemSelectedRequired() || actionItemSelectedNotRequiredInPopupMenu) {
                    					addAction2PopupMenu(popupMenu, action);
                    				}
                    			}
                    		}
                    	}
            		}
            	}
            	// Closes the last group, again only if it has items.
            	if (popupMenu.getComponentCount() > 0) {
            		popupMenus.add(popupMenu);
            	}
            }
		}
		return popupMenus;
	}

	/**
	 * Builds one extra menu from the given actions, skipping sub-menu markers, and inserts it at
	 * index, shifting later menus up. getPopupMenus is called first so the lazy build has already
	 * happened, and a negative index makes ArrayList.add throw.
	 */
	public void setPopupMenus(List actions, int index) {
		int size = getPopupMenus().size();
		JPopupMenu popupMenu = new JPopupMenu();
    	Iterator iter = actions.iterator();
    	while (iter.hasNext()) {
			AbstractCommonAction action = (AbstractCommonAction)iter.next();
			if (action instanceof CommonSubMenuAction) {
				//ignore
			} else {
		   		addAction2PopupMenu(popupMenu, action);
			}
		}
		// An index equal to size also appends, through this first branch; a larger one appends
		// through the second.
		if (index <= size) {
			getPopupMenus().add(index, popupMenu);
		} else {
    		getPopupMenus().add(popupMenu);
		}
	}
	
	/**
	 * Allow to add action in pop-up menu for this internal frame
	 * @param allAction - true if you want to add all actions in pop-up menu
	 * @param actionIsInToolbar - true if you want to add all actions in pop-up menu contained in ToolBar
	 * @param actionIsInMenu - true if you want to add all actions in pop-up menu contained in Menu 
	 * @param actionItemSelectedNotRequired - true if you want to also add actions not requiring a selected item
	 */
	public final void setTypeActionInPopupMenu(boolean allAction, boolean actionIsInToolbar, boolean actionIsInMenu, boolean actionItemSelectedNotRequired) {
		// These flags are read only when getPopupMenus first builds the menus, so calls after that
		// leave the existing menus unchanged.
		allActionInPopupMenu = allAction;
		actionIsInToolbarInPopupMenu = actionIsInToolbar;
		actionIsInMenuInPopupMenu = actionIsInMenu;
		actionItemSelectedNotRequiredInPopupMenu = actionItemSelectedNotRequired;
	}

	protected JPopupMenu getPopupMenu(int index) {
    	// An out-of-range index gives null, which the bring-up methods treat as nothing to do.
    	if (getPopupMenus() != null && index >= 0 && index < getPopupMenus().size()) {
			return (JPopupMenu)getPopupMenus().get(index);
    	}
    	return null;
	}
	
	private void addAction2PopupMenu(JPopupMenu popupMenu, AbstractCommonAction action) {
		if (action != null) {
			// A separator is added only after at least one item and never right after another
			// separator, so a menu never starts with one or repeats one; a trailing separator can
			// remain.
			if (action instanceof CommonSeparatorAction) {
				// first we verify if the last element of popupMenu is a separator
				if (popupMenu.getComponentCount() > 0) {
	        		if (!(popupMenu.getComponent(popupMenu.getComponentCount()-1) instanceof JSeparator)) {
	    				popupMenu.addSeparator();
	        		}
				}
			} else if (action instanceof CommonSubMenuAction) {
				//ignore
			} else {
				// add wraps the action in a JMenuItem that follows the action's label and enabled
				// state.
				JMenuItem menuItem = popupMenu.add(action);
				// Popup menu items show no accelerator
				menuItem.setAccelerator(null);
			}
		}
	}
	
	protected Map getPopupListeners() {
		if (popupListeners == null) {
			// Sized to the current menu count; calling this builds the menus if they do not exist
			// yet.
			popupListeners = new HashMap(getPopupMenus().size());
		}
		return popupListeners;
	}

	public void addPopupMenuBringUpComponents(Component[] components, int popupMenuIndex) {
    	if (components != null) {
    		// Nothing happens for a null array or an index with no menu.
    		JPopupMenu popupMenu = getPopupMenu(popupMenuIndex);
        	if (popupMenu != null) {
        		for (int i = 0; i < components.length; i++) {
        			addPopupMenuBringUpComponent(components[i], popupMenuIndex);
        		}
        	}
    	}
	}
	
	public void removePopupMenuBringUpComponents(Component[] components, int popupMenuIndex) {
		if (components != null) {
			JPopupMenu popupMenu = getPopupMenu(popupMenuIndex);
			if (popupMenu != null) {
				for (int i = 0; i < components.length; i++) {
					removePopupMenuBringUpComponent(components[i], popupMenuIndex);
				}
			}
		}
	}

	public void addPopupMenuBringUpComponent(Component component, int popupMenuIndex) {
		JPopupMenu popupMenu = getPopupMenu(popupMenuIndex);
    	if (popupMenu != null) {
    		// One listener per menu is created on demand and reused for every component, so
    		// removePopupMenuBringUpComponent can later detach the very same instance.
    		PopupListener listener = (PopupListener)getPopupListeners().get(popupMenu);
    		if (listener == null) {
        		//Add listener to components that can bring up popup menus.
            	listener = new PopupListener(popupMenu);
    			getPopupListeners().put(popupMenu, listener);
    		}
    		component.addMouseListener(listener);
    	}
	}
	
	public void removePopupMenuBringUpComponent(Component component, int popupMenuIndex) {
		JPopupMenu popupMenu = getPopupMenu(popupMenuIndex);
    	if (popupMenu != null) {
    		PopupListener listener = (PopupListener)getPopupListeners().get(popupMenu);
    		// If no listener exists yet one is made and stored; removing it from a component that
    		// never had it leaves that component unchanged.
    		if (listener == null) {
            	listener = new PopupListener(popupMenu);
    			getPopupListeners().put(popupMenu, listener);
    		}
    		component.removeMouseListener(listener);
    	}
	}
	
    /**
     * Mouse listener for one pop-up menu; it checks both press and release because the pop-up
     * trigger comes on press on some platforms and on release on others.
     */
    class PopupListener extends MouseAdapter {
    	
    	private JPopupMenu popupMenu;
    	
    	public PopupListener(JPopupMenu popupMenu) {
    		setPopupMenu(popupMenu);
    	}
    	
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }
 
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }
 
        private void maybeShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // The selection is moved to the clicked point first, through the subclass hook, so
                // a subclass that implements it makes getSelectedItem match that spot before any
                // menu item runs.
                selectItemAtPoint(e.getComponent(), new Point(e.getX(), e.getY()), e.getModifiers());
                boolean menuIsVisible = true;
                if (isActionDisabledIsNotVisibleInPopupMenu()) {
                	// With the option on, a menu whose items are all disabled is not shown at all.
                	menuIsVisible = setNotVisibleActionDisabled();
                }
                if (menuIsVisible) {
                	getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
                }
            }
        }
        
        public void setPopupMenu(JPopupMenu value) {
        	popupMenu = value;
        }
        
        public JPopupMenu getPopupMenu() {
        	return popupMenu;
        }
        
        /**
         * Each item is shown exactly when enabled, re-evaluated on every trigger so re-enabled
         * items come back. A separator shows only if a visible item came after the last shown
         * separator, and the flag starts true so leading separators hide. Example: A enabled,
         * separator, B disabled, separator, C enabled shows A, separator, C. Returns whether any
         * item is enabled.
         */
        private boolean setNotVisibleActionDisabled() {
            // before showing menu we verify
    		// if its disabled
        	boolean lastVisibleIsSeparator = true;
        	boolean menuIsVisible = false;
        	for (int i = 0; i < getPopupMenu().getComponentCount(); i++) {
        		Component menuElement = getPopupMenu().getComponent(i);
        		if (menuElement instanceof JMenuItem) {
        			JMenuItem menuItem = (JMenuItem)menuElement;
        			menuItem.setVisible(menuItem.isEnabled());
        			if (menuItem.isEnabled()) {
            			lastVisibleIsSeparator = false;
            			menuIsVisible = true;
        			}
        		} else if (menuElement instanceof JSeparator) {
            		JSeparator separator = (JSeparator)menuElement;
        			if (!lastVisibleIsSeparator) {
        				separator.setVisible(true);
        				lastVisibleIsSeparator = true;
        			} else {
        				separator.setVisible(false);
        			}
            	}
        	}
        	return menuIsVisible;
        }
    }
   
    public void selectItemAtPoint(Component component, Point location) {
    	// implemented by subclass if required
    }

    /**
     * The modifier-aware overload only forwards to the two-argument one, so a subclass may
     * override either; PopupListener calls this one.
     */
    public void selectItemAtPoint(Component component, Point location, int modifiers) {
    	selectItemAtPoint(component, location);
    }
    
    /**
     * Set workPanel to abstractCommonInternalFrame
     */
	protected final void setWorkPanel(JPanel workPanel) {
		// Adds to the CENTER of the root panel, leaving the toolbar in NORTH.
		getPane().add(workPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Toggles the launch action and notifies observers when visibility changes
	 */
	public void setVisible(boolean visible) {
		// On show: super first, then onVisible (which refreshes data by default), then the launch
		// action is disabled so the frame cannot be launched again while shown, then observers are
		// told, then the first item is selected. On hide: onNotVisible, launch action re-enabled,
		// observers told.
		super.setVisible(visible);
	    if (visible) {
	    	onVisible();
	    	getLaunchManagerAction().setEnabled(false);
	    	staticObservable.sendIsVisible(this);
	    	selectFirstItem();
	    } else {
	    	onNotVisible();
	    	getLaunchManagerAction().setEnabled(true);
	    	staticObservable.sendIsNotVisible(this);
	    }
	}
	
	/**
	 * @return the staticObservable
	 */
	public static CommonObservable getStaticObservable() {
		return staticObservable;
	}
	
	/**
	 * Registers an observer on the shared observable.
	 */
	public final void addObserver(Observer observer) {
		// Null is ignored; the observer goes on the shared static observable, not on this frame
		// alone.
		if (observer != null) {
			staticObservable.addObserver(observer);
		}
	}
	
	/*
	 * 	Add Abstract function to force internal frame to implement all methode
	 * */
	protected abstract Icon getIcon();
		
	/**
	 * Retrieve all the actions of this internal frame. 
	 * @return 
	 */
	public final Collection getAvailableActions() {
		// Cached on first call; it reads getToolbarElements, which builds the elements if needed.
		if (actions == null) {
			actions = new ArrayList();
			Iterator iter = getToolbarElements() .iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				if (element instanceof AbstractCommonAction) {
					actions.add(element);
				}
			}
		}
		return actions;
	}

	/**
	 * Retrieves the elements that will be added to the toolbar. 
	 * Actions are just treated as buttons added to the toolbar
	 * @return 
	 */
	public final Collection getToolbarElements() {
		if (toolbarElements == null) {
			// createToolbarComponents fills the list once; by default it delegates to
			// createAvailableActions, so a subclass overriding only that one gets the same actions
			// as toolbar elements and in getAvailableActions.
			toolbarElements = new ArrayList();
			createToolbarComponents(toolbarElements);
		}
		return toolbarElements;
	}

	/**
	 * To be overloaded by internal frames 
	 * to create the actions for this internal frame.
	 * @param actionsListToComplete Actions to be added to this collection.
	 */
	public void createAvailableActions(Collection actionsListToComplete) {
		// Implemented by subclass if needed
	}
	
	/**
	 * To be overloaded by internal frames 
	 * to create the toolbar components for this internal frame.
	 * @param toolbarElementsToComplete components and actions to be added to this collection.
	 */
	public void createToolbarComponents(Collection toolbarElementsToComplete) {
		createAvailableActions(toolbarElementsToComplete);
	}
	
	/*
	 *  Add Abstract function to force internal frame to implement all methode
	 * */
	public abstract String getMenuLabel();
	/**
	 * Read by AbstractCommonAction.actionPerformed; when it returns null, an action that needs a
	 * selected item does not run.
	 */
	public abstract Object getSelectedItem();
	
	public final AbstractCommonAction getLaunchManagerAction() {
		// Created on first use, which can be the first setVisible call.
		if (launchAction == null) {
			launchAction = createLaunchManagerAction();
		}
		return launchAction;
	}
	
	protected abstract AbstractCommonAction createLaunchManagerAction();

	/**
	 * Available actions without separator and sub-menu markers, as a new list on each call, so
	 * callers may change it freely.
	 */
	protected final Collection getActionableActions() {
		ArrayList actionableActions = new ArrayList();
		// Skip separators and sub-menu markers
		Collection/*AbstractCommonAction*/ availableActions = getAvailableActions();
			
		Iterator iter = availableActions.iterator();
		while(iter.hasNext()) {
			Object actionTmp = iter.next();
			if ((actionTmp instanceof CommonSeparatorAction) ||
				(actionTmp instanceof CommonSubMenuAction)) {
					//ignore
			} else {
				actionableActions.add(actionTmp);
			}
		}
		return actionableActions;
	}
	
	/**
	 * Actions that need a selected item are enabled only when availableForAction accepts the given
	 * item; the rest are always enabled. Nothing happens when there are no actionable actions.
	 */
	public void refreshActions(Object selectedItem) 
	{
		Collection/*AbstractCommonAction*/ availableActions = getActionableActions();
		if ((availableActions == null) ||
			(availableActions.size() == 0))
		{
			return;
		}
		Iterator iter = availableActions.iterator();
		while(iter.hasNext())
		{
			Object actionTmp = iter.next();
			if (actionTmp instanceof AbstractCommonAction) 
			{
				AbstractCommonAction action = (AbstractCommonAction)actionTmp;
				if (action.isItemSelectedRequired())
				{
					action.setEnabled(availableForAction(action, selectedItem));
				}
				else
				{
					action.setEnabled(true);
				}
			}
		}
	}
	
	/**
	 * Disables every actionable action; separators and sub-menu markers are left alone.
	 */
	public final void disableAllActions() {
		Collection/*AbstractCommonAction*/ availableActions = getActionableActions();
		if ((availableActions == null) ||
			(availableActions.size() == 0))
		{
			return;
		}
		Iterator iter = availableActions.iterator();
		while(iter.hasNext())
		{
			AbstractCommonAction action = (AbstractCommonAction) iter.next();
			action.setEnabled(false);
		}
	}
	
	/**
	 * From this methode we decide with each of the actif action is available or not
	 * We need to know to which internal frame this action is linked
	 * @param action
	 * @param selectedItem
	 * @return
	 */
	protected abstract boolean availableForAction(AbstractCommonAction action, Object selectedItem);
	
	// ----------------------------------------------------------------------------   
	//             		Function ActionPerformed always must do it.
	// ----------------------------------------------------------------------------   
	// actionPerformed is made by AbstractCommonAction and call 
	// onActionPerformed(Object selectedObject) implemented by child class.
	// ----------------------------------------------------------------------------   

	public void onVisible() {
		// By default, showing the frame reloads its data through refreshData.
		refreshData();
	}

	public void onNotVisible() {
		// Implemented by subclass if needed
	}

    /**
     * Called on each activation, before observers are notified.
     */
    public abstract void onActivate();

	public abstract void selectFirstItem();
	public abstract void selectItem(Object object);
	
	/**
	 * -1 means no mnemonic, the same convention AbstractCommonAction uses.
	 */
	public int getMenuMnemonic() {
		return -1;
	}
	
	public String getHelpIndex() {
		return "main";
	}
	
	public void dispose() {
		// Only hides the frame; it stays usable, and the launch action ends enabled, as
		// setVisible(false) already sets it.
		setVisible(false);
		getLaunchManagerAction().setEnabled(true);
	}
	
	public void refreshData() {
		// Implemented by subclass if needed
	}
	
	/**
	 * Read by PopupListener on every pop-up trigger, so unlike the type flags, a change here takes
	 * effect at once.
	 */
	public boolean isActionDisabledIsNotVisibleInPopupMenu() {
		return actionDisabledIsNotVisibleInPopupMenu;
	}

	public void setActionDisabledIsNotVisibleInPopupMenu(boolean actionDisabledIsNotVisibleInPopupMenu) {
		this.actionDisabledIsNotVisibleInPopupMenu = actionDisabledIsNotVisibleInPopupMenu;
	}

}
