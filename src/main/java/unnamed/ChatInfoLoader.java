package unnamed;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.model.ItemModel;
import org.apache.thrift.TException;

public final class ChatInfoLoader {

  /**
   * This reads the local main database only and never contacts the server.
   */
  public static final ItemModel findRoom(String chatId) {
    SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);

    Buddy contact = ContactDao.getContactById(sqlitedatabase, chatId);
    if (contact == null) {
      return null;
    }
    ItemModel room = new ItemModel();
    room.setMid(contact.getProfileId());
    room.setName(contact.getName());
    room.setDisplayName(contact.getDisplayName());
    room.setCreatedTime(contact.getCreatedTime());
    room.setStatusMessage(contact.getStatusMessage());
    room.setPicturePath(contact.getPicturePath());
    room.setPictureStatus(contact.getPictureStatus());
    room.setRelation(contact.getRegistrationType());
    room.setContactStatus(contact.getStatus());
    room.setChatRoomType(contact.isLineAt() ? ChatRoomType.LINE_AT : null);
    return room;
  }

  /**
   * A ServiceException is swallowed and yields null, while a TException propagates to the
   * caller.
   */
  public static final Buddy loadRoomOrThrow(String chatId) throws TException {
    Buddy result = null;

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
   * found contact is written to the main database and read back from it. Null is returned when neither
   * source has the chat.
   */
  public static final Buddy loadRoom(String chatId) throws ServiceException, TException {
    Buddy result = null;
    SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);

    Buddy chatRoom = ContactDao.getContactById(sqlitedatabase, chatId);
    if (chatRoom != null) {
      result = chatRoom;
    } else {
      Contact2 contact = AccountManager.getContactService().getContact(chatId);
      if (contact != null) {
        SQLiteDatabase sqlitedatabase1 = DatabaseManager.getWritable(DbType.MAIN);

        SynchronizationUtil.syncNotRegistered(contact, sqlitedatabase1);
        result = ContactDao.getContactById(sqlitedatabase1, contact.mid);
      }
    }

    return result;
  }

  /** The contact as the server has it, stored on the way; null when the server has none or fails. */
  public static final Buddy fetchContact(String mid) {
    try {
      Contact2 contact = AccountManager.getContactService().getContact(mid);
      if (contact == null) {
        return null;
      }
      SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
      SynchronizationUtil.syncNotRegistered(contact, db);
      return ContactDao.getContactById(db, contact.mid);
    } catch (ServiceException e) {
      return null;
    } catch (TException e) {
      return null;
    }
  }

  /** loadRoom, where a failed server call is a NetworkException. */
  public static final Buddy loadContact(String mid) throws NetworkException {
    try {
      return loadRoom(mid);
    } catch (ServiceException e) {
      throw new NetworkException(e);
    } catch (TException e) {
      throw new NetworkException(e);
    }
  }

}
