package com.briviza.fodm.epic.commons;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted on one column. A click on a column
 * header of the table sorts by that column, ascending first, then descending on the next click.
 * View rows are mapped to the rows of the wrapped model by modelIndex and back by viewIndex.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = -6524716624233738914L;

	public static final int DESCENDING = -1;

	public static final int NOT_SORTED = 0;

	public static final int ASCENDING = 1;

	private TableModel tableModel;

	/**
	 * -1 means no column is chosen, and getViewToModel then keeps the model order.
	 */
	private int sortingColumn = -1;

	private int sortingStatus = NOT_SORTED;

	/** view row to model row, rebuilt after each change; null until needed */
	private Integer[] viewToModel;

	/**
	 * @param tableModel the model whose rows are sorted
	 */
	public TableSorter(TableModel tableModel) {
		this.tableModel = tableModel;
		tableModel.addTableModelListener(this);
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Sort by a column of the header when it is clicked.
	 * @param tableHeader the header of the table showing this model
	 */
	public void setTableHeader(final JTableHeader tableHeader) {
		tableHeader.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int column = tableHeader.columnAtPoint(e.getPoint());
				if (column > -1) {
					// Converts the view column to the model column, so sorting follows columns the
					// user has moved.
					column = tableHeader.getColumnModel().getColumn(column).getModelIndex();
					// A second click on the ascending column turns it descending. Any other click,
					// including a third on the same column, sorts ascending again.
					setSortingStatus(column, column == sortingColumn && sortingStatus == ASCENDING ? DESCENDING : ASCENDING);
				}
			}
		});
	}

	/**
	 * @param column the column to sort on
	 * @param status ASCENDING, DESCENDING or NOT_SORTED
	 */
	public void setSortingStatus(int column, int status) {
		this.sortingColumn = column;
		this.sortingStatus = status;
		// Dropping the mapping makes the next lookup rebuild and sort it with the new column.
		viewToModel = null;
		fireTableDataChanged();
	}

	/**
	 * @param viewRow a row of the view
	 * @return the row of the wrapped model shown there
	 */
	public int modelIndex(int viewRow) {
		// Throws ArrayIndexOutOfBoundsException for a view row past the wrapped model's row count.
		return getViewToModel()[viewRow].intValue();
	}

	/**
	 * @param modelRow a row of the wrapped model
	 * @return the row of the view that shows it, -1 when the model has no such row
	 */
	public int viewIndex(int modelRow) {
		// Linear scan, so calling viewIndex for every row of a large table costs quadratic time.
		Integer[] rows = getViewToModel();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].intValue() == modelRow) {
				return i;
			}
		}
		return -1;
	}

	private Integer[] getViewToModel() {
		if (viewToModel == null) {
			Integer[] rows = new Integer[tableModel.getRowCount()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = Integer.valueOf(i);
			}
			if (sortingStatus != NOT_SORTED && sortingColumn > -1) {
				Arrays.sort(rows, new Comparator<Integer>() {
					public int compare(Integer row1, Integer row2) {
						// Multiplying by sortingStatus reverses the order for DESCENDING (-1).
						// Arrays.sort on objects is stable, so equal values keep their model
						// order.
						return sortingStatus * compareValues(tableModel.getValueAt(row1.intValue(), sortingColumn),
								tableModel.getValueAt(row2.intValue(), sortingColumn));
					}
				});
			}
			viewToModel = rows;
		}
		return viewToModel;
	}

	/**
	 * Comparable values of one class compare as such, beans by their label, the others by their
	 * text; null comes first.
	 */
	@SuppressWarnings("unchecked")
	private static int compareValues(Object value1, Object value2) {
		if (value1 == null || value2 == null) {
			// Null first: (null, x) gives 0 - 1 = -1, (x, null) gives 1, and two nulls give 0.
			return (value1 == null ? 0 : 1) - (value2 == null ? 0 : 1);
		}
		// Demanding the same class keeps compareTo away from values of another class, which could
		// throw ClassCastException. Mixed classes fall back to text.
		if (value1 instanceof Comparable && value1.getClass() == value2.getClass()) {
			return ((Comparable<Object>) value1).compareTo(value2);
		}
		return text(value1).compareTo(text(value2));
	}

	private static String text(Object value) {
		// A null long label becomes the text "null" rather than throwing.
		return value instanceof IBeanUI ? String.valueOf(((IBeanUI) value).getLongLabel()) : value.toString();
	}

	/**
	 * Any change of the wrapped model is passed on, with the rows sorted again.
	 */
	public void tableChanged(TableModelEvent e) {
		// The mapping is dropped before firing, so listeners reading rows get the new sort.
		viewToModel = null;
		// HEADER_ROW signals a change of columns, and the table rebuilds them.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
		} else {
			fireTableDataChanged();
		}
	}

	public int getRowCount() {
		return tableModel.getRowCount();
	}

	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, modelIndex(row), column);
	}

}
