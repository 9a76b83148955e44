package jp.quatenex.line.barato.activity.chatlist;

import android.database.Cursor;

import java.util.List;

/**
 * A section of a chat list: its kind, the rows of its cursor, how it is shown, and whether it is
 * expanded.
 */
public final class ChatListItem {

    public final int type;
    public final Cursor cursor;
    public final int mode;
    public boolean expanded;
    /** Whether the section shows its title row. */
    public boolean showTitle;
    /** Rows that the section holds instead of a cursor. */
    public List items;

    public ChatListItem(int type, Cursor cursor, int mode) {
        this(type, cursor, mode, true);
    }

    public ChatListItem(int type, Cursor cursor, int mode, boolean expanded) {
        this.type = type;
        this.cursor = cursor;
        this.mode = mode;
        this.expanded = expanded;
    }

    public final int getType() {
        return type;
    }

    public final Cursor getData() {
        return cursor;
    }

    public final void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public final void setItems(List items) {
        this.items = items;
    }
}
