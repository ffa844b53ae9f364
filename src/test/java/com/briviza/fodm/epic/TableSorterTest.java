/*
 * Builds a RefIntTable and a MultimediaTable, sorts them through the same header clicks a user
 * makes or through setItems, and checks the row order, the view-to-model index mapping of the
 * TableSorter and the selected bean after each sort. The last test checks that a first row whose
 * tag and lid are null still gets String columns and a renderer.
 */
package com.briviza.fodm.epic;

import static org.junit.Assert.assertEquals;

import com.briviza.fodm.application.rmi.domain.ExtDocRemoteObject;
import com.briviza.fodm.epic.commons.TableSorter;
import com.briviza.fodm.epic.extdoc.ExtDocBeanUI;
import com.briviza.fodm.epic.extdoc.MultimediaTable;
import com.briviza.fodm.epic.internal.link.RefIntBeanUI;
import com.briviza.fodm.epic.internal.link.RefIntTable;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.table.JTableHeader;

import org.junit.Test;

/**
 * The sorting of the refint and multimedia tables, the selection it keeps, and the rendering of
 * a refint row without tag or lid.
 */
public class TableSorterTest {

	/**
	 * Clicks 2 pixels right of the left edge and 2 down inside the column's header rectangle, with
	 * one click and no modifiers, so the point falls in that column. dispatchEvent delivers the
	 * event at once, and the assertions after each call rely on the sort being done by then.
	 */
	private static void clickHeader(JTableHeader header, int column) {
		Rectangle cell = header.getHeaderRect(column);
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, 2, 1, false));
	}

	@Test
	public void headerClickSortsAndTheSelectedBeanStays() {
		RefIntTable table = new RefIntTable();
		table.getRefIntTableModel().setData(Arrays.asList(new RefIntBeanUI("para", "LID.3"),
				new RefIntBeanUI("figure", "LID.1"), new RefIntBeanUI("table", "LID.2")));
		// Selects model row 0, "para"/"LID.3", before any sort, so the test can follow that bean.
		table.setRowSelectionInterval(0, 0);
		TableSorter sorter = table.getRefIntTableSorter();

		// Ascending by lid: model rows LID.3, LID.1, LID.2 become view LID.1, LID.2, LID.3, so
		// view 0 is model 1 and model 0 moves to view 2, where the selection should follow it.
		clickHeader(table.getTableHeader(), 1);
		assertEquals("LID.1", table.getValueAt(0, 1));
		assertEquals("LID.3", table.getValueAt(2, 1));
		assertEquals(1, sorter.modelIndex(0));
		assertEquals(2, sorter.viewIndex(0));
		assertEquals("LID.3", ((RefIntBeanUI) table.getSelectedItem()).getLid());

		// A second click on the same header reverses the order, so LID.3 and the selection come to
		// view row 0.
		clickHeader(table.getTableHeader(), 1);
		assertEquals("LID.3", table.getValueAt(0, 1));
		assertEquals(0, table.getSelectedRow());

		clickHeader(table.getTableHeader(), 0);
		assertEquals("figure", table.getValueAt(0, 0));
		// Only model rows 0 to 2 exist, and an index past them is expected to give -1, not an
		// exception.
		assertEquals(-1, sorter.viewIndex(3));
	}

	private static ExtDocBeanUI extDoc(String title) {
		ExtDocRemoteObject extDoc = new ExtDocRemoteObject();
		extDoc.setTitle(title);
		return new ExtDocBeanUI(extDoc);
	}

	@Test
	public void multimediaBeansSortByTheirTitle() {
		MultimediaTable table = new MultimediaTable();
		// Given Engine, Cockpit, Wing, the expected order is Cockpit, Engine, Wing, which is
		// alphabetical by title.
		table.setItems(Arrays.asList(extDoc("Engine"), extDoc("Cockpit"), extDoc("Wing")));
		assertEquals("Cockpit", ((ExtDocBeanUI) table.getItemAt(0)).getLongLabel());
		assertEquals("Wing", ((ExtDocBeanUI) table.getItemAt(2)).getLongLabel());
	}

	@Test
	public void aRefIntWithoutTagOrLidInTheFirstRowStillRenders() {
		RefIntTable table = new RefIntTable();
		table.getRefIntTableModel().setData(Arrays.asList(new RefIntBeanUI(null, null), new RefIntBeanUI("figure", "LID.1")));
		for (int column = 0; column < 2; column++) {
			assertEquals(String.class, table.getColumnClass(column));
			// prepareRenderer is expected to return without throwing for the null cells of row 0;
			// the component it gives is not checked.
			table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
		}
	}
}
