/*
 * Answers whether a contact id is in a set of ids loaded once from the main database, and delivers
 * each answer on the main thread. The constructor queues ContactLoadRunnable, which fills
 * contacts, then sets ready and releases loadedLatch. A check that arrives before the load
 * finishes is queued as a DelayedCheckRunnable, which waits on the latch.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class ContactInvitableChecker
{
    private final Runnable loadTask = new ContactLoadRunnable(this);
    private Handler handler;
    final CountDownLatch loadedLatch = new CountDownLatch(1);
    final Set contacts = Collections.synchronizedSet(new HashSet());
    volatile boolean ready = false;

    public ContactInvitableChecker()
    {
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.executeLegacy(loadTask);
    }

    public final boolean checkInvitable(String contactId, InviteStateListener listener)
    {
        if (listener == null)
            return false;
        // ready is read before the set lookup. If it was already true, the set was complete and a
        // miss is final. Reading it after a miss could report false for an id added in between.
        boolean loaded = ready;
        if (contacts.contains(contactId))
        {
            notifyResult(contactId, listener, true);
            return false;
        }
        if (loaded)
        {
            notifyResult(contactId, listener, false);
            return false;
        }
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.executeLegacy(new DelayedCheckRunnable(this, contactId, listener));
        // Returns true only when the answer is deferred. Immediate answers and a null listener
        // return false.
        return true;
    }

    final boolean notifyResult(final String contactId, final InviteStateListener listener, final boolean isInvitable)
    {
        if ((contactId == null) || (listener == null))
            return false;
        // On the main thread the listener runs synchronously and true is returned. On any other
        // thread the result is posted through a lazily created main-looper Handler and false is
        // returned.
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            if (listener != null)
            {
                listener.onInviteStateChanged(contactId, isInvitable);
                return true;
            }
            return false;
        }
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        handler.post(new InviteStateNotifier(contactId, listener, isInvitable));
        return false;
    }
}
