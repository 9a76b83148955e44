/*
 * Sync listener for the blocked contacts screen. On each batch of subscribed operations it reloads
 * the list unless the hosting activity is finishing. The operation types come from the subscribe
 * call in onResume; the constructor here is given none.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

final class ContactListListener extends HandlerEventListener
{
    final BlockedContactsFragment fragment;
    
    ContactListListener(final BlockedContactsFragment fragment, final Handler handler, final OperationType... array) {
        super(handler, array);
        this.fragment = fragment;
    }
    
    @Override
    public final void onBatch(final List list) {
        if (!this.fragment.activity.isFinishing()) {
            this.fragment.refreshList();
        }
    }
}
