package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 로컬에 저장된 SNS 컨텍트와 서버에서 받아온 정보를 비교하여 유저의 친구 정보 변경분을 만든다.
 */
public final class ContactDiffer {

    /**
     * 로컬 컨텍트 정보와 원격서버 정보를 비교하여 그 차이점을 리턴함. 리턴되는 콘텍트 객체는 ADD, MODIFY, REMOVE의 상태값을 가진다.
     *
     * @param descriptor SNS account type
     * @param remoteIds remote contacts keyed by SNS user id
     */
    public static final List computeChanges(SnsPlatform descriptor, Map remoteIds) {

        // Example: local {1:"A", 2:"B"}, remote {1:"A2", 3:"C"} gives MODIFY 1, REMOVE 2, ADD 3.
        // MODIFY and REMOVE come in cursor order, ADD after.
        final List changes = new ArrayList();
        Set localIds = new java.util.HashSet();

        // local contact IDs
        Cursor c = null;
        try {
            c = FriendDao.queryFriends(DatabaseManager.getReadable(DbType.MAIN), descriptor, null, null);
            // An empty cursor leaves localIds empty, so every remote contact becomes ADD.
            if (c.moveToFirst()) {
                do {
                    String snsUserId = SnsFriendCursorReader.getKey(c);
                    String snsUserName = SnsFriendCursorReader.getName(c);
                    localIds.add(snsUserId);

                    ContactModification contactModification = null;

                    // 서버에 존재한다면 로컬 정보와 서버 정보를 비교하여
                    // 변경된 콘텍트 정보라면 MODIFY 항목을 만든다.
                    SnsFriend remoteContact = (SnsFriend)remoteIds.get(snsUserId);
                    if (remoteContact != null) {

                        /* 수정된 부분일 경우 MODIFY*/
                        String remoteSnsUserName = remoteContact == null ? null : remoteContact.snsUserName;
                        // Only the user name is compared; two nulls count as equal, and null
                        // against non-null counts as changed.
                        boolean modified = (snsUserName != null && ! snsUserName.equals(remoteSnsUserName)) || (snsUserName == null && remoteSnsUserName != null);

                        if (modified) {
                            contactModification = new ContactModification(ModificationType.MODIFY, remoteContact);
                        }
                    } else {
                        // 서버에 존재하지 않는다면 REMOVE 항목을 만든다.
                        remoteContact = new SnsFriend(snsUserId, snsUserName, descriptor);
                        contactModification = new ContactModification(ModificationType.REMOVE, remoteContact);
                    }

                    if (contactModification != null) {
                        changes.add(contactModification);
                    }
                } while (c.moveToNext());
            }
        } finally {
            // The cursor is null when the query itself threw.
            if (c != null) {
                c.close();
            }
        }

        // 로컬 콘텍트에 존재하지 않는다면 ADD 항목을 만든다.
        for (Object object : remoteIds.values()) {
            SnsFriend contact = (SnsFriend)object;
            // Null entries and entries without an id are skipped.
            if (contact != null && contact.snsUserId != null && ! localIds.contains(contact.snsUserId)) {
                changes.add(new ContactModification(ModificationType.ADD, contact));
            }
        }

        return changes;
    }
}
