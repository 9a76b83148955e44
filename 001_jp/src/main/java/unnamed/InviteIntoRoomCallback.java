package unnamed;

final class InviteIntoRoomCallback
        implements ResultCallback {
    final InviteIntoRoomHandler owner;

    InviteIntoRoomCallback(InviteIntoRoomHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result)
    {
        // Success writes no local rows here. finish runs before flushPending.
        owner.finish();
        InviteIntoRoomHandler.flushPending();
    }

    @Override
    public final void onFailure(Throwable t)
    {
        owner.onError(t);
    }
}
