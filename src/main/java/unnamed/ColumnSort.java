/*
 * Pairs a column with a sort direction; TableColumn.getAscIndex and getDescIndex each cache one
 * per column.
 */
package unnamed;

public final class ColumnSort {
	public final TableColumn column;
	public final boolean descending;

	ColumnSort(TableColumn col, boolean descending) {
		this.column = col;
		this.descending = descending;
	}
}
