package com.briviza.fodm.epic.commons;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Model for a {@link JTable} wrapping an underlying {@link TableModel}, which adds an <i>Expand</i> column in front of
 * the columns of the underlying model. Expanding a row in this column displays detail pseudo-rows below the row of the
 * underlying {@link TableModel}, filled with the details of the element of the row. The object identifying a row is
 * read from the underlying {@link TableModel} with the column index <code>-1</code>. Details are generated using a
 * {@link DetailReader} delegate, which can be supplied using the
 * {@link #TableWithDetailsModel(TableModel tableModel, DetailReader detailReader)} constructor or the
 * {@link #setDetailReader(TableWithDetailsModel.DetailReader)} method.
 * <p>
 * The table column model of the {@link JTable} should be passed to
 * {@link #setTableColumnModel(TableColumnModel tableColumnModel)} so that the renderer and editor of the
 * <i>Expand</i> column are installed, and the selection model returned by {@link #getSelectionModel()} should be set
 * on the {@link JTable}.
 */
public class TableWithDetailsModel extends AbstractTableModel
{

    private static final long serialVersionUID = 6203919684293193583L;

    private static final String DETAIL_COLUMN = " ";

    private TableModel tableModel;
    private int modelColumnCount;

    private int[] modelToView;
    private Row[] viewToModel;

    private Map showDetails; // Map<Object, Boolean>

    private transient TableModelListener tableModelListener = new TableModelHandler();

    private ListSelectionModel tableSelectionModel;
    private TableColumnModel tableColumnModel;

    private TableCellRenderer expandTableCellRenderer;
    private TableCellEditor expandTableCellEditor;
    private DetailReader detailReader;

    /**
     * Creates an instance of {@link TableWithDetailsModel} with the supplied <code>TableModel</code> as underlying
     * model.
     *
     * @param tableModelEncapsulated
     *            The underlying {@link TableModel}.
     */
    public TableWithDetailsModel( TableModel tableModelEncapsulated )
    {
        this(tableModelEncapsulated, null);
    }

    /**
     * Creates an instance of {@link TableWithDetailsModel} with the supplied <code>TableModel</code> as underlying
     * model and with the supplied delegate for details of rows displayed in each row.
     *
     * @param tableModelEncapsulated
     *            The underlying {@link TableModel}.
     * @param detailReader
     *            Delegate object for details of each row displayed in the underlying model.
     */
    public TableWithDetailsModel( TableModel tableModelEncapsulated, DetailReader detailReader )
    {
        setTableModel(tableModelEncapsulated);
        setDetailReader(detailReader);
    }

    /**
     * Returns the underlying data model for this instance.
     *
     * @return The underlying data model as a {@link TableModel}.
     */
    public TableModel getTableModel()
    {
        return tableModel;
    }

    /**
     * Sets the underlying model for this instance.
     *
     * @param tableModel
     *            The underlying model to set, as a {@link TableModel}.
     */
    public void setTableModel( TableModel tableModel )
    {
        if ( this.tableModel != null )
            this.tableModel.removeTableModelListener(tableModelListener);
        this.tableModel = tableModel;
        if ( this.tableModel != null )
            this.tableModel.addTableModelListener(tableModelListener);
        // Expansion state and mappings belong to the previous model and are discarded. They are
        // then rebuilt eagerly for the new model.
        clearAll();
        if ( this.tableModel != null )
            getShowDetails();
        fireTableStructureChanged();
    }

    /**
     * Returns the currently defined {@link DetailReader} delegate for the underlying model, or <code>null</code> if
     * none is set yet.
     *
     * @return The {@link DetailReader}.
     */
    public DetailReader getDetailReader()
    {
        return detailReader;
    }

    /**
     * Sets the currently defined {@link DetailReader} delegate for the underlying model.
     *
     * @param detailReader
     *            The {@link DetailReader} to set.
     */
    public void setDetailReader( DetailReader detailReader )
    {
        this.detailReader = detailReader;
    }

    /**
     * Returns the model for table columns in the table which should display the data of this model.
     *
     * @return The {@link TableColumnModel}, or <code>null</code> if none is set.
     */
    public TableColumnModel getTableColumnModel()
    {
        return tableColumnModel;
    }

    /**
     * Sets the model for table columns in the table which should display the data of this model and initializes the
     * renderer and editor of the <i>Expand</i> column.
     *
     * @param tableColumnModel
     *            The {@link TableColumnModel} for the <i>view</i> side.
     */
    public void setTableColumnModel( TableColumnModel tableColumnModel )
    {
        this.tableColumnModel = tableColumnModel;
        if ( this.tableColumnModel != null )
        {
            // Column 0 of the view is assumed to be the Expand column, so columns must not be
            // moved ahead of it.
            TableColumn expandColumn = this.tableColumnModel.getColumn(0);
            if ( expandColumn != null )
            {
                expandColumn.setResizable(false);
                ExpandTableCellEditor expandTableCellEditor = new ExpandTableCellEditor();
                setExpandTableCellEditor(expandTableCellEditor);
                expandColumn.setCellEditor(expandTableCellEditor);
                // The maximum width is capped at the width of the checkbox editor, so the Expand
                // column stays narrow.
                expandColumn.setMaxWidth(expandTableCellEditor.getPreferredSize().width);
                expandColumn.setCellRenderer(getExpandTableCellRenderer());
            }
        }
    }

    /**
     * Returns the renderer used by the {@link JTable} for the <i>Expand</i> column.
     *
     * @return The renderer as a {@link TableCellRenderer}.
     */
    public TableCellRenderer getExpandTableCellRenderer()
    {
        if ( expandTableCellRenderer == null )
        {
            expandTableCellRenderer = new ExpandTableCellRenderer();
        }
        return expandTableCellRenderer;
    }

    /**
     * Sets the renderer used by the {@link JTable} for the <i>Expand</i> column.
     *
     * @param tableCellRenderer
     *            The renderer to set, as a {@link TableCellRenderer}.
     */
    public void setExpandTableCellRenderer( TableCellRenderer tableCellRenderer )
    {
        expandTableCellRenderer = tableCellRenderer;
    }

    /**
     * Returns the editor used by the {@link JTable} for the <i>Expand</i> column.
     *
     * @return The editor as a {@link TableCellEditor}.
     */
    public TableCellEditor getExpandTableCellEditor()
    {
        if ( expandTableCellEditor == null )
        {
            expandTableCellEditor = new ExpandTableCellEditor();
        }
        return expandTableCellEditor;
    }

    /**
     * Sets the editor used by the {@link JTable} for the <i>Expand</i> column.
     *
     * @param tableCellEditor
     *            The editor to set, as a {@link TableCellEditor}.
     */
    public void setExpandTableCellEditor( TableCellEditor tableCellEditor )
    {
        expandTableCellEditor = tableCellEditor;
    }

    /**
     * Returns the {@link ListSelectionModel} which should be set on the {@link JTable} for this model, creating it
     * on first use.
     *
     * @return {@link ListSelectionModel}
     */
    public ListSelectionModel getSelectionModel()
    {
        if ( tableSelectionModel == null )
        {
            tableSelectionModel = new TableFilterSelectionModel();
        }
        return tableSelectionModel;
    }

    /**
     * From {@link TableModel}.
     */
    public int getRowCount()
    {
        Row[] rows = getViewToModel();
        return ( rows != null ) ? rows.length : 0;
    }

    /**
     * From {@link TableModel}.
     */
    public int getColumnCount()
    {
        int columnCount = 1;
        if ( tableModel != null )
        {
            columnCount += tableModel.getColumnCount();
        }
        return columnCount;
    }

    /**
     * From {@link TableModel}.
     */
    public String getColumnName( int column )
    {
        String columnName = null;
        if ( column == 0 )
        {
            columnName = DETAIL_COLUMN;
        }
        else if ( tableModel != null )
        {
            columnName = tableModel.getColumnName(column - 1);
        }
        return columnName;
    }

    /**
     * From {@link TableModel}.
     */
    @SuppressWarnings("unchecked")
    public Class getColumnClass( int column )
    {
        Class columnClass = null;
        if ( column == 0 )
        {
            columnClass = Boolean.class;
        }
        else if ( tableModel != null )
        {
            columnClass = tableModel.getColumnClass(column - 1);
        }
        return columnClass;
    }

    /**
     * From {@link TableModel}.
     */
    public boolean isCellEditable( int row, int column )
    {
        boolean editable = false;
        int[] index = modelIndex(row);
        if ( ( index != null ) && ( index.length > 0 ) )
        {
            if ( index.length == 1 )
            {
                if ( column == 0 )
                {
                    editable = true;
                }
                else if ( tableModel != null )
                {
                    editable = tableModel.isCellEditable(index[0], column - 1);
                }
            }
            else
            {
                editable = false;
            }
        }
        return editable;
    }

    /**
     * From {@link TableModel}.
     */
    public Object getValueAt( int row, int column )
    {
        int[] index = modelIndex(row);
        if ( ( index != null ) && ( index.length > 0 ) && ( tableModel != null ) )
        {
            if ( column == -1 )
            {
                return tableModel.getValueAt(index[0], -1);
            }
            else
            {
                if ( index.length == 1 )
                {
                    // Row in underlying model
                    if ( column == 0 )
                    {
                        Object object = tableModel.getValueAt(index[0], -1);
                        return (Boolean) getShowDetails().get(object);
                    }
                    else
                    {
                        return tableModel.getValueAt(index[0], column - 1);
                    }
                }
                else
                {
                    // pseudo row
                    if ( column == 0 )
                    {
                        return null;
                    }
                    else
                    {
                        Object object = tableModel.getValueAt(index[0], -1);
                        if ( object != null )
                        {
                            List elements = getDetails(object);
                            if ( elements != null )
                            {
                                // index[1] is the offset of the first detail element for this
                                // pseudo-row, so column c reads element offset + c - 1. An element
                                // that falls past the end of the list shows as an empty cell.
                                int eltIndex = index[1] + ( column - 1 );
                                if ( eltIndex < elements.size() )
                                {
                                    object = elements.get(eltIndex);
                                    return ( ( object != null ) ? object.toString() : null );
                                }
                            }
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * From {@link TableModel}. We only care about actual row and <i>Expand</i> column here.
     */
    public void setValueAt( Object value, int row, int column )
    {
        int[] index = modelIndex(row);
        if ( ( index != null ) && ( index.length > 0 ) && ( tableModel != null ) )
        {
            if ( index.length == 1 )
            {
                // Row in underlying model
                if ( column == 0 )
                {
                    if ( value instanceof Boolean )
                    {
                        boolean newValue = ( (Boolean) value ).booleanValue();
                        Object object = tableModel.getValueAt(index[0], -1);
                        // The stored state is compared first so that setting an unchanged value
                        // fires no event. The object read from column -1 must be a key of
                        // showDetails, or unboxing the result throws.
                        if ( newValue != ( (Boolean) getShowDetails().get(object) ).booleanValue() )
                        {
                            if ( newValue )
                            {
                                // row expanded
                                getShowDetails().put(object, newValue);
                                // When expanding, the mappings are rebuilt before counting so that
                                // subRowCount sees the newly added pseudo-rows. The real row only
                                // changes, and its pseudo-rows, if any, are inserted below it.
                                clearMappings();
                                int c = subRowCount(row);
                                fireTableRowsUpdated(row, row);
                                if ( c > 0 )
                                    fireTableRowsInserted(row + 1, row + c);
                            }
                            else
                            {
                                // When collapsing, the pseudo-rows are counted before the state
                                // changes and the mappings are cleared, because afterwards they
                                // are no longer in the view. Only the pseudo-rows are deleted.
                                int c = subRowCount(row);
                                getShowDetails().put(object, newValue);
                                clearMappings();
                                fireTableRowsUpdated(row, row);
                                if ( c > 0 )
                                    fireTableRowsDeleted(row + 1, row + c);
                            }
                        }
                    }
                }
                else
                {
                    tableModel.setValueAt(value, index[0], column - 1);
                }
            }
        }
    }

    /**
     * Returns the position in the underlying model of the row at the supplied <i>view</i> index.
     *
     * @param viewIndex
     *            The index in the current <i>view</i> of the view row.
     * @return <code>{modelIndex}</code> for a real row, <code>{modelIndex, subIndex}</code> for a detail pseudo-row,
     *         or <code>null</code> if the index is out of range.
     */
    public int[] modelIndex( int viewIndex )
    {
        int[] index = null;
        Row[] rows = getViewToModel();
        // A negative viewIndex is not rejected here and would throw on the array access.
        if ( ( rows != null ) && ( viewIndex < rows.length ) )
        {
            Row row = rows[viewIndex];
            if ( row.modelSubIndex != -1 )
                index = new int[]
                    { row.modelIndex, row.modelSubIndex };
            else
                index = new int[]
                    { row.modelIndex };
        }
        return index;
    }

    // -- private content
    // ----------------------------------------------------------
    private Row[] getViewToModel()
    {
        if ( ( viewToModel == null ) && ( tableModel != null ) )
        {
            // The mapping is rebuilt lazily after clearMappings or clearAll, so every reader must
            // go through this method rather than the fields. modelToView[i] holds the view index
            // of model row i, and every real row is followed by its detail pseudo-rows.
            modelToView = new int[tableModel.getRowCount()];
            ArrayList rows = new ArrayList(modelToView.length);
            int columnCount = tableModel.getColumnCount();
            for ( int i = 0; i < tableModel.getRowCount(); i++ )
            {
                Object object = tableModel.getValueAt(i, -1);
                modelToView[i] = rows.size();
                rows.add(new Row(i));
                // Every identifying object must already be a key in showDetails. A key without an
                // entry returns null here, and unboxing that null throws.
                if ( ( (Boolean) getShowDetails().get(object) ).booleanValue() )
                {
                    List elements = getDetails(object);
                    if ( elements != null )
                    {
                        // Details are cut into pseudo-rows of columnCount elements each, and j is
                        // the offset of the first element of a pseudo-row. With 3 columns and 7
                        // details, the pseudo-rows start at 0, 3 and 6, and the last one shows a
                        // single value. If columnCount is 0, j never advances and the loop does
                        // not end.
                        for ( int j = 0; j < elements.size(); j += columnCount )
                        {
                            rows.add(new Row(i, j));
                        }
                    }
                }
            }
            viewToModel = (Row[]) rows.toArray(new Row[rows.size()]);
        }
        return viewToModel;
    }

    @SuppressWarnings("unchecked")
    private List getDetails( Object object )
    {
        if ( getDetailReader() != null )
        {
            return getDetailReader().detailsOf(object);
        }
        return null;
    }

    /**
     * Computes the <i>view</i> index of the supplied row index of the underlying {@link TableModel}.
     *
     * @param modelIndex
     *            The row index to convert.
     * @return The corresponding <i>view</i> index, or <code>0</code> if it is unknown.
     */
    public int viewIndex( int modelIndex )
    {
        int[] rows = getModelToView();
        // Indexes that are out of range map to 0 rather than failing.
        if ( ( rows != null ) && ( modelIndex < rows.length ) )
        {
            return rows[modelIndex];
        }
        return 0;
    }

    private int[] getModelToView()
    {
        // rebuild the mappings if they were cleared
        getViewToModel();
        return modelToView;
    }

    /**
     * Finds the <i>view</i> index of the real row owning the row at the given <i>view</i> index.
     *
     * @param viewIndex
     *            The row index for which to find the parent row.
     * @return The <i>view</i> index of the parent row.
     */
    public int getParentRowIndex( int viewIndex )
    {
        Row[] rows = getViewToModel();
        if ( ( rows != null ) && ( viewIndex < rows.length ) )
        {
            // The loop walks up past pseudo-rows, which have modelSubIndex != -1, until it reaches
            // the real row that owns them. Index 0 is always returned as is.
            while ( viewIndex > 0 && rows[viewIndex].modelSubIndex != -1 )
            {
                --viewIndex;
            }
            return viewIndex;
        }
        return viewIndex;
    }

    /**
     * Returns the number of detail pseudo-rows following a real row, or <code>0</code> if it has none or is not a real
     * row.
     *
     * @param viewIndex
     *            The real row to count for.
     * @return The number of detail pseudo-rows following that real row.
     */
    public int subRowCount( int viewIndex )
    {
        int subRowCount = 0;
        Row[] rows = getViewToModel();
        if ( ( rows != null ) && ( viewIndex < rows.length ) )
        {
            Row row = getViewToModel()[viewIndex];
            if ( row.modelSubIndex == -1 )
            {
                // Pseudo-rows are counted until the next real row or the end of the view. A
                // pseudo-row passed in here gives 0.
                while ( ( ( viewIndex + 1 + subRowCount ) < rows.length )
                    && ( rows[viewIndex + 1 + subRowCount].modelSubIndex != -1 ) )
                {
                    ++subRowCount;
                }
                return subRowCount;
            }
        }
        return subRowCount;
    }

    private Map getShowDetails()
    {
        if ( ( showDetails == null ) && ( tableModel != null ) )
        {
            // The column count is recorded here so that tableChanged can later tell whether the
            // structure changed. Every row starts out collapsed, keyed by its column -1 object.
            // Rows that share an object also share one entry.
            modelColumnCount = tableModel.getColumnCount();
            showDetails = new HashMap(tableModel.getRowCount());
            for ( int i = 0; i < tableModel.getRowCount(); i++ )
            {
                Object object = tableModel.getValueAt(i, -1);
                showDetails.put(object, Boolean.FALSE);
            }
        }
        return showDetails;
    }

    private void clearAll()
    {
        showDetails = null;
        modelColumnCount = 0;
        clearMappings();
    }

    private void clearMappings()
    {
        viewToModel = null;
        modelToView = null;
    }

    // --- inner class
    // -------------------------------------------

    private static class Row
    {
        private int modelIndex;
        private int modelSubIndex;

        public Row( int index )
        {
            modelIndex = index;
            modelSubIndex = -1;
        }

        public Row( int index, int subIndex )
        {
            modelIndex = index;
            modelSubIndex = subIndex;
        }
    }

    // -- Event handling
    // --------------------------------------------------------------------------
    private class TableModelHandler implements TableModelListener
    {
        /**
         * From {@link TableModelListener}.
         */
        public void tableChanged( TableModelEvent event )
        {
            // A single UPDATE from row 0 to Integer.MAX_VALUE with column -1 is the shape
            // fireTableDataChanged produces, and it is treated as a whole-table refresh.
            if ( ( event.getColumn() == -1 ) && ( event.getFirstRow() == 0 )
                && ( event.getLastRow() == Integer.MAX_VALUE ) && ( event.getType() == TableModelEvent.UPDATE ) )
            {
                // whole table changed
                if ( ( modelColumnCount == ( (TableModel) event.getSource() ).getColumnCount() )
                    && ( getShowDetails().size() == ( (TableModel) event.getSource() ).getRowCount() ) )
                {
                    // same number of columns and rows => keep the expansion state of the rows
                    // still there, the other rows start collapsed
                    Map oldShowDetails = getShowDetails();
                    clearAll();
                    for ( Iterator iter = getShowDetails().keySet().iterator(); iter.hasNext(); )
                    {
                        Object key = iter.next();
                        if ( Boolean.TRUE.equals(oldShowDetails.get(key)) )
                            getShowDetails().put(key, Boolean.TRUE);
                    }
                }
                else
                {
                    // different number of columns or rows
                    clearAll();
                }
                fireTableChanged(event);
                return;
            }
            // Only single-row inserts and deletes are handled incrementally. Everything else falls
            // through to a full reset, which collapses every row.
            if ( ( ( event.getFirstRow() == event.getLastRow() ) && ( event.getColumn() == -1 ) ) )
            {
                if ( event.getType() == TableModelEvent.INSERT )
                {
                    // new row in underlying model (by default collapsed)
                    Object object = ( (TableModel) event.getSource() ).getValueAt(event.getFirstRow(), -1);
                    getShowDetails().put(object, Boolean.FALSE);
                    clearMappings();
                    // This view index is read from the freshly rebuilt mapping, so it already
                    // accounts for the detail pseudo-rows of any expanded rows above it.
                    int viewIndex = getModelToView()[event.getFirstRow()];
                    int c = subRowCount(viewIndex);
                    fireTableRowsInserted(viewIndex, viewIndex + c);
                    return;
                }
                else if ( event.getType() == TableModelEvent.DELETE )
                {
                    // row deleted in underlying model => forget its expansion state
                    int viewIndex = getModelToView()[event.getFirstRow()];
                    int c = subRowCount(viewIndex);
                    ArrayList objects = new ArrayList(( (TableModel) event.getSource() ).getRowCount());
                    for ( int i = 0; i < ( (TableModel) event.getSource() ).getRowCount(); i++ )
                    {
                        objects.add(( (TableModel) event.getSource() ).getValueAt(i, -1));
                    }
                    // Only the first key no longer found in the source is removed. If two rows
                    // share an identifying object, the surviving row keeps its key. The mappings
                    // are rebuilt in either case.
                    for ( Iterator iter = getShowDetails().keySet().iterator(); iter.hasNext(); )
                    {
                        Object key = iter.next();
                        if ( !objects.contains(key) )
                        {
                            iter.remove();
                            break;
                        }
                    }
                    clearMappings();
                    fireTableRowsDeleted(viewIndex, viewIndex + c);
                    return;
                }
            }
            clearAll();
            if ( event.getFirstRow() == TableModelEvent.HEADER_ROW )
                fireTableStructureChanged();
            else
                fireTableDataChanged();
        }
    }

    // --- inner classes
    // ---------------------------------------------------------
    /**
     * Selection model for a table using {@link TableWithDetailsModel}. Any selection interval is widened so that a
     * real row is always selected together with all of its detail pseudo-rows, and selecting a pseudo-row selects its
     * real row.
     */
    public class TableFilterSelectionModel extends DefaultListSelectionModel
    {

        private static final long serialVersionUID = 1958107003582798376L;

        public TableFilterSelectionModel()
        {
            setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#addSelectionInterval(int, int)
         */
        @Override
        public void addSelectionInterval( int index0, int index1 )
        {
            int[] indexes = getRowIndexes(index0, index1);
            super.addSelectionInterval(indexes[0], indexes[1]);
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#insertIndexInterval(int, int, boolean)
         */
        @Override
        public void insertIndexInterval( int index, int length, boolean before )
        {
            // The start is moved back to its real row before the super call, so inserted
            // pseudo-rows take the selection of their real row; the length is passed on as given.
            int[] indexes = getRowIndexes(index, index + length - 1);
            super.insertIndexInterval(indexes[0], length, before);
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#removeIndexInterval(int, int)
         */
        @Override
        public void removeIndexInterval( int index0, int index1 )
        {
            // The indexes are those of the rows just deleted, which the mappings no longer hold,
            // so they are passed on as given.
            super.removeIndexInterval(index0, index1);
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#removeSelectionInterval(int, int)
         */
        @Override
        public void removeSelectionInterval( int index0, int index1 )
        {
            int[] indexes = getRowIndexes(index0, index1);
            super.removeSelectionInterval(indexes[0], indexes[1]);
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#setSelectionInterval(int, int)
         */
        @Override
        public void setSelectionInterval( int index0, int index1 )
        {
            int[] indexes = getRowIndexes(index0, index1);
            super.setSelectionInterval(indexes[0], indexes[1]);
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#setAnchorSelectionIndex(int)
         */
        @Override
        public void setAnchorSelectionIndex( int anchorIndex )
        {
            int leadIndex = getLeadSelectionIndex();
            // The anchor and the lead are widened in the same direction, so the selection always
            // spans complete real rows whichever end is lower.
            if ( leadIndex >= anchorIndex )
            {
                int[] indexes = getRowIndexes(anchorIndex, leadIndex);
                super.setAnchorSelectionIndex(indexes[0]);
                super.setLeadSelectionIndex(indexes[1]);
            }
            else
            {
                int[] indexes = getRowIndexes(leadIndex, anchorIndex);
                super.setAnchorSelectionIndex(indexes[1]);
                super.setLeadSelectionIndex(indexes[0]);
            }
        }

        /**
         * @see javax.swing.DefaultListSelectionModel#setLeadSelectionIndex(int)
         */
        @Override
        public void setLeadSelectionIndex( int leadIndex )
        {
            int anchorIndex = getAnchorSelectionIndex();
            if ( leadIndex >= anchorIndex )
            {
                int[] indexes = getRowIndexes(anchorIndex, leadIndex);
                super.setAnchorSelectionIndex(indexes[0]);
                super.setLeadSelectionIndex(indexes[1]);
            }
            else
            {
                int[] indexes = getRowIndexes(leadIndex, anchorIndex);
                super.setAnchorSelectionIndex(indexes[1]);
                super.setLeadSelectionIndex(indexes[0]);
            }
        }

        // -- private properties and methods
        // -------------------------------------------------------------------------------

        private int[] getRowIndexes( int index0, int index1 )
        {
            // Negative indexes such as -1, meaning "none", are passed through unchanged.
            if ( index0 >= 0 )
            {
                index0 = getParentRowIndex(index0);
            }
            if ( index1 >= 0 )
            {
                index1 = getParentRowIndex(index1);
                int c = subRowCount(index1);
                // The end is extended past the last pseudo-row of its parent, so a selection never
                // splits a real row from its details.
                index1 += c;
            }
            return new int[]
                { index0, index1 };
        }
    }

    /**
     * Renderer for the <i>Expand</i> column: displays the expanded or collapsed icon depending on the value, and no
     * icon when the value is <code>null</code> (detail pseudo-rows).
     */
    public static class ExpandTableCellRenderer extends DefaultTableCellRenderer
    {
        private static final long serialVersionUID = 1926814538284498033L;
        private Icon expandedIcon;
        private Icon collapsedIcon;

        public ExpandTableCellRenderer()
        {
            expandedIcon = UIManager.getIcon("Tree.expandedIcon");
            collapsedIcon = UIManager.getIcon("Tree.collapsedIcon");
        }

        /**
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        @Override
        public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column )
        {
            // The false passed for focus keeps the focus border off the Expand cell.
            Component component = super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
            JLabel label = (JLabel) component;
            label.setText("");
            label.setHorizontalAlignment(SwingConstants.CENTER);
            if ( value != null )
            {
                // A non-null value must be a Boolean, as returned for column 0.
                if ( ( (Boolean) value ).booleanValue() )
                {
                    label.setIcon(expandedIcon);
                }
                else
                {
                    label.setIcon(collapsedIcon);
                }
            }
            else
            {
                label.setIcon(null);
            }
            return label;
        }
    }

    /**
     * <code>TableCellEditor</code> for <i>Expand</i> column.
     */
    public static class ExpandTableCellEditor extends DefaultCellEditor
    {
        private static final long serialVersionUID = 6894427670004847404L;

        /**
         * Creates an instance of {@link ExpandTableCellEditor} based on a centered {@link JCheckBox} showing the tree
         * expand icons.
         */
        public ExpandTableCellEditor()
        {
            super(new JCheckBox());
            JCheckBox checkBox = (JCheckBox) getComponent();
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            // The selected state shows the collapsed icon and the unselected state shows the
            // expanded one, the reverse of the renderer.
            Icon unselectedIcon = UIManager.getIcon("Tree.expandedIcon");
            Icon selectedIcon = UIManager.getIcon("Tree.collapsedIcon");
            checkBox.setIcon(unselectedIcon);
            checkBox.setSelectedIcon(selectedIcon);
        }

        /**
         * Returns the preferred size of the editor component.
         */
        public Dimension getPreferredSize()
        {
            return getComponent().getPreferredSize();
        }

    }

    /**
     * Delegate for {@link TableWithDetailsModel}.
     */
    public interface DetailReader
    {

        /**
         * Returns the list of details to display for the object given as parameter. The list is split into
         * pseudo-rows of as many elements as the underlying model has columns, so its size should be a multiple of
         * that column count.
         *
         * @param underlyingObject
         *            The object of the row in the underlying model, as read from its column <code>-1</code>.
         * @return A list of Objects (just <code>toString()</code> will be called on them), or <code>null</code> for
         *         no details.
         */
        List detailsOf( Object underlyingObject );

    }
}
