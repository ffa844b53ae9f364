/*
 * Callback given an ExplorerSelectionEvent through viewWillChange, its only method.
 */
package com.briviza.fodm.epic.commons;

import java.util.EventListener;

public interface IExplorerViewWillChangeListener extends EventListener {
							  
	public void viewWillChange(ExplorerSelectionEvent event);
	
}
