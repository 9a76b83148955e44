/*
 * Creates a room from a list of mids and syncs it into the local database, either from the create
 * call's response or from a received CREATE_ROOM operation. Both paths meet in handleRoom, where a
 * flag lets a request instance sync only on its first call.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.thrift.TException;

public final class CreateRoomRequest extends RequestReceiveOperation {

    private static final ChatBo logTag = new ChatBo();

    private final AtomicBoolean sentFlag = new AtomicBoolean(false);

    /**
     * A raw list of member mids, set only by the tag constructor and passed unchanged to
     * createRoom.
     */
    private List mids;

    String roomMid;

    /**
     * Constructs CREATE_ROOM request.
     *
     */
    public CreateRoomRequest() {
        super(OperationType.CREATE_ROOM, false);
    }

    /**
     * Constructs CREATE_ROOM request.
     *
     */
    public CreateRoomRequest(final List mids, final ResultCallback4 tag) {
        super(OperationType.CREATE_ROOM, tag);
        this.mids = mids;
    }

    /**
     * Returns the mid of room.
     *
     * @return the mid of room
     */
    public final String getRoomMid() {
        return roomMid;
    }

    @Override
    protected final void execute2(final int tag) {
        final AccountManager accMgr = AccountManager.getInstance();
        accMgr.createRoom(getReqSeq(), mids, new CreateRoomCallback(this));
    }

    @Override
    protected final boolean receive(final Operation operation)
            throws ServiceException, TException {

        // The room id comes from param1 and the room is refetched. INVALID_MID and NOT_A_MEMBER
        // are tolerated and still return true; a null code or any other code is rethrown.
        roomMid = operation.param1;
        try {
            final RoomData room = AccountManager.getInstance().getRoom(roomMid);
            handleRoom(room);
        }
        catch (final ServiceException e) {
            final ErrorCode errorCode = e.code;
            if (errorCode == null) {
                throw e;
            }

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

    final void handleRoom(final RoomData roomData) {
        // getAndSet flips the flag atomically, so of a response and a notification on the same
        // request instance only the first reaches syncRoom; received operations always sync.
        if (isRequestInstance() && sentFlag.getAndSet(true)) {
            return;
        }

        SynchronizationUtil.syncRoom(roomData, DatabaseManager.getWritable(DbType.MAIN));
    }
}
