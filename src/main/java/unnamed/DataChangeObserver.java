/*
 * Mirrors a cursor's data-set state into the adapter's mValid flag and forwards a change or
 * invalidation to the adapter's own observers. Once the adapter is released, the notification is
 * skipped but the flag is still updated.
 */
package unnamed;

import android.database.DataSetObserver;

final class DataChangeObserver extends DataSetObserver {

		final MultiCursorAdapter mAdapter;

		DataChangeObserver(MultiCursorAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public final void onChanged() {
			mAdapter.mValid = true;
			if (!mAdapter.isReleased()) {
                mAdapter.notifyDataSetChanged();
            }
		}

		@Override
		public final void onInvalidated() {
			mAdapter.mValid = false;
            if (!mAdapter.isReleased()) {
                mAdapter.notifyDataSetInvalidated();
            }
		}
	}
