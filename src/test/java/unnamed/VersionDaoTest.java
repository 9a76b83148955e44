package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts' version table: insert, update, delete, and the lookup by ids. */
@RunWith(RobolectricTestRunner.class)
public class VersionDaoTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        // the version table as VersionTable creates it
        db.execSQL("CREATE TABLE version (contact_id TEXT PRIMARY KEY, version INTEGER NOT NULL, synced_time INTEGER NOT NULL )");
        VersionDao.insertVersion(db, "u1", 1, 100L);
        VersionDao.insertVersion(db, "u2", 2, 100L);
        VersionDao.insertVersion(db, "u3", 3, 100L);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void storesUpdatesAndDeletesVersions() {
        VersionDao.updateVersion(db, "u2", 5, 200L);
        VersionDao.deleteVersion(db, "u3");
        Map versions = VersionDao.queryVersions(db, null);
        assertEquals(2, versions.size());
        assertEquals(1, versions.get("u1"));
        assertEquals(5, versions.get("u2"));
    }

    @Test
    public void looksUpOnlyTheGivenIds() {
        Map versions = VersionDao.queryVersions(db, Arrays.asList("u1", "u3", "u9"));
        assertEquals(2, versions.size());
        assertEquals(3, versions.get("u3"));
    }

    @Test
    public void filtersALongIdListInMemory() {
        List ids = new ArrayList();
        for (int i = 0; i < 150; i++) {
            ids.add("x" + i);
        }
        ids.add("u2");
        Map versions = VersionDao.queryVersions(db, ids);
        assertEquals(1, versions.size());
        assertEquals(2, versions.get("u2"));
    }

    @Test
    public void aSecondInsertOfOneIdThrows() {
        try {
            VersionDao.insertVersion(db, "u1", 9, 300L);
            fail();
        } catch (SQLException expected) {
            // the primary key refuses it
        }
        assertEquals(1, VersionDao.queryVersions(db, Arrays.asList("u1")).get("u1"));
    }
}
