/*
 * Handles leaving a room, for requests this client sends and for leaves the server reports. Both
 * paths end in leaveRoom, which hides the chat, removes its new mark and schedules RoomCleanupTask
 * on a shared executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public class LeaveRoomHandler extends RequestReceiveOperation {

    private static final ChatBo roomDao;
    private static final Executor executor;
    public final String roomId;
    private final LatchHolder lock;

    static {
        roomDao = new ChatBo();
        LeaveRoomHandler.class.getSimpleName();
        executor = ThreadPoolManager.newSerialExecutorLegacy();
    }

    public LeaveRoomHandler() {
        super(OperationType.LEAVE_ROOM, false);
        lock = new LatchHolder();

        // No-argument instances take the room id from each message in receive instead.
        roomId = null;
    }

    public LeaveRoomHandler(String roomId, ResultCallback4 callback)
    {
        super(OperationType.LEAVE_ROOM, callback);
        lock = new LatchHolder();

        this.roomId = roomId;
    }

    @Override
    protected final void execute2(int param)
    {
        ChatMembershipCache.getInstance().remove(roomId);
        ConnectionManager.getConnection().leaveRoom(getReqSeq(), roomId, new LeaveRoomCallback(this));
    }

    public static final String getRoomId(Operation message)
    {
        return message.param1;
    }

    @Override
    protected final boolean receive(Operation message)
    {
        String roomId = message.param1;
        leaveRoom(roomId);
        return true;
    }

    public final void leaveRoom(String roomId) {
        if (!isRequestInstance()) {
            cleanupRoom(roomId);
        } else if (!lock.ensureLatch()) {
            try {
                cleanupRoom(roomId);
            } finally {
                lock.openLatch();
            }
        } else {
            try {
                lock.awaitLatch();
            } catch (Exception e) {
                // A failed or interrupted wait is rethrown unchecked, so the caller's leave fails
                // instead of returning.
                throw new RuntimeException(e);
            }
        }
    }

    private static void cleanupRoom(String roomId) {
        ChatBo.hideChat(roomId);
        ChatNewMarkStore.removeNewMark(roomId);
        executor.execute(new RoomCleanupTask(roomId));
    }
}
