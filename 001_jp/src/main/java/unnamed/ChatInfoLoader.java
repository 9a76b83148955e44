package unnamed;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.model.ItemModel;
import org.apache.thrift.TException;

public final class ChatInfoLoader {

  private static final ChatRoomCache chatRoomCache = new ChatRoomCache();

  /**
   * This reads the local main database only and never contacts the server.
   */
  public static final ItemModel findRoom(String chatId) {
    SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);

    return ChatRoomCache.queryRoom(sqlitedatabase, chatId);
  }

  /**
   * A ServiceException is swallowed and yields null, while a TException propagates to the
   * caller.
   */
  public static final ChatInfo loadRoomOrThrow(String chatId) throws TException {
    ChatInfo result = null;

    try {
      result = loadRoom(chatId);
    } catch (ServiceException service) {
      // do nothing
    } catch (TException thrift) {
      throw thrift;
    }

    return result;
  }

  /**
   * The local main database is checked first, and the contact API is called only on a miss. A
   * found contact is written to the main database before conversion. Null is returned when neither
   * source has the chat.
   */
  public static final ChatInfo loadRoom(String chatId) throws ServiceException, TException {
    ChatInfo result = null;
    SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);

    ChatInfo chatRoom = ChatRoomCache.findChat(sqlitedatabase, chatId);
    if (chatRoom != null) {
      result = chatRoom;
    } else {
      Contact2 contact = AccountManager.getContactService().getContact(chatId);
      if (contact != null) {
        SQLiteDatabase sqlitedatabase1 = DatabaseManager.getWritable(DbType.MAIN);

        SynchronizationUtil.syncNotRegistered(contact, sqlitedatabase1);
        ChatInfo room = CapableFlags.fromContact(contact);

        result = room;
      }
    }

    return result;
  }

}
