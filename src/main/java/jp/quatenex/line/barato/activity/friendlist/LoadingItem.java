package jp.quatenex.line.barato.activity.friendlist;

/**
 * The last row of a paged buddy search while a page is loading; it names the page.
 */
final class LoadingItem {

    private final int page;

    LoadingItem(int page) {
        this.page = page;
    }

    final int getPage() {
        return page;
    }
}
