/*
 * Reads and writes the groups and membership tables through static helpers, where overloads
 * without a database use DatabaseManager's main writable or readable handle. Writers build
 * ContentValues from has/value flag pairs, so only flagged columns change. Writes to the groups
 * table notify ChangeNotifier under "groups"; membership writes never notify. Readers build raw
 * SQL in buildGroupQuery or buildJoinedGroupQuery, which return bound arguments in placeholder
 * order. They either hand the Cursor to the caller, who must close it, or copy rows into
 * BuddyEntry objects with the reverse of insertGroup's column mapping.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;

public final class GroupDatabase {
	/**
	 * Shared by every caller of getFriendAccessor; it holds no state, so one instance serves all
	 * cursors.
	 */
	private static final RowDataProvider friendAccessor = new GroupCursorAccessor();
	/**
	 * Column list for non-count selects in buildGroupQuery; queryGroups and GroupCursorAccessor
	 * read columns from it by name, so removing one breaks those readers.
	 */
	private static final String groupColumns = new StringBuilder()
			.append("id")
			.append(",")
			.append("creator")
			.append(",")
			.append("name")
			.append(",")
			.append("picture_status")
			.append(",")
			.append("status")
			.append(",")
			.append("is_first")
			.append(",")
			.append("display_type")
			.append(",")
			.append("accepted_invitation_time")
			.append(",")
			.append("highlight_time")
			.append(",")
			.append("updated_time")
			.append(",")
			.append("created_time")
			.append(",")
			.append("prevented_joinby_ticket")
			.append(",")
			.append("invitation_ticket")
			.append(",")
			.append("favorite_timestamp")
			.toString();

	public static final RowDataProvider getFriendAccessor() {
		return friendAccessor;
	}

	public static final int updateGroup(String groupId, boolean hasName, String name, boolean hasPictureStatus,
			String pictureStatus, boolean hasStatus, BuddyVisibility status, boolean hasIsFirst, Boolean isFirst,
			boolean hasDisplayType, ItemState displayType, boolean hasAcceptedInvitationTime,
			Long acceptedInvitationTime, boolean hasPreventedJoinByTicket, Boolean preventedJoinByTicket) {
		return updateGroup(DatabaseManager.getWritable(DbType.MAIN), groupId, hasName, name, hasPictureStatus,
				pictureStatus, hasStatus, status, hasIsFirst, isFirst, hasDisplayType, displayType,
				hasAcceptedInvitationTime, acceptedInvitationTime, hasPreventedJoinByTicket, preventedJoinByTicket);
	}

	/**
	 * When StringUtils.isNotEmpty rejects groupId nothing is written and 0 is returned; otherwise
	 * only the row with that id is updated, and highlight_time is never touched because its flag
	 * is passed as false.
	 */
	public static final int updateGroup(SQLiteDatabase db, String groupId, boolean hasName, String name,
			boolean hasPictureStatus, String pictureStatus, boolean hasStatus, BuddyVisibility status, boolean hasIsFirst,
			Boolean isFirst, boolean hasDisplayType, ItemState displayType, boolean hasAcceptedInvitationTime,
			Long acceptedInvitationTime, boolean hasPreventedJoinByTicket, Boolean preventedJoinByTicket) {
		int updatedCount = 0;
		if (StringUtils.isNotEmpty(groupId)) {
			String whereCause = "id=?";
			String[] whereArgs = { groupId };
			updatedCount = updateGroupsWhere(db, whereCause, whereArgs, hasName, name, hasPictureStatus, pictureStatus,
					hasStatus, status, hasIsFirst, isFirst, hasDisplayType, displayType, hasAcceptedInvitationTime,
					acceptedInvitationTime, false, null, hasPreventedJoinByTicket, preventedJoinByTicket);
		}
		return updatedCount;
	}

	/**
	 * Writes rather than reads: every group with is_first stored as 0 and status NORMAL or
	 * RECOMMENDED gets display_type NEW and highlight_time set to now, and the number of changed
	 * rows is returned.
	 */
	public static final int countNewGroups() {
		String whereCause = "is_first=0 and (status=? or status=?)";
		String[] whereArgs = { String.valueOf(BuddyVisibility.NORMAL.getCode()),
				String.valueOf(BuddyVisibility.RECOMMENDED.getCode()) };
		return updateGroupsWhere(whereCause, whereArgs, false, null, true, ItemState.NEW, true,
				Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Same filter as countNewGroups, but sets is_first to false (stored as "1") and returns the
	 * number of changed rows.
	 */
	public static final int countGroups() {
		String whereCause = "is_first=0 and (status=? or status=?)";
		String[] whereArgs = { String.valueOf(BuddyVisibility.NORMAL.getCode()),
				String.valueOf(BuddyVisibility.RECOMMENDED.getCode()) };
		return updateGroupsWhere(whereCause, whereArgs, true, Boolean.valueOf(false), false, null, false, null);
	}

	/**
	 * Writes rather than reads: groups still NEW whose highlight_time is null or older than now
	 * minus AppConfig.HIGHLIGHT_DURATION get display_type NORMAL. With a duration of 1000 at time
	 * 5000 the cutoff is 4000, so a row highlighted at 3500 changes and one at 4500 does not.
	 */
	public static final int countHighlightedNewGroups() {
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
		StringBuilder whereCause = new StringBuilder();
		whereCause.append("display_type=? and (highlight_time IS NULL OR highlight_time<?)");
		List<String> whereArgs = new ArrayList<String>();
		whereArgs.add(String.valueOf(ItemState.NEW.code));
		whereArgs.add(String.valueOf(System.currentTimeMillis() - AppConfig.HIGHLIGHT_DURATION));

		return updateGroupsWhere(db, whereCause.toString(), whereArgs.toArray(new String[whereArgs.size()]), false,
				null, false, null, false, null, false, null, true, ItemState.NORMAL, false, null, false, null, false,
				null);
	}

	/**
	 * Short form that can touch only is_first, display_type and highlight_time on the main
	 * writable database; every other flag pair is passed as false.
	 */
	private static int updateGroupsWhere(String whereCause, String[] whereArgs, boolean hasIsFirst, Boolean isFirst,
			boolean hasDisplayType, ItemState displayType, boolean hasHighlightTime, Long highlightTime) {
		return updateGroupsWhere(DatabaseManager.getWritable(DbType.MAIN), whereCause, whereArgs, false, null, false,
				null, false, null, hasIsFirst, isFirst, hasDisplayType, displayType, false, null, hasHighlightTime,
				highlightTime, false, null);
	}

	/**
	 * Each has-flag decides whether its column is written at all; a set flag with a null value
	 * writes SQL NULL, and for the two time columns a value of 0 or less also writes NULL, so
	 * highlightTime 0 clears highlight_time.
	 */
	private static int updateGroupsWhere(SQLiteDatabase db, String whereCause, String[] whereArgs, boolean hasName,
			String name, boolean hasPictureStatus, String pictureStatus, boolean hasStatus, BuddyVisibility status,
			boolean hasIsFirst, Boolean isFirst, boolean hasDisplayType, ItemState displayType,
			boolean hasAcceptedInvitationTime, Long acceptedInvitationTime, boolean hasHighlightTime,
			Long highlightTime, boolean hasPreventedJoinByTicket, Boolean preventedJoinByTicket) {
		ContentValues values = new ContentValues();

		if (hasName) {
			if (name == null) {
				values.putNull("name");
			} else {
				values.put("name", name);
			}
		}

		if (hasPictureStatus) {
			if (pictureStatus == null) {
				values.putNull("picture_status");
			} else {
				values.put("picture_status", pictureStatus);
			}
		}

		if (hasStatus) {
			if (status == null) {
				values.putNull("status");
			} else {
				values.put("status", Integer.valueOf(status.getCode()));
			}
		}

		// is_first is stored inverted: "0" means true
		if (hasIsFirst) {
			if (isFirst == null) {
				values.putNull("is_first");
			} else {
				values.put("is_first", (isFirst.booleanValue() ? "0" : "1"));
			}
		}

		if (hasDisplayType) {
			if (displayType == null) {
				values.putNull("display_type");
			} else {
				values.put("display_type", Integer.valueOf(displayType.code));
			}
		}

		if (hasAcceptedInvitationTime) {
			if ((acceptedInvitationTime != null) && (acceptedInvitationTime.longValue() > 0L)) {
				values.put("accepted_invitation_time", acceptedInvitationTime);
			} else {
				values.putNull("accepted_invitation_time");
			}
		}

		if (hasHighlightTime) {
			if ((highlightTime != null) && (highlightTime.longValue() > 0L)) {
				values.put("highlight_time", highlightTime);
			} else {
				values.putNull("highlight_time");
			}
		}

		if (hasPreventedJoinByTicket) {
			if (preventedJoinByTicket == null) {
				values.putNull("prevented_joinby_ticket");
			} else {
				values.put("prevented_joinby_ticket", (preventedJoinByTicket.booleanValue() ? "1" : "0"));
			}
		}

		// updated_time is stamped on every call, so each row matching the filter is rewritten and
		// counted even when no flagged column was requested.
		values.put("updated_time", Long.valueOf(new Date().getTime()));

		int updatedCount = 0;
		if (values.size() > 0) {
			updatedCount = db.update("groups", values, whereCause, whereArgs);
			if (updatedCount > 0) {
				ChangeNotifier.getInstance().notifyChanged("groups");
			}
		}

		return updatedCount;
	}

	public static final int updateGroupFavorite(String groupId, boolean hasFavoriteTimeStamp, long favoriteTimeStamp,
			boolean hasInvitationTicket, String invitationTicket) {
		return updateGroupFavorite(DatabaseManager.getWritable(DbType.MAIN), groupId, hasFavoriteTimeStamp,
				favoriteTimeStamp, hasInvitationTicket, invitationTicket);
	}

	/**
	 * Unlike updateGroup this leaves updated_time alone; with neither flag set nothing runs and 0
	 * is returned, and a set ticket flag with a null ticket stores NULL.
	 */
	public static final int updateGroupFavorite(SQLiteDatabase db, String groupId, boolean hasFavoriteTimeStamp,
			long favoriteTimeStamp, boolean hasInvitationTicket, String invitationTicket) {
		int updatedCount = 0;
		if (StringUtils.isNotEmpty(groupId)) {
			String whereCause = "id=?";
			String[] whereArgs = { groupId };

			ContentValues values = new ContentValues();
			if (hasFavoriteTimeStamp) {
				values.put("favorite_timestamp", Long.valueOf(favoriteTimeStamp));
			}
			if (hasInvitationTicket) {
				values.put("invitation_ticket", invitationTicket);
			}

			if(values.size() > 0) {
				updatedCount = db.update("groups", values, whereCause, whereArgs);
				if (updatedCount > 0) {
					ChangeNotifier.getInstance().notifyChanged("groups");
				}
			}
		}
		return updatedCount;
	}

	public static final void deleteGroup(String groupId) {
		deleteGroup(DatabaseManager.getWritable(DbType.MAIN), groupId);
	}

	/**
	 * The group row is deleted and listeners are notified even if no row matched; then all its
	 * memberships are removed, which sends no notification.
	 */
	public static final void deleteGroup(SQLiteDatabase db, String groupId) {
		if (StringUtils.isNotEmpty(groupId)) {
			String[] whereArgs = { groupId };
			db.delete("groups", "id=?", whereArgs);
			ChangeNotifier.getInstance().notifyChanged("groups");
			deleteMemberships(db, groupId, new String[0]);
		}
	}

	public static final boolean insertGroup(BuddyEntry group) {
		return insertGroup(DatabaseManager.getWritable(DbType.MAIN), group);
	}

	/**
	 * Columns are filled from BuddyEntry getters whose names differ from the columns
	 * (getThumbnailUrl to name, getDisplayName to creator, getSequence to favorite_timestamp,
	 * getExpireTime to updated_time and so on); queryGroups applies the reverse mapping, so both
	 * must change together.
	 */
	public static final boolean insertGroup(SQLiteDatabase db, BuddyEntry group) {
		ContentValues values = new ContentValues();
		values.put("created_time", Long.valueOf(group.getLastSyncTime()));
		values.put("id", group.getBuddyId());
		values.put("creator", group.getDisplayName());
		// isFavorite true is stored as "0", the same inverted is_first encoding used by
		// updateGroupsWhere and buildGroupQuery.
		values.put("is_first", (group.isFavorite() ? "0" : "1"));
		values.put("name", group.getThumbnailUrl());
		values.put("picture_status", group.getImageUrl());
		values.put("prevented_joinby_ticket", (group.isDeleted() ? "1" : "0"));
		values.put("favorite_timestamp", Long.valueOf(group.getSequence()));

		if (group.getMemo() != null) {
			values.put("invitation_ticket", group.getMemo());
		}

		if (group.getStatus() != null) {
			values.put("status", Integer.valueOf(group.getStatus().getCode()));
		} else {
			values.putNull("status");
		}

		if (group.getThemeInfo() != null) {
			values.put("display_type", Integer.valueOf(group.getThemeInfo().code));
		} else {
			values.putNull("display_type");
		}

		// Non-positive times are not written, here and for highlight_time below, instead of
		// storing 0.
		if (group.getCreatedTime() > 0L) {
			values.put("accepted_invitation_time", Long.valueOf(group.getCreatedTime()));
		}

		// An expire time of 0 or less falls back to the current clock, so updated_time is set on
		// every insert.
		if (group.getExpireTime() <= 0L) {
			values.put("updated_time", Long.valueOf(new Date().getTime()));
		} else {
			values.put("updated_time", Long.valueOf(group.getExpireTime()));
		}

		if (group.getUpdatedTime() > 0L ) {
			values.put("highlight_time", Long.valueOf(group.getUpdatedTime()));
		}

		// Any SQLException from insertOrThrow is caught and reported as false, and listeners are
		// notified only after a successful insert.
		try {
			db.insertOrThrow("groups", null, values);
			ChangeNotifier.getInstance().notifyChanged("groups");
			return true;
		} catch (SQLException e) {
		}
		return false;
	}

	/**
	 * Uses db.insert, which on Android reports failure through its return value rather than
	 * throwing; that value is not returned. Both ids must pass StringUtils.isNotEmpty or nothing
	 * is inserted.
	 */
	public static final void insertMembership(String groupId, String membershipId, boolean accepted, long createdTime) {
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
		if ((StringUtils.isNotEmpty(groupId)) && (StringUtils.isNotEmpty(membershipId))) {
			db.insert("membership", null, buildMembershipValues(groupId, membershipId, accepted, createdTime));
		}
	}

	/**
	 * Records the membership as not accepted and goes through insertOrThrow, so an insert failure
	 * reaches the caller as an SQLException.
	 */
	public static final void insertMembership(String groupId, String membershipId, long createdTime) {
		insertMembership(DatabaseManager.getWritable(DbType.MAIN), groupId, membershipId, false, createdTime);
	}

	public static final void insertMembership(SQLiteDatabase db, String groupId, String membershipId, boolean accepted,
			long createdTime) {
		if ((StringUtils.isNotEmpty(groupId)) && (StringUtils.isNotEmpty(membershipId))) {
			db.insertOrThrow("membership", null, buildMembershipValues(groupId, membershipId, accepted, createdTime));
		}
	}

	/**
	 * With a positive createdTime both created_time and updated_time take it, so 1000 gives 1000
	 * for each; otherwise both take the current clock time.
	 */
	private static ContentValues buildMembershipValues(String groupId, String membershipId, boolean accepted,
			long createdTime) {
		ContentValues values = new ContentValues();
		values.put("id", groupId);
		values.put("m_id", membershipId);
		values.put("is_accepted", (accepted ? "1" : "0"));

		if (createdTime > 0L) {
			values.put("created_time", Long.valueOf(createdTime));
			values.put("updated_time", Long.valueOf(createdTime));
		} else {
			long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
			values.put("created_time", Long.valueOf(currentTimeMillis));
			values.put("updated_time", Long.valueOf(currentTimeMillis));
		}
		return values;
	}

	/**
	 * Changes only created_time of one membership; updated_time stays as it was.
	 */
	public static final void updateMembershipCreatedTime(String groupId, String membershipId, long createdTime) {
		updateMembership(DatabaseManager.getWritable(DbType.MAIN), groupId, membershipId, false, null, true,
				createdTime);
	}

	/**
	 * When hasAccepted is true, accepted must be non-null because it is unboxed. Neither flag
	 * changes updated_time, and no change notification is sent.
	 */
	public static final void updateMembership(SQLiteDatabase db, String groupId, String membershipId,
			boolean hasAccepted, Boolean accepted, boolean hasCreatedTime, long createdTime) {
		if ((StringUtils.isNotEmpty(groupId)) && (StringUtils.isNotEmpty(membershipId))) {
			String whereCause = "id=? and m_id=?";
			String[] whereArgs = { groupId, membershipId };
			ContentValues values = new ContentValues();

			if (hasAccepted) {
				values.put("is_accepted", (accepted.booleanValue() ? "1" : "0"));
			}

			if (hasCreatedTime) {
				values.put("created_time", Long.valueOf(createdTime));
			}

			db.update("membership", values, whereCause, whereArgs);
		}
	}

	/**
	 * Returns 0 when either id is empty or no row has that group and member pair; ensureMembership
	 * relies on that 0 to decide to insert.
	 */
	public static final int updateMembershipAccepted(String groupId, String membershipId, boolean accepted) {
		int updatedCount = 0;
		if ((StringUtils.isNotEmpty(groupId)) && (StringUtils.isNotEmpty(membershipId))) {
			String whereCause = "id=? and m_id=?";
			String[] whereArgs = { groupId, membershipId };
			ContentValues values = new ContentValues();
			values.put("is_accepted", (accepted ? "1" : "0"));
			SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
			updatedCount = db.update("membership", values, whereCause, whereArgs);
		}
		return updatedCount;
	}

	/**
	 * Update first, insert second: only when the update matched no row is a new membership
	 * inserted with the given acceptance and createdTime.
	 */
	public static final void ensureMembership(String groupId, String membershipId, boolean accept, long createdTime) {
		int updatedCount = updateMembershipAccepted(groupId, membershipId, accept);
		if (updatedCount == 0) {
			insertMembership(groupId, membershipId, accept, createdTime);
		}
	}

	public static final int deleteMemberships(SQLiteDatabase db, String groupId) {
		return deleteMemberships(db, groupId, new String[0]);
	}

	public static final int deleteMemberships(String groupId, String... mids) {
		return deleteMemberships(DatabaseManager.getWritable(DbType.MAIN), groupId, mids);
	}

	/**
	 * Starts with "id=?" and, when member ids are given, appends " and m_id in(" with one
	 * placeholder per id, trimming the trailing comma. For groupId g1 and mids a, b the clause is
	 * "id=? and m_id in(?,?)" with arguments {g1, a, b}. An empty groupId deletes nothing and
	 * returns 0.
	 */
	public static final int deleteMemberships(SQLiteDatabase db, String groupId, String... mids) {
		int deletedCount = 0;

		if (StringUtils.isNotEmpty(groupId)) {
			boolean hasMids = (mids != null) && (mids.length > 0);

			StringBuilder whereCause = new StringBuilder();
			String[] whereArgs = new String[1 + (hasMids ? mids.length : 0)];

			int i = 0;
			whereCause.append("id=?");
			whereArgs[(i++)] = groupId;

			// Without member ids, all memberships of the group are deleted
			if (hasMids) {
				whereCause.append(" and m_id in(");
				for (String mid : mids) {
					whereCause.append("?,");
					whereArgs[(i++)] = mid;
				}
				whereCause.delete(whereCause.length() - 1, whereCause.length());
				whereCause.append(")");
			}

			deletedCount = db.delete("membership", whereCause.toString(), whereArgs);
		}

		return deletedCount;
	}

	/**
	 * A limit of -1 is not positive, so no limit clause is added; rows come back ordered by name.
	 */
	public static final List<BuddyEntry> listNormalGroups() {
		SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
		BuddyVisibility[] buddyVisibleStatus = { BuddyVisibility.NORMAL };
		String[] orderBy = { "name" };
		return queryGroups(db, null, buddyVisibleStatus, -1, -1, orderBy);
	}

	/**
	 * Limit 0 means no limit and the name order ignores case; the caller owns the returned cursor
	 * and must close it.
	 */
	public static final Cursor searchNormalGroups(String searchStr) {
		BuddyVisibility[] buddyVisibleStatus = { BuddyVisibility.NORMAL };
		String[] orderBy = { "name collate nocase asc" };
		return queryGroupCursor(searchStr, null, buddyVisibleStatus, 0, orderBy);
	}

	/**
	 * Counts NORMAL groups whatever their is_first value.
	 */
	public static final int countNormalGroups() {
		BuddyVisibility[] buddyVisibleStatus = { BuddyVisibility.NORMAL };
		return countGroupsByStatus(buddyVisibleStatus, null);
	}

	/**
	 * Passing true adds an is_first = ? filter bound to "0", so only groups flagged first are
	 * counted, here NORMAL and below RECOMMENDED.
	 */
	public static final int countNormalVisibleGroups() {
		BuddyVisibility[] buddyVisibleStatus = { BuddyVisibility.NORMAL };
		return countGroupsByStatus(buddyVisibleStatus, Boolean.valueOf(true));
	}

	public static final int countRecommendedGroups() {
		BuddyVisibility[] buddyVisibleStatus = { BuddyVisibility.RECOMMENDED };
		return countGroupsByStatus(buddyVisibleStatus, Boolean.valueOf(true));
	}

	/**
	 * buddyVisibility is wrapped in a one-element array whose code is read, so it must be
	 * non-null; limit 0 returns every matching id.
	 */
	public static final List<String> listGroupIds(SQLiteDatabase db, BuddyVisibility buddyVisibility) {
		List<String> regularFriendsIds = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = queryGroupCursor(db, null, (List) null, new BuddyVisibility[] { buddyVisibility }, 0, 0,
					(String[]) null);
			if (cursor.moveToFirst()) {
				do {
					regularFriendsIds.add(cursor.getString(cursor.getColumnIndex("id")));
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return regularFriendsIds;
	}

	/**
	 * Looks up the one id with no status filter and is true when at least one row matches; the
	 * cursor is still closed in finally after the result is computed.
	 */
	public static final boolean hasGroup(String groupId) {
		Cursor cursor = null;
		List<String> ids = new ArrayList<String>();
		ids.add(groupId);
		try {
			cursor = queryGroupCursor((String) null, ids, (BuddyVisibility[]) null, 0, (String[]) null);
			return cursor.moveToFirst();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * A null id returns null without running a query.
	 */
	public static final BuddyEntry getGroup(String groupId) {
		return groupId == null ? null : getGroup(DatabaseManager.getReadable(DbType.MAIN), groupId);
	}

	/**
	 * Status is not filtered, so a group of any status is found; the first matching entry or null
	 * is returned.
	 */
	public static final BuddyEntry getGroup(SQLiteDatabase db, String groupId) {
		List<String> buddyIds = new ArrayList<String>();
		buddyIds.add(groupId);
		List<BuddyEntry> buddies = queryGroups(db, buddyIds, null, 0, 0, null);
		return buddies.size() > 0 ? buddies.get(0) : null;
	}

	/**
	 * At most 500 rows from offset 0, ordered by name and optionally narrowed by searchText; the
	 * caller closes the cursor.
	 */
	public static final Cursor cursorRecommendedGroups(String searchText) {
		BuddyVisibility[] buddyVisibleStatus = { BuddyVisibility.RECOMMENDED };
		String[] orderBy = { "name" };
		return queryGroupCursor(searchText, (List) null, buddyVisibleStatus, 500, orderBy);
	}

	/**
	 * Copies each row into a new BuddyEntry, passing defaults to CursorUtils: NORMAL's code for
	 * status, 1 for is_first (not favorite), -1 for the three times, 1 for prevented_joinby_ticket
	 * (deleted true) and 0 for favorite_timestamp. The cursor is closed in finally even when a row
	 * throws.
	 */
	private static final List<BuddyEntry> queryGroups(SQLiteDatabase db, List<String> ids,
			BuddyVisibility[] buddyVisibleStatus, int limit, int offset, String[] orderColumns) {
		List<BuddyEntry> members = new ArrayList<BuddyEntry>();
		Cursor cursor = null;
		try {
			Set<String> ids2 = new HashSet<String>();
			cursor = queryGroupCursor(db, (String) null, ids, buddyVisibleStatus, limit, offset, orderColumns);
			if (cursor.moveToFirst()) {
				do {
					ids2.add(cursor.getString(cursor.getColumnIndex("id")));

					BuddyEntry buddy = new BuddyEntry();
					buddy.setBuddyId(cursor.getString(cursor.getColumnIndex("id")));
					buddy.setDisplayName(cursor.getString(cursor.getColumnIndex("creator")));
					buddy.setThumbnailUrl(cursor.getString(cursor.getColumnIndex("name")));
					buddy.setImageUrl(cursor.getString(cursor.getColumnIndex("picture_status")));
					buddy.setStatus(BuddyVisibility.fromCode(CursorUtils.getIntOrDefault(cursor, "status",
							BuddyVisibility.NORMAL.getCode())));
					buddy.setFavorite(CursorUtils.getIntOrDefault(cursor, "is_first", 1) == 0);
					buddy.setUpdatedTime(CursorUtils.getLongOrDefault(cursor, "highlight_time", -1L));
					buddy.setExpireTime(CursorUtils.getLongOrDefault(cursor, "updated_time", -1L));
					buddy.setLastSyncTime(CursorUtils.getLongOrDefault(cursor, "created_time", -1L));
					buddy.setDeleted(CursorUtils.getIntOrDefault(cursor, "prevented_joinby_ticket", 1) == 1);
					buddy.setMemo(cursor.getString(cursor.getColumnIndex("invitation_ticket")));
					buddy.setSequence(CursorUtils.getLongOrDefault(cursor, "favorite_timestamp", 0L));
					members.add(buddy);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return members;
	}

	/**
	 * Convenience form on the main readable database with offset 0.
	 */
	private static final Cursor queryGroupCursor(String searchStr, List<String> ids,
			BuddyVisibility[] buddyVisibleState, int limit, String[] orderColumns) {
		return queryGroupCursor(DatabaseManager.getReadable(DbType.MAIN), searchStr, ids, buddyVisibleState, limit, 0,
				orderColumns);
	}

	private static final Cursor queryGroupCursor(SQLiteDatabase db, String searchStr, List<String> ids,
			BuddyVisibility[] buddyVisibleState, int limit, int offset, String[] orderColumns) {
		StringBuilder query = new StringBuilder();
		String[] boundArgs = buildGroupQuery(query, false, searchStr, ids, buddyVisibleState, null, limit, offset,
				orderColumns);
		return db.rawQuery(query.toString(), boundArgs);
	}

	/**
	 * Runs the count(*) form of buildGroupQuery and reads column 0; if no row comes back the count
	 * stays 0.
	 */
	private static final int countGroupsByStatus(BuddyVisibility[] buddyVisibleStatus, Boolean isFirst) {
		Cursor cursor = null;
		int count = 0;
		try {
			StringBuilder query = new StringBuilder();
			String[] boundArgs = buildGroupQuery(query, true, null, null, buddyVisibleStatus, isFirst, 0, 0, null);
			cursor = DatabaseManager.getReadable(DbType.MAIN).rawQuery(query.toString(), boundArgs);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	// Appends the select statement to query and returns the arguments bound to its placeholders
	private static final String[] buildGroupQuery(StringBuilder query, boolean asCount, String searchStr,
			List<String> ids, BuddyVisibility[] buddyVisibleState, Boolean isFirst, int limit, int offset,
			String[] orderColumns) {
		// The count form selects only count(*), so its cursor has a single column.
		if (asCount) {
			query.append("select count(*) from ");
		} else {
			query.append("select ").append(groupColumns).append(" from ");
		}
		query.append("groups");

		StringBuilder whereClause = new StringBuilder();
		// The array is sized by the same conditions that add placeholders below, one slot per id,
		// per status and for the search and is_first filters, and the clauses are appended in that
		// fixed order so each argument lands at its placeholder's position; an empty ids list adds
		// neither slots nor a clause.
		String[] boundArgs = new String[(buddyVisibleState == null ? 0 : buddyVisibleState.length)
				+ (StringUtils.isNotEmpty(searchStr) ? 1 : 0) + (ids == null ? 0 : ids.size()) + 0 + 0
				+ (isFirst == null ? 0 : 1)];
		int boundArgsIndex = 0;
		// One id uses "= ?" and several use "in(?,?,...)"; each clause opens with " where " when
		// it is the first, else " and ".
		if (ids != null && ids.size() > 0) {
			whereClause.append(whereClause.length() == 0 ? " where " : " and ").append("id");
			if (ids.size() == 1) {
				whereClause.append(" = ?");
				for (String id : ids) {
					boundArgs[(boundArgsIndex++)] = id;
				}
			} else {
				whereClause.append(" in(");
				for (String id : ids) {
					whereClause.append("?,");
					boundArgs[(boundArgsIndex++)] = id;
				}
				whereClause.delete(whereClause.length() - 1, whereClause.length());
				whereClause.append(")");
			}
		}

		if (buddyVisibleState != null && buddyVisibleState.length > 0) {
			whereClause.append(whereClause.length() == 0 ? " where " : " and ").append("status");
			if (buddyVisibleState.length == 1) {
				whereClause.append(" = ?");
				boundArgs[(boundArgsIndex++)] = String.valueOf(buddyVisibleState[0].getCode());
			} else {
				whereClause.append(" in(");
				for (BuddyVisibility each : buddyVisibleState) {
					whereClause.append("?,");
					boundArgs[(boundArgsIndex++)] = String.valueOf(each.getCode());
				}
				whereClause.delete(whereClause.length() - 1, whereClause.length());
				whereClause.append(")");
			}
		}

		// Wildcards in the search text are escaped with a tab character
		if (StringUtils.isNotEmpty(searchStr)) {
			whereClause.append(whereClause.length() == 0 ? " where " : " and ").append("name like ? escape '\t'");
			// For searchStr 50_ the bound value is % then 50, a tab and _ then %, so the
			// underscore matches only itself while the outer percent signs allow any surrounding
			// text.
			boundArgs[(boundArgsIndex++)] = "%" + searchStr.replaceAll("%", "\t%").replaceAll("_", "\t_") + "%";
		}

		if (isFirst != null) {
			whereClause.append(whereClause.length() == 0 ? " where " : " and ").append("is_first = ?");
			// true binds "0", following the inverted is_first encoding.
			boundArgs[(boundArgsIndex++)] = (isFirst.booleanValue() ? "0" : "1");
		}

		if (whereClause.length() > 0) {
			query.append(whereClause.toString());
		}

		// Order columns are pasted into the SQL text, not bound, so they may carry direction or
		// collation, as searchNormalGroups does.
		if (orderColumns != null && orderColumns.length > 0) {
			query.append(" order by ");
			for (String col : orderColumns) {
				query.append(col).append(",");
			}
			query.delete(query.length() - 1, query.length());
		}

		// Only a positive limit adds limit and offset, so an offset without a limit is ignored;
		// limit 20 with offset 40 appends " limit 20 offset 40".
		if (limit > 0) {
			query.append(" limit ").append(limit).append(" offset ").append(offset);
		}

		return boundArgs;
	}

	/**
	 * groupId is passed as the order-by text, not as a filter, and pageNum - 1 is used directly as
	 * a row offset, so pageNum 3 with pageSize 20 gives limit 20 offset 2. A pageSize of 0 or less
	 * drops both limit and offset.
	 */
	public static final Cursor queryGroupPage(String groupId, int pageNum, int pageSize) {
		return queryJoinedGroups(
				DatabaseManager.getReadable(DbType.MAIN),
				null,
				pageSize, (pageNum - 1), new String[] { groupId });
	}

	/**
	 * groupName reaches the m.id=? filter, so it must equal a group id exactly; no limit or order
	 * applies, and the caller closes the cursor.
	 */
	public static final Cursor queryGroupsByName(String groupName) {
		return queryJoinedGroups(DatabaseManager.getReadable(DbType.MAIN), groupName, 0, 0, null);
	}

	private static final Cursor queryJoinedGroups(SQLiteDatabase db, String groupName, int limit, int offset,
			String[] orderColumns) {
		StringBuilder query = new StringBuilder();
		String[] boundArgs = buildJoinedGroupQuery(query, groupName, limit, offset, orderColumns);
		return db.rawQuery(query.toString(), boundArgs);
	}

	// Groups joined with their memberships, counting accepted and total members per group
	private static String[] buildJoinedGroupQuery(StringBuilder query, String groupId, int limit, int offset,
			String[] orderColumns) {
		// The inner join leaves out groups without membership rows; per group, accepted sums
		// is_accepted (0 when the sum is null) and total counts rows with a non-null is_accepted.
		// Memberships stored as 1, 0, 1 give accepted 2 and total 3.
		query.append("select m.id, m.name, m.picture_status, m.status, m.creator, m.is_first, m.updated_time, m.created_time , ifnull(sum(n.is_accepted), 0) as accepted , count(n.is_accepted) as total from groups m inner join membership n on (m.id=n.id)");

		StringBuilder whereClause = new StringBuilder();
		boolean hasId = groupId != null;
		// Without an id boundArgs stays null, which rawQuery accepts because the SQL then has no
		// placeholders.
		String[] boundArgs = hasId ? new String[1] : null;

		if (hasId) {
			whereClause.append(whereClause.length() > 0 ? " AND " : "");
			boundArgs[0] = groupId;
			whereClause.append("m.id=?");
		}

		if (whereClause.length() > 0) {
			query.append(" WHERE ").append(whereClause);
		}

		// Grouping comes after the where clause and before order and limit, so those apply to the
		// per-group rows.
		query.append(" group by m.id");

		if (orderColumns != null && orderColumns.length > 0) {
			query.append(" order by ");
			for (String col : orderColumns) {
				query.append(col).append(",");
			}
			query.delete(query.length() - 1, query.length());
		}

		// As in buildGroupQuery, only a positive limit adds limit and offset.
		if (limit > 0) {
			query.append(" limit ").append(limit).append(" offset ").append(offset);
		}

		return boundArgs;
	}
}
