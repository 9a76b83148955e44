/*
 * Keeps app settings as string values keyed by PreferenceKey, with an in-memory cache in front of
 * two stores: a SQLite setting table and a shared-preferences file. Until completeMigration sets
 * the migration flag, every key lives in the table. After that, non-sensitive keys go to
 * preferences, and isStoredInPrefs makes that choice for each read and write. Reads check the
 * cache first and fill it from whichever store answered. Writes update the cache and then the
 * chosen store. flushPendingSettings copies non-sensitive values to preferences and is meant to
 * run before the flag is set.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.PreferenceValue;

public final class SettingDao extends BaseDao {
	private static final Logger logger = AppConfig.LOGGER;

	private static volatile SettingDao instance;

	/**
	 * Double-checked lazy singleton: the volatile field lets the unlocked first check see a fully
	 * built instance, and the environment is initialised before the first construction.
	 */
	public static SettingDao getInstance() {
		if (instance == null) {
			synchronized (SettingDao.class) {
				if (instance == null) {
					AppEnvironment.ensureInitialized();
					instance = new SettingDao();
				}
			}
		}
		return instance;
	}

	/**
	 * Holds only non-null values, because putCache removes the key instead of storing null. A
	 * present key means a known value, and an absent key means the store must be asked.
	 */
	private Map cache = new ConcurrentHashMap();

	private final SdkCompatPrefs store = PrefsRegistry.getPrefs(PrefFile.LINE_SETTINGS);

	/**
	 * Stays null until isStoredInPrefs loads it from the persisted COMPLETE_MIGRATION flag, or
	 * until completeMigration sets it.
	 */
	private AtomicBoolean migrationComplete; // true: Use SharedPrefs instead of DB. (PreferenceKey.sensitive is false)

	/**
	 * The queries read the value from index 0 with VALUE_COLUMNS, and read key at 0 and value at 1
	 * with KEY_VALUE_COLUMNS.
	 */
	private static final String[] VALUE_COLUMNS = { "value" };
	private static final String[] KEY_VALUE_COLUMNS = { "key", "value" };
	/** The queries take every matching row as stored: no grouping, filter or order. */
	private static final String[] DEFAULT_SELECTION_ARGS = null;
	private static final String DEFAULT_GROUP_BY = null;
	private static final String DEFAULT_HAVING = null;
	private static final String DEFAULT_ORDER_BY = null;

	private SettingDao() {
	}

	/**
	 * Returns false instead of throwing when the map rejects the call, for example on a null key.
	 */
	private boolean putCache(PreferenceKey key, String value) {
		try {
			if (value == null)
				cache.remove(key);
			else
				cache.put(key, value);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public void clearCache() {
		cache.clear();
	}

	/**
	 * Batches all preference-bound values into one putAllPairs write and saves the rest row by
	 * row. The return value reflects only the database writes.
	 */
	public boolean saveAll(final List<PreferenceValue> values) {
		List<Pair<String, String>> stringPairs = new ArrayList<Pair<String, String>>();
		boolean succeeded = true;
		for (PreferenceValue value : values) {
			if (isStoredInPrefs(value.key)) {
				stringPairs.add(new Pair<String, String>(value.key.name(), value.value));
				putCache(value.key, value.value);
				continue;
			}
			// saveSetting is called before the && so that a failure on an earlier value does not
			// skip the later ones.
			succeeded = saveSetting(null, value.key, value.value) && succeeded;
		}
		if (!stringPairs.isEmpty())
			store.putAllPairs(stringPairs);
		return succeeded;
	}

	/**
	 * @param key Must not be null.
	 */
	public boolean saveSetting(SQLiteDatabase db, PreferenceKey key, String newValue) {
		// An unchanged non-null value returns early with no write. If either side is null, the
		// value is written anyway.
		if (cache.containsKey(key)) {
			String cachedValue = (String) cache.get(key);
			if (cachedValue == null || newValue == null) {
				// Don't care.
			} else if (newValue.equals(cachedValue)) {
				return true; // update DB only when cache value is different from newValue.
			}
		}
		putCache(key, newValue);
		if (isStoredInPrefs(key)) {
			store.put(key.name(), (Object) newValue);
			return true;
		}

		try {
			if (db == null)
				db = DatabaseManager.getWritable(DbType.MAIN);
			ContentValues values = new ContentValues();
			values.put("value", newValue);
			// Update first, then insert only when no row matched. Example: on a fresh table,
			// update returns 0 and the row is inserted with both key and value.
			int numRows = db.update("setting", values, "key=?", new String[] { key.name() });
			if (numRows == 0) {
				values.put("key", key.name());
				db.insertOrThrow("setting", null, values);
			}
			return true;
		} catch (Exception e) {
			logger.error("SettingDao.updateOrInsert()", e);
			LogEvent event = AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode());
			event.addString(EventCode.Api_Param_Source_Location.getCode(), "SD::updateOrInsert");
			event.addError(EventCode.Api_Param_Exception.getCode(), e);
			event.send();
		}
		return false;
	}

	/**
	 * @param key Must not be null.
	 */
	public boolean saveIntSetting(PreferenceKey key, int newValue) {
		return saveSetting(null, key, String.valueOf(newValue));
	}

	/**
	 * @param key Must not be null.
	 */
	public boolean saveLongSetting(PreferenceKey key, long newValue) {
		return saveSetting(null, key, String.valueOf(newValue));
	}

	@Deprecated
	public boolean saveBooleanSetting(PreferenceKey key, boolean newValue) {
		// Stores "1" or "0", which getBooleanSetting reads back through parseInt.
		return saveSetting(null, key, newValue ? "1" : "0");
	}

	public String getSettingOrDefault(PreferenceKey key, String defaultValue) {
		return loadSetting(null, key, defaultValue);
	}

	public String getSetting(PreferenceKey key) {
		return loadSetting(null, key, null);
	}

	public String getSettingFromDb(SQLiteDatabase db, PreferenceKey key) {
		return loadSetting(db, key, null);
	}

	/**
	 * A value found in preferences or the table is cached. A preference key that is absent returns
	 * the default without caching. A missing or null table value returns the default, while an
	 * unavailable database or a query error returns null.
	 */
	private String loadSetting(SQLiteDatabase db, PreferenceKey key, String defaultValue) {
		if (cache.containsKey(key)) {
			return (String) cache.get(key);
		}
		if (isStoredInPrefs(key)) {
			if (store.contains(key.name())) {
				String value = store.getString(key.name(), defaultValue);
				putCache(key, value);
				return value;
			}
			return defaultValue;
		}

		Cursor cursor = null;
		String value = null;
		try {
			if (db == null) {
				db = DatabaseManager.getReadable(DbType.MAIN);
				if (db == null)
					return null;
			}
			cursor = db.query("setting", VALUE_COLUMNS, "key=?", new String[] { key.name() },
					DEFAULT_GROUP_BY, DEFAULT_HAVING, DEFAULT_ORDER_BY);
			if (cursor.moveToFirst())
				value = cursor.getString(0);
			putCache(key, value);
			return value != null ? value : defaultValue;
		} catch (Exception e) {
			if (e instanceof SQLiteException) {
				logger.error("SettingDao.select().SQLiteException", e);
			} else {
				logger.error("SettingDao.select().Exception", e);
			}
			LogEvent event = AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode());
			event.addString(EventCode.Api_Param_Source_Location.getCode(), "SD::select");
			event.addError(EventCode.Api_Param_Exception.getCode(), e);
			event.send();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * @param key Must not be null.
	 */
	public int getIntSetting(PreferenceKey key, int defaultValue) {
		// A missing setting gives parseInt(null), which throws and falls back to the default. "12"
		// gives 12, and "abc" gives the default.
		try {
			return Integer.parseInt(getSetting(key));
		} catch (Exception ignored) {
		}
		return defaultValue;
	}

	/**
	 * @param key Must not be null.
	 */
	public long getLongSetting(PreferenceKey key, long defaultValue) {
		try {
			return Long.valueOf(getSetting(key));
		} catch (Exception ignored) {
		}
		return defaultValue;
	}

	public boolean getBooleanSetting(PreferenceKey key, boolean defaultValue) {
		// The default is passed as "true" or "false", so a missing key falls through parseInt to
		// parseBoolean and yields the default. Stored "1" gives true, and "0" or any other integer
		// gives false.
		String str = loadSetting(null, key, Boolean.toString(defaultValue));
		if (str != null) {
			try {
				return Integer.parseInt(str) == 1;
			} catch (NumberFormatException ignored) {
			}
			try {
				return Boolean.parseBoolean(str);
			} catch (NumberFormatException ignored) {
			}
		}
		return defaultValue;
	}

	/**
	 * @param keys List of {@link PreferenceKey}
	 * @return List of {@link PreferenceValue}
	 */
	public List<PreferenceValue> getSettings(List<PreferenceKey> keys) {
		if (keys.size() == 0) {
			return Collections.emptyList();
		}

		List<PreferenceValue> values = new ArrayList<PreferenceValue>();
		List<PreferenceKey> unknownKeys = new ArrayList<PreferenceKey>();
		unknownKeys.addAll(keys);
		for (PreferenceKey key : keys) {
			if (cache.containsKey(key)) {
				String value = (String) cache.get(key);
				if (value != null)
					values.add(new PreferenceValue(key, value));
				unknownKeys.remove(key);
			}
		}
		if (unknownKeys.size() == 0) {
			return values;
		}

		List<PreferenceKey> sensitiveKeys = new ArrayList<PreferenceKey>();
		for (PreferenceKey key : unknownKeys) {
			if (isStoredInPrefs(key)) {
				String value = store.getString(key.name(), null);
				if (value != null) {
					values.add(new PreferenceValue(key, value));
					putCache(key, value);
				}
			} else {
				sensitiveKeys.add(key);
			}
		}
		if (sensitiveKeys.size() == 0) {
			return values;
		}

		StringBuilder where = new StringBuilder(unknownKeys.size() * 16);
		where.append("key IN (");
		boolean first = true;
		boolean hasKeys = false;
		for (PreferenceKey key : unknownKeys) {
			// This test is the negation of isStoredInPrefs, since the flag was loaded in the loop
			// above, so the IN list holds the same keys as sensitiveKeys. Example: for two keys X
			// and Y the clause is key IN ("X","Y").
			if (key.sensitive || migrationComplete == null || !migrationComplete.get()) {
				if (first)
					first = false;
				else
					where.append(',');
				where.append('"').append(key.name()).append('"');
				hasKeys = true;
			}
		}
		where.append(')');
		if (!hasKeys) {
			return values;
		}

		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getReadable(DbType.MAIN).query("setting", KEY_VALUE_COLUMNS,
					where.toString(), DEFAULT_SELECTION_ARGS, DEFAULT_GROUP_BY, DEFAULT_HAVING, DEFAULT_ORDER_BY);
			String value;
			while (cursor.moveToNext()) {
				value = cursor.getString(1);
				// A stored name that is not a PreferenceKey makes valueOf throw. The catch then
				// ends the loop and keeps the values gathered so far.
				PreferenceKey key = PreferenceKey.valueOf(cursor.getString(0));
				values.add(new PreferenceValue(key, value));
				putCache(key, value);
			}
		} catch (Exception e) {
			LogEvent event = AnalyticsLogger.newEvent(EventCode.Api_Error_DB_Operation.getCode());
			event.addString(EventCode.Api_Param_Source_Location.getCode(), "SD::selectNotNullValue");
			event.addError(EventCode.Api_Param_Exception.getCode(), e);
			event.send();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return values;
	}

	/**
	 * Reads these keys for their side effect of filling the cache; the returned values are
	 * discarded.
	 */
	public static void migrateDefaults() {
		List<PreferenceKey> keys = new ArrayList<PreferenceKey>();
		keys.add(PreferenceKey.APP_MAIN_TAB_ID);
		keys.add(PreferenceKey.APP_MAIN_TAB_3RD_TYPE);
		keys.add(PreferenceKey.SUGGEST_REGISTER_SNS);
		keys.add(PreferenceKey.SUGGEST_REGISTER_PHONE);
		keys.add(PreferenceKey.SUGGEST_ACCOUNT_SETTING);
		keys.add(PreferenceKey.SUGGEST_EMAIL_CONFIRMATION);
		keys.add(PreferenceKey.IDENTITY_IDENTIFIER);
		keys.add(PreferenceKey.EMAIL_CONFIRMATION_STATUS);
		keys.add(PreferenceKey.APP_ALLOW_ADD_ME);
		keys.add(PreferenceKey.SECURITY_CENTER_SETTING_TYPE);
		getInstance().getSettings(keys);
		getInstance().getBooleanSetting(PreferenceKey.SHOW_CN_TOS, false);
		getInstance().getBooleanSetting(PreferenceKey.ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE, false);
		getInstance().getBooleanSetting(PreferenceKey.APP_REJECT_NOT_FRIEND_MESSAGES, false);
	}

	/**
	 * Copy values of {@link PreferenceKey#sensitive non-sensitive} Settings to SharedPreferences.
	 *
	 * @see #saveAll(List)
	 */
	public void flushPendingSettings() {
		// While the migration flag is unset, getSettings reads non-sensitive keys from the table,
		// so this copies them into preferences in one batch.
		List<PreferenceValue> values = getSettings(Arrays.asList(PreferenceKey.values()));
		List<Pair<String, String>> stringPairs = new ArrayList<Pair<String, String>>();
		for (PreferenceValue value : values) {
			if (!value.key.sensitive)
				stringPairs.add(new Pair<String, String>(value.key.name(), value.value));
		}
		if (!stringPairs.isEmpty())
			store.putAllPairs(stringPairs);
	}

	/**
	 * Use SharedPrefs instead of DB for {@link PreferenceKey#sensitive non-sensitive} Settings.
	 */
	public void completeMigration() {
		// Sets the in-memory flag and also persists it, so a new instance picks it up through
		// isStoredInPrefs.
		migrationComplete = new AtomicBoolean(true);
		store.put("COMPLETE_MIGRATION", Boolean.valueOf(true));
	}

	/**
	 * Loads the persisted flag on first use. It returns true only after migration and only for
	 * keys that are not sensitive.
	 */
	private boolean isStoredInPrefs(PreferenceKey key) {
		if (migrationComplete == null) {
			boolean complete = store.getBoolean("COMPLETE_MIGRATION", false);
			migrationComplete = new AtomicBoolean(complete);
		}
		return migrationComplete.get() && !key.sensitive;
	}
}
