package com.briviza.fodm.epic.commons;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;

/**
 * Abstract basic Jtable with built in listener on key and mouse
 */
public abstract class AbstractCommonTable extends JTable {
    
	private static final long serialVersionUID = 3788121179504230044L;
    /** index of selected source model row
     * it is used by tableChanged to reput selection after sorting. */
    private int modelSelectedRow = -1;
    
    /**
     * Constructor
     */
    public AbstractCommonTable() {
        initialise();
    }
    
    /**
     * Add action on mouse double click
     * @param actionOnDoubleClick action to add
     */
    public final void addOnDbleClick(AbstractCommonAction actionOnDoubleClick) {
        if (actionOnDoubleClick != null) {            
            // Each call adds another listener, and every listener runs the action it was added
            // with, so each action fires once per double click.
            // set mouse listener
            addMouseListener(new MouseAdapter() {
                            public void mouseClicked(MouseEvent e) {
                                if (e.getClickCount() == 2) {
                                    if (actionOnDoubleClick.isEnabled() == true) {
                                        // The event passed is null, so the action must not read
                                        // it.
                                        actionOnDoubleClick.actionPerformed(null);                                        
                                    }
                                }
                            }
            });
        }
    }

    /**
     * Add an action into the table.
     * @param action action to add
     */
    public final void addAction(AbstractAction action) {
        if (action != null) {
            // get information of the given action
            String actionName = (String) action.getValue(Action.NAME);
            // A missing accelerator or name yields null keys in the input and action maps.
            KeyStroke accelerator = (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
            // put the action
            getInputMap().put(accelerator, actionName);
            getActionMap().put(actionName, action);
        }
    }
    
    /**
     * Define an abstract method to get selected item of the table.
     * It depends on type of table (object data)
     * @return selected item
     */
    public abstract Object getSelectedItem();
    
    /** Select a given item on table 
     * @param item item to select
     * */
    public abstract void selectItem(Object item);
    
    /** Get item stored in line index 
     * @param indexLine index
     * @return item
     * */
    public abstract Object getItemAt(int indexLine);
    
    /**
     * Set items on table
     * @param items collections of items
     */
    public abstract void setItems(Collection items);
    
    /** Select 1st row if item exists */
    public void selectFirstRow() {
    	// getItemAt is called with row 0 even on an empty table; subclasses must return null there
    	// rather than throw.
    	if (getItemAt(0) != null) {
    		setRowSelectionInterval(0, 0);
    	}
    }
    	
    /**
     * Called from the constructor, so it runs before any subclass fields are initialised.
     */
    private void initialise() {
        setOpaque(false);
        // hide grid
        setShowGrid(false);
        // hide horizontal line
        setShowHorizontalLines(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // block columns reordering privilege
        getTableHeader().setReorderingAllowed(false);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);
        // single selection
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }


    /** Managed to keep selection even after sorting action
     * Overriden to manage modelSelectedRow object...
     * @param lse event
     */
	public void valueChanged(ListSelectionEvent lse) {
    	// modelSelectedRow always holds an index into the innermost source model, not the view, so
    	// it survives re-sorting; -1 means nothing is selected.
    	super.valueChanged(lse);
    	// Source model raw selected row index
    	modelSelectedRow = getSelectedRow();
    	
        // retrieve table sorter so as to use its methods
        if (getModel() instanceof TableSorter) {
        	TableSorter tableSorter = (TableSorter) getModel();
        	
            if (modelSelectedRow > -1) {
            	// Source model row selected
            	modelSelectedRow = tableSorter.modelIndex(modelSelectedRow);
             }
        }

        if (getModel() instanceof TableWithDetailsModel) {
        	TableWithDetailsModel tableFilter = (TableWithDetailsModel) getModel();
        	if (modelSelectedRow > -1) {
        		// Source model row selected
        		int[] indexes = tableFilter.modelIndex(modelSelectedRow);
        		if ((indexes != null) && (indexes.length > 0)) {
        			modelSelectedRow = indexes[0]; 
        			// With a filter wrapping a sorter the view index goes through both layers,
        			// filter first, then sorter, to reach the raw row.
        			if (tableFilter.getTableModel() instanceof TableSorter) {
                		TableSorter tableSorter = (TableSorter) tableFilter.getTableModel();
                		if (modelSelectedRow > -1) {
                			// Source model row selected
                			modelSelectedRow = tableSorter.modelIndex(modelSelectedRow);
                		}
                	}
        			
        		}
        	}
        }
    }

	/** Managed to keep selection even after sorting action
     * Overriden to manage modelSelectedRow object...
     * @param tme event
     */
	public void tableChanged(TableModelEvent tme) {
		// Read before super.tableChanged, since the base class may clear the selection and fire
		// valueChanged, which would overwrite modelSelectedRow.
		int selectedRow = modelSelectedRow;
		super.tableChanged(tme);
        
		// viewIndex returns -1 when the stored row no longer exists, so selection is only restored
		// for rows still shown.
		if (getModel() instanceof TableSorter) {
        	TableSorter tableSorter = (TableSorter) getModel();
        	if (selectedRow > -1) {            	
            	selectedRow = tableSorter.viewIndex(selectedRow);
            	if (selectedRow > -1) {
            		// select the view selected row
    	        	setRowSelectionInterval(selectedRow, selectedRow);
            	}
             }
            }
        	
        // Mapping back runs in reverse order: sorter first, then filter. A row hidden by the
        // filter maps to -1 and nothing is reselected.
        if (getModel() instanceof TableWithDetailsModel) {
        	TableWithDetailsModel tableFilter = (TableWithDetailsModel) getModel();
        	if (tableFilter.getTableModel() instanceof TableSorter) {
        		TableSorter tableSorter = (TableSorter) tableFilter.getTableModel();
            	if (selectedRow > -1) {            		
            		selectedRow = tableSorter.viewIndex(selectedRow);
            	 }
        	}
        	if (selectedRow > -1) {
        		selectedRow = tableFilter.viewIndex(selectedRow);
            	if (selectedRow > -1) {
            		// select the view selected row
    	        	setRowSelectionInterval(selectedRow, selectedRow);
            	}
        	}        	
        }
    }
}
