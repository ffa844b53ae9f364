package com.briviza.fodm.epic.internal.link;

import com.briviza.fodm.epic.commons.AbstractCommonTable;
import com.briviza.fodm.epic.commons.TableSorter;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table of the selected refInt nodes
 */
public class RefIntTable  extends AbstractCommonTable {

	private static final long serialVersionUID = 5031374030846154777L;

	/** The table sorter */
  private TableSorter refIntTableSorter;
  
  /** The table model */
  private RefIntTableModel refIntTableModel = new RefIntTableModel();
  
  /** Constructor */
  public RefIntTable()
  {
    // The sorter wraps the model and becomes the table's model, so view rows differ from model
    // rows once sorted.
    this.refIntTableSorter = new TableSorter(refIntTableModel);
    super.setModel(refIntTableSorter);
    // Giving the sorter the header lets header clicks change the sort order.
    refIntTableSorter.setTableHeader(super.getTableHeader());  
    // Set the cell renderer
    super.setDefaultRenderer(RefIntBeanUI.class, new RefIntRenderer());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.briviza.fodm.epic.commons.AbstractCommonTable#getItemAt(int)
   */
  @Override
  public final Object getItemAt(int aRow) {
    RefIntBeanUI refIntBeanUI = null;
    TableSorter sorter = refIntTableSorter;
    // Checked first because an empty model has no row to read.
    if (!((RefIntTableModel) sorter.getTableModel()).isEmpty()) {
      // The view row is mapped through the sorter to the model row, so the right bean is returned
      // after sorting.
      refIntBeanUI = ((RefIntTableModel) sorter.getTableModel()).getValueAt(sorter.modelIndex(aRow));
    }
    return refIntBeanUI;
  } 
  

  /*
   * (non-Javadoc)
   * 
   * @see com.briviza.fodm.epic.commons.AbstractCommonTable#getSelectedItem()
   */
  @Override
  public Object getSelectedItem() {
    RefIntBeanUI refIntBeanUI = null;
    // getSelectedRow returns -1 when nothing is selected; null is then returned.
    if (getSelectedRow() > -1) {
      refIntBeanUI = (RefIntBeanUI) getItemAt(getSelectedRow());
    }
    return refIntBeanUI;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.briviza.fodm.epic.commons.AbstractCommonTable#selectItem(java.lang.Object)
   */
  @Override
  public void selectItem(Object aItem) {
    if (aItem != null) {
      for (int i = 0; i < getRowCount(); i++) {
        // Each match clears the selection first, so if several rows are equal only the last one
        // stays selected.
        if (aItem.equals(getItemAt(i))) {
          clearSelection();
          setRowSelectionInterval(i, i);
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.briviza.fodm.epic.commons.AbstractCommonTable#setItems(java.util.Collection)
   */
  @Override
  public void setItems(Collection aItems) {
    // Null or empty input leaves the current rows in place instead of clearing them.
    if ((aItems != null) && (aItems.size() > 0)) {
      // Reset Data in the table model
      TableSorter sorter = refIntTableSorter;
      // Get data
      RefIntTableModel tableModel = (RefIntTableModel) sorter.getTableModel();
      tableModel.removeAll();

      // Fill table
      Iterator<RefIntBeanUI> iter = aItems.iterator();
      while (iter.hasNext()) {
        RefIntBeanUI refIntBeanUI = iter.next();
        // Adds to the field, which is the same model object the sorter wraps.
        refIntTableModel.addRefIntBeanUI(refIntBeanUI);
      }

      // Sort the first column ascending
      sorter.setSortingStatus(0, TableSorter.ASCENDING);
    }
  }
  
  /**
   * Get the refint table model
   * 
   * @return the refint table model
   */
  public RefIntTableModel getRefIntTableModel() {
    return refIntTableModel;
  }

  /**
   * Get the refint table sorter
   * 
   * @return the refint table sorter
   */
  public TableSorter getRefIntTableSorter() {
    return refIntTableSorter;
  }
  
   
  /**
   * Render specific kind for refInt list
   */
 private static final class RefIntRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 2182861174876692372L;


	  /*
	   * (non-Javadoc)
	   * 
	   * @see javax.swing.table.DefaultTableCellRenderer#setValue(java.lang.Object)
	   */
	  @Override
	  protected void setValue(Object aValue) {
	    // Bean values get centered alignment only; no text is set for them, other values use the
	    // default text rendering.
	    if (aValue instanceof RefIntBeanUI) {
	      // Initialize the cell rendering 
	      setHorizontalAlignment(SwingConstants.CENTER);
	      setVerticalAlignment(SwingConstants.CENTER);
	    } else {
	      super.setValue(aValue);
	    }
	  }
  }
}
