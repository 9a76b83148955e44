package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Loads users' profiles from the server off the main thread, stores them in the contacts table
 * and hands the stored row to the caller on the main thread. cancelAll drops the answers that
 * are still due, for a screen that goes away.
 */
public final class ProfileFetcher {

    private static final ProfileFetcher INSTANCE = new ProfileFetcher();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<BuddyLoadCallback> pending =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<BuddyLoadCallback, Boolean>()));

    private ProfileFetcher() {
    }

    public static ProfileFetcher getInstance() {
        return INSTANCE;
    }

    /** The user's contact as the server has it. */
    public void fetchContact(final String mid, final BuddyLoadCallback callback) {
        load(mid, false, callback);
    }

    /** An official account's details, stored with its contact. */
    public void fetchBuddyProfile(final String mid, final BuddyLoadCallback callback) {
        load(mid, true, callback);
    }

    public void cancelAll() {
        pending.clear();
    }

    private void load(final String mid, final boolean buddy, final BuddyLoadCallback callback) {
        pending.add(callback);
        ThreadPoolManager.getSharedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
                    if (buddy) {
                        BuddyDetail detail = ConnectionManager.getBuddyConnection().fetchDetail(mid);
                        if (detail != null) {
                            ContactDao.updateBuddyDetail(db, detail);
                            BuddyDetailDao.saveBuddyDetail(db, detail);
                        }
                    } else {
                        Contact2 contact = AccountManager.getInstance().getContact(mid);
                        if (contact != null) {
                            SynchronizationUtil.syncContactByType(contact, db);
                        }
                    }
                    deliver(callback, ContactDao.getContactById(db, mid), null, null);
                } catch (ServiceException e) {
                    if (e.code == ErrorCode.NOT_FOUND || e.code == ErrorCode.INVALID_MID) {
                        deliver(callback, null, e.reason == null ? "" : e.reason, null);
                    } else {
                        deliver(callback, null, null, e);
                    }
                } catch (Exception e) {
                    deliver(callback, null, null, e);
                }
            }
        });
    }

    /** message set: onError; error set: onFailure; else onSuccess with the stored contact. */
    private void deliver(final BuddyLoadCallback callback, final Buddy result, final String message, final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!pending.remove(callback)) {
                    return;
                }
                if (error != null) {
                    callback.onFailure(error);
                } else if (message != null) {
                    callback.onError(message);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
