package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address book rows: one row a contact, the first one of each, up to the limit asked. */
@RunWith(RobolectricTestRunner.class)
public class UniqueContactCursorTest {

    private static Cursor phones() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"contact_id", "data1"});
        cursor.addRow(new Object[] {"1", "090-1"});
        cursor.addRow(new Object[] {"1", "090-2"});
        cursor.addRow(new Object[] {"2", "080-1"});
        cursor.addRow(new Object[] {"1", "090-3"});
        cursor.addRow(new Object[] {"3", "070-1"});
        return cursor;
    }

    @Test
    public void walksTheFirstRowOfEachContact() {
        Cursor cursor = new UniqueContactCursor(phones(), -1);
        assertEquals(3, cursor.getCount());
        assertTrue(cursor.isBeforeFirst());
        StringBuilder seen = new StringBuilder();
        while (cursor.moveToNext()) {
            seen.append(cursor.getString(1)).append(' ');
        }
        assertEquals("090-1 080-1 070-1 ", seen.toString());
        assertTrue(cursor.moveToLast());
        assertTrue(cursor.isLast());
        assertTrue(cursor.moveToPrevious());
        assertEquals("080-1", cursor.getString(1));
        assertEquals(1, cursor.getPosition());
        cursor.close();
    }

    @Test
    public void stopsAtTheLimitAndParksOutOfRange() {
        Cursor cursor = new UniqueContactCursor(phones(), 2);
        assertEquals(2, cursor.getCount());
        assertFalse(cursor.moveToPosition(5));
        assertTrue(cursor.isAfterLast());
        assertFalse(cursor.moveToPosition(-3));
        assertTrue(cursor.isBeforeFirst());
        assertTrue(cursor.move(2));
        assertEquals("080-1", cursor.getString(1));
        cursor.close();
    }
}
