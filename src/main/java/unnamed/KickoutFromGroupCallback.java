/*
 * Completes a kickout sent by this client: on success it deletes the kicked members' local
 * memberships, runs the owner's callback and then flushPending; errors go to the owner.
 */
package unnamed;

final class KickoutFromGroupCallback
        implements ResultCallback5 {
    final KickoutFromGroupHandler owner;

    KickoutFromGroupCallback(KickoutFromGroupHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result)
    {
        KickoutFromGroupHandler.kickoutMembers(owner.groupId, owner.mids);
        owner.executeCallback();
        KickoutFromGroupHandler.flushPending();
    }

    @Override
    public final void onError(Throwable t)
    {
        owner.onError(t);
    }
}
