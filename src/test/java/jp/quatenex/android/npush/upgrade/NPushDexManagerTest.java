package jp.quatenex.android.npush.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import jp.quatenex.android.npush.register.NPushUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The push library's local copy: refreshed when missing or a day old, and told to its listener. */
@RunWith(RobolectricTestRunner.class)
public class NPushDexManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NPushDexManager manager = new NPushDexManager(context);

    private File savedCopy() throws Exception {
        File file = new File(manager.getLocalLibraryPath(NPushDexManager.LOCAL_DEXNAME));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        NPushUserData.saveLocalLibraryPath(context, file.getAbsolutePath());
        return file;
    }

    @Test
    public void updatesOnlyAMissingOrDayOldCopy() throws Exception {
        assertTrue(manager.isUpdatable());
        File copy = savedCopy();
        NPushUserData.setLastUpdate(context, System.currentTimeMillis());
        assertFalse(manager.isUpdatable());

        NPushUserData.setLastUpdate(context, System.currentTimeMillis() - NPushDexManager.DEX_UPDATE_SCHEDULE_INTERVAL - 1000L);
        assertTrue(manager.isUpdatable());
        NPushUserData.setLastUpdate(context, System.currentTimeMillis());
        assertTrue(copy.delete());
        assertTrue(manager.isUpdatable());
    }

    @Test
    public void withoutTheBundledArchiveNoPathIsKept() throws Exception {
        savedCopy();
        manager.dexUpdating();
        assertNull(NPushUserData.loadLocalLibraryPath(context));
        assertTrue(manager.isUpdatable());
    }

    @Test
    public void tellsTheListenerHowTheWorkEnded() {
        final StringBuilder heard = new StringBuilder();
        manager.setOnUpdateListener(new NPushDexManager.OnUpdateListener() {
            @Override
            public void onUpdateComplete() {
                heard.append("done ");
            }

            @Override
            public void onFailedNetworkUnavailable() {
                heard.append("offline ");
            }
        });
        NPushDexManager.DexUpdatableWork work = new NPushDexManager.DexUpdatableWork(manager);
        work.workDone(NPushUpdatableWorker.RESULT_SUCCESS);
        work.workDone(NPushUpdatableWorker.RESULT_FAILED_NETWORK);
        assertEquals("done offline ", heard.toString());
    }
}
