package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerPackageTableTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        StickerPackageTable.create(db);
        db.execSQL("INSERT INTO sticker_package (package_id, version, display_order) VALUES (11, 3, 1), (12, 1, 2)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void syncMakesRoomOnTopDisablesLostPackagesAndDeletes() {
        StickerPackageTable.resetOrder(db, 2);
        StickerPackageTable.disable(db, 11);
        StickerPackageTable.delete(db, 12);

        Cursor cursor = db.query("sticker_package", null, null, null, null, null, null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals(11L, StickerPackageTable.PACKAGE_ID.getLong(cursor));
            assertEquals(3L, StickerPackageTable.DISPLAY_ORDER.getLong(cursor));
            assertEquals(StickerPackageTable.DISABLED, StickerPackageTable.STATE.getLong(cursor));
            assertFalse(cursor.moveToNext());
        } finally {
            cursor.close();
        }
    }
}
