/*
 * Finds contacts and friend rows by mid in the main database. When no local friend row exists,
 * findOrFetchChat asks the server and stores what it receives before returning it.
 */
package unnamed;

public final class ChatLookup
{

    private static final ContactDao chatDao = new ContactDao();

    public static final Contact findChatInfo(String mid)
    {
        return ContactDao.getContactByMid(DatabaseManager.getReadable(DbType.MAIN), mid);
    }

    public static final Buddy getChatOrThrow(String mid)
        throws ConnectionException
    {
        Buddy buddy = null;
        try
        {
            // A ServiceException from the lookup yields null, while a ConnectionException still
            // reaches the caller.
            buddy = findOrFetchChat(mid);
        }
        catch(ServiceException exception) { }
        return buddy;
    }

    public static final Buddy findOrFetchChat(String mid)
        throws ServiceException, ConnectionException
    {
        Buddy friendRow = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid);
        if(friendRow == null)
        {
            Contact2 remoteContact = ConnectionManager.getConnection().getContact(mid);
            if(remoteContact != null)
            {
                // The fetched contact is written locally before it is converted; if the server
                // also has nothing, the result stays null.
                SynchronizationUtil.syncContactByType(remoteContact, DatabaseManager.getWritable(DbType.MAIN));
                friendRow = BuddyConverter.toBuddy(remoteContact);
            }
        }
        return friendRow;
    }

}
