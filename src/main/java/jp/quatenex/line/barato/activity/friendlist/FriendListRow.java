package jp.quatenex.line.barato.activity.friendlist;

import unnamed.FriendEntry;

/**
 * What one row of the friend list is, for the click handlers. Group rows answer isFriend, and an
 * invitation to a group also answers isFavorite; a contact is none of the kinds and opens its
 * detail.
 */
final class FriendListRow {

    enum Kind { SEPARATOR, MY_PROFILE, CONTACT, GROUP, INVITED_GROUP, RECOMMENDED, OFFICIAL_ACCOUNTS, PAID_CALL }

    private final Kind kind;
    private final String mid;
    private final FriendEntry entry;

    FriendListRow(Kind kind, String mid, FriendEntry entry) {
        this.kind = kind;
        this.mid = mid;
        this.entry = entry;
    }

    final String getMid() {
        return mid;
    }

    /** The official account of a recommended row. */
    final FriendEntry getEntry() {
        return entry;
    }

    final boolean isSeparator() {
        return kind == Kind.SEPARATOR;
    }

    final boolean isMyProfile() {
        return kind == Kind.MY_PROFILE;
    }

    final boolean isFriend() {
        return kind == Kind.GROUP || kind == Kind.INVITED_GROUP;
    }

    final boolean isFavorite() {
        return kind == Kind.INVITED_GROUP;
    }

    final boolean isRecommended() {
        return kind == Kind.RECOMMENDED;
    }

    final boolean isOfficialAccounts() {
        return kind == Kind.OFFICIAL_ACCOUNTS;
    }

    /** No row of the list calls a contact's number straight away. */
    final boolean isCallable() {
        return false;
    }

    final boolean isPaidCall() {
        return kind == Kind.PAID_CALL;
    }
}
