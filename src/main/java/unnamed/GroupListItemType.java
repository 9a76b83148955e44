package unnamed;

/**
 * What a row of a list of homes is: the user's own home, the button that makes a group, a row
 * without a home (a spacer or a section title), or a group's home.
 */
public enum GroupListItemType {
    MYHOME,
    ADD,
    DUMMY,
    GROUP
}
