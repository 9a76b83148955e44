/*
 * A list row showing a contact's name and phone number with either a check icon or a select
 * control. bindCursor reads display_name, data1 and contact_id, then asks ContactInvitableChecker
 * about the contact. bind(LocalContact) shows the select control, tagged with the number, and
 * makes no check. onInviteStateChanged then enables the row or marks it invited, and setChecked
 * switches the checked look.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LocalContactInviteBySmsRowView extends LinearLayout
    implements InviteStateListener
{
    public static int layoutResId = 2130903427;
    private ImageView checkIcon;
    private String contactId;
    private TextView nameView;
    private TextView phoneView;
    private View invitedView;
    private View selectView;

    public LocalContactInviteBySmsRowView(Context context)
    {
        super(context);
        // setChecked later adjusts the level of the first child's background.
        View row = inflate(getContext(), layoutResId, this).findViewById(2131624506);
        checkIcon = ((ImageView)findViewById(2131625207));
        phoneView = ((TextView)findViewById(2131625206));
        nameView = ((TextView)findViewById(2131625200));
        invitedView = findViewById(2131625577);
        selectView = findViewById(2131625315);
        row.setBackgroundResource(2130839214);
    }

    public final void bind(LocalContact local)
    {
        bindContact(local.getDisplayName(), local.getContactValue(), local.getContactId(), false, null, true);
    }

    public final void bindCursor(Cursor cursor, boolean isChecked, ContactInvitableChecker checker)
    {
        bindContact(cursor.getString(cursor.getColumnIndex("display_name")), cursor.getString(cursor.getColumnIndex("data1")), cursor.getString(cursor.getColumnIndex("contact_id")), isChecked, checker, false);
    }

    private void bindContact(String name, String phoneNumber, String contactId, boolean isChecked, ContactInvitableChecker checker, boolean querySelectView)
    {
        nameView.setText(name);
        phoneView.setText(phoneNumber);
        setChecked(isChecked);
        if (querySelectView)
        {
            checkIcon.setVisibility(View.GONE);
            selectView.setVisibility(View.VISIBLE);
            selectView.setTag(phoneNumber);
        }
        else
        {
            checkIcon.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.GONE);
            checkIcon.setVisibility(View.VISIBLE);
        }
        // The row starts disabled. When there is no checker it stays disabled and the invited
        // marker stays hidden.
        setEnabled(false);
        invitedView.setVisibility(View.GONE);
        if (checker != null)
        {
            // Stored before checkInvitable because, on the main thread, the answer can arrive
            // during that call.
            this.contactId = contactId;
            checker.checkInvitable(this.contactId, this);
        }
    }

    @Override
    public final void onInviteStateChanged(String calleeContactId, boolean isInvited)
    {
        if ((contactId == null) || (!contactId.equals(calleeContactId)))
            return;
        // true disables the row, shows the invited marker and dims the icon to alpha 76 of 255,
        // about 30 percent. false re-enables the row at full opacity.
        setEnabled(!isInvited);
        if (isInvited)
        {
            invitedView.setVisibility(View.VISIBLE);
            checkIcon.setAlpha(76);
            return;
        }
        invitedView.setVisibility(View.GONE);
        checkIcon.setAlpha(255);
    }

    public void setChecked(boolean isChecked)
    {
        // Checked sets background level 1 and the checked icon; unchecked sets level 0 and the
        // other icon.
        if (isChecked)
        {
            getChildAt(0).getBackground().setLevel(1);
            checkIcon.setImageResource(2130838851);
            return;
        }
        getChildAt(0).getBackground().setLevel(0);
        checkIcon.setImageResource(2130838850);
    }
}
