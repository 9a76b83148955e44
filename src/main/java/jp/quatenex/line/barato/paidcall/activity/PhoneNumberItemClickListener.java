/*
 * Handles a tap on the number chooser built by InviteFriendClickListener: the clicked index i
 * selects the entry of phoneNumbers, which is the same array shown as the dialog items, and that
 * number goes to VoipManager.showIncomingCall.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.VoipManager;

final class PhoneNumberItemClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final PaidCallProfileActivity activity;
    final String phoneNumbers[];

    PhoneNumberItemClickListener(PaidCallProfileActivity paidcallprofileactivity, String as[])
    {
        activity = paidcallprofileactivity;
        phoneNumbers = as;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        VoipManager.showIncomingCall(activity, phoneNumbers[i]);
    }
}
