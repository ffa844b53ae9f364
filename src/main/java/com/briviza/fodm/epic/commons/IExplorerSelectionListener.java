package com.briviza.fodm.epic.commons;

import java.util.EventListener;

/**
 * <p><b>Title:</b><br>
 * IExplorerSelectionListener</p>
 * 
 * <p><b>Description:</b><br>
 * a listener for a IExplorable component</p> 
 */
public interface IExplorerSelectionListener extends EventListener {
							  
	/**
	 * Tells to a listener that the current view change
	 * 
	 * @param event : a ExplorerSelectionEvent instance
	 */
	public void viewChanged(ExplorerSelectionEvent event);

	/**
	 * Tells to a listener that an item has been selected
	 * 
	 * @param event : a ExplorerSelectionEvent instance
	 */
	public void itemSelected(ExplorerSelectionEvent event);

}
