/*
 * Opens the helper's database on a pool thread, which triggers the open callbacks that release its
 * latches.
 */
package unnamed;

final class ReadDatabaseTask implements Runnable {
    final BaseDbOpenHelper helper;

    ReadDatabaseTask(BaseDbOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.getReadableDatabase();
    }
}
