/*
 * Completes a group invite sent by this client: on success it records the owner's mids locally
 * with the current time and then runs the owner's callback; errors go to the owner.
 */
package unnamed;

final class InviteIntoGroupCallback
        implements ResultCallback5 {
    final InviteIntoGroupHandler owner;

    InviteIntoGroupCallback(InviteIntoGroupHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result)
    {
        owner.inviteMembers(owner.groupId, owner.mids, System.currentTimeMillis());
        owner.executeCallback();
    }

    @Override
    public final void onError(Throwable t)
    {
        owner.onError(t);
    }
}
