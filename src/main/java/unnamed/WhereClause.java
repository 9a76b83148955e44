/*
 * Pairs a selection SQL string with its bound arguments.
 */
package unnamed;

final class WhereClause {
	final String sql;
	final String[] args;

	public WhereClause(String sql, String[] args) {
		this.sql = sql;
		this.args = args;
	}
}
