/*
 * Carries one load's id, its result (null on failure) and its callback from LoadTask to
 * CacheHandler as a Message object.
 */
package unnamed;

final class LoadMessage
{
	final ChatMembershipCache owner;
	protected String id;
	protected MembershipInfo info;
	protected LoadCallback callback;

	public LoadMessage(ChatMembershipCache cache, String id, MembershipInfo info, LoadCallback callback)
    {
        owner = cache;
        this.id = id;
        this.info = info;
        this.callback = callback;
    }
}
