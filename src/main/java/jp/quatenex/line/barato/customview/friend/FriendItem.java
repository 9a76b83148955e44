package jp.quatenex.line.barato.customview.friend;

import unnamed.Buddy;
import unnamed.SearchRowItem;

/**
 * A friend found by search, shown in a friend row.
 */
public final class FriendItem extends SearchRowItem {

    final Buddy buddy;

    public FriendItem(Buddy buddy, String query) {
        super(query);
        this.buddy = buddy;
    }

    public final Buddy getBuddy() {
        return buddy;
    }

    /** The name the rows show, as the row data provider reads it. */
    public final String getDisplayName(RowDataProvider provider) {
        return provider.getName(this);
    }

    @Override
    public final RowType getRowType() {
        return RowType.FRIEND;
    }
}
