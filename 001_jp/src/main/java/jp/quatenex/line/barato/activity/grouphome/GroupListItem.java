package jp.quatenex.line.barato.activity.grouphome;

/**
 * A row of the group home list: the user's own home, a group, the button that makes a group, or
 * a spacer.
 */
public class GroupListItem {

    public final String title;
    public final GroupListItemType type;
    /** The group's id, for a group row. */
    public String mid;
    /** The group has posts the user has not read. */
    public boolean unread;
    /** The row is marked, e.g. the group now shown. */
    public boolean highlighted;
    /** A group of the secret kind, whose picture is not shown. */
    public boolean secret;

    public GroupListItem(String title, GroupListItemType type) {
        this.title = title;
        this.type = type;
    }

    public final boolean isMyHome() {
        return type == GroupListItemType.MYHOME;
    }

    public final boolean isAddButton() {
        return type == GroupListItemType.ADD;
    }

    public final boolean isDummy() {
        return type == GroupListItemType.DUMMY;
    }

    public final boolean isGroupItem() {
        return type == GroupListItemType.GROUP;
    }
}
