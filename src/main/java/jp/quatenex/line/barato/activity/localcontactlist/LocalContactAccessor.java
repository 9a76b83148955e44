/*
 * Reads and writes the device contacts provider for the invite screen. getContacts lists up to 20
 * contacts of a type whose ids are absent from the main database's id set; findContact and
 * getPhoneNumbers look up phone rows by contact id; addContact and removeContact send batched
 * inserts and deletes through the ContentResolver. findContact reads row columns through the
 * shared LocalContactFriendAdapter that getContactInfo also hands out. Every method reaches the
 * provider through the application from ApplicationHolder.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.util.PhoneNumberFormatter;

import unnamed.ContactDao;
import unnamed.ContactQueries;
import unnamed.ContactType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.StringUtils;

public class LocalContactAccessor
{
    /**
     * One stateless adapter reused for every row; it reads display_name and data1 from whatever
     * row the cursor points at.
     */
    static final RowDataProvider contactInfo = new LocalContactFriendAdapter();
    
    /**
     * Returns an empty list when the query gives no cursor. If a step throws mid-loop, the catch
     * swallows it and the contacts added so far are still returned.
     */
    public static List getContacts(ContactType contactType)
    {
        List list = new ArrayList();
        
        Cursor contactsCursor = null;
        try
        {
            contactsCursor = ContactQueries.queryContacts(ApplicationHolder.getApplication().getApplicationContext(), null, contactType, true);
            
            if (contactsCursor != null)
            {
                // A cursor row whose contact_id is in this set is skipped and does not count
                // toward the 20.
                Set svcFriendMap = ContactDao.getContactIdSet(DatabaseManager.getReadable(DbType.MAIN));
                
                // at most 20 contacts that are not yet registered
                for (int count = 0; contactsCursor.moveToNext() && count < 20;)
                {
                    // count rises only for kept rows: with 30 rows of which 15 are already in the
                    // set, all 15 others are returned. moveToNext runs before the count test, so
                    // the cursor moves one row further when the limit is hit, which is harmless
                    // since it is closed in finally.
                    String contactId = contactsCursor.getString(contactsCursor.getColumnIndex("contact_id"));
                    if (!svcFriendMap.contains(contactId))
                    {
                        String contactValue = contactsCursor.getString(contactsCursor.getColumnIndex("data1"));
                        String displayName = contactsCursor.getString(contactsCursor.getColumnIndex("display_name"));
                        
                        list.add(new LocalContact(contactId, contactValue, displayName));
                        
                        count++;
                    }
                }
            }  
        }
        catch (Exception e)
        {
            
        }
        finally
        {
            // Runs on every path, including when the query or the id-set lookup throws.
            if (contactsCursor != null)
            {
                contactsCursor.close();
            }  
        }
        
        return list;
    }
    
    /**
     * Returns null when no phone row matches or no cursor comes back. Only the first matching row
     * is read, so a contact with several numbers yields one of them.
     */
    public static LocalContact findContact(String contactId)
    {
        LocalContact contact = null;
        
        // The id is bound as a selection argument rather than joined into the SQL text.
        StringBuilder where = new StringBuilder("contact_id = ?");
        List whereArgs = new ArrayList();

        whereArgs.add(contactId);

        Cursor cursor = ApplicationHolder.getApplication().getContentResolver().query(ContactQueries.getContentUri(ContactType.PHONE),
                                                                                      ContactQueries.getProjection(ContactType.PHONE),
                                                                                      where.toString(),
                                                                                      (String[]) whereArgs.toArray(new String[whereArgs.size()]),
                                                                                      null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                String displayName = contactInfo.getName(cursor);
                String contactValue  = contactInfo.getContactInfo(cursor);

                contact = new LocalContact(contactId, contactValue, displayName);
            }

            cursor.close();
        }
        
        return contact;
    }
    
    /**
     * Returns each phone number of the contact in cursor order, as returned by stripNonDigits.
     * Duplicates are kept, and the list is empty when nothing matches.
     */
    public static List getPhoneNumbers(String contactId)
    {
        List localContactList = new ArrayList();
        Cursor cursor = ApplicationHolder.getApplication().getContentResolver().query(ContactQueries.getContentUri(ContactType.PHONE), new String[]{"data1"}, "contact_id = ?", new String[]{contactId}, null);

        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                String phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));

                try 
                {
                    // Non-null values that StringUtils reports as empty are skipped. A null value
                    // still goes to stripNonDigits; if that throws, the row is logged and left
                    // out.
                    if(phoneNumber != null && StringUtils.isEmpty(phoneNumber))
                    {
                        continue;
                    }
                    
                    // If stripNonDigits throws, phoneNumber still holds the raw value, so the
                    // warning logs the unformatted text and the row is dropped.
                    phoneNumber  = PhoneNumberFormatter.stripNonDigits(phoneNumber);
                    
                    localContactList.add(phoneNumber);
                }
                catch (Exception e)
                {
                    Log.w("LocalContactAccessor", "Invalid Phone Number. phoneNumber=" + phoneNumber, e);
                }
                
            }

            cursor.close();
        }
        
        return localContactList;
    }
    
    /**
     * Inserts one raw contact with no account plus a name row and a mobile-type phone row in one
     * applyBatch call. Failures are only logged, so callers get no signal of success.
     */
    public static void addContact(String displayName, String phoneNumber)
    {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // ops is still empty, so this is 0, the position of the raw-contact insert added next.
        int rawContactInsertIndex = ops.size(); //以下で挿入する RawContact の後方参照インデックス

        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                      .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                      .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                      .build());

        // When the batch runs, RAW_CONTACT_ID is filled with the id created by operation 0,
        // linking both data rows to the new raw contact; moving the raw-contact insert out of
        // position 0 would break that link.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                      .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                      .withValue(ContactsContract.Data.MIMETYPE,  ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                      .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                      .build());

        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                      .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                      .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                      .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
                      .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                      .build());

        try
        {
            ContentResolver resolver = ApplicationHolder.getApplication().getContentResolver();
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        }
        catch (RemoteException e)
        {
            Log.e(LocalContactAccessor.class.getSimpleName(), "error while adding contact", e);
        }
        catch (OperationApplicationException e)
        {
            Log.e(LocalContactAccessor.class.getSimpleName(), "error while adding contact", e);
        }
    }
    
    /**
     * Deletes raw contacts whose primary display name starts with nameLike: "Inv" becomes the LIKE
     * pattern "Inv%". Any % or _ inside nameLike also act as wildcards.
     */
    public static void removeContact(String nameLike)
    {
        String[] selectionArgs = new String[]{nameLike + "%"};
        
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
               .withSelection(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_PRIMARY + " LIKE ? ", selectionArgs)
               .build());

        try
        {
            ContentResolver resolver = ApplicationHolder.getApplication().getContentResolver();
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        }
        catch (RemoteException e)
        {
            Log.e(LocalContactAccessor.class.getSimpleName(), "error while removing contact", e);
        }
        catch (OperationApplicationException e)
        {
             Log.e(LocalContactAccessor.class.getSimpleName(), "error while removing contact", e);
        }
    }
    
    public final static RowDataProvider getContactInfo()
    {
        return contactInfo;
    }
}
