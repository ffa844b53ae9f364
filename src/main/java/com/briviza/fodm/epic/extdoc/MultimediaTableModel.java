package com.briviza.fodm.epic.extdoc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Data model to display
 * the multimedia 
 */
public class MultimediaTableModel extends AbstractTableModel {

	/**
	 * Read-only model with six fixed columns; column 0 holds the bean itself and is rendered as
	 * the icon.
	 */
	private static final long serialVersionUID = -2893997614449085451L;

	private String[] columnNames;

	private List<ExtDocBeanUI> multimediaList = null;

	/**
	 * Constructor
	 */
	public MultimediaTableModel() {
		initialize();
	}

	/**
	 * Initialisation of the model
	 * for the table
	 */
	private void initialize() {
		columnNames = new String[] { " ", "Title", "Date", "Type","Version", "Author" };

		this.multimediaList = new ArrayList<ExtDocBeanUI>(); 
	}

	/**
	 * Method to return the column name
	 *
	 * @param col Column id
	 * @return
	 */
	public String getColumnName(final int col) {
		return columnNames[col];
	}

	/**
	 * Method to return the row count
	 *
	 * @return int
	 */
	public int getRowCount() {
		if (multimediaList==null) {
			return 0;
		}
		return multimediaList.size();
	}

	/**
	 * Method to return the column count
	 *
	 * @return int
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Return value for the row & column
	 * in parameter
	 *
	 * @param row Row index
	 * @param col Column index
	 */
	public Object getValueAt(final int row, final int col) {

		// Column indices must stay in step with the names in initialize; any other index returns
		// null.
		final ExtDocBeanUI extDocBeanUI = multimediaList.get(row);

		if (col == 0) {
			return extDocBeanUI;

		}
		if (col == 1) {
			return extDocBeanUI.getTitle();

		}
		if (col == 2) {
			return extDocBeanUI.getDateModification();

		}
		if (col == 3) {
			return extDocBeanUI.getType();

		}
		if (col == 4) {
			return extDocBeanUI.getVersion();

		}
		if (col == 5) {
			return extDocBeanUI.getAuthorModification();

		}
		return null;
	}

	/**
	 * Allows to assign a value
	 * to a row/column couple
	 *
	 * @param value Value to assign
	 * @param row Line index
	 * @param col Column index
	 */
	public void setValueAt(final Object value, final int row, final int col) {

		// The AbstractTableModel version ignores the value, so setData's per-cell calls store
		// nothing; the rows come from multimediaList.
		super.setValueAt(value, row, col);
	}

	/**
	 * To check whether a cell is editable.
	 *
	 * @param row
	 * @param col
	 * @return
	 */
	public boolean isCellEditable(final int row, final int col) {
		return false;
	}

	/**
	 * Set Data
	 */
	public void setData(final Collection multimediaCol) {
		ExtDocBeanUI extDocBeanUI;
		if (multimediaCol!=null) {
			// Copies the collection into a new list, so later changes to the caller's collection
			// do not reach the table; a null collection keeps the old data.
			multimediaList = new ArrayList<ExtDocBeanUI>(multimediaCol);
			int row = 0;
			final Iterator<ExtDocBeanUI> iter = multimediaList.iterator();
			while (iter.hasNext()) {
				extDocBeanUI = iter.next();
				setValueAt(extDocBeanUI, row, 0);
				setValueAt(extDocBeanUI.getTitle(), row, 1);
				setValueAt(extDocBeanUI.getDateModification(), row, 2);
				setValueAt(extDocBeanUI.getType(), row, 3);
				setValueAt(extDocBeanUI.getVersion(), row, 4);
				setValueAt(extDocBeanUI.getAuthorModification(), row, 5);
				row++;
			}
			super.fireTableDataChanged();
		}
	}

	/**
	 * Retrieves column type
	 *
	 * @param  c Column index
	 * @return Type of the column
	 */
	public Class getColumnClass(final int c) {
		// Uses the type of row 0, so this fails on an empty model or when row 0 holds null in
		// column c; column 0 gives ExtDocBeanUI, which selects the icon renderer.
		return getValueAt(0, c).getClass();
	}

	/**
	 * Retrieves the multimedia UI
	 * for the row in parameter
	 *
	 * @param row Line index
	 * @return Multimedia UI
	 */
	public ExtDocBeanUI getValueAt(final int row) {
		return this.multimediaList.get(row);
	}

	/**
	 * Adds the specified multimedia to the table.
	 *
	 * @param extDocBeanUI Multimedia to add
	 */
	public final void addExtDocBeanUI(
			final ExtDocBeanUI extDocBeanUI) {
		if (extDocBeanUI != null) {
			multimediaList.add(extDocBeanUI);
			super.fireTableDataChanged();
		}
	}

	/**
	 * Removes all multimedia from the table.
	 */
	public final void removeAll() {
		// Fires a change event only when something was removed.
		if (!multimediaList.isEmpty()) {
			multimediaList.clear();
			super.fireTableDataChanged();
		}
	}

	/**
	 * To check whether the bean of a row is enabled.
	 * @param row
	 * @return true if the bean is enabled
	 * false if not
	 */
	public final boolean isEnabled(final int row) {
		// List.get throws on an out-of-range row, so this returns false only when the row holds
		// null.
		final ExtDocBeanUI extDocBeanUI = this.getValueAt(row);
		if (extDocBeanUI != null) {
			return true;
		}
		return false;
	}


	/**
	 * Method to confirm that
	 * the table is empty
	 *
	 * @return boolean
	 */
	public boolean isEmpty() {
		return multimediaList.isEmpty();
	}
}
