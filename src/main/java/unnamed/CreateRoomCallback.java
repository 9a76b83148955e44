/*
 * Completes a CreateRoomRequest from the server's create-room result. A room sets the request's
 * roomMid, is synced through handleRoom, and then the request callback runs. A null room or any
 * error is reported through the request's onError.
 */
package unnamed;

final class CreateRoomCallback implements ResultCallback5 {

    final CreateRoomRequest request;

    /**
     * Constructor.
     */
    CreateRoomCallback(final CreateRoomRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess(final Object result) {
        final RoomData room = (RoomData) result;
        if (room == null) {
            request.onError(new ServiceException());
        }
        else {
            request.roomMid = room.mid;
            request.handleRoom(room);
            request.executeCallback();
        }
    }

    @Override
    public final void onError(final Throwable e) {
        request.onError(e);
    }
}
