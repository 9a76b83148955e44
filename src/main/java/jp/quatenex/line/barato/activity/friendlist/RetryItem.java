package jp.quatenex.line.barato.activity.friendlist;

/**
 * The last row of a paged buddy search after a page failed; a tap asks for the page again.
 */
final class RetryItem {

    private final int page;

    RetryItem(int page) {
        this.page = page;
    }

    final int getPage() {
        return page;
    }
}
