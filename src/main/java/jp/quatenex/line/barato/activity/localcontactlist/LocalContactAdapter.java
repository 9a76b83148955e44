/*
 * Fills a list from a contacts cursor and keeps a caller-supplied list of selected LocalContact
 * entries keyed by contact id plus data1 value. filterContacts records the current text and then
 * asks the platform Filter to run. runQuery, called by that Filter on its worker thread, queries
 * the provider and drops any cursor whose text is no longer current. PHONE rows are sms rows with
 * a checked state; other types get mail rows. Both kinds share one ContactInvitableChecker.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filter;
import android.widget.FilterQueryProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.CollectionUtils;
import unnamed.ContactQueries;
import unnamed.ContactType;

public class LocalContactAdapter extends CursorAdapter
    implements android.widget.FilterQueryProvider
{

    /**
     * Starts with no cursor, so rows appear only after a filter run supplies one. The list is
     * stored by reference, so the caller and the adapter share one selection.
     */
    public LocalContactAdapter(Context context, ContactType contacttype, List list)
    {
        super(context, null, true);
        contacts = list;
        contactType = contacttype;
        rowListener = new ContactInvitableChecker();
        setFilterQueryProvider(this);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // Only PHONE rows get a selected state from the selection list.
        if (contactType == ContactType.PHONE)
        {
            ((LocalContactInviteBySmsRowView)view).bindCursor(cursor, isSelected(cursor), rowListener);
        } else
        {
            ((LocalContactInviteByMailRowView)view).bind(cursor, rowListener);
        }
    }

    public final int getSelectedCount()
    {
        // Returns 0 when CollectionUtils reports the list empty.
        return CollectionUtils.isEmpty(contacts) ? 0 : contacts.size();
    }

    public final List getSelectedContacts()
    {
        return contacts;
    }

    /**
     * Collects the data1 value of each selected contact in selection order.
     */
    public final List getSelectedPhoneNumbers()
    {
        List list = new ArrayList();
        LocalContact localcontact;
        for (Iterator iterator = contacts.iterator(); iterator.hasNext(); list.add(localcontact.getContactValue()))
        {
            localcontact = (LocalContact)iterator.next();
        }

        return list;
    }

    private boolean isSelected(Cursor cursor)
    {
        // A row is selected only when both contact_id and data1 match one entry, so two numbers of
        // one contact are selected independently.
        return findSelected(cursor.getString(cursor.getColumnIndex("contact_id")), cursor.getString(cursor.getColumnIndex("data1"))) != null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        // newView binds as well, so a fresh view already shows its row.
        if (contactType == ContactType.PHONE)
        {
            LocalContactInviteBySmsRowView localcontactinvitebysmsrowview = new LocalContactInviteBySmsRowView(context);
            localcontactinvitebysmsrowview.bindCursor(cursor, isSelected(cursor), rowListener);
            return localcontactinvitebysmsrowview;
        } else
        {
            LocalContactInviteByMailRowView localcontactinvitebymailrowview = new LocalContactInviteByMailRowView(context);
            localcontactinvitebymailrowview.bind(cursor, rowListener);
            return localcontactinvitebymailrowview;
        }
    }

    @Override
    public Cursor runQuery(CharSequence charsequence)
    {
        Cursor result = null;
        // The query runs outside the lock, so a slow provider call does not block filterContacts
        // from recording newer text.
        Cursor cursor = ContactQueries.queryContacts(ApplicationHolder.getApplication().getApplicationContext(), charsequence, contactType, false);
        synchronized (this)
        {
            // only the result for the latest filter text is used
            if (charsequence == null ? filterText == null : charsequence.equals(filterText))
            {
                result = cursor;
            } else if (cursor != null)
            {
                // Closed here because a stale cursor is handed to no one.
                cursor.close();
            }
            return result;
        }
    }

    public final void filterContacts(CharSequence charsequence, android.widget.Filter.FilterListener filterlistener)
    {
        synchronized (this)
        {
            // Written under the same monitor runQuery reads, so its text check sees the latest
            // value. The Filter then runs asynchronously; when a listener is given, it fires after
            // results are published.
            filterText = charsequence;
        }
        if (filterlistener == null)
        {
            getFilter().filter(charsequence);
        } else
        {
            getFilter().filter(charsequence, filterlistener);
        }
    }

    /**
     * Linear scan that returns null when either key is null. For a row with a null id or value,
     * each toggleSelection therefore adds another entry.
     */
    private LocalContact findSelected(String contactId, String contactValue)
    {
        if (contactId != null && contactValue != null)
        {
            for (Iterator iterator = contacts.iterator(); iterator.hasNext();)
            {
                LocalContact localcontact = (LocalContact)iterator.next();
                if (contactId.equals(localcontact.getContactId()) && contactValue.equals(localcontact.getContactValue()))
                {
                    return localcontact;
                }
            }

        }
        return null;
    }

    public final void clearSelection()
    {
        // Empties the shared list itself, which the caller also holds, then redraws the rows.
        contacts.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the row's new state: false when an existing entry is removed, true when a new one is
     * added.
     */
    public final boolean toggleSelection(int i)
    {
        Cursor cursor = (Cursor)getItem(i);
        String contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
        ContactType contacttype = ContactType.PHONE;
        String contactValue = cursor.getString(cursor.getColumnIndex("data1"));
        LocalContact selected = findSelected(contactId, contactValue);
        if (selected != null)
        {
            contacts.remove(selected);
            return false;
        } else
        {
            String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
            contacts.add(new LocalContact(contactId, contactValue, displayName));
            return true;
        }
    }

    private final ContactInvitableChecker rowListener;
    private List contacts;
    private ContactType contactType;
    /**
     * Last text given to filterContacts, guarded by this adapter's monitor.
     */
    private CharSequence filterText;
}
