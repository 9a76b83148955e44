package unnamed;

final class LeaveGroupCallback
        implements ResultCallback {
    final LeaveGroupHandler owner;

    LeaveGroupCallback(LeaveGroupHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result)
    {
        // Local group data is deleted only after the server confirms the leave.
        LeaveGroupHandler.deleteGroup(owner.groupId);
        owner.finish();
    }

    @Override
    public final void onFailure(Throwable t)
    {
        owner.onError(t);
    }
}
