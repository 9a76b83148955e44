/*
 * Re-queries the adapter whenever a registered cursor's content changes, including changes the
 * observer itself caused. Its Handler delivers the callbacks on the constructing thread's looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {

		final MultiCursorAdapter mAdapter;

		public ContentChangeObserver(MultiCursorAdapter adapter) {
			super(new Handler());
			mAdapter = adapter;
		}

		@Override
		public final boolean deliverSelfNotifications() {
			return true;
		}

		@Override
		public final void onChange(boolean selfChange) {
			mAdapter.requery();
		}
	}
