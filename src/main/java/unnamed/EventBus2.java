package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sticker data holders (StickerManager, SticonCache), held weakly, and reads the
 * sticon resource rows that SticonCache loads.
 */
public final class EventBus2 {
    private static final List<WeakReference<AppStateListener2>> listeners = new ArrayList<WeakReference<AppStateListener2>>();

    private EventBus2() {
    }

    public static synchronized void register(AppStateListener2 listener) {
        listeners.add(new WeakReference<AppStateListener2>(listener));
    }

    /** All rows of sticon_info; the caller closes the cursor. */
    public static Cursor queryResources(SQLiteDatabase database) {
        return SticonInfoSchema.TABLE.query(database).query();
    }
}
