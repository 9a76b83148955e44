/*
 * Handles a room-leave operation. It checks the room ID in param1 and the leaving member's mid in
 * param2, then clears the room in SyncManager. It syncs the member's buddy data when the member is
 * neither a local contact nor the own profile. Finally it records the leave through
 * ChatBo.addReceivedMessages, stamped with the operation's createdTime.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.thrift.TException;

/**
 * ルームメンバー退去通知
 */
public final class LeaveRoomNotificationHandler extends ReceiveOperation {
    private static final ChatBo chatBo = new ChatBo();

    public LeaveRoomNotificationHandler() {
        super(OperationType.NOTIFIED_LEAVE_ROOM);
    }

    /**
     * @param operation 対象のOperation
     * @return ルームID
     */
    public static final String getRoomId(Operation operation) {
        return operation.param1;
    }

    @Override
    protected final boolean receive(Operation operation) throws ServiceException, TException {
        String roomId = getRoomId(operation);
        String exitedMid = operation.param2;

        // An empty room ID or mid is logged and still returns true, so nothing is cleared or
        // recorded.
        if (StringUtils.isEmpty(roomId)) {
            InvalidMessageLogger.log(operation, "roomId(param1) is null");
            return true;
        }
        else if (StringUtils.isEmpty(exitedMid)) {
            InvalidMessageLogger.log(operation, "exitedMid(param2) is null");
            return true;
        }

        SyncManager.getInstance().clearRoom(roomId);

        if (ContactDao.getContactById(DatabaseManager.getReadable(DbType.MAIN), exitedMid) == null
                && !ProfileStore.getProfile().getMid().equals(exitedMid)) {
            // 未知の相手の場合はバディ情報を取得して同期をとる
            try {
                // An AlreadySynchronizingException is swallowed, and the leave is recorded below
                // either way.
                BuddyListManager.getInstance().syncOne(exitedMid);
            } catch (AlreadySynchronizingException e) {
            }
        }

        List<String> mids = new ArrayList<String>();
        mids.add(exitedMid);
        ChatBo.addReceivedMessages(roomId, mids, new Date(operation.createdTime));

        return true;
    }
}
