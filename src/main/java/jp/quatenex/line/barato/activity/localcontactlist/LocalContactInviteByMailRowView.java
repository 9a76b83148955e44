/*
 * A list row showing a contact's name and email. It asks ContactInvitableChecker about the bound
 * contact, then shows either a check mark or an invite control when the answer arrives.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LocalContactInviteByMailRowView extends LinearLayout
    implements InviteStateListener
{
    public static int layoutResId = 2130903426;
    private View checkView;
    private String contactId;
    private TextView emailView;
    private TextView nameView;
    private View inviteView;

    public LocalContactInviteByMailRowView(Context context)
    {
        super(context);
        View row = inflate(getContext(), layoutResId, this);
        nameView = ((TextView)row.findViewById(2131625572));
        emailView = ((TextView)row.findViewById(2131625573));
        checkView = row.findViewById(2131625577);
        inviteView = row.findViewById(2131625574);
    }


    public final void bind(Cursor cursor, ContactInvitableChecker checker)
    {
        // Each bind resets the row, because a recycled row may still carry the previous contact's
        // state. Both views stay hidden and the row disabled until the answer arrives.
        getChildAt(0).getBackground().setLevel(0);
        nameView.setText(cursor.getString(cursor.getColumnIndex("display_name")));
        String email = cursor.getString(cursor.getColumnIndex("data1"));
        emailView.setText(email);
        inviteView.setSelected(true);
        inviteView.setTag(email);
        setEnabled(false);
        inviteView.setVisibility(View.GONE);
        checkView.setVisibility(View.GONE);
        // contactId is stored before the check because, on the main thread, the callback can run
        // inside checkInvitable.
        contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
        checker.checkInvitable(contactId, this);
    }

    @Override
    public final void onInviteStateChanged(String calleeContactId, boolean isInvitable)
    {
        // Answers for any other id are dropped. This covers late results for a contact the row
        // showed before it was rebound.
        if ((contactId == null) || (!contactId.equals(calleeContactId)))
            return;
        if (isInvitable)
        {
            checkView.setVisibility(View.VISIBLE);
            inviteView.setVisibility(View.GONE);
            return;
        }
        checkView.setVisibility(View.GONE);
        inviteView.setVisibility(View.VISIBLE);
    }
}
