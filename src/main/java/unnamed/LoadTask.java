/*
 * When run, loads one chat's membership through the owner's local or server loader, as localOnly
 * selects. It then posts the outcome to the owner's handler: code 1 with the info, or code 0 with
 * null info.
 */
package unnamed;

final class LoadTask implements Runnable
{
	final boolean localOnly;
	final ChatMembershipCache owner;
	final LoadCallback callback;
	final String id;

	public LoadTask(ChatMembershipCache owner, String id, LoadCallback callback, boolean localOnly)
    {
        this.owner = owner;
        this.id = id;
        this.callback = callback;
        this.localOnly = localOnly;
    }

    @Override
    public final void run()
    {
        MembershipInfo info;
        if(localOnly)
            info = owner.loadFromLocal(id);
        else
            info = owner.loadFromServer(id);
        if(info != null)
            owner.handler.obtainMessage(1, new LoadMessage(owner, id, info, callback)).sendToTarget();
        else
            owner.handler.obtainMessage(0, new LoadMessage(owner, id, null, callback)).sendToTarget();
    }
}
