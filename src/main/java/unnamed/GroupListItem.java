package unnamed;

/**
 * A row of a list of homes: the user's own home, a group (or a friend's home), the button that
 * makes a group, or a spacer or section title. The group lists of the group home, of the privacy
 * settings and of the home settings use it; each fills the fields it shows.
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
    /** The group's id as the group lists and privacy settings key it. */
    public String groupId;
    /** The group's name, and the name shown for it in notifications. */
    public String groupName;
    public String name;
    public String iconUrl;
    public boolean hasIcon;
    public String subtitle;
    public String description;
    /** The home this row opens in the home settings, and whether it is a group's home. */
    public String homeId;
    public boolean isGroup;
    /** How the home settings list draws the row: 0 section title, 1 home, 2 note, 3 link. */
    public int viewType;

    public GroupListItem(String title, GroupListItemType type) {
        this.title = title;
        this.type = type;
    }

    /** A row that opens a home, unlike titles, notes and the add button. */
    public final boolean isSelectable() {
        return homeId != null && type != GroupListItemType.DUMMY && type != GroupListItemType.ADD;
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
