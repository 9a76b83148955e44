/*
 * Completes a room leave sent by this client. Success, and also a ServiceException with
 * INVALID_MID, run the owner's local leaveRoom and then its callback; any other error goes to the
 * owner's onError.
 */
package unnamed;

final class LeaveRoomCallback
        implements ResultCallback5 {
    final LeaveRoomHandler owner;

    LeaveRoomCallback(LeaveRoomHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        owner.leaveRoom(owner.roomId);
        owner.executeCallback();
    }

    @Override
    public final void onError(Throwable t)
    {
        if ((t instanceof ServiceException) && (((ServiceException)t).code == ErrorCode.INVALID_MID)) {
            owner.leaveRoom(owner.roomId);
            owner.executeCallback();
        } else {
            owner.onError(t);
        }
    }
}
