/*
 * Carries one result to the main thread. ContactInvitableChecker posts it through a main-looper
 * Handler, and run passes the captured id and flag to the listener, skipping a null listener.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

final class InviteStateNotifier implements Runnable
{
    private final boolean checked;
    private final String contactId;
    private final InviteStateListener listener;

    InviteStateNotifier(String contactId, InviteStateListener listener, boolean checked)
    {
        this.contactId = contactId;
        this.listener = listener;
        this.checked = checked;
    }

    public final void run()
    {
        if (listener != null)
            listener.onInviteStateChanged(contactId, checked);
    }
}
