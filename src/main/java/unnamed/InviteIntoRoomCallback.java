/*
 * Completes a room invite sent by this client: on success it runs the owner's callback and then
 * flushPending, writing no rows itself; errors go to the owner.
 */
package unnamed;

final class InviteIntoRoomCallback
        implements ResultCallback5 {
    final InviteIntoRoomHandler owner;

    InviteIntoRoomCallback(InviteIntoRoomHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result)
    {
        owner.executeCallback();
        InviteIntoRoomHandler.flushPending();
    }

    @Override
    public final void onError(Throwable t)
    {
        owner.onError(t);
    }
}
