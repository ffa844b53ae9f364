/*
 * Keeps a list of explorer-model listeners and passes each change event to them, while subclasses
 * supply the root and the data refresh. Listeners registered through the add method each receive
 * the event given to fireExplorerModelChanged.
 */
package com.briviza.fodm.epic.commons;

import javax.swing.event.EventListenerList;
import javax.swing.tree.TreeSelectionModel;

/**
 * Abstract class for model to define explorer views tree like model. 
 */
public abstract class AbstractExplorerModel implements
		IExplorerModel {
	
    private EventListenerList listenerList = new EventListenerList();
    
    public abstract Object getRoot();
    
    public abstract void refreshData(Object rootData);
    
    public void addExplorerModelListener(IExplorerModelListener listener) {
    	listenerList.add(IExplorerModelListener.class, listener);
    }

    public void removeExplorerModelListener(IExplorerModelListener listener) {
    	listenerList.remove(IExplorerModelListener.class, listener);
    }
	
    public void fireExplorerModelChanged(ExplorerModelEvent ome) {
    	
    	Object[] listeners = listenerList.getListenerList();
    	
    	// The listener list holds class and listener pairs, so stepping back by two from the end
    	// visits each pair and notifies the latest-added listener first.
    	for (int i = listeners.length - 2; i >= 0; i -= 2) {
    		if (listeners[i] == IExplorerModelListener.class) {
    			IExplorerModelListener listener = (IExplorerModelListener) listeners[i + 1];
    			listener.explorerModelChanged(ome);
    		}
    	}
     }
    
    public int getSelectionMode(){
    	return TreeSelectionModel.SINGLE_TREE_SELECTION; 
    }
}
