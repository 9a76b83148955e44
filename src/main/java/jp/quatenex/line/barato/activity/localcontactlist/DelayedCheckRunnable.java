/*
 * Handles a check requested before loading finished. It blocks for up to timeoutMs (30000 ms, 30
 * seconds) on the owner's latch, then reports whether the id is in contacts.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import java.util.concurrent.TimeUnit;

final class DelayedCheckRunnable implements Runnable
{
    private final long timeoutMs;
    private final String contactId;
    private final InviteStateListener listener;
    final ContactInvitableChecker owner;

    DelayedCheckRunnable(ContactInvitableChecker owner, String contactId, InviteStateListener listener)
    {
        this.owner = owner;
        this.timeoutMs = 30000L;
        this.contactId = contactId;
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            if (owner.loadedLatch != null)
            {
                boolean successed = owner.loadedLatch.await(this.timeoutMs, TimeUnit.MILLISECONDS);
                // On a timeout or interruption nothing is reported, so the listener never receives
                // an answer for this id.
                if (successed)
                    owner.notifyResult(contactId, listener, owner.contacts.contains(contactId));
            }
        }
        catch (Exception e)
        {
        }
    }
}
