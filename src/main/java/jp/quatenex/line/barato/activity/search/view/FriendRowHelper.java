package jp.quatenex.line.barato.activity.search.view;

import jp.quatenex.line.barato.customview.friend.FriendItem;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;

import unnamed.AccountKind;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.ContactRevision;

/**
 * Reads the friend behind a FriendItem for a friend row of the search results.
 */
final class FriendRowHelper implements RowDataProvider {

    private static Buddy buddy(Object row) {
        return ((FriendItem) row).getBuddy();
    }

    @Override
    public final String getMid(Object row) {
        return buddy(row).getProfileId();
    }

    @Override
    public final String getName(Object row) {
        return buddy(row).getFamilyName();
    }

    @Override
    public final String getPictureStatus(Object row) {
        return buddy(row).getRingtone();
    }

    @Override
    public final String getPicturePath(Object row) {
        return buddy(row).getPhotoUrl();
    }

    @Override
    public final String getStatusMessage(Object row) {
        return buddy(row).getStatusMessage();
    }

    @Override
    public final String getContactInfo(Object row) {
        return "";
    }

    @Override
    public final String getContactKey(Object row) {
        return null;
    }

    @Override
    public final boolean isVerified(Object row) {
        return buddy(row).isBuddy();
    }

    @Override
    public final boolean isCacheable(Object row) {
        return buddy(row).isNormalRegistered();
    }

    @Override
    public final boolean isContactOnly(Object row) {
        BuddyStatus status = buddy(row).getStatus();
        return status == BuddyStatus.RECOMMENDED || status == BuddyStatus.BLOCKED_RECOMMENDED;
    }

    @Override
    public final boolean hasUnreadStatusMessage(Object row) {
        return false;
    }

    @Override
    public final int getBadgeType(Object row) {
        return -1;
    }

    @Override
    public final AccountKind getAccountKind(Object row) {
        return buddy(row).getServiceType();
    }

    @Override
    public final ContactRevision getContactRevision(Object row) {
        return null;
    }

    @Override
    public final RowType getRowType() {
        return RowType.FRIEND;
    }
}
