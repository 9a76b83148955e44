/*
 * Talks to the SNS service for one platform and label: fetch reads the friend list page by page
 * through PagedCallback, and fetchAll sends contact modifications in batches of 100, then blocks
 * until all replies arrive. Both stop early once cancel has been called, because each page request
 * and each batch send first checks the flag and throws CanceledSynchronizationException unchecked.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class PagedRequest {

    protected PagedRequest(SnsPlatform descriptor, String label) {
        this.descriptor = descriptor;
        this.label = label;
    }

    private final SnsPlatform descriptor;
    private final String label;
    /**
     * volatile so a cancel from another thread is seen by the page and batch loops.
     */
    private volatile boolean cancelled;

    public final void cancel() {
        cancelled = true;
    }

    public final void fetch(final ProgressReporter param, final ResultCallback5 callback) {
        fetchPage(0, new PagedCallback(this, param, callback));
    }

    final void fetchPage(int offset, final PagedCallback paging) {
        checkNotCancelled();
        AccountManager.getSnsService().requestIndexedAsync(descriptor, label, offset, paging);
    }

    /**
     * 변경 목록을 100개씩 나누어 전송하고, 모든 응답을 기다린 뒤 결과를 리턴한다.
     */
    public final Map fetchAll(final ProgressReporter param, final List contacts) {
        try {
            List<List> batches = new ArrayList<List>();
            {
                List batch = new ArrayList();
                // For example 250 contacts become batches of 100, 100 and 50, with a latch of 3.
                for (Iterator i = contacts.iterator(); i.hasNext(); ) {
                    batch.add(i.next());
                    if (batch.size() >= 100) {
                        batches.add(batch);
                        batch = new ArrayList<ContactModification>();
                    }
                }
                if (batch.size() > 0) {
                    batches.add(batch);
                }
            }

            int batchCount = batches.size();
            CountDownLatch latch = new CountDownLatch(batchCount);

            // One callback serves all batches, so its error holds the first failure and its
            // results gather every batch's mapping.
            BatchWriteCallback callback = new BatchWriteCallback(param, latch);

            for (List batch: batches) {
                // A cancel throws here without waiting for batches already sent.
                checkNotCancelled();
                AccountManager.getClient(ConnectionType.SECURE).updateSnsContacts(RequestSequence.next(), batch, callback);
                try {
                    // The pause also follows the last batch, and an interrupted sleep is ignored.
                    Thread.sleep(500);
                } catch(InterruptedException ignore) {
                }
            }

            try {
                // No contacts means a latch of zero, so the call returns an empty map at once.
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            Exception error = (Exception)callback.error.get();
            if (error != null) {
                throw error;
            }

            return callback.results;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private void checkNotCancelled() {
        try {
            if (cancelled) {
                throw new CanceledSynchronizationException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 선언되지 않은 검사 예외를 그대로 다시 던진다.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
