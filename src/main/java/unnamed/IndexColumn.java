/*
 * One index column plus whether it is sorted descending.
 */
package unnamed;

final class IndexColumn {
	final TableColumn column;
	final boolean descending;

	IndexColumn(TableColumn column, boolean descending) {
		this.column = column;
		this.descending = descending;
	}
}
