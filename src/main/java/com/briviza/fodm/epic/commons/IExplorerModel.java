package com.briviza.fodm.epic.commons;

import javax.swing.tree.TreePath;

/**
 * <p><b>Title:</b><br>
 * IExplorerModel</p>
 * 
 * <p><b>Description:</b><br>
 * an interface to describe an explorer model</p>
 */
public interface IExplorerModel {

	/**
	 * Selection modes are distinct bit values (1, 2, 4), so they can be combined with bitwise OR.
	 */
	public static int SINGLE_SELECTION  =  1;
	public static int CONTIGUOUS_SELECTION  =  2;
	public static int DISCONTIGUOUS_SELECTION  =  4;
	
	/**
	 * Get the root object
	 * @return the root object
	 */
	public Object getRoot();

	/**
	 * Refresh the data described by id
	 * @param id : any object
	 */
	public void refreshData(Object id);
	
	/**
	 * Refresh the data described by id
	 * @param id : any object
	 * @param path the path of the node which has to be refreshed
	 */
	public void refreshData(Object id, TreePath path);

	/**
	 * Add an explorer model listener to receive event relative to model changes
	 * @param listener : IExplorerModelListener instance
	 */
	public void addExplorerModelListener(IExplorerModelListener listener);

	/**
	 * Remove an explorer model listener which no longer receive event relative to model changes
	 * @param listener : IExplorerModelListener instance
	 */
	public void removeExplorerModelListener(IExplorerModelListener listener);
	
	/**
	 * @return the selection mode
	 */
	public int getSelectionMode();
	
}
