package unnamed;

/**
 * A search of the auto-suggest items: the text typed and the options the results are built with.
 */
final class SearchInput {
    final String query;
    final int options;

    SearchInput(String query, int options) {
        this.query = query;
        this.options = options;
    }
}
