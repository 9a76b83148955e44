/*
 * Handles a group-update operation. It refreshes the group's stored name, picture URL and memo
 * from the contact service and clears the room in SyncManager. Then, from the attribute bit mask
 * in param3, it records chat-history messages for picture, name and ticket-join changes made by
 * the actor in param2. Each message is inserted only when a chat for the group exists, and a
 * picture change also drops cached images.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;

/**
 * グループ情報更新通知
 */
public final class UpdateGroupHandler extends ReceiveOperation {
    private static final ChatBo chatStore = new ChatBo();
    private static final ChatHistoryDao messageStore = new ChatHistoryDao();
    private static final GroupStore groupStore = new GroupStore();

    public UpdateGroupHandler() {
        super(OperationType.NOTIFIED_UPDATE_GROUP);
    }

    /**
     * @param operation 対象のOperation
     * @return グループID
     */
    public static final String getGroupId(Operation operation) {
        return operation.param1;
    }

    @Override
    protected final boolean receive(Operation operation) throws ServiceException {
        Context context = ApplicationHolder.get();

        String groupId = getGroupId(operation);

        try {
            Group group;
            // A group already stored locally is read with getGroup and an unknown one with
            // fetchGroup, and a null result leaves the store unchanged.
            if (GroupDao.findGroup(groupId) != null) {
                group = AccountManager.getContactService().getGroup(groupId);
            } else {
                group = AccountManager.getContactService().fetchGroup(groupId);
            }
            if (group != null) {
                GroupStore.save(groupId, group.name, group.pictureUrl, group.memo);
            }

        } catch (ServiceException e) {
            ErrorCode errorCode = e.code;
            // INVALID_MID and NOT_A_MEMBER end the handler with true, while any other code, or a
            // null code, rethrows.
            if (errorCode != null) {
                switch (errorCode) {
                case INVALID_MID:
                    return true;
                case NOT_A_MEMBER:
                    return true;
                default:
                    break;
                }
            }
            throw e;
        }

        SyncManager.getInstance().clearRoom(groupId);
        String actorMid = operation.param2;
        String param3 = operation.param3;
        // A missing or non-numeric param3 leaves attr at 0. That case is logged as invalid and
        // returns true, after the group refresh and room clear have already run.
        int attr = 0x00;
        try {
            attr = Integer.parseInt(param3);
        } catch (Exception e) {
        }
        if (StringUtils.isEmpty(groupId) || attr == 0) {
            InvalidMessageLogger.log(
                    operation,
                    "invalid parameter. groupId(param1)=" + operation.param1 + ",attributes(param3)="
                            + operation.param3);
            return true;
        }

        // グループ画像の変更
        if (isAttributeSet(attr, GroupFlag.PICTURE_STATUS)) {
            // 画像を削除
            BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(groupId));
            // Both the in-memory bitmap and the stored profile images for the group are dropped.
            ProfileImageCleaner.clean(groupId);

            // プロフィール画像のデータを削除
            try {
                ImageFileManager.hasGroupImages(groupId);
            } catch (ImageFileException ignore) {
            }

            // 部屋が存在するときのみ画像更新テキストメッセージを出す
            if (ChatBo.findChat(groupId) != null) {
                MessageRecord comedimeTalk = new MessageRecord();
                comedimeTalk.setSummary(groupId);
                // The sender field joins the actor mid and display name with ThreeLineText and an
                // empty third part, the summary holds the group ID and the subject holds the actor
                // mid.
                comedimeTalk.setSender(getGroupChangeText(context, actorMid, null));
                comedimeTalk.setSentAt(new Date(operation.createdTime));
                comedimeTalk.setSubject(actorMid);
                comedimeTalk.setContentType(ChatEventType.CHANGE_GROUP_THUMBNAIL);
                comedimeTalk.setMessageType(MessageStatus.RECEIVED);
                ChatHistoryDao.insertMessage(comedimeTalk);
            }
        }

        // グループ名の変更
        if (isAttributeSet(attr, GroupFlag.NAME)) {
            // 部屋が存在するときのみグループ名変更テキストメッセージを出す
            if (ChatBo.findChat(groupId) != null) {
                // The name comes from the local GroupDao record, and without one no message is
                // inserted.
                GroupInfo localGroupInfo = GroupDao.findGroup(groupId);
                if (localGroupInfo != null) {
                    String comedime = localGroupInfo.getName();
                    MessageRecord comedimeTalk = new MessageRecord();
                    comedimeTalk.setSummary(groupId);
                    comedimeTalk.setSender(getGroupChangeText(context, actorMid, comedime));
                    comedimeTalk.setSentAt(new Date(operation.createdTime));
                    comedimeTalk.setSubject(actorMid);
                    comedimeTalk.setContentType(ChatEventType.CHANGE_GROUP_NAME);
                    comedimeTalk.setMessageType(MessageStatus.RECEIVED);
                    ChatHistoryDao.insertMessage(comedimeTalk);
                }
            }
        }

        // チケットによる参加制限の変更
        if (!ProfileStore.isJapanRegion()) {
            if (isAttributeSet(attr, GroupFlag.PREVENTED_JOIN_BY_TICKET)
                    && ChatBo.findChat(groupId) != null) {
                GroupInfo localGroupInfo = GroupDao.findGroup(groupId);
                if (localGroupInfo != null) {
                    MessageRecord comedimeTalk = new MessageRecord();
                    comedimeTalk.setSummary(groupId);

                    // The third joined part is "1" when joining by ticket is prevented in the
                    // local group record and "0" otherwise.
                    boolean preventedByTicket = localGroupInfo.isPreventedJoinByTicket();

                    SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
                    String senderName = null;
                    // An actor missing from contacts is shown with the unknown string, as in
                    // getGroupChangeText.
                    Buddy chatInfo = ContactDao.getContactById(db, actorMid);
                    if (chatInfo != null) {
                        senderName = chatInfo.getDisplayName();
                    } else {
                        senderName = context.getString(R.string.unknown);
                    }
                    comedimeTalk.setSender(ThreeLineText.join(actorMid, senderName,
                            preventedByTicket ? "1" : "0"));
                    comedimeTalk.setSentAt(new Date(operation.createdTime));
                    comedimeTalk.setSubject(actorMid);
                    comedimeTalk.setContentType(ChatEventType.CHANGE_GROUP_PREVENTEDJOINBYTICKET);
                    comedimeTalk.setMessageType(MessageStatus.RECEIVED);
                    ChatHistoryDao.insertMessage(comedimeTalk);
                }
            }
        }

        return true;
    }

    /**
     * A flag counts as set only when all of its bits are in attr. For example, value 0x2 with attr
     * 0x3 gives true, and with attr 0x1 gives false.
     */
    private static boolean isAttributeSet(int attr, GroupFlag groupAttribute) {
        int value = groupAttribute.getValue();
        return (value & attr) == value;
    }

    /**
     * Builds the three-part sender text: the actor mid, the display name or the unknown string,
     * and the new name, or an empty string when comedime is null.
     */
    private static String getGroupChangeText(Context c, String senderMid, String comedime) {
        String displayName = null;
        {
            Buddy info = ContactDao.getContactById(
                    DatabaseManager.getReadable(DbType.MAIN), senderMid);

            if (info != null) {
                displayName = info.getDisplayName();
            } else {
                displayName = c.getString(R.string.unknown);
            }
        }

        if (comedime == null) {
            return ThreeLineText.join(senderMid, displayName, "");
        } else {
            return ThreeLineText.join(senderMid, displayName, comedime);
        }
    }

}
