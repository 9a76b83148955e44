/*
 * Handles inviting members into a room, for requests this client sends and for invites the server
 * reports. Sending clears the room's membership cache entry and calls inviteIntoRoom with a
 * callback. Receiving builds one result per mid, with a display name from local contacts, and
 * first fetches and saves contacts that have no local row. It then records the invite through
 * ChatBo and keeps the returned id in requestId.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;

public final class InviteIntoRoomHandler extends RequestReceiveOperation {

    private static final ChatBo chatStore = new ChatBo();
    /**
     * Id returned by recordRoomInvite; stays null until a receive builds at least one result.
     */
    private Long requestId;
    private String roomId;
    /**
     * Mids this client asked to invite; null for the no-argument constructor, and receive reads it
     * only when isRequestInstance() is true.
     */
    private List mids;

    public InviteIntoRoomHandler()
    {
        super(OperationType.INVITE_INTO_ROOM, false);
    }

    public InviteIntoRoomHandler(String roomId, List mids, ResultCallback4 callback)
    {
        super(OperationType.INVITE_INTO_ROOM, callback);
        this.roomId = roomId;
        this.mids = mids;
    }

    public final Long getRequestId()
    {
        return requestId;
    }

    @Override
    protected final void execute2(int param) {
        ChatMembershipCache.getInstance().remove(roomId);
        ConnectionManager.getConnection().inviteIntoRoom(getReqSeq(), roomId, mids, new InviteIntoRoomCallback(this));
    }

    @Override
    protected final boolean receive(Operation message)
    {
        ApplicationHolder.getApplication();

        String roomId = message.param1;

        List receipents = splitIds(message.param2);
        List lookupMids;
        // Request instances look up names for both the requested and the reported mids. E.g.
        // requested [a, b] and reported [a, c] give a lookup list of [a, b, c].
        if (isRequestInstance())
        {
            List mergedMids = new ArrayList(mids);
            for (int i = 0; i < receipents.size(); i++) {
                String mid = (String) receipents.get(i);
                if (!(mergedMids.contains(mid))) {
                    mergedMids.add(mid);
                }
            }
            lookupMids = mergedMids;
        } else {
            lookupMids = receipents;
        }

        Map contactsMap = loadContactsMap(lookupMids);

        List results = new ArrayList();
        int i;
        // Request instances report each requested mid: SUCCESS if the server listed it, FAILURE
        // otherwise. With [a, b] and [a, c], a succeeds, b fails and c is left out.
        if (isRequestInstance()) {
            for (i = 0; i < mids.size(); i++) {
                String mid = (String) mids.get(i);
                Buddy friend = (Buddy)contactsMap.get(mid);
                String displayName = null;
                if (friend != null) {
                    displayName = friend.getFamilyName();
                }
                if (receipents.contains(mid))
                    results.add(new OperationResult(mid, displayName, OperationState.SUCCESS));
                else {
                    results.add(new OperationResult(mid, displayName, OperationState.FAILURE));
                }
            }
        }
        else {
            for (i = 0; i < receipents.size(); i++) {
                String mid = (String) receipents.get(i);
                Buddy friend = (Buddy)contactsMap.get(mid);
                String displayName = null;
                if (friend != null) {
                    displayName = friend.getFamilyName();
                }
                results.add(new OperationResult(mid, displayName, OperationState.SUCCESS));
            }
        }

        // An empty list records nothing and leaves requestId unchanged.
        if (results.size() > 0) {
            requestId = ChatBo.recordRoomInvite(roomId, AccountManager.getCurrentUser().getMid(), results, new Date(message.createdTime));
        }

        // The membership cache entry is removed on both the send and the receive path.
        ChatMembershipCache.getInstance().remove(roomId);
        return true;
    }

    /**
     * Resolves mids to contacts, local rows first. Mids with no local row are fetched from the
     * server, saved in one transaction and read back. A mid that still has no row is absent from
     * the map, which leaves its display name null.
     */
    private static Map loadContactsMap(List mids) {
        Map contactsMap = new HashMap();
        Set mids2 = new HashSet(mids);
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        List contacts = ContactDao.getContactsByIds(db, (Collection) mids);
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Buddy contact = (Buddy)contacts.get(i);
                if (contact == null) continue;
                String mid = contact.getProfileId();
                contactsMap.put(mid, contact);
                mids2.remove(mid);
            }
        }
        if (mids2.size() > 0) {
            List midsList = new ArrayList(mids2);
            // Called before the try, so a failure here throws before any transaction is opened.
            List invitedContacts = ConnectionManager.getConnection().fetchContacts(midsList);
            try {
                DatabaseManager.beginTransaction(db);
                for (int i = 0; i < invitedContacts.size(); i++) {
                    Contact2 contact = (Contact2)invitedContacts.get(i);
                    SynchronizationUtil.syncContactByType(contact, db);
                }
                // Reached only when every sync succeeded; otherwise endTransaction in the finally
                // block rolls the batch back, per Android SQLite.
                db.setTransactionSuccessful();
            }
            finally {
                db.endTransaction();
            }

            List contacts2 = ContactDao.getContactsByIds(db, (Collection) midsList);
            if (contacts2 != null) {
                for (int i = 0; i < contacts2.size(); i++) {
                    Buddy contact = (Buddy)contacts2.get(i);
                    if (contact == null) continue;
                    contactsMap.put(contact.getProfileId(), contact);
                }
            }
        }

        return contactsMap;
    }
}
