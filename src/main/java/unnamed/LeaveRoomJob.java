/*
 * Leaves the room identified by a mid as a queued SYNC_ROOM task. The server errors NOT_A_MEMBER
 * and INVALID_MID count as completion.
 */
package unnamed;

public final class LeaveRoomJob extends QueueTask {
    private final String mid;

    public LeaveRoomJob(String mid) {
        this(-1, mid);
    }

    public LeaveRoomJob(int priority, String mid) {
        super(priority, SyncType.SYNC_ROOM);
        this.mid = mid;
    }

    @Override
    public final Object execute() {
        try {
            try {
                (new RoomOperations()).leaveRoom(mid);
                return null;
            } catch (ServiceException e) {
                // Errors without a code, and errors with any other code, are rethrown unchanged
                // through sneakyThrow.
                if (e.code != null) {
                    switch (e.code) {
                        case NOT_A_MEMBER:
                        case INVALID_MID:
                            return null;
                    }
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
