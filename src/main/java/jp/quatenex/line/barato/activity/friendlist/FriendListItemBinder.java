/*
 * Supplies the row view with the fields of a FriendEntry, and each per-row getter casts its
 * argument to FriendEntry, so any other row object throws ClassCastException. Picture path maps to
 * avatarUrl, picture status to coverUrl, contact info to midLabel, badge type to the entry's type
 * and account kind to AccountKind.fromCode of its code. The remaining answers are fixed for every
 * row: no contact key or revision, an empty status message, always cacheable, never contact-only,
 * unread or verified, and the row type is always FRIEND.
 */
package jp.quatenex.line.barato.activity.friendlist;

import unnamed.AccountKind;
import unnamed.ContactRevision;
import unnamed.FriendEntry;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;


final class FriendListItemBinder implements RowDataProvider {
    @Override
    public final String getPicturePath(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return entry.avatarUrl;
    }

    @Override
    public final String getContactKey(Object obj) {
        return null;
    }

    @Override
    public final String getName(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return entry.nickname;
    }

    @Override
    public final String getPictureStatus(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return entry.coverUrl;
    }

    @Override
    public final String getContactInfo(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return entry.midLabel;
    }

    @Override
    public final String getMid(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return entry.mid;
    }

    @Override
    public final ContactRevision getContactRevision(Object row) {
        return null;
    }

    @Override
    public final boolean isCacheable(Object obj) {
        return true;
    }

    @Override
    public final String getStatusMessage(Object obj) {
        return "";
    }

    @Override
    public final RowType getRowType() {
        return RowType.FRIEND;
    }

    @Override
    public final int getBadgeType(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return entry.type;
    }

    @Override
    public final AccountKind getAccountKind(Object row) {
        FriendEntry entry = (FriendEntry) row;
        return AccountKind.fromCode(entry.accountKind);
    }

    @Override
    public final boolean isContactOnly(Object obj) {
        return false;
    }

    @Override
    public final boolean hasUnreadStatusMessage(Object obj) {
        return false;
    }

    @Override
    public final boolean isVerified(Object obj) {
        return false;
    }
}
