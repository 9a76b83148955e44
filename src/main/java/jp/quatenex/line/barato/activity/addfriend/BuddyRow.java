package jp.quatenex.line.barato.activity.addfriend;

/**
 * One row of BuddyListAdapter: a section title (title, item count, whether more items than the
 * loaded ones exist, section key) or an item (a Contact2, a OneShotItem or a LoadingItem).
 */
public final class BuddyRow {

    private final boolean title;
    private final String titleText;
    private final int count;
    private final boolean expanded;
    private final String key;
    private final Object item;

    BuddyRow(String titleText, int count, boolean expanded, String key) {
        this.title = true;
        this.titleText = titleText;
        this.count = count;
        this.expanded = expanded;
        this.key = key;
        this.item = null;
    }

    BuddyRow(Object item) {
        this.title = false;
        this.titleText = null;
        this.count = 0;
        this.expanded = false;
        this.key = null;
        this.item = item;
    }

    public final boolean isTitle() {
        return title;
    }

    public final String getTitle() {
        return titleText;
    }

    public final int getCount() {
        return count;
    }

    /** For a title: the section holds more items than the ones loaded, so its list can open. */
    public final boolean isExpanded() {
        return expanded;
    }

    public final String getKey() {
        return key;
    }

    public final Object getItem() {
        return item;
    }
}
