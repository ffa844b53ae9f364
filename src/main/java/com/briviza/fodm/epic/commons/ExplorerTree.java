package com.briviza.fodm.epic.commons;

import java.awt.Point;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Swing tree view of an IExplorerModel. Child nodes are loaded lazily: a non-leaf node starts with
 * one placeholder child whose user object is null, and that placeholder is replaced when the model
 * reports the child list.
 */
public class ExplorerTree extends JTree implements TreeSelectionListener, TreeWillExpandListener, IExplorable, IExplorerViewWillChangeListener, IExplorerModelListener {
	private static final long serialVersionUID = 1L;
	private IExplorerModel explorerModel;
	
	/** Set to true when a selection is being adjusted by this class. */
	private boolean adjustingSelection = false;


	/**
	 * The model is set before initialize() because initialize() reads the root and the selection
	 * mode from it. A null model fails at the first line of initialize().
	 */
	public ExplorerTree(IExplorerModel explorerModel) {
		super(new DefaultTreeModel(null));
		
		setExplorerModel(explorerModel);
		
		initialize();
	}

	protected void initialize() {
		final IBeanUI rootId = (IBeanUI) getExplorerModel().getRoot();
		DefaultMutableTreeNode root = createTreeNode(rootId);
		DefaultTreeModel treeModel = (DefaultTreeModel) getModel();
		treeModel.setRoot(root);

		setCellRenderer(new ExplorerTreeCellRenderer());
		setExpandsSelectedPaths(true);

		int selectionMode = TreeSelectionModel.SINGLE_TREE_SELECTION;

		if (getExplorerModel() != null) {
			switch (getExplorerModel().getSelectionMode()) {
			// Any other value keeps single selection.
			case IExplorerModel.SINGLE_SELECTION:
				selectionMode = TreeSelectionModel.SINGLE_TREE_SELECTION;
				break;
			case IExplorerModel.CONTIGUOUS_SELECTION:
				selectionMode = TreeSelectionModel.CONTIGUOUS_TREE_SELECTION;
				break;
			case IExplorerModel.DISCONTIGUOUS_SELECTION:
				selectionMode = TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION;
				break;

			default:
				// nop
				break;
			}
		}
		
		getSelectionModel().setSelectionMode(selectionMode);

		// The listeners are added last so that setting the root and the selection mode fires no
		// explorer events.
		addTreeSelectionListener(this);
		addTreeWillExpandListener(this);
	}


	protected DefaultMutableTreeNode createTreeNode(final IBeanUI beanUI) {
		DefaultMutableTreeNode result = null;
		if (beanUI != null) {
			result = new OpsMutableTreeNode(beanUI);
			
			// The placeholder has a null user object. Code elsewhere in this class uses that null
			// to tell a placeholder from a loaded child, so a real node must never carry null.
			if (! beanUI.isLeaf() ) {
				// add a dummy to display a handle to expand 
				result.add(new OpsMutableTreeNode());
			}
		}
		
		return result;
	}

	/**
	 * Depth-first search from parent, returning the first node whose bean equals beanUI. A
	 * placeholder returns null at once, which ends the search down that branch.
	 */
	protected DefaultMutableTreeNode getTreeNode(DefaultMutableTreeNode parent, final IBeanUI beanUI) {

		DefaultMutableTreeNode result = null;
		
		final IBeanUI parentBeanUI = (IBeanUI) parent.getUserObject();
		
		if ( parentBeanUI == null ) {
			return null;
		}
		
		if ( parentBeanUI.equals(beanUI) ) {
			return parent;
		} else {
			for (int i=0; i<parent.getChildCount(); i++) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
				result = getTreeNode(child, beanUI);
				
				if ( result != null ) return result;
			}
			
		}
		
		return result;
	}
	
	/**
	 * The root's user object must be non-null, or the first equals call throws.
	 */
	public DefaultMutableTreeNode getTreeNode( final IBeanUI beanUI ) {
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) getModel().getRoot();
		
		if ( parent.getUserObject().equals(beanUI) ) {
			return parent;
		}
		
		for (int i=0; i<parent.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
			DefaultMutableTreeNode result = getTreeNode(child, beanUI);
			
			if ( result != null ) 
				return result;
		}
		
		return null;
	}

	/**
	 * Searches only the direct children of parent. A placeholder child has a null user object, so
	 * calling equals on it throws. Callers must remove the placeholder first.
	 */
	private DefaultMutableTreeNode getChildTreeNode(
			DefaultMutableTreeNode parent, final IBeanUI beanUI) {
		DefaultMutableTreeNode result = null;
		
		final IBeanUI parentBeanUI = (IBeanUI) parent.getUserObject();
		
		if ( parentBeanUI == null ) {
			return null;
		}
		
		for (int i=0; i<parent.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
			if ( child.getUserObject().equals(beanUI) ) {
				result = child;
				break;
			}
		}

		return result;
	}
	
	/**
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	@Override
    public void valueChanged(TreeSelectionEvent e) {
		// Set while this class moves or re-selects nodes itself, so those changes are not reported
		// as user selections.
		if ( isAdjustingSelection() ) {
			return;
		}
		
		int selectionMode = TreeSelectionModel.SINGLE_TREE_SELECTION;
		
		if (getExplorerModel() != null) {
			selectionMode = getExplorerModel().getSelectionMode();
		}
		
		// The mode here is the raw model code, not the Swing constant, but 1 equals
		// SINGLE_TREE_SELECTION. In multi-selection, an unchanged lead path means paths were only
		// added or removed, so no view change is fired.
		if (selectionMode != TreeSelectionModel.SINGLE_TREE_SELECTION
				&& e.getNewLeadSelectionPath() == e.getOldLeadSelectionPath()) {
			// it may be a deslection, at least from preceding selection so discard it
			return;
		} else {
			IBeanUI newSelected = null;
			IBeanUI oldSelected = null;
	
			TreePath newTreePath = null;

			// new selected element
			if (e.getNewLeadSelectionPath() != null) {
				newTreePath = e.getNewLeadSelectionPath();
				
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) newTreePath.getLastPathComponent();
				if (node != null) {
					newSelected = (IBeanUI) node.getUserObject();
				}
			}
			
			
			// old selected element
			if (e.getOldLeadSelectionPath() != null) {
				TreePath oldTreePath = e.getOldLeadSelectionPath();
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) oldTreePath.getLastPathComponent();
				if (node != null) {
					oldSelected = (IBeanUI) node.getUserObject();
				}
			}
	
			// Listeners are notified before the refresh, so they see the change before the model
			// loads data for the new node.
			if (! (oldSelected == null && newSelected == null)) {
				fireExplorerViewChanged(oldSelected, newSelected);
			}
	
			// Refresh it
			// Link model data and display
			if (newSelected != null) {
				refresh(newSelected, newTreePath);
			}
		}
	}
	

	/**
	 * @see javax.swing.event.TreeWillExpandListener#treeWillCollapse(javax.swing.event.TreeExpansionEvent)
	 */
	@Override
    public void treeWillCollapse(TreeExpansionEvent e) {
		// no-op
	}

	/** Refresh sub elements.
	 * @see javax.swing.event.TreeWillExpandListener#treeWillExpand(javax.swing.event.TreeExpansionEvent)
	 */
	@Override
    public void treeWillExpand(TreeExpansionEvent e) {

		// Refresh it
		if (e.getPath() != null) {
			TreePath treePath = e.getPath();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			if ( node != null ) {
				// first child is a dummy
				DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) node.getFirstChild();
				// Only a placeholder child triggers a load. After the first load the children are
				// real, so later expansions do not reload them. A non-leaf node with no children
				// throws here.
				if ( firstChild.getUserObject() == null ) {
					refresh((IBeanUI) node.getUserObject(), treePath);
				}
			}
		}
	}

	/** Handles command makes by other Explorer selectors.
     */
	@Override
    public void viewWillChange(ExplorerSelectionEvent e) {
		
		fireExplorerViewWillChange(e.getOldSelected(), e.getNewSelected());
		
		IBeanUI beanUI = (IBeanUI) e.getNewSelected();

		// to be identified in model
		DefaultTreeModel treeModel = (DefaultTreeModel) getModel();
		DefaultMutableTreeNode node = getTreeNode((DefaultMutableTreeNode) treeModel.getRoot(), beanUI);
		
		if (node != null) {
			
			setSelectionPath(new TreePath(node.getPath()));
			
			// Focus is requested later on the event thread, after the current event finishes, so
			// it is not taken back by whichever component started the change.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
                public void run() {
					requestFocus();
				}
			});
		}
	}

	/**
	 * With nothing selected, the first row (the root) is selected, which goes through valueChanged
	 * and refreshes it.
	 */
	public void refreshCurrentSelection() {
		if (getSelectionCount() == 0) {
			setSelectionRow(0);
			expandRow(0);
		} else {
			DefaultMutableTreeNode node = null;
			
			TreePath treePath = getSelectionPath();
			
			if (treePath != null) {
				node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			}
			
			if (node != null) {
				// send back to data controller
				IBeanUI beanUI = (IBeanUI) node.getUserObject();
				refresh(beanUI, treePath);
			}
		}
	}
	
	public void refresh(IBeanUI beanUI) {
		refresh(beanUI, null);
	}

	public void refresh(IBeanUI beanUI, TreePath path) {
		getExplorerModel().refreshData(beanUI, path);
	}

	@Override
    public void explorerModelChanged(ExplorerModelEvent e) {
		// Repaint on every event so that label, icon and font changes show even when the children
		// stay the same.
		repaint();

		if (e.getIdentifier() == null) {
			return;
		} else if (((IBeanUI) e.getIdentifier()).isLeaf()) {
			return;
		} else {
			// only list changes update the children
			if (e.getType() != ExplorerModelEvent.FOLDER_TYPE) {
				return;
			}

			Collection oldList = (Collection) e.getOldValue();
			Collection newList = (Collection) e.getNewValue();

			// Skips the update only when both lists are the same non-null instance. Two null lists
			// still run the body.
			if (!(newList == oldList && newList != null)) {
				DefaultTreeModel treeModel = (DefaultTreeModel) getModel();

				DefaultMutableTreeNode parent = getTreeNode(
						(DefaultMutableTreeNode) treeModel.getRoot(),
						(IBeanUI) e.getIdentifier());

				// a bean that has no node in the tree has no children to show
				if (parent == null) {
					return;
				}

				if (!parent.isLeaf()) {
					// remove the first child if it is a dummy node
					DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) parent.getFirstChild();

					// The placeholder is removed before the diff so that getChildTreeNode never
					// meets a null user object.
					if (firstChild.getUserObject() == null) {
						treeModel.removeNodeFromParent(firstChild);
					}
				}

				// Remove old list values
				if (oldList != null) {
					DefaultMutableTreeNode selectedNode = null;

					{
						TreePath treePath = getSelectionPath();
						if (treePath != null) {
							selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
						}
					}

					for (Iterator iter = oldList.iterator(); iter.hasNext();) {
						final IBeanUI beanUI = (IBeanUI) iter.next();

						// not found inside the new list
						if (newList == null || !newList.contains(beanUI)) {
							DefaultMutableTreeNode node = getChildTreeNode(parent, beanUI);

							if (node != null) {
								// move the selection to the parent before removing the selected node
								if ( node == selectedNode ) {
									// Moving the selection to the parent first keeps the removal
									// from firing a selection change for a node that is being
									// deleted.
									setAdjustingSelection(true);
									setSelectionPath( new TreePath(parent.getPath()) );
									setAdjustingSelection(false);
								}
								treeModel.removeNodeFromParent(node);
							}
						}
					}
				}

				// Add new list values
				if (newList != null) {
					int i = 0;
					// i counts every element of newList, not only the inserted ones. It may be
					// larger than the child count, which makes insertNodeInto throw.
					for (Iterator iter = newList.iterator(); iter.hasNext(); i++) {
						final IBeanUI beanUI = (IBeanUI) iter.next();

						// not found inside the old list
						if (oldList == null || !oldList.contains(beanUI)) {
							treeModel.insertNodeInto(createTreeNode(beanUI), parent, i);
						}
					}

					// Fix child order
					i = 0;
					for (Iterator iter = newList.iterator(); iter.hasNext(); i++) {
						final IBeanUI beanUI = (IBeanUI) iter.next();

						DefaultMutableTreeNode node = getChildTreeNode(parent, beanUI);

						if (node != null) {
							// fix it !
							if (treeModel.getIndexOfChild(parent, node) != i) {
								TreePath treePath = getSelectionPath();
								DefaultMutableTreeNode selectedNode = null;
								if (treePath != null) {
									selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();							
								}
								
								try {
									if ( node == selectedNode ) {	
										// ignore selection events while the node is moved
										setAdjustingSelection(true);								
									}

									// The expanded descendants are captured before the node is
									// removed, because removal drops their expansion state. The
									// captured paths are expanded again after reinsertion.
									Enumeration nodeExpanded = getExpandedDescendants(new TreePath(node.getPath()));
									
									treeModel.removeNodeFromParent(node);

									treeModel.insertNodeInto(node, parent, i);
									
									while( nodeExpanded != null && nodeExpanded.hasMoreElements() ) {
									    TreePath elementPath = (TreePath) nodeExpanded.nextElement();							    
									    expandPath(elementPath);
								    }
									
									if ( node == selectedNode ) {									
										setSelectionPath( new TreePath(selectedNode.getPath()) );
									}
								} finally {
									// restore select
									setAdjustingSelection(false);
								}
							}
						}
					}
				}
			}
		}
	}

	// =======================================================================-
	// IExplorable

	@Override
    public void addExplorerSelectionListener(IExplorerSelectionListener listener) {
		// Shares JTree's EventListenerList. Each entry is a listener class and a listener, stored
		// in pairs.
		listenerList.add(IExplorerSelectionListener.class, listener);
	}

	@Override
    public void removeExplorerSelectionListener(IExplorerSelectionListener listener) {
		listenerList.remove(IExplorerSelectionListener.class, listener);
	}

	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type. The event instance is created using the
	 * parameters passed into the fire method.
	 * 
	 * @param oldView
	 * @param newView
	 * @see EventListenerList
	 */
	public void fireExplorerViewChanged(Object oldView, Object newView) {
		ExplorerSelectionEvent e = new ExplorerSelectionEvent(this, oldView, newView);
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IExplorerSelectionListener.class) {
				IExplorerSelectionListener listener = (IExplorerSelectionListener) listeners[i + 1];				
				listener.viewChanged(e);
			}
		}
	}

	
	/**
	 * Adds a IExplorerViewWillChangeListener
	 * to the IExplorer.
	 * 
	 * @param listener a IExplorerViewWillChangeListener
	 */
	public void addExplorerViewWillChangeListener(IExplorerViewWillChangeListener listener) {
		listenerList.add(IExplorerViewWillChangeListener.class, listener);
	}

	/**
	 * Removes a IExplorerViewWillChangeListener.
	 * @param listener a IExplorerViewWillChangeListener
	 */
	public void removeExplorerViewWillChangeListener(IExplorerViewWillChangeListener listener) {
		listenerList.remove(IExplorerViewWillChangeListener.class, listener);
	}

	/**
	 * Notifies all listeners that have registered interest for notification on
	 * this event type. The event instance is created using the
	 * parameters passed into the fire method.
	 * 
	 * @param oldView
	 * @param newView
	 * @see EventListenerList
	 */
	public void fireExplorerViewWillChange(Object oldView, Object newView) {
		ExplorerSelectionEvent e = new ExplorerSelectionEvent(this, oldView, newView);
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IExplorerViewWillChangeListener.class) {
				IExplorerViewWillChangeListener listener = (IExplorerViewWillChangeListener) listeners[i + 1];				
				listener.viewWillChange(e);
			}
		}
	}
	
	@Override
    public Object getCurrentView() {
		Object result = null;
		
		// Only the lead path is used, so in multi-selection this returns one bean only.
		if ( getSelectionCount() > 0 ) {
			// one element at a time
			DefaultMutableTreeNode node = null;
			
			TreePath treePath = getSelectionPath();
			
			if (treePath != null) {
				node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			}
			
			if (node != null) {
				result = node.getUserObject();
			}
		}
		
		return result;
	}
	
	public Object getSelectedItem() {
        return getLastSelectedPathComponent();
	}
	
	public Object[] getSelectedItems() {
		Object[] selectedItems = null;
		TreePath[] paths = getSelectionPaths();
		
		if (paths != null && paths.length > 0) {
			selectedItems = new Object[paths.length];
			
			for (int i = 0; i < paths.length; i++) {
				// Returns tree nodes, not their beans. Returns null, not an empty array, when
				// nothing is selected.
				selectedItems[i] = paths[i].getLastPathComponent();
			}
			return selectedItems;
		}
		return selectedItems;
	}
	
	/**
	 * @return the explorerModel
	 */
	public IExplorerModel getExplorerModel() {
		return explorerModel;
	}

	
	protected boolean isAdjustingSelection() {
		return adjustingSelection;
	}

	protected void setExplorerModel(IExplorerModel explorerModel) {
		this.explorerModel = explorerModel;
		
		if ( this.explorerModel != null ) {
			this.explorerModel.addExplorerModelListener(this);
		}
	}

	/**
	 * @param adjustingSelection the adjustingSelection to set
	 */
	protected void setAdjustingSelection(boolean adjustingSelection) {
		this.adjustingSelection = adjustingSelection;
	}

	@Override
    public void selectNodeAtPoint(Point point) {
		TreePath path = getPathForLocation(point.x, point.y);
    	// An already selected path is left alone, so a multi-selection is kept when clicking
    	// inside it.
    	if (path != null && !isPathSelected(path)) {    		
    		setSelectionPath(path);
    	}
	}

}
