package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The setting table's upsert, and the schema step that adds a missing column once. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDaoTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        // the setting table as MainDatabaseHelper creates it
        db.execSQL("CREATE TABLE setting (key TEXT PRIMARY KEY, value TEXT)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void putInsertsThenUpdatesTheSameKey() {
        assertNull(SettingsDao.getSetting(db, "theme"));
        assertTrue(SettingsDao.putSetting(db, "theme", "dark"));
        assertTrue(SettingsDao.putSetting(db, "theme", "light"));
        assertEquals("light", SettingsDao.getSetting(db, "theme"));
        assertTrue(SettingsDao.putLongSetting(db, "revision", 12L));
        assertEquals("12", SettingsDao.getSetting(db, "revision"));
    }

    @Test
    public void failuresAnswerFalseOrNull() {
        db.execSQL("DROP TABLE setting");
        assertFalse(SettingsDao.putSetting(db, "theme", "dark"));
        assertNull(SettingsDao.getSetting(db, "theme"));
    }

    @Test
    public void addsAMissingColumnOnlyOnce() {
        SettingsDao.addColumnIfMissing(db, "setting", "updated", "INTEGER");
        SettingsDao.addColumnIfMissing(db, "setting", "updated", "INTEGER");
        assertEquals(1, SettingsDao.getMatchingColumns(db, "setting", "updated").size());
        assertTrue(SettingsDao.getMatchingColumns(db, "setting", "other").isEmpty());
    }
}
