/*
 * Keeps a group's name, picture status and prevent-join-by-ticket setting in step with the server.
 * As a request, execute2 builds a Group from the constructor's values, clears the group's sync
 * room and sends the Group, and UpdateGroupCallback handles the reply. As a received operation,
 * receive reads the group id and a bit mask of changed fields from the operation, loads the group,
 * stores it through applyGroupUpdate and, if a chat exists for the group, inserts one chat-history
 * message for each changed field.
 */
package unnamed;

import android.util.Log;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateGroupTask extends RequestReceiveOperation
{
    String groupId;
    boolean nameChanged;
    private String groupName;
    boolean pictureChanged;
    private boolean existFlag;
    boolean preventedJoinChanged;
    private boolean joinFlag;
    private static final ChatHistoryDao messageSender = new ChatHistoryDao();
    /**
     * Created lazily by applyGroupUpdate on request instances; once it is set to true, later calls
     * on the same instance skip the update.
     */
    private AtomicBoolean updateGuard;

    public UpdateGroupTask()
    {
        super(OperationType.UPDATE_GROUP, false);
    }

    public UpdateGroupTask(String s, boolean flag, String s1, boolean flag1, boolean flag2, boolean flag3, boolean flag4, ResultCallback4 operationcallback)
    {
        super(OperationType.UPDATE_GROUP, operationcallback);
        groupId = s;
        nameChanged = flag;
        groupName = s1;
        pictureChanged = flag1;
        existFlag = flag2;
        preventedJoinChanged = flag3;
        joinFlag = flag4;
    }

    @Override
    protected final void execute2(int i)
    {
        if(GroupDao.findGroup(groupId) != null)
        {
            String s = existFlag ? "exist" : null;
            Group group = new Group();
            group.id = groupId;
            group.name = groupName;
            group.pictureStatus = s;
            group.preventJoinByTicket = joinFlag;
            // The room is cleared before the request is sent, so this happens even if the update
            // later fails.
            SyncManager.getInstance().clearRoom(groupId);
            AccountManager.getInstance().updateGroup(getReqSeq(), group, new UpdateGroupCallback(this, group));
        } else
        {
            onError(new IllegalArgumentException((new StringBuilder("group is null. groupId=")).append(groupId).toString()));
        }
    }

    public static final String getGroupId(Operation operation)
    {
        return operation.param1;
    }

    @Override
    protected final boolean receive(Operation operation)
        throws ServiceException
    {
        String s1 = null;
        String groupid = operation.param1;
        int i = 0;
        try
        {
            // A missing or non-numeric param2 leaves the mask at 0, so every flag with a nonzero
            // value reads as unset and no change messages are written.
            i = Integer.parseInt(operation.param2);
        }
        catch(Exception exception) { }
        boolean flag = hasFlag(i, GroupFlag.NAME);
        boolean flag1 = hasFlag(i, GroupFlag.PICTURE_STATUS);
        boolean flag2 = hasFlag(i, GroupFlag.PREVENTED_JOIN_BY_TICKET);
        Group group;
        try
        {
            // Groups that are already stored and unknown groups are loaded through different
            // AccountManager calls; a null result ends the operation as handled.
            if(GroupDao.findGroup(groupid) != null)
                group = AccountManager.getInstance().getGroup(groupid);
            else
                group = AccountManager.getInstance().fetchGroup(groupid);
            if(group == null)
                return true;
        }
        catch(ServiceException serviceexception)
        {
            ErrorCode errorcode = serviceexception.code;
            if(errorcode != null)
            {
                switch(errorcode)
                {
                // These two codes end the operation as handled without a local write; any other
                // code, or a null code, is rethrown.
                case INVALID_MID:
                case NOT_A_MEMBER:
                    return true;
                default:
                    break;
                }
            }
            throw serviceexception;
        }
        // The server's values are stored, and the three flags from the mask say which fields
        // changed.
        applyGroupUpdate(groupid, flag, group.name, flag1, group.pictureStatus, flag2, group.preventJoinByTicket);
        String s = group.name;
        boolean flag5 = group.preventJoinByTicket;
        Date date = new Date(operation.createdTime);
        // Messages are written only for groups that already have a chat; the sender parts come
        // from the local profile, and both stay null when there is none.
        if(ChatBo.hasChat(groupid))
        {
            jp.quatenex.line.barato.model.UserProfile lineaccount = ProfileStore.getProfile();
            String s2;
            if(lineaccount != null)
            {
                s1 = lineaccount.getId();
                s2 = lineaccount.getName();
            } else
            {
                s2 = null;
            }
            // A name change whose server name is null is logged and produces no message.
            if(flag)
                if(s != null)
                {
                    MessageRecord message = new MessageRecord();
                    message.setSummary(groupid);
                    message.setSender(ThreeLineText.join(s1, s2, s));
                    message.setSentAt(date);
                    message.setSubject(s1);
                    message.setContentType(ChatEventType.CHANGE_GROUP_NAME);
                    message.setMessageType(MessageStatus.SENT);
                    ChatHistoryDao.insertMessage(message);
                } else
                {
                    Log.w("UPDATE_GROUP", "group name is null.");
                }
            if(flag1)
            {
                MessageRecord message1 = new MessageRecord();
                message1.setSummary(groupid);
                message1.setSender(ThreeLineText.join(s1, s2, ""));
                message1.setSentAt(date);
                message1.setSubject(s1);
                message1.setContentType(ChatEventType.CHANGE_GROUP_THUMBNAIL);
                message1.setMessageType(MessageStatus.SENT);
                ChatHistoryDao.insertMessage(message1);
            }
            // Skipped when isRestricted() is true; the third part is "1" when the group now
            // prevents joining by ticket and "0" otherwise.
            if(!AccountManager.isRestricted() && flag2)
            {
                String s3;
                if(flag5)
                    s3 = "1";
                else
                    s3 = "0";
                MessageRecord message2 = new MessageRecord();
                message2.setSummary(groupid);
                message2.setSender(ThreeLineText.join(s1, s2, s3));
                message2.setSentAt(date);
                message2.setSubject(s1);
                message2.setContentType(ChatEventType.CHANGE_GROUP_PREVENTEDJOINBYTICKET);
                message2.setMessageType(MessageStatus.SENT);
                ChatHistoryDao.insertMessage(message2);
            }
        }
        return true;
    }

    /**
     * True only when every bit of the flag's value is set in i; for example, value 4 with i = 6
     * (binary 110) gives true, and with i = 3 gives false.
     */
    private static boolean hasFlag(int i, GroupFlag groupflag)
    {
        int j = groupflag.getValue();
        return (j & i) == j;
    }

    /**
     * On a request instance only the first call goes through: updateGuard is created under
     * double-checked locking and compareAndSet lets just one caller pass. Received operations run
     * every time. A picture change also evicts the cached group bitmap and cleans profile images,
     * and an ImageFileException from hasGroupImages is ignored.
     */
    final void applyGroupUpdate(String s, boolean flag, String s1, boolean flag1, String s2, boolean flag2, boolean flag3)
    {
        if(isRequestInstance())
        {
            if(updateGuard == null)
                synchronized(this)
                {
                    if(updateGuard == null)
                        updateGuard = new AtomicBoolean(false);
                }
            if(!updateGuard.compareAndSet(false, true))
                return;
        }
        GroupDao.updateGroup(s, flag, s1, flag1, s2, false, null, false, null, false, null, false, null, flag2, Boolean.valueOf(flag3));
        SyncManager.getInstance().clearRoom(s);
        if(flag1)
        {
            BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(s));
            ProfileImageCleaner.clean(s);
            try
            {
                ImageFileManager.hasGroupImages(s);
            }
            catch(ImageFileException imagefileexception) { }
        }
    }
}
