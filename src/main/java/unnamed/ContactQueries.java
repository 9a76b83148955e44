/*
 * Builds and runs a contacts provider query for phone or email data rows, filtered by optional
 * search text and sorted either randomly or by localized name. queryContacts grows the selection
 * string and its argument list together, so each ? is bound, in order, to the matching list entry.
 * getContentUri and getProjection pick the table and the columns by type. queryContactsLimited
 * runs a phone query and wraps the cursor so each contact shows once.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public final class ContactQueries
{

    public static Cursor queryContacts(Context context, CharSequence charsequence, ContactType contacttype, boolean flag)
    {
        String s = null;
        // A null search text adds no name filter; any other text is trimmed first.
        if(charsequence != null)
            s = charsequence.toString().trim();
        StringBuilder stringbuilder = new StringBuilder("display_name IS NOT NULL");
        List list = new ArrayList();
        if(contacttype == ContactType.EMAIL)
        {
            stringbuilder.append(" AND data1 IS NOT NULL");
            stringbuilder.append(" AND data1!=''");
            stringbuilder.append(" AND data1 LIKE ? ");
            // Email rows must match an address shape: at least one character before @, two or more
            // after it, then a dot and at least two more characters.
            list.add("%_@__%.__%");
        }
        if(s != null)
        {
            // Tab is the LIKE escape character, so a literal % or _ typed by the user matches
            // itself; for example, a_b becomes %a, tab, _b%.
            String s1 = "%" + s.replaceAll("%", "\t%").replace("_", "\t_") + "%";
            stringbuilder.append(contacttype == ContactType.PHONE ? " AND (display_name LIKE ? escape '\t'" : " AND display_name LIKE ? escape '\t'");
            list.add(s1);
            // For phone contacts, the number column is searched as well as the name; both stay
            // inside the display-name condition.
            if(contacttype == ContactType.PHONE)
            {
                stringbuilder.append(" OR data1 LIKE ? escape '\t')");
                list.add(s1);
            }
        }
        StringBuilder stringbuilder1 = new StringBuilder();
        // A true flag sorts rows randomly. Otherwise, on API 11 and up, rows that have a phonetic
        // name sort first, by phonetic name and then by display name.
        if(flag)
            stringbuilder1.append(" RANDOM() ");
        else
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            stringbuilder1.append("phonetic_name is null asc,phonetic_name collate localized asc,display_name collate localized asc");
        else
            stringbuilder1.append("display_name collate localized asc");
        return context.getContentResolver().query(getContentUri(contacttype), getProjection(contacttype), stringbuilder.toString(), (String[])list.toArray(new String[list.size()]), stringbuilder1.toString());
    }

    public static Uri getContentUri(ContactType contacttype)
    {
        if(contacttype == ContactType.EMAIL)
            return ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        else
            return ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    }

    public static String[] getProjection(ContactType contacttype)
    {
        if(contacttype == ContactType.EMAIL)
            return (new String[] {
                "_id", "contact_id", "display_name", "data1"
            });
        else
            return (new String[] {
                "_id", "contact_id", "display_name", "photo_id", "data1"
            });
    }

    /**
     * i is the number of distinct contacts to keep. A null cursor from the resolver is returned as
     * null.
     */
    public static Cursor queryContactsLimited(Context context, CharSequence charsequence, int i)
    {
        Cursor cursor = queryContacts(context, charsequence, ContactType.PHONE, false);
        if(cursor == null)
            return null;
        else
            return new UniqueContactCursor(cursor, i);
    }

}
