package com.briviza.fodm.epic.commons;

import java.awt.Point;

/**
 * <p><b>Title:</b><br>
 * IExplorable</p>
 * 
 * <p><b>Description:</b><br>
 * an interface to define a component which can be explored</p> 
 */
public interface IExplorable {

	/**
	 * Add an explorer selection listener to receive event relative to selection changes
	 * @param listener : IExplorerSelectionListener instance
	 */
	public void addExplorerSelectionListener(IExplorerSelectionListener listener);

	/**
	 * Remove an explorer selection listener which no longer receive event relative to selection changes
	 * @param listener : IExplorerSelectionListener instance
	 */
	public void removeExplorerSelectionListener(IExplorerSelectionListener listener);
	
	/**
	 * Get the current view
	 * @return the current view (ex. IView component)
	 */
	public Object getCurrentView();
	
	/**
	 * Get the unique selected item
	 * @return the unique selected item (ex. TreePath component)
	 */
	public Object getSelectedItem();
	
	/**
	 * Get the multiple selected items
	 * @return the multiple selected items (ex. TreePath[] component)
	 */
	public Object[] getSelectedItems();

	/**
	 * Select the item found at a point of the view
	 * @param point : the point in the view
	 */
	public void selectNodeAtPoint(Point point);
	
}
