/*
 * Pairs a where clause with its bound arguments so that one builder can return both.
 */
package unnamed;

final class Selection {
    final String where;
    final String[] args;

    public Selection(String where, String[] args) {
        this.where = where;
        this.args = args;
    }
}
