package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives the server's answer to one batch of synced contacts: the contacts by the local key that
 * the batch sent. Every key of the batch is marked as answered, each contact found goes to the
 * list that is stored afterwards, and the first error of all batches is kept. The latch counts the
 * batch as done either way.
 */
final class ContactSyncCallback implements ResultCallback5 {
    final BuddySyncManager.SyncSession session;
    final CountDownLatch doneLatch;
    final List batch;
    final AtomicReference<Exception> error;
    final List syncDiffs;
    final Set readyIds;

    ContactSyncCallback(BuddySyncManager.SyncSession session, CountDownLatch doneLatch, List batch,
            AtomicReference<Exception> error, List syncDiffs, Set readyIds) {
        this.session = session;
        this.doneLatch = doneLatch;
        this.batch = batch;
        this.error = error;
        this.syncDiffs = syncDiffs;
        this.readyIds = readyIds;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            if (session.cancelled) {
                error.compareAndSet(null, new CanceledSynchronizationException());
                return;
            }
            Map contacts = (Map) result;
            for (LocalContact local : (List<LocalContact>) batch) {
                readyIds.add(local.mid);
                Contact2 contact = (contacts == null) ? null : (Contact2) contacts.get(local.mid);
                if (contact != null) {
                    ContactInfo info = new ContactInfo();
                    info.mid = contact.mid;
                    info.contact = contact;
                    syncDiffs.add(info);
                }
            }
        } finally {
            doneLatch.countDown();
        }
    }

    @Override
    public final void onError(Throwable e) {
        error.compareAndSet(null, (e instanceof Exception) ? (Exception) e : new RuntimeException(e));
        doneLatch.countDown();
    }
}
