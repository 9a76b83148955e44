/*
 * Adapts Buddy objects to RowDataProvider for friend rows. Name, status message, picture path,
 * profile ID, badge type and account kind are read from the Buddy. Contact key and revision are
 * null, picture status and contact info are empty strings, and contact-only and unread status are
 * false. Every row reports RowType.FRIEND and is cacheable.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import unnamed.AccountKind;
import unnamed.Buddy;
import unnamed.ContactFlag;
import unnamed.ContactRevision;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;

final class PrivacyFriendInfoProvider implements RowDataProvider {
	@Override
	public final String getContactKey(Object obj) {
		return null;
	}

	@Override
	public final RowType getRowType() {
		return RowType.FRIEND;
	}

	@Override
	public final ContactRevision getContactRevision(Object obj) {
		return null;
	}

	@Override
	public final String getPictureStatus(Object obj) {
		return "";
	}

	@Override
	public final int getBadgeType(Object obj) {
		// Each method that reads the Buddy casts its argument, so passing any other type throws
		// ClassCastException.
		return ((Buddy) obj).getBuddyIconType();
	}

	@Override
	public final AccountKind getAccountKind(Object obj) {
		return ((Buddy) obj).getServiceType();
	}

	@Override
	public final boolean isContactOnly(Object obj) {
		return false;
	}

	@Override
	public final boolean isVerified(Object obj) {
		// Verified when any bit of the BUDDY flag mask is set in the Buddy's flags.
		return (((Buddy) obj).getFlags() & ContactFlag.BUDDY.mask) != 0;
	}

	@Override
	public final boolean hasUnreadStatusMessage(Object obj) {
		return false;
	}

	@Override
	public final boolean isCacheable(Object obj) {
		return true;
	}

	@Override
	public final String getContactInfo(Object obj) {
		return "";
	}

	@Override
	public final String getName(Object obj) {
		return ((Buddy) obj).getDisplayName();
	}

	@Override
	public final String getStatusMessage(Object obj) {
		return ((Buddy) obj).getStatusMessage();
	}

	@Override
	public final String getPicturePath(Object obj) {
		return ((Buddy) obj).getPicturePath();
	}

	@Override
	public final String getMid(Object obj) {
		return ((Buddy) obj).getProfileId();
	}
}
