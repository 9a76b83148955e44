/*
 * Friend list sections, each with a label key and whether it can expand; only MORE_LOCAL_CONTACT
 * can't.
 */
package jp.quatenex.line.barato.activity.friendlist;

public enum FriendListSection {
    MINE("mine", true),
    BUDDY_DIRECTORY("buddyDirectory", true),
    MORE_LOCAL_CONTACT("moreLocalContact", false);

    String labelKey;
    boolean expandable;

    private FriendListSection(String key, boolean isExpandable) {
        this.labelKey = key;
        this.expandable = isExpandable;
    }
}
