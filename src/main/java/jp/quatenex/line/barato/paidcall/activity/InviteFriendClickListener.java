/*
 * Handles the invite button on the profile screen: it picks a phone number from the friend's
 * contact numbers and passes it to VoipManager.showIncomingCall. A single entry is used directly
 * if its number is non-empty. With several entries, the empty numbers are filtered out, and the
 * result is either the one remaining number or a chooser dialog that hands the clicked item to
 * PhoneNumberItemClickListener. The analytics event is sent on every click, even when friends is
 * null or yields no usable number.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.ContactNumber;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.model.ContactNumber;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsLogger;
import unnamed.StringResourceIds;
import unnamed.VoipManager;
import unnamed.EventReporter;

final class InviteFriendClickListener implements View.OnClickListener
{
    final PaidCallProfileActivity activity;
    /**
     * Holds ContactNumber entries and may be null.
     */
    final ArrayList friends;

    InviteFriendClickListener(PaidCallProfileActivity paidcallprofileactivity, ArrayList arraylist)
    {
        activity = paidcallprofileactivity;
        friends = arraylist;
    }

    @Override
    public final void onClick(View view)
    {
        PaidCallProfileActivity paidcallprofileactivity = activity;
        ArrayList arraylist = friends;
        if(arraylist != null)
        {
            if(arraylist.size() == 1)
            {
                String s = ((ContactNumber)arraylist.get(0)).number;
                if(!TextUtils.isEmpty(s))
                    VoipManager.showIncomingCall(paidcallprofileactivity, s);
            } else
            {
                ArrayList<String> arraylist1 = new ArrayList<String>();
                for(Object obj : arraylist)
                {
                    String s1 = ((ContactNumber)obj).number;
                    if(!TextUtils.isEmpty(s1))
                        arraylist1.add(s1);
                }

                // For example, three entries of which two are empty leave one number, which is
                // used with no dialog; if no number is left, nothing is shown.
                String[] numbers = arraylist1.toArray(new String[0]);
                if(numbers.length == 1)
                    VoipManager.showIncomingCall(paidcallprofileactivity, numbers[0]);
                else
                if(numbers.length > 1)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(paidcallprofileactivity);
                    // The same array is used for the items and the listener, so the clicked index
                    // i is numbers[i].
                    builder.setTitle(StringResourceIds.call_invite_friend).setItems(numbers, new PhoneNumberItemClickListener(paidcallprofileactivity, numbers));
                    builder.create();
                    builder.show();
                }
            }
        }
        EventReporter.newBuilder(AnalyticsEvent.CALL_CONTACTS_PROFILE_INVITE_FRIEND_CLICK).send();
    }
}
