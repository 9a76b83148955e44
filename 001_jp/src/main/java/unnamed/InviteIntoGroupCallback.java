package unnamed;

final class InviteIntoGroupCallback
        implements ResultCallback {
    final InviteIntoGroupHandler owner;

    InviteIntoGroupCallback(InviteIntoGroupHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result)
    {
        // Local rows get the time of this success, not a server time. finish runs only after they
        // are written.
        owner.inviteMembers(owner.groupId, owner.mids, System.currentTimeMillis());
        owner.finish();
    }

    @Override
    public final void onFailure(Throwable t)
    {
        owner.onError(t);
    }
}
