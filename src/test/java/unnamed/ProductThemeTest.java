package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme product as the theme sync and screens read it from a stored row. */
@RunWith(RobolectricTestRunner.class)
public class ProductThemeTest {

    @Test
    public void storedRowTellsAnOlderDownloadAndTheDaysLeft() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "product_id", "type", "name", "version",
                "downloaded_version", "download_time", "valid_days", "expire_time", "purchased", "orderNum"});
        long expiry = System.currentTimeMillis() + 2 * 86400000L + 1000L;
        cursor.addRow(new Object[] {"t1", "t1", "theme", "Blue", 5L, 3L, 100L, 10, expiry, 0, 4});
        cursor.moveToFirst();

        Product theme = Product.fromCursor(cursor);

        assertEquals("t1", theme.getId());
        assertEquals(ShopType.THEME, theme.getType());
        assertTrue(theme.isDownloaded());
        assertEquals(0, theme.getDownloadState());
        assertFalse(theme.isUnlimited());
        assertEquals("3", theme.getDownloadedCountText(null));
        assertEquals("10", theme.getTotalCountText());
        assertEquals(4, theme.getOrder());
    }

    @Test
    public void neverDownloadedThemeWithoutEndHasNoFileAndNoCounts() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"product_id", "version", "downloaded_version", "valid_days"});
        cursor.addRow(new Object[] {"t2", 2L, 0L, Integer.MAX_VALUE});
        cursor.moveToFirst();

        Product theme = Product.fromCursor(cursor);

        assertEquals(-1, theme.getDownloadState());
        assertTrue(theme.isUnlimited());
        assertEquals("", theme.getDownloadedCountText(null));
    }
}
