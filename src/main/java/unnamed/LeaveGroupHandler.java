/*
 * Handles leaving a group, both when this client sends the request and when the server reports it.
 * Either way deleteGroup removes the group, its chat, its chat history and its posts, and then
 * hands the file cleanup to GroupCleanupTask on a shared executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public class LeaveGroupHandler extends RequestReceiveOperation {
    private static final ChatHistoryDao memberDao;
    private static Executor executor;
    private static final ChatDao groupDao;
    String groupId;

    static {
        memberDao = new ChatHistoryDao();
        groupDao = new ChatDao();
        LeaveGroupHandler.class.getSimpleName();
        executor = ThreadPoolManager.newSerialExecutorLegacy();
    }

    public LeaveGroupHandler() {
        super(OperationType.LEAVE_GROUP, false);
    }

    public LeaveGroupHandler(String groupId, ResultCallback4 callback)
    {
        super(OperationType.LEAVE_GROUP, callback);
        this.groupId = groupId;
    }

    @Override
    protected final void execute2(int param)
    {
        // The membership cache entry is cleared before the request is sent, whatever its outcome.
        ChatMembershipCache.getInstance().remove(groupId);
        ConnectionManager.getConnection().leaveGroup(getReqSeq(), groupId, new LeaveGroupCallback(this));
    }

    public static final String getGroupId(Operation args) {
        return args.param1;
    }

    @Override
    protected final boolean receive(Operation message)
    {
        String groupId = message.param1;
        deleteGroup(groupId);
        return true;
    }

    static void deleteGroup(String groupId)
    {
        GroupDatabase.deleteGroup(groupId);
        ChatDao.deleteChat(groupId);
        ChatHistoryDao.deleteChat(groupId);
        PostSyncHelper.removePosts(groupId);
        // The database rows go on the caller's thread; file cleanup runs later on the executor, so
        // deleteGroup can return before the files are gone.
        executor.execute(new GroupCleanupTask(groupId));
    }
}
