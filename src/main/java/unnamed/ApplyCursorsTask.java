/*
 * Runs on the adapter's Handler with groups loaded by LoadCursorsTask. It swaps them in, notifies
 * the views and then calls the onDataLoaded hook.
 */
package unnamed;

import java.util.List;

final class ApplyCursorsTask implements Runnable {

		final LoadCursorsTask mTask;
		final List mCursors;

		ApplyCursorsTask(LoadCursorsTask task, List cursors) {
			mTask = task;
			mCursors = cursors;
		}

		@Override
		public final void run() {
			mTask.mAdapter.changeCursors(mCursors);
			mTask.mAdapter.notifyDataSetChanged();
			mTask.mAdapter.onDataLoaded();
		}
	}
