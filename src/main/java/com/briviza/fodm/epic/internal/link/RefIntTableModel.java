package com.briviza.fodm.epic.internal.link;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for refint table
 */
public class RefIntTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2893997614449085451L;

	/** table of column label */
  private String[] columnNames;

  /** The collection of refInt */
  private List<RefIntBeanUI> refIntList = null;


  /**
   * Default constructor
   */
  public RefIntTableModel() {
    
    super();
    initialize();
  }

  /**
   * The initialization
   */
  private void initialize() {    
    // Set the table header
    columnNames = new String[2];
    // Column 0 holds the tag (returned by getTag) and column 1 the lid, matching getValueAt.
    columnNames[0] = "TAG";
    columnNames[1] = "LID";
    
    //Create a RefImt list
    refIntList = new ArrayList<RefIntBeanUI>();
    
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnName(int)
   */
  @Override
  public String getColumnName(int col) {
    return columnNames[col];
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.table.TableModel#getRowCount()
   */
  public int getRowCount() {
    // The list is created in initialize, so this null branch only matters if the field is later
    // set to null.
    if (refIntList == null) {
      return 0;
    } else {
      return refIntList.size();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  public int getColumnCount() {
    return  columnNames.length;
  }

  /**
   * Get the value at a specific row and column into the table
   * 
   * @param aRow
   *          the specific row
   * @param aCol
   *          the specific column
   * @return the value
   */
  public Object getValueAt(int aRow, int aCol) {
	  // An out-of-range row throws from the list; only columns 0 and 1 give a value.
	  RefIntBeanUI refIntBeanUI = refIntList.get(aRow);
	  
	  if (aCol == 0) {
	      return refIntBeanUI.getTag();
	    } else if (aCol == 1) {
	      return refIntBeanUI.getLid();
	  } else {
      return null;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object,
   *      int, int)
   */
  @Override
  public void setValueAt(Object aValue, int aRow, int aCol) {
    // The inherited setValueAt does nothing, so the table cannot be changed through this call.
    super.setValueAt(aValue, aRow, aCol);
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
   */
  @Override
  public boolean isCellEditable(int row, int col) {
    // All cells are read-only; rows are chosen, never edited.
    return false;
  }

  /**
   * Set the table model data
   * 
   * @param aDataCollection
   *          a collection of data
   */
  public void setData(Collection aDataCollection) {
    // Null input leaves the existing rows in place.
    if (aDataCollection != null) {
      // Table array
      refIntList = new ArrayList<RefIntBeanUI>(aDataCollection);
      Iterator<RefIntBeanUI> iter  = refIntList.iterator();
      int row = 0;
      while (iter.hasNext()) {
    	  RefIntBeanUI refIntBeanUI = iter.next();

        // Set values in the column
        setValueAt(refIntBeanUI.getTag(), row, 0);
        setValueAt(refIntBeanUI.getLid(), row, 1);

        row++;
      }

      // Notify data
      fireTableDataChanged();
    }
  }

  /**
   * Get the column class
   * 
   * @param aCol the index column 
   * @return the column class
   */
  @Override
  public Class getColumnClass(int aCol) {
    // Both columns hold text, the tag and the lid, whatever row 0 holds.
    return String.class;
  }   

  /**
   * Return the refIntBeanUI at specific row
   * 
   * @param aRow
   *          the specific row
   * @return RefIntBeanUI
   */
  public RefIntBeanUI getValueAt(int aRow) {
    return refIntList.get(aRow);
  }

  /**
   * Add the refIntBeanUI
   * @param aRefIntBeanUI the refIntBeanUI to add
   */
  public final void addRefIntBeanUI(RefIntBeanUI aRefIntBeanUI) {
    if (aRefIntBeanUI != null) {
      // Add the refInt
      refIntList.add(aRefIntBeanUI);
      // Update sorter
      super.fireTableDataChanged();
    }
  }
  
  /**
   * Remove all the refInt from the model
   */
  public final void removeAll() {
    if (!refIntList.isEmpty()) {
      // Remove data
      refIntList.clear();
      // Update sorter
      super.fireTableDataChanged();
    }
  }

  /**
   * Tells if the row holds a refInt
   * 
   * @param aRow the row
   * @return true if a refInt is present at the row
   */
  public final boolean isEnabled(int aRow) {
	  // List.get never returns null for a valid index here unless a null was stored, so this is
	  // true for any row that exists.
	  RefIntBeanUI refIntBeanUI = getValueAt(aRow);
	  if(refIntBeanUI!=null){
		  return true;  
	  }
	  else{
		  return false;
	  }
  }

  /**
   * tells if the table is empty
   * 
   * @return true if the table is empty
   */
  public boolean isEmpty() {
    return refIntList.isEmpty();
  }
  
}
