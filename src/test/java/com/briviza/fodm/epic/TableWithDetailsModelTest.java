/*
 * Wraps a three-row model in a TableWithDetailsModel whose detail function gives two details per
 * row ("a" gives "a1", "a2"). It shows the wrapper in a JTable that shares the wrapper's selection
 * model, and records every event the wrapper fires. The tests set column 0, the Expand column,
 * change the inner rows and fire their events, and then check the row count, the last event and
 * the selected view row.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;

import com.briviza.fodm.epic.commons.TableWithDetailsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * The Expand column of TableWithDetailsModel in a JTable: the events and the selection when rows
 * are expanded, collapsed, inserted, deleted or reloaded, and a change of columns.
 */
public class TableWithDetailsModelTest {

	/** Rows identified by their text, in as many columns as asked, each with two details. */
	private static class Rows extends AbstractTableModel {
		/**
		 * Tests change this list directly and then fire the matching event themselves.
		 */
		final List<String> rows = new ArrayList<String>();
		/**
		 * Read by getColumnCount, so a structure change after raising it shows one more column.
		 */
		int columns = 1;

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return columns;
		}

		/**
		 * Every column gives the row's text, whatever column is asked.
		 */
		public Object getValueAt(int row, int column) {
			return rows.get(row);
		}
	}

	private final Rows rows = new Rows();
	private final List<TableModelEvent> events = new ArrayList<TableModelEvent>();
	private TableWithDetailsModel model;
	private JTable table;

	@Before
	public void showThreeRows() {
		rows.rows.addAll(Arrays.asList("a", "b", "c"));
		model = new TableWithDetailsModel(rows, object -> Arrays.asList(object + "1", object + "2"));
		table = new JTable(model);
		table.setSelectionModel(model.getSelectionModel());
		// Added after the JTable is built, so the list holds only events caused by the tests.
		model.addTableModelListener(events::add);
	}

	private void assertEvent(int type, int firstRow, int lastRow) {
		TableModelEvent event = events.get(events.size() - 1);
		assertEquals(type, event.getType());
		assertEquals(firstRow, event.getFirstRow());
		assertEquals(lastRow, event.getLastRow());
	}

	@Test
	public void expandingAndCollapsingMoveOnlyTheDetailsAndKeepTheSelection() {
		// Expanding c gives a, b, c, c1, c2; selecting b (view 1) and then expanding a inserts a1,
		// a2 at rows 1 to 2. That makes 7 rows, and b moves to view 3.
		model.setValueAt(Boolean.TRUE, 2, 0);
		table.setRowSelectionInterval(1, 1);
		model.setValueAt(Boolean.TRUE, 0, 0);
		assertEvent(TableModelEvent.INSERT, 1, 2);
		assertEquals(7, table.getRowCount());
		assertEquals(3, table.getSelectedRow());

		// Collapsing a deletes rows 1 to 2 again, which leaves 5 rows with b back at view 1.
		model.setValueAt(Boolean.FALSE, 0, 0);
		assertEvent(TableModelEvent.DELETE, 1, 2);
		assertEquals(5, table.getRowCount());
		assertEquals(1, table.getSelectedRow());
	}

	@Test
	public void rowsInsertedOrDeletedBelowShiftTheSelection() {
		table.setRowSelectionInterval(1, 1);
		// Inserting z above the selected b moves the selection from view 1 to 2.
		rows.rows.add(0, "z");
		rows.fireTableRowsInserted(0, 0);
		assertEquals(2, table.getSelectedRow());

		rows.rows.add(1, "a");
		rows.fireTableRowsInserted(1, 1);
		rows.rows.remove(1);
		rows.fireTableRowsDeleted(1, 1);
		// After an insert and a delete of the same row, four master rows remain: z, a, b, c.
		assertEquals(4, table.getRowCount());
	}

	@Test
	public void aReloadKeepsTheExpandedRowsStillThereAndTheColumnsFollowTheModel() {
		model.setValueAt(Boolean.TRUE, 0, 0);
		// A reload with the same texts keeps a expanded: 3 rows plus 2 details.
		rows.fireTableDataChanged();
		assertEquals(5, table.getRowCount());

		// After a is renamed x, the reload finds no expanded row. The table falls back to 3 rows,
		// and the Expand value of row 0 reads FALSE.
		rows.rows.set(0, "x");
		rows.fireTableDataChanged();
		assertEquals(3, table.getRowCount());
		assertEquals(Boolean.FALSE, model.getValueAt(0, 0));

		rows.columns = 2;
		rows.fireTableStructureChanged();
		// The Expand column plus the two columns of the inner model.
		assertEquals(3, table.getColumnCount());
	}
}
