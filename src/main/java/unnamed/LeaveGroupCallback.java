/*
 * Completes a group leave sent by this client: on success it deletes the group's local data and
 * then runs the owner's callback; errors go to the owner.
 */
package unnamed;

final class LeaveGroupCallback
        implements ResultCallback5 {
    final LeaveGroupHandler owner;

    LeaveGroupCallback(LeaveGroupHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result)
    {
        LeaveGroupHandler.deleteGroup(owner.groupId);
        owner.executeCallback();
    }

    @Override
    public final void onError(Throwable t)
    {
        owner.onError(t);
    }
}
