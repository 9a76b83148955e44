/*
 * Callback that receives a contact id together with a boolean result from ContactInvitableChecker.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

public abstract interface InviteStateListener
{
    public abstract void onInviteStateChanged(String contactId, boolean isInvited);
}
