package jp.quatenex.line.barato.customview.friend;

/**
 * What a friend-list row shows: a friend, a group or a device contact.
 */
public enum RowType {
    FRIEND,
    GROUP,
    LOCAL_CONTACT
}
