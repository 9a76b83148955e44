/*
 * SQLite store for purchase records in table google_purchase of billing_pref.db, with one row per
 * order id. GoogleBilling saves rows at step 3 or 4, reads all rows to find unfinished purchases,
 * and deletes a row when its purchase is done. Each public method locks the helper, opens the
 * writable database and, when it finishes normally, closes it again, so calls are serialized and
 * no connection is held between them. Schema version 2 is set in the constructor, and any version
 * change drops and recreates the table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class PurchaseDbHelper extends SQLiteOpenHelper {

	private static DebugLog LOG = new DebugLog("billing_plugin_google");

	public PurchaseDbHelper(Context paramContext) {
		super(paramContext, "billing_pref.db", null, 2);
	}

	/**
	 * Reads every row into a list of PurchaseEntry. A SQLite error while opening or querying, or a
	 * null cursor, gives an empty list, so callers cannot tell a failure from an empty table.
	 */
	private ArrayList queryAllPurchases() {
		synchronized (this) {
			ArrayList localArrayList = new ArrayList();
			SQLiteDatabase localSQLiteDatabase;
			Cursor localCursor;
			try {

				localSQLiteDatabase = getWritableDatabase();
				localCursor = localSQLiteDatabase.query("google_purchase", PurchaseColumns.COLUMNS, null, null, null, null, null);
			} catch (SQLiteException localSQLiteException) {
				LOG.log("selectQuery", localSQLiteException);
				return localArrayList;
			}

			if (localCursor == null) {
				if (localSQLiteDatabase != null) {
					localSQLiteDatabase.close();
				}
				return localArrayList;
			}

			// Indexes are looked up by name once, so reading does not depend on the order of
			// COLUMNS.
			int orderIdIndex = localCursor.getColumnIndex("order_id");
			int productIdIndex = localCursor.getColumnIndex("product_id");
			int userIdIndex = localCursor.getColumnIndex("user_id");
			int purchaseStepIndex = localCursor.getColumnIndex("purchase_step");
			int confirmUrlIndex = localCursor.getColumnIndex("confirm_url");
			int signedDataIndex = localCursor.getColumnIndex("signed_data");
			int signatureIndex = localCursor.getColumnIndex("signature");
			int iabVersionIndex = localCursor.getColumnIndex("iab_version");
			int tokenIndex = localCursor.getColumnIndex("token");
			int consumableIndex = localCursor.getColumnIndex("consumable");
			int purchaseTimeIndex = localCursor.getColumnIndex("purchase_time");

			while (localCursor.moveToNext()) {
				String orderId = localCursor.getString(orderIdIndex);
				String productId = localCursor.getString(productIdIndex);
				String userId = localCursor.getString(userIdIndex);
				String confirmUrl = localCursor.getString(confirmUrlIndex);
				String signedData = localCursor.getString(signedDataIndex);
				String signature = localCursor.getString(signatureIndex);
				// No column holds the store, so every row comes back as GOOGLE.
				StoreType store = StoreType.GOOGLE;
				String iabVersion = localCursor.getString(iabVersionIndex);

				String token = localCursor.getString(tokenIndex);
				// savePurchase writes 1 or 0, and any nonzero value reads as true.
				boolean consumable = localCursor.getInt(consumableIndex) != 0;
				int purchaseStep = localCursor.getInt(purchaseStepIndex);
				long purchaseTime = localCursor.getLong(purchaseTimeIndex);

				ConfirmInfoGoogleV3 confirmInfo = new ConfirmInfoGoogleV3(confirmUrl, orderId, userId, signedData, signature, store, iabVersion, productId, token, consumable);
				// purchase_time here is the time savePurchase first inserted the row, not the time
				// carried by the saved entry.
				PurchaseEntry revo = new PurchaseEntry(confirmInfo, purchaseStep, purchaseTime);
				localArrayList.add(revo);
			}
			localCursor.close();
			localSQLiteDatabase.close();
			return localArrayList;
		}
	}

	/**
	 * Takes the same lock that queryAllPurchases takes again; Java monitors are reentrant, so this
	 * does not block.
	 */
	public final ArrayList getAllPurchases() {
		synchronized (this) {
			return queryAllPurchases();
		}
	}

	/**
	 * Deletes the row with this order id. A missing row is not an error, and SQLite errors are
	 * only logged. A null id becomes the text null through String.valueOf.
	 */
	public final void deletePurchase(String orderId) {
		synchronized (this) {
			SQLiteDatabase sqLiteDatabase = null;
			try {
				sqLiteDatabase = getWritableDatabase();
				sqLiteDatabase.delete("google_purchase", "order_id=?", new String[] { String.valueOf(orderId) });

			} catch (SQLiteException localSQLiteException) {
				LOG.log("deleteByOrderId", localSQLiteException);
			} finally {
				if (sqLiteDatabase != null) {
					sqLiteDatabase.close();
				}
			}
		}
	}

	/**
	 * Upsert by order id. An existing row only gets its purchase_step changed and keeps its other
	 * columns and purchase_time; for example, saving step 4 for an order stored at step 3 changes
	 * just that field. A new order gets a full row. A query error aborts without writing, and an
	 * insert error is only logged.
	 */
	public final void savePurchase(PurchaseEntry paramEntryV3Google) {
		synchronized (this) {
			ConfirmInfoGoogleV3 localSubmitInfoV3Google = paramEntryV3Google.info;
			int i = paramEntryV3Google.step;
			String str = "order_id=?";
			String[] whereArgs = new String[] { String.valueOf(localSubmitInfoV3Google.nhnOrderId) };
			SQLiteDatabase localSQLiteDatabase;
			Cursor localCursor;
			try {
				localSQLiteDatabase = getWritableDatabase();
				localCursor = localSQLiteDatabase.query("google_purchase", new String[] { "order_id" }, str, whereArgs, null, null, null);
			} catch (Exception localException1) {
				LOG.log("insertOrUpdate query error ", localException1);
				return;
			}

			// A non-null cursor with at least one row means the order already exists.
			if ((localCursor != null) && (localCursor.getCount() > 0)) {
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("purchase_step", Integer.valueOf(i));
				localSQLiteDatabase.update("google_purchase", localContentValues, str, whereArgs);
			} else {

				ContentValues localContentValues = new ContentValues();
				localContentValues.put("order_id", localSubmitInfoV3Google.nhnOrderId);
				localContentValues.put("product_id", localSubmitInfoV3Google.productId);
				localContentValues.put("user_id", localSubmitInfoV3Google.userId);
				localContentValues.put("confirm_url", localSubmitInfoV3Google.url);
				localContentValues.put("signed_data", localSubmitInfoV3Google.signedData);
				localContentValues.put("signature", localSubmitInfoV3Google.signature);
				localContentValues.put("token", localSubmitInfoV3Google.purchaseToken);
				localContentValues.put("iab_version", localSubmitInfoV3Google.iabVersion);
				localContentValues.put("consumable", Integer.valueOf(localSubmitInfoV3Google.consumable ? 1 : 0));
				localContentValues.put("purchase_step", Integer.valueOf(i));
				// The entry's own time is ignored; the row records when it was first inserted.
				localContentValues.put("purchase_time", Long.valueOf(System.currentTimeMillis()));
				try {
					localSQLiteDatabase.insertOrThrow("google_purchase", null, localContentValues);
				} catch (Exception localException2) {
					LOG.log("insertOrUpdate insert", localException2);
				}
			}
			if (localCursor != null) {
				localCursor.close();
			}
			if (localSQLiteDatabase != null) {
				localSQLiteDatabase.close();
			}
		}
	}

	/**
	 * order_id is the primary key, so a second insert for the same order would throw; savePurchase
	 * checks for an existing row first to avoid this.
	 */
	@Override
	public final void onCreate(SQLiteDatabase paramSQLiteDatabase) {

		paramSQLiteDatabase.execSQL(new StringBuilder().append("CREATE TABLE ").append("google_purchase").append(" (").append(

		"order_id STRING PRIMARY KEY").append(',').append(

		"product_id STRING").append(',').append(

		"user_id STRING").append(',').append(

		"confirm_url STRING").append(',').append(

		"signed_data STRING").append(',').append(

		"signature STRING").append(',').append(

		"token STRING").append(',').append(

		"iab_version STRING").append(',').append(

		"consumable INTEGER").append(',').append(

		"purchase_step INTEGER").append(',').append(

		"purchase_time LONG").append(

		");").toString());
	}

	/**
	 * Any version change drops the table and recreates the same schema, so unfinished purchases
	 * stored before it can no longer be resumed by startBilling.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLog.log("drop table!!");

		db.execSQL(String.format("DROP TABLE IF EXISTS %s", new Object[] { "google_purchase" }));
		db.execSQL(new StringBuilder().append("CREATE TABLE ").append("google_purchase").append(" (").append(
				"order_id STRING PRIMARY KEY").append(',').append(

		"product_id STRING").append(',').append(

		"user_id STRING").append(',').append(

		"confirm_url STRING").append(',').append(

		"signed_data STRING").append(',').append(

		"signature STRING").append(',').append(

		"token STRING").append(',').append(

		"iab_version STRING").append(',').append(

		"consumable INTEGER").append(',').append(

		"purchase_step INTEGER").append(',').append(

		"purchase_time LONG").append(

		");").toString());
	}
}
