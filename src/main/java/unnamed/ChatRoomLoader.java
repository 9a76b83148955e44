/*
 * Builds the list item for a contact mid, using the talk service's contact record. The chat room
 * type comes from the locally stored buddy row, or from the buddy service when that row is missing
 * or its type is null, OFFICIAL or LINE_AT_OLD. LINE_AT details fetched from the buddy service are
 * also written back to the main database. removeChatRoom deletes the contact row for a mid.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.model.ItemModel;
import org.apache.thrift.TException;

public final class ChatRoomLoader
{
    /**
     * Returns null when the talk service returns no contact. A contact that is not a buddy still
     * gets an item, with a null room type. The remote calls are not wrapped in try blocks, so
     * their exceptions reach the caller.
     */
    public static ItemModel loadChatRoom(String mid)
            throws ServiceException, TException {
        ChatRoomType roomType;
        ItemModel chatRoom = null;

        Contact2 contact = AccountManager.getTalkService().getContact(mid);
        // stays true while the buddy details still have to be fetched for the chat room type
        boolean fetchType = true;

        if (contact != null && contact.buddy) {
            SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);
            Buddy chatInfo = ContactDao.getContactById(sqlitedatabase, contact.mid);
            if (chatInfo != null) {
                // A stored buddy marked deleted gets no service lookup and a null room type.
                if (!chatInfo.isStatusDeleted()) {
                    AccountKind chatRoomType = chatInfo.getServiceType();
                    // Null, OFFICIAL and LINE_AT_OLD stored types leave fetchType true, so the buddy
                    // service is asked for the current type.
                    if(chatRoomType == null || chatRoomType == AccountKind.OFFICIAL || chatRoomType == AccountKind.LINE_AT_OLD){
                        roomType = null;

                    }else if(chatRoomType == AccountKind.LINE_AT){
                        roomType = ChatRoomType.LINE_AT;
                        fetchType = false;
                    }else{
                        fetchType = false;
                        roomType = null;
                    }
                } else {
                    fetchType = false;
                    roomType = null;
                }
            } else {
                // With no stored chat room, fetchType stays true and the buddy detail is fetched.
                roomType = null;
            }

            if(fetchType){
                BuddyDetail buddydetail = AccountManager.getBuddyService().fetchById(contact.mid);
                if(buddydetail != null){
                    // If fetchById returns null, roomType keeps the null assigned in the branches
                    // above.
                    roomType = ChatRoomType.fromValue(buddydetail.type);
                    // Only a LINE_AT result is written locally. When there was no stored row, the
                    // contact is synced first and then the detail is updated and saved. Every
                    // exception in this block is swallowed, so a failed write still returns the
                    // LINE_AT type.
                    if(roomType == ChatRoomType.LINE_AT) {
                        try{
                            SQLiteDatabase sqlitedatabase1 = DatabaseManager.getWritable(DbType.MAIN);
                            if(chatInfo == null) {
                                SynchronizationUtil.syncContactByType(contact,sqlitedatabase1);
                            }
                            ContactDao.updateBuddyDetail(sqlitedatabase1,buddydetail);
                            BuddyDetailDao.saveBuddyDetail(sqlitedatabase1, buddydetail);
                        }catch(Exception exception){
                        }
                    }
                }
            }
        } else {
            roomType = null;
        }

        // The item's name and display name both take the contact's displayName.
        if (contact != null) {
            chatRoom = new ItemModel();
            chatRoom.setName(contact.displayName);
            chatRoom.setDisplayName(contact.displayName);
            chatRoom.setCreatedTime(contact.createdTime);
            chatRoom.setMid(contact.mid);
            chatRoom.setStatusMessage(contact.statusMessage);
            chatRoom.setPicturePath(contact.picturePath);
            chatRoom.setRelation(contact.relationType);
            chatRoom.setType(contact.type);
            chatRoom.setPictureStatus(contact.pictureStatus);
            chatRoom.setContactStatus(ContactStatusResolver.resolve(contact));
            chatRoom.setChatRoomType(roomType);
        }
        return chatRoom;
    }

    /**
     * Deletes the contact row for the mid from the writable main database.
     */
    public static void removeChatRoom(String mid)
    {
        ContactDao.deleteContact(DatabaseManager.getWritable(DbType.MAIN), mid);
    }
}
