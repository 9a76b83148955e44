/*
 * Reads and writes per-group rows of the my_home_status SQLite table, keyed by the mid column.
 * Each getter runs a single-row query and maps its columns into a HomeSummary, a TalkRoom or a
 * bare cover string. A getter returns null when the group id is empty, no row matches, or the
 * query throws. The three save methods fill a ContentValues and share one upsert path: they call
 * updateValues first, and only if no row changed do they add mid and call insertValues. Home and
 * talk-room fields sit in separate columns of the same row, so each save writes only its own
 * columns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.myhome.android.model.HomeSummary;
import jp.quatenex.myhome.android.model.TalkRoom;

public final class HomeStatusDao {
	public static HomeSummary getHomeStatus(String groupId) {
		if (StringUtils.isEmpty(groupId)) {
			return null;
		}
		HomeSummary ret = null;
		SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getReadableDatabase();
		Cursor cursor = null;
		try {
			// Only the first matching row is read, and the column indexes below follow this SELECT
			// order, so reordering the column list means changing the getString/getLong calls too.
			cursor = db.rawQuery("SELECT cover,expire_time,new_post,recent_photos FROM my_home_status WHERE mid=?", new String[]{groupId});
			if (cursor.moveToFirst()) {
				String coverImageUrl = cursor.getString(0);
				long expireTime = cursor.getLong(1);
				// saveHomeStatus stores new_post as 1 or 0; any other stored value reads as false.
				boolean hasNewPost = cursor.getInt(2) == 1;
				String recentPhotos = cursor.getString(3);

				// recent_photos holds the text produced by HomeSummary.joinRecentPhotoUrls on
				// save, which is turned back into a two-level array here.
				String[][] recentPhotoUrls = HomeSummary.parseRecentPhotoUrls(recentPhotos);
				ret = new HomeSummary(coverImageUrl, hasNewPost, recentPhotoUrls, expireTime);
			}
		} catch (Exception ex) {
			// Failures are logged and swallowed, so callers get the same null as for a missing
			// row.
			LogHolder.logger.error(ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	
	public static TalkRoom getTalkRoomStatus(String groupId) {
		if (StringUtils.isEmpty(groupId)) {
			return null;
		}
		TalkRoom ret = null;
		SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT expire_time_for_talk_room,new_post_for_talk_room FROM my_home_status WHERE mid=?", new String[]{groupId});
			if (cursor.moveToFirst()) {

				long expireTime = cursor.getLong(0);
				boolean hasNewPost = cursor.getInt(1) == 1;

				ret = new TalkRoom();
				ret.expireTime = expireTime;
				ret.hasNewPost = hasNewPost;
			}
		} catch (Exception ex) {
			LogHolder.logger.error(ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	
	public static String getCover(String groupId) {
		if (StringUtils.isEmpty(groupId)) {
			return null;
		}
		String ret = null;
		SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT cover FROM my_home_status WHERE mid=?", new String[]{groupId});
			if (cursor.moveToFirst()) {
				ret = cursor.getString(0);
			}
		} catch (Exception ex) {
			LogHolder.logger.error(ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	
	/**
	 * When updateNotiInfo is false, new_post and expire_time are left out of the values, so an
	 * existing row keeps its notification state and only cover and recent_photos change.
	 */
	public static void saveHomeStatus(String groupId, HomeSummary homeSummary, boolean updateNotiInfo) {
		if (StringUtils.isEmpty(groupId)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("cover", homeSummary.coverImageUrl);
		values.put("recent_photos", HomeSummary.joinRecentPhotoUrls(homeSummary.recentPhotoUrls));
		if (updateNotiInfo) {
			values.put("new_post", homeSummary.hasNewPost ? 1 : 0);
			values.put("expire_time", homeSummary.expireTime);
		}

		SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
		try {
			boolean updated = updateValues(db, groupId, values);
			if (!updated) {
				// mid is added only for the insert, because the update already matches on it
				// through its where clause.
				values.put("mid", groupId);
				insertValues(db, values);
			}
		} catch (Exception e) {
			LogHolder.logger.error(e);
		}
	}

	
	public static void saveTalkRoomStatus(String groupId, TalkRoom talkRoom) {
		if (StringUtils.isEmpty(groupId)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("new_post_for_talk_room", talkRoom.hasNewPost ? 1 : 0);
		values.put("expire_time_for_talk_room", talkRoom.expireTime);

		SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
		try {
			boolean updated = updateValues(db, groupId, values);
			if (!updated) {
				values.put("mid", groupId);
				insertValues(db, values);
			}
		} catch (Exception e) {
			LogHolder.logger.error(e);
		}
	}

	
	public static void saveCover(String groupId, String coverUrl) {
		if (StringUtils.isEmpty(groupId)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("cover", coverUrl);

		SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
		try {
			boolean updated = updateValues(db, groupId, values);
			if (!updated) {
				values.put("mid", groupId);
				insertValues(db, values);
			}
		} catch (Exception e) {
			LogHolder.logger.error(e);
		}
	}
	
	private static void insertValues(SQLiteDatabase db, ContentValues values) {
		try {
			db.insert("my_home_status", null, values);
		} catch (Exception e) {
			LogHolder.logger.error(e);
		}
	}
	
	/**
	 * Returns true only when at least one row with this mid changed; no match and an exception
	 * both give false, and either makes the callers try an insert.
	 */
	private static boolean updateValues(SQLiteDatabase db, String groupId, ContentValues values) {
		boolean ret = false;
		try {
			// A null db is replaced with the helper's writable database, so callers may pass null.
			if (db == null) {
				db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
			}

			int updateCount = db.update("my_home_status", values, "mid=?", new String[]{groupId});
			ret = updateCount > 0;
		} catch (Exception e) {
			LogHolder.logger.error(e);
		}

		return ret;
	}
}
