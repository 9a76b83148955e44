package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A cursor that a list holds locked while it binds a row from it, so that a background reload
 * cannot close it in the middle: close waits for the bind to end.
 */
public final class LockableCursor extends CursorWrapper {

    private final ReentrantLock lock = new ReentrantLock();

    public LockableCursor(Cursor cursor) {
        super(cursor);
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    @Override
    public void close() {
        lock.lock();
        try {
            super.close();
        } finally {
            lock.unlock();
        }
    }
}
