/*
 * Callbacks for a full data reset and for each finished page load.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

public abstract interface PagingListener
{
	public abstract void onDataReset();
	
	public abstract void onPageLoaded(LoadType loadType, int curResultTop, int totalResultTop, int depthCount);
}
