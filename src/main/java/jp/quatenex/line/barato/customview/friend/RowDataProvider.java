package jp.quatenex.line.barato.customview.friend;

import unnamed.AccountKind;
import unnamed.ContactRevision;

/**
 * Reads the fields of one friend-list row (a cursor row, a model object or an entry) for the row
 * views, so that contacts, groups and local contacts bind through the same calls.
 */
public interface RowDataProvider {

    String getMid(Object row);

    String getName(Object row);

    String getPictureStatus(Object row);

    String getPicturePath(Object row);

    String getStatusMessage(Object row);

    /** The contact data shown under a local contact, such as a phone number. */
    String getContactInfo(Object row);

    /** The key of the device contact behind the row, for its label. */
    String getContactKey(Object row);

    /** True for an official account. */
    boolean isVerified(Object row);

    /** True when the profile image may come from the cache. */
    boolean isCacheable(Object row);

    /** True for a row that is known only from contacts, such as a recommendation. */
    boolean isContactOnly(Object row);

    boolean hasUnreadStatusMessage(Object row);

    /** The badge of an official account, -1 for none. */
    int getBadgeType(Object row);

    AccountKind getAccountKind(Object row);

    ContactRevision getContactRevision(Object row);

    RowType getRowType();
}
