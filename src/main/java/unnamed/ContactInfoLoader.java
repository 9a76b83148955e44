/*
 * Fetches a contact from the server by mid and returns it as a Contact, filling in the account
 * kind only for friends. A lookup is made when no local friend row exists, or when an unblocked
 * row's kind is missing, OFFICIAL or LINE_AT_OLD. In that case it asks the buddy service for the
 * category and, when that is LINE_AT, writes the details into the main database.
 */
package unnamed;

import org.apache.thrift.TException;
import android.database.sqlite.SQLiteDatabase;

public final class ContactInfoLoader
{

    private final ContactDao chatDao;

    public ContactInfoLoader()
    {
        chatDao = new ContactDao();
    }

    public static Contact getContactInfo(String mid)
        throws ServiceException, ConnectionException, TException
    {
        Contact2 contact = ConnectionManager.getConnection().getContact(mid);
        boolean needsServerLookup = false;
        AccountKind accountType = null;
        if(contact != null && contact.buddy)
        {
            Buddy friendRow = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), contact.mid);
            if(friendRow != null)
            {
                // A blocked friend gets no server lookup and a null account kind.
                if(!friendRow.isBlocked())
                {
                    AccountKind existingType = friendRow.getServiceType();
                    // LINE_AT is taken from the local row as it stands; any kind not named here
                    // leaves accountType null and skips the lookup.
                    if(existingType == null || existingType == AccountKind.OFFICIAL || existingType == AccountKind.LINE_AT_OLD)
                        needsServerLookup = true;
                    else
                    if(existingType == AccountKind.LINE_AT)
                        accountType = friendRow.getServiceType();
                }
            } else
            {
                needsServerLookup = true;
            }
            if(needsServerLookup)
            {
                BuddyDetail buddyInfo = ConnectionManager.getBuddyConnection().fetchDetail(contact.mid);
                if(buddyInfo != null)
                {
                    // Only a LINE_AT category leads to database writes; any category is still
                    // returned as the account kind.
                    accountType = AccountKind.fromCode(buddyInfo.buddyCategory);
                    if(accountType == AccountKind.LINE_AT)
                        try
                        {
                            // A failure in any of these writes is swallowed, so the caller still
                            // gets the account kind from the server.
                            SQLiteDatabase writableDb = DatabaseManager.getWritable(DbType.MAIN);
                            // With no local friend row, the contact is synced in before the detail
                            // is written.
                            if(friendRow == null)
                                SynchronizationUtil.syncContactByType(contact, writableDb);
                            ContactDao.updateBuddyDetail(writableDb, buddyInfo);
                            BuddyDetailDao.saveBuddyDetail(writableDb, buddyInfo);
                        } catch(Exception exception) { }
                }
            }
        }
        Contact result = null;
        // A null server contact yields null; otherwise each field is copied from it, with the
        // display name also kept as the original name.
        if(contact != null)
        {
            result = new Contact();
            result.setDisplayName(contact.displayName);
            result.setOriginalDisplayName(contact.displayName);
            result.setCreatedTime(contact.createdTime);
            result.setMid(contact.mid);
            result.setPictureStatus(contact.pictureStatus);
            result.setPicturePath(contact.picturePath);
            result.setStatus(ContactStatusResolver.resolve(contact));
            result.setType(contact.type);
            result.setStatusMessage(contact.statusMessage);
            result.setCallFlags(BuddyConverter.toCallFlags(contact));
            result.setAccountKind(accountType);
        }
        return result;
    }

    public static void removeChat(String s)
    {
        // Marks the contact with mid s as unregistered in the main database.
        ContactDao.markUnregistered(DatabaseManager.getWritable(DbType.MAIN), s);
    }

}
