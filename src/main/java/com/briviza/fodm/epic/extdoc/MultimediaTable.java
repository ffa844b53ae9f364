/*
 * Table listing ExtDocBeanUI rows through a sorter wrapped around its own MultimediaTableModel.
 * View row indexes are mapped to model rows by the sorter before a bean is read, so sorting never
 * changes which bean is returned. The insert dialog fills the model directly through setData.
 * setItems instead rebuilds the rows and sorts them by the first column.
 */
package com.briviza.fodm.epic.extdoc;

import com.briviza.fodm.epic.commons.AbstractCommonTable;
import com.briviza.fodm.epic.commons.TableSorter;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class to present the list of multimedia
 */
public class MultimediaTable extends AbstractCommonTable {

	private static final long serialVersionUID = 5031374030846154777L;

	private TableSorter multimediaTableSorter;

	private MultimediaTableModel multimediaTableModel = new MultimediaTableModel();


	/**
	 * Constructor
	 */
	public MultimediaTable() {
		super();

		// Clicks on the header sort the view through the sorter, while the model keeps its own
		// order.
		this.multimediaTableSorter = new TableSorter(multimediaTableModel);
		setModel(multimediaTableSorter);
		this.multimediaTableSorter.setTableHeader(getTableHeader());

		// For the display of the data, we use a previously created Renderer
		setDefaultRenderer(ExtDocBeanUI.class, new MultimediaRenderer());

		// Keeps the icon column narrow at 22 pixels, and rows grow by 4 pixels to fit the icon.
		getColumnModel().getColumn(0).setMaxWidth(22);
		setRowHeight(getRowHeight() + 4 ) ; 
	}

	/**
	 *  We override the method to return the information at
	 * the right place.
	 */
	@Override
	public final Object getItemAt(final int row) {
		// Returns null for an empty model. Otherwise the view row is converted to the model row
		// before lookup.
		ExtDocBeanUI extDocBeanUI = null;
		final TableSorter sorter = this.multimediaTableSorter;
		if (!((MultimediaTableModel) sorter.getTableModel()).isEmpty()) {
			extDocBeanUI = ((MultimediaTableModel) sorter.getTableModel()).getValueAt(sorter.modelIndex( row ));
		}
		return extDocBeanUI;
	}

	/* (non-Javadoc)
	 * @see com.briviza.fodm.epic.commons.AbstractCommonTable#getSelectedItem()
	 */
	@Override
	public Object getSelectedItem() {
		ExtDocBeanUI extDocBeanUI = null;
		if ( getSelectedRow() > -1 ) {
			extDocBeanUI = (ExtDocBeanUI) getItemAt(getSelectedRow());
		}
		return extDocBeanUI;
	}

	/* (non-Javadoc)
	 * @see com.briviza.fodm.epic.commons.AbstractCommonTable#selectItem(java.lang.Object)
	 */
	@Override
	public void selectItem(Object item) {
		// Compares rows using equals. Each match clears the selection first, so the last equal row
		// ends up selected.
		if (item != null) {
			for (int i=0;i<getRowCount();i++) {
				if (item.equals(getItemAt(i))) {
					clearSelection();
					setRowSelectionInterval(i,i);
				}
			}
		}
	}

	@Override
	public void setItems(Collection items) {
		// A null or empty collection is ignored and leaves the current rows in place.
		if (items!=null && items.size()>0) {
			final TableSorter sorter = this.multimediaTableSorter;
			final MultimediaTableModel multimediaTableModel = ((MultimediaTableModel) sorter.getTableModel());
			multimediaTableModel.removeAll();
			ExtDocBeanUI extDocBeanUI;
			Iterator<ExtDocBeanUI> iter = items.iterator();
			while (iter.hasNext()) {
				extDocBeanUI = iter.next();
				multimediaTableModel.addExtDocBeanUI(extDocBeanUI);
			}
			// After refilling, the view is sorted ascending on column 0.
			sorter.setSortingStatus(0, TableSorter.ASCENDING);
		}
	}

	/**
	 * @return the multimediaTableModel
	 */
	public MultimediaTableModel getMultimediaTableModel() {
		return multimediaTableModel;
	}

	/**
	 * @return the multimediaTableSorter
	 */
	public TableSorter getMultimediaTableSorter() {
		return multimediaTableSorter;
	}

	/**
	 * Definition of a renderer for the table
	 */
	private static final class MultimediaRenderer extends
	DefaultTableCellRenderer {

		private static final long serialVersionUID = 2182861174876692372L;

		@Override
		protected void setValue(final Object value) {
			// A bean is drawn as its centred icon with no text. Any other value falls back to
			// default text rendering.
			if (value instanceof ExtDocBeanUI) {
				setIcon(((ExtDocBeanUI) value).getSmallImage());
				setHorizontalAlignment(SwingConstants.CENTER);
				setVerticalAlignment(SwingConstants.CENTER);
			} else {
				super.setValue(value);
			}
		}
	}
}
