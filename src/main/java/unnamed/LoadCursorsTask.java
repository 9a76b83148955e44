/*
 * Queries fresh cursor groups on a worker thread, then posts them to the adapter's Handler so
 * ApplyCursorsTask applies them there.
 */
package unnamed;

import java.util.List;

final class LoadCursorsTask implements Runnable {
		final MultiCursorAdapter mAdapter;

		LoadCursorsTask(MultiCursorAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public final void run() {
			List cursors = mAdapter.queryCursorGroups();
			mAdapter.mHandler.post(new ApplyCursorsTask(this, cursors));
		}
	}
