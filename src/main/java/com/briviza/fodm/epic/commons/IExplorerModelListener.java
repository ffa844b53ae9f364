/*
 * Callback told of explorer model changes through an ExplorerModelEvent.
 */
package com.briviza.fodm.epic.commons;

import java.util.EventListener;

public interface IExplorerModelListener extends EventListener {
							  
	public void explorerModelChanged(ExplorerModelEvent event);
	
}
