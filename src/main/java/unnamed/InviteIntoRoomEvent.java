/*
 * Handles a notice that users were invited into a room. Once room id, inviter and a non-empty
 * invitee list are present, it discards the cached room membership. It then adds a room chat
 * message dated with the operation's creation time. No member rows are written here.
 */
package unnamed;

import org.apache.thrift.TException;

import java.util.Date;
import java.util.List;

public final class InviteIntoRoomEvent extends ReceiveOperation {

    private final ChatBo roomSyncer = new ChatBo();

    /**
     * Constructor.
     */
    public InviteIntoRoomEvent() {
        super(OperationType.NOTIFIED_INVITE_INTO_ROOM);
    }

    @Override
    protected final boolean receive(final Operation operation)
            throws ServiceException, TException {
        final String roomMid = operation.param1;
        final String inviterMid = operation.param2;
        final String inviteMids = operation.param3;
        final List<String> inviteMidList = splitIds(inviteMids);

        if (StringUtils.isEmpty(roomMid)) {
            InvalidMessageLogger.log(operation, "roomId(param1) is null");
            return true;
        }

        if (StringUtils.isEmpty(inviterMid)) {
            InvalidMessageLogger.log(operation, "fromMid(param2) is null");
            return true;
        }

        // Here the parsed list is checked rather than the raw param3, so input that splits into no
        // ids is also rejected.
        if (inviteMidList == null || inviteMidList.size() == 0) {
            InvalidMessageLogger.log(operation, "invitedMids(param3) is null");
            return true;
        }

        ChatMembershipCache.getInstance().remove(roomMid);

        try {
            ChatBo.addChatMessage(ChatType.ROOM, roomMid,
                    inviterMid, inviteMidList, new Date(operation.createdTime));
        }
        catch (final ServiceException e) {
            final ErrorCode errorCode = e.code;
            if (errorCode == null) {
                throw e;
            }

            // INVALID_MID and NOT_A_MEMBER are swallowed, and the operation still returns true; a
            // null code or any other code propagates.
            switch (errorCode) {
                case INVALID_MID:
                case NOT_A_MEMBER:
                    break;

                default:
                    throw e;
            }
        }

        return true;
    }

}
