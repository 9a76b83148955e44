/*
 * Local service interface for buddy lists. requestBuddyList queues a deadline-bound load of the
 * first page under an int key, and queryBuddyList fetches a chosen page.
 */
package jp.quatenex.line.barato.service.buddy;

import jp.quatenex.line.barato.common.service.LocalServiceMarker;

import unnamed.RequestSource;

public interface BuddyService extends LocalServiceMarker
{

	public abstract void requestBuddyList(int key, String requNo, long timeoutMillis, String language, RequestSource barato_method, BuddyListDoneListener buddylistdonelistener);

	public abstract void queryBuddyList(String requNo, int pageNo, String language, RequestSource barato_method, BuddyListListener buddylistlistener);
}
